/*
 * Routes events from the events dispatcher into a JavaScript engine and answers synchronous
 * queries against it. An init call restores saved evaluators and tries to load cached script
 * files. The init server response then feeds init data and geo and weather conditions into the
 * engine and sets how many script and data downloads to wait for. Each script or data response
 * counts that number down; at zero the scripts are reloaded if any download returned HTTP 200, and
 * otherwise an up-to-date state is announced. User conditions collect in one shared JSON object
 * with its own lock and are pushed whole into the engine after each change, while the other engine
 * calls run under the instance lock.
 */
package com.weldevex.dyjshandler;

import static com.weldevex.dyutils.str.DYStrUtils.buildStr;
import static com.weldevex.eventsdispatcher.DYEvents.DY_ON_EXPERIMENTS_READY;
import static com.weldevex.eventsdispatcher.DYEvents.DY_SEND_MSGS_TO_SERVER;

import text.StringUtils;


import com.weldevex.dylogger.DYLogger;
import com.weldevex.dyutils.file.DYFileHelper;
import com.weldevex.dyutils.file.DYFilePaths;
import com.weldevex.dyutils.threads.DYRunnable;
import com.weldevex.eventsdispatcher.DYAbstractEventsDispatcher;
import com.weldevex.eventsdispatcher.DYEventMsgHolder;
import com.weldevex.eventsdispatcher.msgs.DYBatteryChangeMsg;
import com.weldevex.eventsdispatcher.msgs.DYCustomHttpMsg;
import com.weldevex.eventsdispatcher.msgs.DYExperimentsReadyMsg;
import com.weldevex.eventsdispatcher.msgs.DYNetworkTypeChangeMsg;
import com.weldevex.eventsdispatcher.msgs.DYOnNewLocationEventMsg;
import com.weldevex.eventsdispatcher.msgs.DYPageViewEventMsg;
import com.weldevex.eventsdispatcher.msgs.DYProductActivityDataMsg;
import com.weldevex.eventsdispatcher.msgs.DYServerResponseEventMsg;
import com.weldevex.eventsdispatcher.msgs.DYSetEvaluatorMsg;
import com.weldevex.eventsdispatcher.msgs.DYStateChangedMsg;
import com.weldevex.eventsdispatcher.msgs.DYTrackCustomEventMsg;
import com.weldevex.http.DYHttpResponse;
import com.weldevex.location.DYLocationHandler;
import com.weldevex.os.info.DYDeviceAndOs;
import com.weldevex.settings.DYSettingsGetterItf;
import com.weldevex.settings.DYSettingsHandler;
import com.weldevex.state.DYExperimentsState;
import com.weldevex.state.DYStateHandler;
import com.weldevex.userdata.DYUserDataHandler;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import java.net.HttpURLConnection;

/**
 * The main class of the JS wrapper, will receive all relevant events from the events dispatcher
 * and handle them.
 */
public class DYJSHandler extends DYAbstractEventsDispatcher
{
    /**
     * Audience list from the previous getAudiences call. developerLogAudiences compares the next
     * result with it and only logs again when the list changed.
     */
    private JSONArray mLastAudiences;

    /**
     * Read from the engine by initScript after each successful script load; null until the first
     * load.
     */
    private String mScriptVersion;

    private DYJSEngine mJsEngine;

    /**
     * Accumulated conditions keyed by name, such as "evaluators", "geoData", "weatherData",
     * "recommendationContext", "batteryPercent" and "currentNetwork". All reads and writes
     * synchronize on this object, and the whole object is serialized into the engine on every
     * push.
     */
    private final JSONObject mUserConditions = new JSONObject();
    
    /**
     * Created with the handler and cancelled by shutDownNow.
     */
    private Timer mTimer;
    
    /**
     * Variation object from a dev-mode smart variable preview. When set, it is passed as a second
     * argument to every getDynamicVariableValue call; DEV_MODE_DISCONNECTED clears it.
     */
    private JSONObject mSmartVariablePreviewData;
    
    /**
     * Starts at DY_NOT_READY and is reset to it at the start of every loadFilesIfPossible. It
     * later moves to DY_READY_LOCAL_CACHE, DY_READY_NO_UPDATE_NEEDED or DY_READY_AND_UPDATED, and
     * each move is announced with DY_ON_EXPERIMENTS_READY.
     */
    private DYExperimentsState mExpState = DYExperimentsState.DY_NOT_READY;
    
    /**
     * Number of script and data responses still awaited. For example, init with 2 "scriptsURL"
     * entries and 1 "dataURL" entry gives 3, and the third response brings it to 0, which triggers
     * the reload decision.
     */
    private int mScriptUrlsCount = 0;
    
    /**
     * Starts true, is cleared by every loadFilesIfPossible, and is set again by any HTTP 200
     * script or data response. It decides between reloading and announcing "no update needed" when
     * the count reaches zero.
     */
    private boolean mShouldProcessFiles = true;

    /**
     * Eagerly created single instance; the constructor is private, so getInstance is the only way
     * to reach it.
     */
    private static DYJSHandler INSTANCE = new DYJSHandler();


    private DYJSHandler()
    {
        super();
        mJsEngine = new DYJSEngine();
        mTimer = new Timer();
    }

