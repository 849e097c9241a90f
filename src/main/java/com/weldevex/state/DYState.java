/*
 * Holds state meant to survive Java serialization: init status and raw init JSON, per-file
 * last-modified values, script and data URLs keyed by local file name, evaluator parameters and
 * the opt-consent flag. Evaluators are stored as a JSON string so they serialize, and a transient
 * parsed JSONObject cache is built from that string on demand. Recommendation widgets live only in
 * memory. Most accessors lock on the instance, and the map getters hand out shallow copies. After
 * deserialization the transient widget map is null, so initNonSerializableMembers must run before
 * any widget call.
 */
package com.weldevex.state;

import com.weldevex.dylogger.DYLogger;
import com.weldevex.eventsdispatcher.msgs.DYSetEvaluatorMsg;
import com.weldevex.settings.DYSettingsHandler;

import java.io.Serializable;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class DYState implements Serializable, DYStateItf {

    private static final long serialVersionUID = 1L;

    private String mInitData;
    private DYInitState mInitState;
    private HashMap<String, String> mFilesLastModified;
    private HashMap<String, String> mScriptsURLs;
    private HashMap<String, String> mDataURLs;
    /**
     * Parsed form of mEvaluators. It is transient, so it is null after deserialization until
     * getEvaluators or setBetweenSessionsEvaluator rebuilds it.
     */
    private transient JSONObject mEvaluatorsJson;
    /**
     * Transient, so deserialization brings it back as null; initNonSerializableMembers restores an
     * empty map.
     */
    private transient HashMap<String, DYRecommendationHolder> mRecommendationWidgets;
    /**
     * Serialized source for the evaluators, kept equal to mEvaluatorsJson.toString() whenever
     * setBetweenSessionsEvaluator changes the cache.
     */
    private String mEvaluators;
    private int mOptConsent;


    /**
     * A fresh state is not initialized, has empty maps and opts in to consent. Evaluators start as
     * an empty JSON object, so the first parse succeeds.
     */
    public DYState() {
        mInitState = DYInitState.NOT_INITIALIZED;
        mFilesLastModified = new HashMap<>();
        mScriptsURLs = new HashMap<>();
        mDataURLs = new HashMap<>();
        mRecommendationWidgets = new HashMap<>();
        mEvaluators = "{}";
        mOptConsent = DYOptConsent.OPT_IN;
    }


    /**
     * Compares only the data-URL, script-URL and modification maps, the evaluator string and
     * consent. Init state, init data and the transient caches are ignored, so two states that
     * differ only in init status are equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj == null) {
            return false;
        }

        if (getClass() != obj.getClass()) {
            return false;
        }

        DYState otherState = (DYState) obj;

        if (mDataURLs == null) {
            if (otherState.mDataURLs != null) {
                return false;
            }
        } else if (!mDataURLs.equals(otherState.mDataURLs)) {
            return false;
        }

        if (mFilesLastModified == null) {
            if (otherState.mFilesLastModified != null) {
                return false;
            }
        } else if (!mFilesLastModified.equals(otherState.mFilesLastModified)) {
            return false;
        }

        if (mScriptsURLs == null) {
            if (otherState.mScriptsURLs != null) {
                return false;
            }
        } else if (!mScriptsURLs.equals(otherState.mScriptsURLs)) {
            return false;
        }

        if (mEvaluators == null) {
            if (otherState.mEvaluators != null) {
                return false;
            }
        } else if (!mEvaluators.equals(otherState.mEvaluators)) {
            return false;
        }

        if (mOptConsent != otherState.mOptConsent) {
            return false;
        }

        return true;
    }


    @Override
    public HashMap<String, String> getDataUrls() {
        synchronized (this) {
            // HashMap.clone is a shallow copy, so callers can add or remove entries without
            // touching the stored map.
            return (HashMap<String, String>) mDataURLs.clone();
        }
    }


    @Override
    public JSONObject getEvaluators() {
        synchronized (this) {
            // Parsed lazily. If parsing fails the field stays null, null is returned, and the next
            // call tries again.
            if (mEvaluatorsJson == null) {
                try {
                    mEvaluatorsJson = new JSONObject(mEvaluators);
                } catch (Throwable ignored) {
                }
            }

            // The cached instance itself is returned. A caller's edits change the cache but reach
            // mEvaluators only at the next change made by setBetweenSessionsEvaluator.
            return mEvaluatorsJson;
        }
    }


    @Override
    public String getFileModification(String fileName) {
        synchronized (this) {
            return mFilesLastModified.get(fileName);
        }
    }


    /**
     * Parses the stored string on each call, so every caller gets its own object. Returns null
     * when nothing was stored or the text is not valid JSON.
     */
    @Override
    public JSONObject getInitData() {
        if (mInitData != null) {
            try {
                return new JSONObject(mInitData);
            } catch (JSONException e) {
                DYLogger.e(e, "can't get init data");
            }
        }
        return null;
    }


    @Override
    public DYRecommendationHolder getRecommendationWidget(String wId) {
        synchronized (this) {
            return mRecommendationWidgets.get(wId);
        }
    }


    @Override
    public HashMap<String, String> getScriptUrls() {
        synchronized (this) {
            // When the settings enable automation URLs, their map is returned in place of the
            // stored script URLs, and the stored map is not consulted.
            if (DYSettingsHandler.useAutomationUrls()) {
                return DYSettingsHandler.getAutomationUrls();
            }

            return (HashMap<String, String>) mScriptsURLs.clone();
        }
    }


    /**
     * Uses the same five fields as equals, so equal states get equal hashes.
     */
    @Override
    public int hashCode() {
        final int prime = 31;

        int result = 1;
        result = prime * result + ((mDataURLs == null) ? 0 : mDataURLs.hashCode());
        result = prime * result + ((mFilesLastModified == null) ? 0 : mFilesLastModified.hashCode());
        result = prime * result + ((mScriptsURLs == null) ? 0 : mScriptsURLs.hashCode());
        result = prime * result + ((mEvaluators == null) ? 0 : mEvaluators.hashCode());
        result = prime * result + mOptConsent;
        return result;
    }


    /**
     * Synchronized like the other setters; it mutates the same cache that getEvaluators
     * returns.
     */
    public synchronized boolean setBetweenSessionsEvaluator(DYSetEvaluatorMsg evaluatorMsg) {
        try {
            if (mEvaluatorsJson == null) {
                mEvaluatorsJson = new JSONObject(mEvaluators);
            }
        } catch (JSONException ignored) {
        }

        // Still null here only when mEvaluators does not parse; in that case nothing changes and
        // false is returned.
        if (mEvaluatorsJson == null) {
            return false;
        }

        String evaluatorID = evaluatorMsg.getEvaluatorID();

        boolean stateChanged = false;

        // Example: with mEvaluators "{}" and a save message for ID "e1", "e1" is put with its
        // params (replacing any earlier ones) and true is returned. A later non-save message for
        // "e1" removes it and returns true; one for an absent ID returns false.
        if (evaluatorMsg.getSaveBetweenSessions()) {
            try {
                mEvaluatorsJson.put(evaluatorID, evaluatorMsg.getParams());
                stateChanged = true;
            } catch (Throwable e) {
                DYLogger.sendErrorLogMsg(e, "Error in setBetweenSessionsEvaluator");
            }
        } else {
            if (mEvaluatorsJson.has(evaluatorID)) {
                mEvaluatorsJson.remove(evaluatorID);
                stateChanged = true;
            }
        }

        if (stateChanged) {
            // Re-serializing keeps the persisted string in step with the cache, since only
            // mEvaluators survives serialization.
            mEvaluators = mEvaluatorsJson.toString();
        }

        return stateChanged;
    }


    public void setDataUrl(String fileName, String url) {
        synchronized (this) {
            mDataURLs.put(fileName, url);
        }
    }


    public void setFileModification(String fileName, String lastModifiedVal) {
        synchronized (this) {
            mFilesLastModified.put(fileName, lastModifiedVal);
        }
    }


    public boolean setOptConsent(int optConsent) {
        // Returns whether the value changed, so a caller can skip a file write when it did not.
        if (mOptConsent != optConsent) {
            mOptConsent = optConsent;

            return true;
        }

        return false;
    }


    public void setRecommendationWidget(String wId,
                                        JSONObject widgetJson,
                                        JSONObject renderContext) {
        synchronized (this) {
            DYRecommendationHolder holder = new DYRecommendationHolder(widgetJson, renderContext);
            mRecommendationWidgets.put(wId, holder);
        }
    }


    public void setScriptUrl(String fileName, String scriptUrl) {
        synchronized (this) {
            mScriptsURLs.put(fileName, scriptUrl);
        }
    }


    @Override
    public DYInitState getInitState() {
        return mInitState;
    }


    @Override
    public int getOptConsent() {
        return mOptConsent;
    }


    /**
     * Needed after deserialization because the transient widget map comes back null. It also drops
     * any widgets already held.
     */
    public void initNonSerializableMembers() {
        mRecommendationWidgets = new HashMap<>();
    }


    public void setInitData(JSONObject initData) {
        // A null argument keeps the previously stored init data rather than clearing it.
        if (initData != null) {
            mInitData = initData.toString();
        }
    }


    public void setInitState(DYInitState initState) {
        mInitState = initState;
    }

}