    /**
     * Runs on the executor after pageLoad has been issued, so the caller's completion handler is
     * called off the dispatching thread with the page view's unique ID. Nothing happens when no
     * handler was supplied.
     */
    private final class DYPageViewMsgCompletionHandlerRunnable extends DYRunnable
    {
        private final DYPageViewEventMsg eventMsg;

        private DYPageViewMsgCompletionHandlerRunnable(String zName, final DYPageViewEventMsg eventMsg)
        {
            super(zName);
            this.eventMsg = eventMsg;
        }

        @Override
        public void onRun()
        {
            if (eventMsg.getCompletionHandler() != null)
            {
                eventMsg.getCompletionHandler().sendResult(eventMsg.getUniqueID());
            }
        }
    }

    /**
     * Same pattern as the page view runnable, but reports the tracked event's name to the handler.
     */
    private final class DYEventMsgCompletionHandlerRunnable extends DYRunnable
    {
        private final DYTrackCustomEventMsg msg;

        private DYEventMsgCompletionHandlerRunnable(String zName, final DYTrackCustomEventMsg msg)
        {
            super(zName);
            this.msg = msg;
        }

        @Override
        public void onRun()
        {
            if (msg.getCompletionHandler() != null)
            {
                msg.getCompletionHandler().sendResult(msg.getEventName());
            }
        }
    }

    private void closeEngine()
    {
        // Deleting the scope under the instance lock keeps it from overlapping any engine call
        // that another thread is running inside a synchronized method.
        synchronized (this)
        {
            if(mJsEngine != null) mJsEngine.deleteScope();
        } // synchronized (this)
    }
    
    // Write developer log for the found audiences
    private void developerLogAudiences(JSONArray audiencesRes)
    {

        // Returning early also leaves mLastAudiences unchanged, so the first comparison after
        // developer logs are turned on uses whatever list was stored last.
        if (!DYLogger.isDeveloperLogsOn())
        {
            return;
        }
        
        boolean arrayContentChanged = false;
        
        if (mLastAudiences != null)
        {
            try
            {
                arrayContentChanged = false;

                // Checks each new audience against the previous list and stops at the first one
                // that is missing. For example, previous [a,b] and new [b,a] finds both, so
                // nothing changes, while new [a,c] stops at c.
                for (int i = 0; i < audiencesRes.length(); i++)
                {
                    String cur = audiencesRes.getString(i);
                    boolean foundAudience = false;
                    for (int j = 0; j < mLastAudiences.length(); ++j)
                    {

                        if (cur.equals(mLastAudiences.getString(j)))
                        {
                            foundAudience = true;
                            break;
                        }
                    }

                    if (!foundAudience)
                    {
                        arrayContentChanged = true;
                        break;
                    }
                }

            } catch (Throwable e)
            {
                DYLogger.e(e, "developerLogAudiences crashed");
            }
        }

        // Logs on the first call, when a new audience appeared, or when the list shrank. For
        // example, previous [a,b] and new [a] is logged because it is shorter, even though no new
        // entry appeared.
        if (mLastAudiences == null || arrayContentChanged || audiencesRes.length() < mLastAudiences.length())
        {
            DYLogger.developer(buildStr("Audiences returned: ", audiencesRes));
        }
        mLastAudiences = audiencesRes;

    }


    
    /**
     * Evaluators are copied into the conditions before the load, so they are part of the object
     * that initScript pushes. With scriptUpdate false, a successful load neither sends
     * DY_ON_EXPERIMENTS_READY nor moves mExpState off DY_NOT_READY; later server responses do
     * that.
     */
    private void handleInitCalled()
    {
        initSets();
        loadFilesIfPossible(false);
    }
    
    private void handleInitResponse(DYHttpResponse response)
    {
        if(response == null)
            return;

        JSONObject initData = response.getResponseJson();
        
        // An empty or missing init body falls back to the saved init data only while no ready
        // state has been reached, so a running engine is not fed stale data again.
        if ((initData == null || initData.length() == 0) && (mExpState == DYExperimentsState.DY_NOT_READY))
        {
            initData = DYStateHandler.getState().getInitData();
        }
        
        if(initData != null)
        {
            // update the number of script and data urls to wait for
            updateScriptCountFromInit(initData);

            // setDataFromInit is a no-op until the engine is ready. On a later load, initScript
            // re-reads the saved init data instead.
            setDataFromInit(initData);

            processUserConditionsFromInit(initData);
        }
        
        // some kind of cached data is available and the engine is ready.
        if (response.isError() && mJsEngine.isReady() && (mExpState != DYExperimentsState.DY_READY_LOCAL_CACHE))
        {
            // Reached only for an error response when the engine already runs on cached scripts.
            // The state check keeps this message from repeating on each failed init.
            mExpState = DYExperimentsState.DY_READY_LOCAL_CACHE;
            // mEventsDispatcher comes from the base class and may be null; in that case the state
            // changes silently.
            if (mEventsDispatcher != null)
            {
                DYLogger.d("sending experimentsState: ", mExpState);
                mEventsDispatcher.onEvent(new DYEventMsgHolder(DY_ON_EXPERIMENTS_READY, new DYExperimentsReadyMsg(mExpState)));
            }
            
        }
    }
    
    private void handlePageView(final DYPageViewEventMsg eventMsg)
    {
        synchronized (this)
        {
            // When the engine is not ready the page view is dropped and its completion handler is
            // never called.
            if (!mJsEngine.isReady())
            {
                return;
            }

            mJsEngine.pageLoad(eventMsg.getUniqueID());

            getExecutor().execute(new DYPageViewMsgCompletionHandlerRunnable("pageview msg completion handler", eventMsg));
        } // synchronized (this)
    }
    
    private void handleScriptUpdate(DYHttpResponse response)
    {
        // Counts down for every response, failed ones included, so a failed download cannot keep
        // the round from completing.
        --mScriptUrlsCount;
        DYLogger.d("mScriptUrlsCount is: ", mScriptUrlsCount);

        // Only a 200 status marks new content; a null response or any other status counts down
        // without asking for a reload.
        if(response != null && response.getStatusCode() == HttpURLConnection.HTTP_OK)
        {
            DYLogger.d("mScriptUrlsCount mShouldProcessFiles = true");
            mShouldProcessFiles = true;
        }

        // For example, after 3 responses with one 200 the flag is true and the files are reloaded
        // with scriptUpdate true. With no 200 at all, the state becomes DY_READY_NO_UPDATE_NEEDED
        // instead.
        if (mScriptUrlsCount == 0)
        {
            // all script and data responses have arrived, load the files if any were updated
            if (mShouldProcessFiles)
            {
                loadFilesIfPossible(true);
            }
            else
            {
                // Guard so consecutive rounds without updates announce the same state only once.
                if (mExpState != DYExperimentsState.DY_READY_NO_UPDATE_NEEDED)
                {
                    mExpState = DYExperimentsState.DY_READY_NO_UPDATE_NEEDED;
                    if (mEventsDispatcher != null)
                    {
                        mEventsDispatcher.onEvent(new DYEventMsgHolder(DY_ON_EXPERIMENTS_READY, new DYExperimentsReadyMsg(mExpState)));
                    }
                }
            }
            
            // Re-arms the counter from the saved URL maps for the next round of downloads.
            updateScriptCountFromState();
        }
    }

    private void handleServerResponse(DYServerResponseEventMsg serverResponseMsg)
    {
        DYHttpResponse response = serverResponseMsg.getHttpResponse();

        if(response == null)
            return;

        // Script and data responses share one handler because both count toward mScriptUrlsCount;
        // other message types are ignored.
        switch (response.getMsgType())
        {
        case MSG_INIT:
            handleInitResponse(response);
            break;

        case MSG_GET_SCRIPTS:
            handleScriptUpdate(response);
            break;

        case MSG_GET_DATA:
            handleScriptUpdate(response);
            break;

        default:
            // nothing to do here
            break;
        }

    }
    
    private void handleSetEvaluator(DYSetEvaluatorMsg msg)
    {
        // Holding the conditions lock covers the read-modify-write of "evaluators", the push to
        // the engine and the completion callback.
        synchronized (mUserConditions)
        {
            JSONObject evaluators = mUserConditions.optJSONObject("evaluators");
            // A missing evaluators map or missing params become empty JSON, so the engine always
            // sees an array under the evaluator ID. A second call with the same ID replaces the
            // earlier params.
            if(evaluators == null) evaluators = new JSONObject();
            JSONArray params = msg.getParams();
            if(params == null) params = new JSONArray();
            try
            {
                evaluators.put(msg.getEvaluatorID(), params);
                mUserConditions.put("evaluators", evaluators);
            }
            catch (JSONException e)
            {
                DYLogger.e(e, "handleSetEvaluator crashed");
            }
            
            // Pushed even when the put failed, so the engine then gets the unchanged conditions.
            setUserConditions();
            
            if (msg.getCompletionHandler() != null) 
            {
                // The handler receives the message's own params, which may be null, not the empty
                // array stored in place of them.
                msg.getCompletionHandler().sendResult(msg.getEvaluatorID(), msg.getParams(), msg.getSaveBetweenSessions());
            }
        }
    }
    
    private void handleStateChange(DYStateChangedMsg msg)
    {
        // Only dev-mode preview updates and disconnects matter here; other state changes are
        // ignored.
        switch (msg.getStateEnum())
        {

        case DEV_MODE_UPDATED:
            handleDevModeUpdate(msg);
            break;

        case DEV_MODE_DISCONNECTED:
            handleDevModeDisconnected();
            break;

        default:

            break;
        }
    }
    
    private void handleTrackEvent(final DYTrackCustomEventMsg msg)
    {
        // The payload is built outside the lock as {"name": ..., "properties": ...}, with missing
        // properties sent as an empty object.
        JSONObject eventData = new JSONObject();
        
        try
        {
            eventData.put("name", msg.getEventName());
            JSONObject props = msg.getProps();
            if(props == null) props = new JSONObject();
            eventData.put("properties", props);
        }
        catch (JSONException e)
        {
            DYLogger.e(e, "handleTrackEvent crashed");
        }
        
        synchronized (this)
        {
            // Events that arrive before the engine is ready are dropped and their completion
            // handler is not called.
            if(!mJsEngine.isReady()) return;

            DYLogger.d("fireEvent called");
            Object[] args = {eventData.toString()};
            mJsEngine.fireEvent(args);
            DYLogger.d("fireEvent for ", args);
            DYLogger.d("fireEvent auds " , mJsEngine.getAudiences());

            // The completion handler is queued only after fireEvent returns, so it runs after the
            // engine has seen the event.
            getExecutor().execute(new DYEventMsgCompletionHandlerRunnable("event msg completion handler", msg));
        } // synchronized (this)
    }
    
    private void initScript()
    {
        // Called from loadFilesIfPossible while the instance lock is held, right after a load that
        // left the engine ready. Init data goes in first, then geo and weather, then a full
        // rebuild of device conditions (a null holder), and only then the initial page view.
        JSONObject initData = DYStateHandler.getState().getInitData();
        // feed initial data to script
        setDataFromInit(initData);
        processUserConditionsFromInit(initData);
        updateUserConditions(null);
        
        // perform pageview
        mJsEngine.pageLoad(null);
        
        // Read after the scripts have run, so it reflects the files just loaded.
        mScriptVersion = mJsEngine.getScriptVersion();
        DYLogger.d("script version: ", mScriptVersion);
    }
    
    private void initSets()
    {
        // Saved evaluators overwrite any in memory only when the saved map is non-empty. Nothing
        // is pushed here; the next setUserConditions carries them to the engine.
        synchronized (mUserConditions)
        {
            JSONObject evaluators = DYStateHandler.getState().getEvaluators();
            if(evaluators != null && evaluators.length() > 0)
            {
                try
                {
                    mUserConditions.put("evaluators", evaluators);
                }
                catch(JSONException e)
                {
                    DYLogger.e(e, "handleInitCalled crashed");
                }
            }
        }
    }

    private void loadFilesIfPossible(boolean scriptUpdate)
    {
        // The state and the flag are reset before the checks, so an early return leaves the
        // handler in DY_NOT_READY with no pending reload.
        synchronized (this)
        {
            mExpState = DYExperimentsState.DY_NOT_READY;
            mShouldProcessFiles = false;
        }

        HashMap<String, String> scriptUrls = DYStateHandler.getState().getScriptUrls();
        HashMap<String, String> scriptFiles = readCacheFilesEntries(DYFilePaths.getScriptsFolder());

        // Null maps mean the saved state or the scripts folder could not be read; both cases skip
        // loading.
        if(scriptUrls == null || scriptFiles == null)
        {
            DYLogger.d("ScriptUrls= ", scriptUrls, " scriptFiles=", scriptFiles, ", not loading files");
            return;
        }

        int scriptFilesCount = scriptFiles.size();
        if (scriptFilesCount == 0)
        {
            DYLogger.d("No js files to load");
            return;
        }

        // For example, 3 download URLs and 2 files on disk means a download is still missing, so
        // nothing is loaded.
        if(scriptUrls.size() > scriptFilesCount)
        {
            DYLogger.d("There are more script download urls than files on disk, not loading files");
            return;
        }
        
        String db_sectionID = DYUserDataHandler.getInnerUserData().getSectionID();
        
        if(db_sectionID == null)
        {
            DYLogger.d("There is no section id, not loading files");
            return;    
        }

        // URL keys are matched against file names in the folder. Example: URLs {a.js, b.js} with
        // files {a.js, b.js, c.js} passes and loads all three files, while URLs {a.js, d.js} with
        // files {a.js, b.js} fails.
        boolean allExist = true;
        for (String key : scriptUrls.keySet())
        {
            if (!scriptFiles.containsKey(key))
            {
                allExist = false;
                break;
            }
        }
        if (allExist)
        {
            DYLogger.d("All files exsists");

            synchronized (this)
            {
                // stop if the JS scope could not be reset
                if (!mJsEngine.resetJsScope()) return;
                // Load receives every file found in the folder, not only the ones named in the URL
                // map, together with the user's section ID.
                mJsEngine.Load(scriptFiles, db_sectionID);
                if(mJsEngine.isReady())
                {
                	initScript();
	                // Only loads caused by downloads announce DY_READY_AND_UPDATED; loads at init
	                // leave the state untouched.
	                if (scriptUpdate)
	                {
	                    mExpState = DYExperimentsState.DY_READY_AND_UPDATED;
	                    if (mEventsDispatcher != null)
	                    {
	                        DYLogger.d("sending experimentsState: ", mExpState);
	                        mEventsDispatcher.onEvent(new DYEventMsgHolder(DY_ON_EXPERIMENTS_READY, new DYExperimentsReadyMsg(mExpState)));

	                    }
	                }
                }
            }
            
        }

    }
    
    private void processUserConditionsFromInit(JSONObject initData)
    {
        synchronized (mUserConditions)
        {
            try
            {
                if (initData != null)
                {
                    // Only objects are copied. A missing key keeps the previous geo or weather
                    // data, and the push below happens either way.
                    JSONObject geoData = initData.optJSONObject("geoData");
                    JSONObject weatherData = initData.optJSONObject("weatherData");
                    if (geoData != null)
                    {
                        mUserConditions.put("geoData", geoData);
                    }
                    if (weatherData != null)
                    {
                        mUserConditions.put("weatherData", weatherData);
                    }
                }
            }
            catch (JSONException e)
            {
                DYLogger.e(e, buildStr("Error creating jsonProps for setUserCondition err=", e.getMessage()));
            }

            // update user conditions in the engine.
            setUserConditions();
        }
    }

    /**
     * Maps each file name in the folder to its full path under the folder's canonical path. For
     * example, a folder holding a.js gives {"a.js": canonicalPath joined with "a.js"}. A null
     * folder or a canonical-path failure returns null, while an empty folder returns an empty map.
     */
    private HashMap<String, String> readCacheFilesEntries(File folder)
    {
        if (folder == null)
            return null;
        
        String fullPath = null;
        try
        {
            fullPath = folder.getCanonicalPath();
        }
        catch (IOException e)
        {
            DYLogger.e(e, "Failed to get canonical path for folder");
        }
        
        HashMap<String, String> nameToPaths = null;
        
        if(fullPath != null)
        {
            ArrayList<String> fileNames = DYFileHelper.getFolderContent(folder);
            nameToPaths = new HashMap<String, String>();
            
            for (String name : fileNames)
            {
                String filePath = DYFileHelper.appendPath(fullPath, name);
                nameToPaths.put(name, filePath);
            }
        }
        
        return nameToPaths;
    }

    // Reports the value returned for a smart variable to the server
    private void reportSmartVariable(String name, Object result, Object defaultValue)
    {
        // String.valueOf turns a null default into the text "null"; the timestamp is in
        // milliseconds since the epoch.
        HashMap<String, String> urlParams = new HashMap<>();
        urlParams.put("name", name);
        urlParams.put("value", String.valueOf(result));
        urlParams.put("defValue", String.valueOf(defaultValue));
        urlParams.put("timestamp", String.valueOf(System.currentTimeMillis()));

        DYSettingsGetterItf settings = DYSettingsHandler.getSettings();
        String hostString = settings.getRestHost();
        // The URL is the plain concatenation of scheme, REST host and dynamic-variable address
        // from the settings.
        String urlStr = buildStr(settings.getBackendScheme(), hostString, settings.getDynamicVarAddress());

        // Sent through the dispatcher rather than directly, and called while getSmartVariableValue
        // holds the instance lock.
        DYEventMsgHolder eventMsgHolder = new DYEventMsgHolder(DY_SEND_MSGS_TO_SERVER, new DYCustomHttpMsg(urlStr, urlParams));
        mEventsDispatcher.onEvent(eventMsgHolder);
    }

    private void setDataFromInit(JSONObject initData)
    {
        // A null init object is sent as "{}" so the engine always receives valid JSON text.
        String dataFromInit = "{}";
        if(initData != null) dataFromInit = initData.toString();

        DYLogger.d(StringUtils.concat("setDataFromInit dataFromInit: = ", dataFromInit));
        synchronized (this)
        {
            // When the engine is not ready the data is not kept anywhere here; initScript reloads
            // it from the saved state instead.
            if (mJsEngine.isReady())
            {
                // set initial data in the engine
                DYLogger.d("setDataFromInit called");
                Object[] args = new Object[] { dataFromInit };
                mJsEngine.setUserInitData(args);
            }
        }
    }
    
    private boolean setRecommendationCtx(JSONObject ctx) throws JSONException
    {
        // Callers already hold this lock; reentrant locking makes the nested synchronized block
        // harmless.
        synchronized (mUserConditions)
        {
            boolean setUserData = false;
            // Returns true only when a non-empty context was stored. A null or empty context keeps
            // the previous one and tells the caller that no push is needed.
            if (ctx != null && ctx.length() != 0)
            {
                mUserConditions.put("recommendationContext", ctx);
                setUserData = true;
            }
            return setUserData;
        }
    }
    
    private void setUserConditions()
    {
        synchronized (mUserConditions)
        {
            // When the engine is not ready nothing is sent, but the values stay in mUserConditions
            // for the full push in initScript.
            if(mJsEngine.isReady())
            {
                DYLogger.d("setUserConditions called");
                Object[] args = new Object[] { mUserConditions.toString() };
                mJsEngine.setUserConditions(args);
                DYLogger.d("setUserConditions for ", mUserConditions.toString());
            }
        } // synchronized (mUserConditions)
    }
    
    private void smartVariablePreviewUpdate(JSONObject vartoPreview)
    {
        try
        {
            synchronized (this)
            {
                // A preview without a "variation" object throws, which is logged, and the earlier
                // preview data is kept.
                mSmartVariablePreviewData = vartoPreview.getJSONObject("variation");
            } // synchronized (this)
        }
        catch (Throwable e)
        {
            DYLogger.e(e, "Error setting variation for smart variable preview");
        }
    }
    
    private void updateScriptCountFromInit(JSONObject initData)
    {
        // "scriptsURL" replaces the count and "dataURL" adds to it. For example, 2 script URLs and
        // 3 data URLs give 5. Without "scriptsURL" the old count stays, and the data URLs are
        // added on top of it.
        JSONObject scriptsUrl = initData.optJSONObject("scriptsURL");
        if (scriptsUrl != null)
        {
            mScriptUrlsCount = scriptsUrl.length();            
        }
        JSONObject dataUrl = initData.optJSONObject("dataURL");
        if (dataUrl != null)
        {
            mScriptUrlsCount += dataUrl.length();
        }
        
        DYLogger.d("mScriptUrlsCount FromInit is: ", mScriptUrlsCount);
    }
    
    private void updateScriptCountFromState()
    {
        // Same rule as updateScriptCountFromInit, but counted from the saved URL maps.
        HashMap<String, String> scriptUrls = DYStateHandler.getState().getScriptUrls();
        HashMap<String, String> dataUrls = DYStateHandler.getState().getDataUrls();
        
        if (scriptUrls != null)
        {
            mScriptUrlsCount = scriptUrls.size();
        }
        if (dataUrls != null)
        {
            mScriptUrlsCount += dataUrls.size();
        }
        
        DYLogger.d("mScriptUrlsCount FromState is: ", mScriptUrlsCount);
    }
    
    private void updateUserConditions(DYEventMsgHolder eventMsgHolder)
    {
        synchronized (mUserConditions)
        {
            boolean updateUserData = false;

            try
            {
                // With a holder, only the field tied to that event changes. With null, all device
                // conditions are rebuilt from user data and the device.
                if (eventMsgHolder != null)
                {
                    // update only relevant user condition
                    switch (eventMsgHolder.getEventType())
                    {
                    // Page views and recommendation requests both replace the recommendation
                    // context, and they push only when a non-empty context came with them.
                    case DY_PAGE_VIEW_CALLED:
                        // override recommendation context with context from page view if available. 
                        JSONObject ctx = eventMsgHolder.getDYPageViewEventMsg().getContext();
                        updateUserData = setRecommendationCtx(ctx);
                        break;

                    case DY_BATTERY_CHANGE:
                        DYBatteryChangeMsg batteryMsg = eventMsgHolder.getDYBatteryChangeMsg();
                        mUserConditions.put("batteryPercent", batteryMsg.getBatteryLeft());
                        updateUserData = true;
                        break;

                    case DY_CONNECTIVITY_CHANGE:
                        DYNetworkTypeChangeMsg networkMsg = eventMsgHolder.getDYNetworkTypeChangeMsg();
                        mUserConditions.put("currentNetwork", networkMsg.getCurrentType());
                        updateUserData = true;
                        break;

                    case DY_ON_NEW_LOCATION:
                        // update device location
                        DYOnNewLocationEventMsg locationEventMsg = eventMsgHolder.getDYOnNewLocationEventMsg();
                        JSONObject jsonAddress = DYLocationHandler.getJsonAddressFromLocation(locationEventMsg.getLocation());
                        // The address object built from the new location replaces any earlier
                        // device location.
                        mUserConditions.put("deviceLocation", jsonAddress);
                        updateUserData = true;
                        break;
                        
                    case DY_GET_RECOMMENDATION:
                        ctx = eventMsgHolder.getDYGetRecommendationMsg().getContext();
                        updateUserData = setRecommendationCtx(ctx);
                        break;
                        
                    // Any other event type still triggers a push of the unchanged conditions.
                    default:
                        updateUserData = true;
                    }
                }
                else
                {
                    // set all user contition
                    String language = DYUserDataHandler.getInnerUserData().getLanguage();
                    String manufacturer = DYUserDataHandler.getInnerUserData().getManufacturer();
                    String osName = DYUserDataHandler.getInnerUserData().getOsName();
                    String osVersion = DYUserDataHandler.getInnerUserData().getOsVersion();
                    int batteryLeft = DYDeviceAndOs.getRemainingBatteryPercentage();
                    int networkType = DYDeviceAndOs.getNetworkType();

                    mUserConditions.put("language", language);
                    mUserConditions.put("manufacturer", manufacturer);
                    mUserConditions.put("platform", "1");
                    mUserConditions.put("osName", osName);
                    mUserConditions.put("osVersion", osVersion);
                    mUserConditions.put("batteryPercent", batteryLeft);
                    mUserConditions.put("currentNetwork", networkType);

                    updateUserData = true;
                }
                // A single push covers whatever branch ran above.
                if(updateUserData)
                {
                    setUserConditions();
                }
            }
            catch (Throwable e)
            {
                // Values put before the failure stay in mUserConditions and reach the engine on
                // the next successful push.
                String error = buildStr("Failed to update user conditions err=", e.getMessage());
                DYLogger.d(error);
                DYLogger.sendErrorLogMsg(e, "Failed to update user conditions err=");
            }
        }
    }

    /**
     * Returns null until the engine is ready. Each result also goes through developerLogAudiences,
     * which updates mLastAudiences.
     */
    synchronized public JSONArray getAudiences()
    {
        JSONArray audiencesRes = null;
        
        if(!mJsEngine.isReady())
        {
            return audiencesRes ;
        }
        
        DYLogger.d("getAudiences called");
        audiencesRes = mJsEngine.getAudiences();
        DYLogger.d(buildStr("getAudiences returned: ", audiencesRes));
        developerLogAudiences(audiencesRes);
        
        return audiencesRes;
    }

    synchronized public String getExperiments()
    {
        if (!mJsEngine.isReady())
        {
            return null;
        }

        // The engine's getExperiments is always called with the single argument true.
        Object[] args = new Object[]{true};
        String experiments = mJsEngine.getExperiments(args);
        DYLogger.d("Experiments=",experiments);
        return experiments;
    }

    synchronized public JSONObject getProductActivityDataRequest(DYProductActivityDataMsg dyProductActivityDataMsg)
    {
        // An empty SKU list is rejected before the engine state is checked, so both cases return
        // null.
        JSONArray skusJson = dyProductActivityDataMsg.getSkus();
        if(skusJson == null || skusJson.length() == 0)
        {
            DYLogger.d("getProductActivityDataRequest called: skus is null or empty");
            return null;
        }

        if(!mJsEngine.isReady())
        {
            return null;
        }

        JSONObject res = null;

        DYLogger.d("getProductActivityDataRequest called");
        String skus = skusJson.toString();

        JSONArray timeFrameJson = dyProductActivityDataMsg.getTimeframe();
        String windows = null;
        if(timeFrameJson != null)
        {
            windows = timeFrameJson.toString();
        }

        // Argument order is SKUs JSON, timeframe JSON or null, the include-product-interest value
        // and the include-product-data flag.
        Object[] args = new Object[]{skus,windows,dyProductActivityDataMsg.getIncludeProductInterest(),dyProductActivityDataMsg.isIncludeProductData()};
        res = mJsEngine.getProductActivityDataRequest(args);

        return res;
    }

    /**
     * Not synchronized: it reads the field directly and may observe a state that is changing on
     * another thread.
     */
    public DYExperimentsState getExpState()
    {
        return mExpState;
    }

    synchronized public String getSesLoadSeq()
    {
        if(!mJsEngine.isReady())
        {
            // "-1" instead of null marks that the engine is not ready.
            return "-1";
        }
        
        DYLogger.d("getSesLoadSeq called");
        String pvSeq = mJsEngine.getSesLoadSeq();
        DYLogger.d(buildStr("getSesLoadSeq returned=", pvSeq));
        return pvSeq;
    }

    /**
     * Unlike getSmartObjectRes, this does not check extraProps for null.
     */
    synchronized public JSONObject getSmartObjectData(String smartObjId, JSONObject extraProps)
    {
        if(!mJsEngine.isReady())
        {
            return null;
        }
        
        // The engine expects the object ID followed by the extra properties as a JSON string.
        Object args[] = new Object[2];
        args[0] = smartObjId;
        String propsStr = extraProps.toString();
        args[1] = propsStr;
        
        return mJsEngine.getSmartObject(args);
    }

    synchronized public JSONObject getSmartObjectRes(String smartObjId, JSONObject extraProps)
    {
        if(!mJsEngine.isReady())
        {
            return null;
        }

        JSONObject objRes = null;
        DYLogger.d("getSmartObject called");
        // Null extra properties return null without calling the engine.
        if(extraProps != null)
        {
            Object args[] = new Object[2];
            args[0] = smartObjId;
            String propsStr = extraProps.toString();
            args[1] = propsStr;

            objRes = mJsEngine.getSmartObject(args);
        }

        return objRes;
    }
    
    synchronized public Object getSmartVariableValue(String variableName, Object defaultValue)
    {
        // When the engine is not ready this returns null, not the supplied default.
        if(!mJsEngine.isReady())
        {
            return null;
        }
        
        Object[] args;
        // With an active dev-mode preview, the preview variation goes to the engine as a second
        // argument.
        if (mSmartVariablePreviewData != null)
        {
            args = new Object[2];
            args[0] = variableName;
            args[1] = mSmartVariablePreviewData.toString();
        }
        else
        {
            args = new Object[1];
            args[0] = variableName;
        }
        Object result = mJsEngine.getDynamicVariableValue(args);
        // Only values that came from the engine are reported to the server. A null result falls
        // back to the default and sends no report; for example, with no value for "x" and default
        // 5, 5 is returned unreported.
        if(result != null)
        {
            reportSmartVariable(variableName, result, defaultValue);
        }
        else
        {
            result = defaultValue;
        }
        
        DYLogger.d("Dynamic variable value is: ", result, "for variable=" ,variableName);

        return result;
    }

    synchronized public String getSpv()
    {
        String res = null;
        if(mJsEngine.isReady())
        {
            DYLogger.d("getSpv called");
            // The engine's getSpv is called with an empty argument array.
            Object[] args = new Object[0];
            res = mJsEngine.getSpv(args);
            DYLogger.d(buildStr("getSpv return ",args));
        }

        return res;
    }

    synchronized public JSONObject getWidgetById(String widgetID, JSONArray segmentsToSkip)
    {
        if(!mJsEngine.isReady())
        {
            return null;
        }
        
        DYLogger.d("getWidgetById called");
        Object[] args;
        // Segments to skip are optional and are passed as a JSON string only when given.
        if(segmentsToSkip != null)
        {
            args = new Object[2];
            args[0] = widgetID;
            args[1] = segmentsToSkip.toString();
        }
        else
        {
            args = new Object[1];
            args[0] = widgetID;
        }

        JSONObject res = mJsEngine.getWidgetById(args);
        DYLogger.d(buildStr("getWidgetById returned: ",res));
        
        return res;
    }
    
    synchronized public boolean isReady()
    {
        // Based on mExpState, not on the engine itself, so after a load at init time the engine
        // can be ready while this still returns false.
        return (mExpState != DYExperimentsState.DY_NOT_READY);
    }

    public JSONObject logVariation(JSONObject event, String widgetType)
    {
        // Only the engine call takes the instance lock; parsing and result decoration run outside
        // it.
        if(event == null) return null;
        
        Object[] args = null;
        try
        {
            // The event must carry expId, versionData, attributionProps and varId as strings; if
            // any is missing, null is returned. varId is wrapped in a one-element array.
            args = new Object[5];
            args[0] = widgetType;
            args[1] = event.getString("expId");
            args[2] = event.getString("versionData");
            args[3] = event.getString("attributionProps");
            args[4] = new Object[] {event.getString("varId")};
        }
        catch (JSONException e)
        {
            DYLogger.e(e, "logVariation crashed1");
            args = null;
        }
        
        if(args == null) return null;
        
        JSONObject jsonForEvent = null;
        
        synchronized (this)
        {
            if(mJsEngine.isReady())
            {
                DYLogger.d("logVariation called");
                jsonForEvent = mJsEngine.logVariations(args);
            }
        }
        
        if(jsonForEvent != null)
        {
            try
            {
                // The original event is attached to the engine result under "propsData".
                jsonForEvent.put("propsData", event);
            }
            catch (JSONException e)
            {
                DYLogger.e(e, "logVariation crashed2");
            }
        }
        
        DYLogger.d(buildStr("getLogVariation ExpsData for ", args,  " returned json=", jsonForEvent));
        
        return jsonForEvent;
    }
    
    // Events handling
    @Override
    public void onEvent(DYEventMsgHolder e)
    {
        // Page views update the conditions before pageLoad, so a context that came with the page
        // view is already in the engine when the page is processed.
        switch (e.getEventType())
        {
        case DY_GET_RECOMMENDATION:
            updateUserConditions(e);
            break;
        
        case DY_INIT_CALLED:
            handleInitCalled();
            break;

        case DY_PAGE_VIEW_CALLED:
            updateUserConditions(e);
            handlePageView(e.getDYPageViewEventMsg());
            break;

        case DY_BATTERY_CHANGE:
        case DY_CONNECTIVITY_CHANGE:
        case DY_ON_NEW_LOCATION:
            updateUserConditions((e));
            break;

        case DY_ON_SERVER_RESPONSE:
            handleServerResponse(e.getDYServerResponseEventMsg());
            break;

        case DY_TRACK_EVENT_CALLED:
            handleTrackEvent(e.getDYTrackCustomEventMsg());
            break;

        case DY_STATE_CHANGED:
            handleStateChange(e.getDYStateChanged());
            break;

        case DY_SET_EVALUATOR:
            handleSetEvaluator(e.getDYSetEvaluatorMsg());
            break;

        default:
            break;

        }

    }

    synchronized public JSONObject sanitizeOverlayParams(JSONObject params)
    {
        // The input comes back unchanged when the engine is not ready or the params are null.
        if(mJsEngine.isReady() && params != null)
        {
        	params = mJsEngine.sanitizeOverlayParams(params);
            DYLogger.d("sanitizeOverlayParams result= ",params);
        }
    	return params;
    }
    // State change handling

    private void handleDevModeDisconnected()
    {
        synchronized (this)
        {
            // Clearing the preview makes getSmartVariableValue go back to the single-argument
            // engine call.
            mSmartVariablePreviewData = null;
        }
    }

    private void handleDevModeUpdate(DYStateChangedMsg msg)
    {
        JSONObject json = msg.getChangeData();
        try
        {
            // Requires a "varToPreview" object with an "objectType"; missing keys throw and are
            // logged. Only smart variable previews are stored, and other types are ignored.
            JSONObject paramsJsonObj = json.getJSONObject("varToPreview");

            String objType = paramsJsonObj.getString("objectType");

            if (objType == null)
            {
                DYLogger.e(null, "Got preview update but objectType is null");
                return;
            }

            if (!"smartVariable".equals(objType))
            {
                return;
            }

            smartVariablePreviewUpdate(paramsJsonObj);

        }
        catch (Throwable e)
        {
            DYLogger.e(e, "handleDevModeUpdate crashed");
        }
    }

    public String getScriptVersion()
    {
        // Null until the first successful script load.
        return mScriptVersion;
    }

    // stops the timer and closes the JS engine
    @Override
    public void shutDownNow()
    {
        // The base dispatcher shuts down first, then the timer is cancelled, and finally the
        // engine scope is deleted under the instance lock.
        super.shutDownNow();
        mTimer.cancel();
        closeEngine();
    }

    public static DYJSHandler getInstance()
    {
        return INSTANCE;
    }
    @Override
    public String getName()
    {
        return "DYJSHandler";
    }

}
