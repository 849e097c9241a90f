/*
 * Hosts a Rhino JavaScript runtime that loads script bundles from files and lets Java callers run
 * their functions. resetJsScope builds a new global scope with window, console and document stubs.
 * Load then creates the DY object, evaluates the three bundles, wires Java bridges into the scope
 * and, if loading succeeds, runs the sequence setup and sets the ready flag. Each public call
 * enters a Rhino Context, finds a function on DY, DYO or DYMobile (or on a nested path), runs it
 * through executeFunction and turns the result into a String or an org.json type. Every public
 * method exits the Context in a finally block; failures are logged and become null, an empty array
 * or the unchanged input rather than an exception.
 */
package com.weldevex.dyjshandler;

import util.StringUtils;

import com.weldevex.dylogger.DYLogger;
import com.weldevex.dyutils.str.DYStrUtils;
import org.mozilla.javascript.ConsString;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.Function;
import org.mozilla.javascript.NativeArray;
import org.mozilla.javascript.NativeJSON;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;
import com.weldevex.state.DYExperimentsState;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class DYJSEngine {
    private static final String DY = "DY";
    private static final String DYMOBILE = "DYMobile";
    private static final String DYO = "DYO";
    private static final String GET_DYNAMIC_VARIABLE_VALUE = "getDynamicVariableValue";
    private static final String OVERRIDE_OVERLAY_PARAMS = "overideOverlayParams";
    private static final String PAGE_LOAD = "pageLoad";
    private static final String SEQS = "Seqs";
    private static final String SET_VARIATION = "setVariation";
    /**
     * Global scope shared by every call; it is null before resetJsScope and after deleteScope.
     */
    private Scriptable mJsScope;
    /**
     * True only after Load has read every file and run the sequence setup; resetJsScope and
     * deleteScope set it back to false.
     */
    private boolean mReady = false;

    private void callSetupFunctions(Context context) {
        // DYO.Seqs must already exist from the loaded bundles; if it is missing, the Scriptable
        // cast fails and the catch in Load logs it.
        Scriptable seqlDyo = (Scriptable) ScriptableObject.getProperty((Scriptable) ScriptableObject.getProperty(this.mJsScope, DYO), SEQS);
        // The sequences are loaded, with argument -1, only while the experiments state is
        // DY_NOT_READY; in any other state this step does nothing.
        if (DYJSHandler.getInstance().getExpState() == DYExperimentsState.DY_NOT_READY) {
            executeFunction("loadSequences", new Object[]{Integer.valueOf(-1)}, context, seqlDyo);
        }
    }

    // Binds the StorageUtils functions of the given JS object to DYJSStorageUtils
    private void compileStorageUtils(Context context, String objectName) {
        // Each line evaluates JS that assigns a function on <objectName>.StorageUtils, so that
        // object must already exist. For objectName "DYO", the first line makes
        // DYO.StorageUtils.get, which reaches the static Java method through Rhino's access to
        // Java packages.
        context.evaluateString(this.mJsScope, StringUtils.concat(objectName, ".StorageUtils.get = function(name,storage,options) {\nreturn com.weldevex.dyjshandler.DYJSStorageUtils.get(name,storage,options);\n};"), "", 1, null);
        context.evaluateString(this.mJsScope, StringUtils.concat(objectName, ".StorageUtils.set = function(name,value,storage,options) {\ncom.weldevex.dyjshandler.DYJSStorageUtils.set(name,value,storage,options);\n};"), "", 1, null);
        context.evaluateString(this.mJsScope, StringUtils.concat(objectName, ".StorageUtils.set = function(name,value,storage) {\ncom.weldevex.dyjshandler.DYJSStorageUtils.set(name,value,storage);\n};"), "", 1, null);
        context.evaluateString(this.mJsScope, StringUtils.concat(objectName, ".StorageUtils.remove = function(name,storage,options) {\ncom.weldevex.dyjshandler.DYJSStorageUtils.remove(name,storage,options);\n};"), "", 1, null);
        context.evaluateString(this.mJsScope, StringUtils.concat(objectName, ".StorageUtils.forceCookies = function(force) {\ncom.weldevex.dyjshandler.DYJSStorageUtils.forceCookies(force);\n};"), "", 1, null);
        context.evaluateString(this.mJsScope, StringUtils.concat(objectName, ".StorageUtils.getSecondLevelDomain = function() {\nreturn com.weldevex.dyjshandler.DYJSStorageUtils.getSecondLevelDomain();\n};"), "", 1, null);
    }

    private Object executeFunction(String functionName, Object[] params, Context c, Scriptable scriptable) {
        // The Function cast runs outside the try, so an absent name (Rhino returns NOT_FOUND)
        // throws ClassCastException to the caller, whose own catch deals with it.
        Function f = (Function) scriptable.get(functionName, scriptable);
        Object res = null;
        try {
            // Runs with the global scope as scope and the owning object as this. Any error,
            // including one thrown by the script, is logged, and null is returned.
            res = f.call(c, this.mJsScope, scriptable, params);
            return res;
        } catch (Throwable err) {
            DYLogger.e(err, DYStrUtils.buildStr("Error executing JS function err=", err.getMessage()));
            return res;
        }
    }

    /**
     * Walks a dot-separated path from the global scope: "DY.Experiments" finds DY, then
     * Experiments on it. A single segment is a plain global lookup, and null input gives null.
     * Each step casts to Scriptable, so a missing segment throws ClassCastException.
     */
    private Scriptable getLastNestedFunctionScpoe(String functionString) {
        if (functionString == null) {
            return null;
        }
        String[] functionArray = functionString.split("\\.");
        Scriptable lastScoup = this.mJsScope;
        if (functionArray.length == 1) {
            return (Scriptable) ScriptableObject.getProperty(this.mJsScope, functionArray[0]);
        }
        Scriptable lastScoup2 = lastScoup;
        for (String name : functionArray) {
            lastScoup2 = (Scriptable) ScriptableObject.getProperty(lastScoup2, name);
        }
        return lastScoup2;
    }

    /**
     * Counts threads that are in RUNNABLE state right now; this count and the total from
     * getNumberOfThreads are only written into the load error report.
     */
    private int getNumberOfActiveThreads() {
        int threadsAlive = 0;
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t.getState() == Thread.State.RUNNABLE) {
                threadsAlive++;
            }
        }
        return threadsAlive;
    }

    private int getNumberOfThreads() {
        return Thread.getAllStackTraces().keySet().size();
    }

    private void initDyObject(Context ctx, String scsec) {
        // scsec is put into the source without quotes, so the script evaluates it as an
        // expression: "8765" gives scsec: 8765, a number. DY.API(...) pushes its arguments object
        // onto DY.API.actions and creates that array on the first call.
        String evalStr = String.format(Locale.getDefault(), "DY = {scsec : %s ,API: function(){(DY.API.actions = DY.API.actions || []).push(arguments)}};", new Object[]{scsec});
        ctx.evaluateString(this.mJsScope, evalStr, null, 1, null);
    }

    /**
     * The order matters: static.bin and mobileScript.bin must between them define DYO before
     * setupObjectsAndCompileFunctions attaches bridges to it, and dynamic.bin runs last with those
     * bridges in place. Map values are file paths keyed by bundle name. The first failure stops
     * the rest, sets success to false and sends a report that names the file being loaded and the
     * thread counts.
     */
    private boolean loadFiles(HashMap<String, String> files, Context context) {
        DYLogger.d("Start loading js files");
        // Tracks the file being loaded for the error report
        String fileName = "static.bin";
        boolean success = true;
        try {
            loadScriptFromFile(files.get("static.bin"), "static.bin", context);
            fileName = "mobileScript.bin";
            loadScriptFromFile(files.get("mobileScript.bin"), "mobileScript.bin", context);
            setupObjectsAndCompileFunctions(context);
            String str = "dynamic.bin";
            fileName = str;
            loadScriptFromFile(files.get(str), "dynamic.bin", context);
        } catch (Throwable t) {
            success = false;
            int tc = getNumberOfThreads();
            int atc = getNumberOfActiveThreads();
            StringBuilder sb = StringUtils.concatToBuilder("Error loading javaScript filename=", fileName, ", err=");
            sb.append(t.getMessage());
            sb.append(", threadsNum=");
            sb.append(tc);
            sb.append(", activeThreads=");
            sb.append(atc);
            String errMsg = sb.toString();
            DYLogger.sendErrorLogMsg(t, errMsg);
            DYLogger.e(t, errMsg);
        }
        DYLogger.d("Loading js files done success=", Boolean.valueOf(success));
        return success;
    }

    /**
     * Reads the file line by line with the platform default charset, joins the lines with "\n" and
     * evaluates the text using name as the source name in script errors. The stream is closed
     * whether this succeeds or fails, and any failure, including a script error, is rethrown to
     * loadFiles.
     */
    private void loadScriptFromFile(String filename, String name, Context context) throws Exception {
        DYLogger.d("Loading JS file=", name);
        InputStream fis = null;
        try {
            fis = new FileInputStream(filename);
            BufferedReader br = new BufferedReader(new InputStreamReader(fis));
            StringBuilder builder = new StringBuilder();
            while (true) {
                String readLine = br.readLine();
                String line = readLine;
                if (readLine != null) {
                    builder.append(line);
                    builder.append("\n");
                } else {
                    br.close();
                    context.evaluateString(this.mJsScope, builder.toString(), name, 0, null);
                    try {
                        fis.close();
                        return;
                    } catch (IOException e) {
                        return;
                    }
                }
            }
        } catch (Throwable th) {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e2) {
                }
            }
            throw th;
        }
    }

    /**
     * Enters a Context bound to the current thread; Rhino counts nested enters per thread, so each
     * caller must pair this with closeJsContext in a finally block. Optimization level -1 runs
     * scripts in the interpreter without generating classes. With primitive wrapping off, Java
     * Strings and numbers reach scripts as JS primitives.
     */
    private Context openJsContext() {
        Context c = Context.enter();
        c.setOptimizationLevel(-1);
        c.getWrapFactory().setJavaPrimitiveWrap(false);
        return c;
    }

    public boolean isReady() {
        return this.mReady;
    }

    private String safeStringConversion(Object obj) {
        // Rhino can return a joined string as a ConsString, which is not a java.lang.String, so it
        // is flattened here; other values are cast directly, and null stays null.
        if (obj instanceof ConsString) {
            return Context.toString(obj);
        }
        return (String) obj;
    }

    /**
     * Runs between the bundles. It replaces document with a stub that holds location, dropping the
     * domain stub from resetJsScope. It adds location, copies DY onto the window made by
     * resetJsScope, and exposes DYMobileBridge as DYO.MobileBridge.
     */
    private void setupObjectsAndCompileFunctions(Context context) {
        context.evaluateString(this.mJsScope, "document = { location: '' }", null, 1, null);
        context.evaluateString(this.mJsScope, "location = { href: '' }", null, 1, null);
        context.evaluateString(this.mJsScope, "window.DY = DY", null, 1, null);
        context.evaluateString(this.mJsScope, "DYO.MobileBridge = com.weldevex.dyjshandler.DYMobileBridge;", null, 1, null);
        compileStorageUtils(context, DYO);
        // gateway holds a DYJSTimeoutUtils instance wrapped for JS, and it is set before
        // TIME_OUT_FUNCTIONS is evaluated.
        ScriptableObject.putProperty(this.mJsScope, "gateway", Context.javaToJS(new DYJSTimeoutUtils(this.mJsScope), this.mJsScope));
        context.evaluateString(this.mJsScope, DYJSConstants.TIME_OUT_FUNCTIONS, null, 1, null);
        // DY.Detectors starts as a DYJSEmptyObject; errors from registering DYJSDetectors as a JS
        // class are ignored.
        ScriptableObject.putProperty((Scriptable) ScriptableObject.getProperty(this.mJsScope, DY), "Detectors", new DYJSEmptyObject());
        try {
            ScriptableObject.defineClass(this.mJsScope, DYJSDetectors.class);
        } catch (Throwable th) {
        }
    }

    /**
     * Expects mJsScope from an earlier resetJsScope; with a null scope the first evaluation fails
     * and is only logged. mReady becomes true only if every file loaded and the sequence setup did
     * not throw.
     */
    public void Load(HashMap<String, String> files, String scsec) {
        try {
            Context jsContext = openJsContext();
            initDyObject(jsContext, scsec);
            if (loadFiles(files, jsContext)) {
                callSetupFunctions(jsContext);
                this.mReady = true;
            }
        } catch (Throwable t) {
            DYLogger.sendErrorLogMsg(t, DYStrUtils.buildStr("Error in loading javascript files sectionId=", scsec));
            DYLogger.e(t, DYStrUtils.buildStr("Falid to Load jsEngine err=", t.getMessage()));
        } finally {
            closeJsContext();
        }
    }

    /**
     * Removes the three top-level globals, ignoring a failure for any one name, then drops the
     * scope; after this, resetJsScope and Load must run again before other calls can work.
     */
    public void deleteScope() {
        this.mReady = false;
        if (this.mJsScope != null) {
            for (String var : new String[]{"DY", DYO, DYMOBILE}) {
                try {
                    this.mJsScope.delete(var);
                } catch (Exception e) {
                }
            }
            this.mJsScope = null;
        }
    }

    /**
     * Passes params to DYMobile.fireEvent and discards the result.
     */
    public void fireEvent(Object[] params) {
        try {
            executeFunction("fireEvent", params, openJsContext(), (Scriptable) ScriptableObject.getProperty(this.mJsScope, DYMOBILE));
        } catch (Throwable err) {
            DYLogger.e(err, DYStrUtils.buildStr("Failed to call ", "fireEvent", " err=", err.getMessage()));
        } finally {
            closeJsContext();
        }
    }

    /**
     * Copies the array from DYMobile.getAudiencesToReport into a JSONArray; a null or non-array
     * result throws inside the try, and the empty array is returned.
     */
    public JSONArray getAudiences() {
        JSONArray audiencesArray = new JSONArray();
        try {
            Context jsContext = openJsContext();
            Scriptable mobilObjcet = (Scriptable) ScriptableObject.getProperty(this.mJsScope, DYMOBILE);
            String functionName = "getAudiencesToReport";
            for (Object r : ((NativeArray) executeFunction(functionName, new Object[0], jsContext, mobilObjcet)).toArray()) {
                audiencesArray.put(r);
            }
        } catch (Throwable err) {
            DYLogger.e(err, DYStrUtils.buildStr("Failed to call ", "getAudiences", " err=", err.getMessage()));
        } finally {
            closeJsContext();
        }
        return audiencesArray;
    }

    /**
     * Returns the raw Rhino value from DYO.getDynamicVariableValue, or null on failure.
     */
    public Object getDynamicVariableValue(Object[] params) {
        try {
            Context jsContext = openJsContext();
            return executeFunction("getDynamicVariableValue", params, jsContext, (Scriptable) ScriptableObject.getProperty(this.mJsScope, DYO));
        } catch (Throwable err) {
            DYLogger.e(err, DYStrUtils.buildStr("Failed to call getDynamicVariableValue err=", err.getMessage()));
            return null;
        } finally {
            closeJsContext();
        }
    }

    /**
     * Calls DY.Experiments.getExperiments and flattens the result to a Java String; returns null
     * on failure.
     */
    public String getExperiments(Object[] params) {
        try {
            return safeStringConversion(executeFunction("getExperiments", params, openJsContext(), getLastNestedFunctionScpoe("DY.Experiments")));
        } catch (Throwable err) {
            DYLogger.e(err, DYStrUtils.buildStr("Failed to call getExperiments err=", err.getMessage(), ", jsonString=", null));
            return null;
        } finally {
            closeJsContext();
        }
    }

    /**
     * The script must return a Java String holding the text of a JSON object; a null or non-String
     * result throws, and null is returned.
     */
    public JSONObject getProductActivityDataRequest(Object[] params) {
        try {
            String sData = (String) executeFunction("getProductActivityData", params, openJsContext(), (Scriptable) ScriptableObject.getProperty(this.mJsScope, DYMOBILE));
            return new JSONObject(sData);
        } catch (Throwable err) {
            DYLogger.e(err, DYStrUtils.buildStr("Failed to call getProductActivityDataRequest err=", err.getMessage()));
            return null;
        } finally {
            closeJsContext();
        }
    }

    /**
     * DYO.version may be a JS string or a number. A string is returned as it is; a number such as
     * 5 becomes "5.0" through Double.toString. The Context is entered only to match the exit
     * below, and any failure returns null.
     */
    public String getScriptVersion() {
        Object res;
        String res2 = null;
        try {
            openJsContext();
            Scriptable scrDYO = (Scriptable) ScriptableObject.getProperty(this.mJsScope, DYO);
            Object v = scrDYO.get("version", scrDYO);
            if (v instanceof String) {
                res = v;
            } else {
                res = Double.toString(Double.valueOf(((Double) v).doubleValue()).doubleValue());
            }
            res2 = res.toString();
            DYLogger.d(DYStrUtils.buildStr("getScriptVersion returnd id=", res2));
        } catch (Throwable err) {
            DYLogger.e(err, DYStrUtils.buildStr("Failed to call getScriptVersion err=", err.getMessage()));
        } finally {
            closeJsContext();
        }
        return res2;
    }

    /**
     * Reads DYO.Seqs.sesLoadSeq. A non-string value goes through String.valueOf, so the number 3
     * gives "3.0"; an exception gives "-1".
     */
    public String getSesLoadSeq() {
        try {
            openJsContext();
            Scriptable seqObjct = getLastNestedFunctionScpoe("DYO.Seqs");
            Object sesLoadSeq = seqObjct.get("sesLoadSeq", seqObjct);
            if (!(sesLoadSeq instanceof String)) {
                return String.valueOf(sesLoadSeq);
            }
            return (String) sesLoadSeq;
        } catch (Throwable err) {
            DYLogger.e(err, DYStrUtils.buildStr("Failed to call ", "smartObject", " err=", err.getMessage()));
            return "-1";
        } finally {
            closeJsContext();
        }
    }

    /**
     * Serializes whatever DYO.smartObject returns with JSON.stringify and parses it into a
     * JSONObject; a result that is not a JSON object makes the parse throw, and null is returned.
     */
    public JSONObject getSmartObject(Object[] params) {
        JSONObject res = null;
        try {
            Context jsContext = openJsContext();
            Object object = executeFunction("smartObject", params, jsContext, (Scriptable) ScriptableObject.getProperty(this.mJsScope, DYO));
            res = new JSONObject((String) NativeJSON.stringify(jsContext, this.mJsScope, object, null, null));
        } catch (Throwable err) {
            DYLogger.e(err, DYStrUtils.buildStr("Failed to call ", "smartObject", " err=", err.getMessage()));
        } finally {
            closeJsContext();
        }
        return res;
    }

    public String getSpv(Object[] params) {
        try {
            return (String) executeFunction("spv", params, openJsContext(), getLastNestedFunctionScpoe("DY.DataCollection"));
        } catch (Throwable err) {
            DYLogger.e(err, DYStrUtils.buildStr("Failed to call ", "spv", " err=", err.getMessage()));
            return null;
        } finally {
            closeJsContext();
        }
    }

    /**
     * A Boolean result is not converted, so null is returned; any other result is serialized with
     * JSON.stringify into a JSONObject.
     */
    public JSONObject getWidgetById(Object[] params) {
        JSONObject res = null;
        try {
            Context jsContext = openJsContext();
            Object object = executeFunction("getWidgetById", params, jsContext, (Scriptable) ScriptableObject.getProperty(this.mJsScope, DYMOBILE));
            if (!(object instanceof Boolean)) {
                res = new JSONObject((String) NativeJSON.stringify(jsContext, this.mJsScope, object, null, null));
            }
        } catch (Throwable err) {
            DYLogger.e(err, DYStrUtils.buildStr("Failed to call getWidgetById err=", err.getMessage()));
        } finally {
            closeJsContext();
        }
        return res;
    }

    /**
     * params[4] must be an Object[]. It is replaced in the caller's own array by a native JS array
     * before the call, and the result is serialized into a JSONObject; null on failure.
     */
    public JSONObject logVariations(Object[] params) {
        JSONObject jSONObject = null;
        try {
            Context jsContext = openJsContext();
            Object[] variationArray = (Object[]) params[4];
            params[4] = jsContext.newArray(this.mJsScope, variationArray);
            Object object = executeFunction("logVariations", params, jsContext, getLastNestedFunctionScpoe("DY.Experiments"));
            jSONObject = new JSONObject((String) NativeJSON.stringify(jsContext, this.mJsScope, object, null, null));
        } catch (Throwable err) {
            DYLogger.e(err, DYStrUtils.buildStr("Failed to call ", "logVariations", " err=", err.getMessage()));
        } finally {
            closeJsContext();
        }
        return jSONObject;
    }

    /**
     * A non-null sessionData becomes one JSON string argument, so "home" becomes
     * {"screenId":"home"}; with null, DYMobile.pageLoad is called with no arguments.
     */
    public void pageLoad(String sessionData) {
        try {
            Object[] params = new Object[0];
            if (sessionData != null) {
                params = new Object[]{new JSONObject().putOpt("screenId", sessionData).toString()};
            }
            executeFunction("pageLoad", params, openJsContext(), (Scriptable) ScriptableObject.getProperty(this.mJsScope, DYMOBILE));
        } catch (Throwable err) {
            DYLogger.e(err, DYStrUtils.buildStr("Failed to call pageLoad err=", err.getMessage()));
        } finally {
            closeJsContext();
        }
    }

    /**
     * The ready flag and the old scope are cleared first, so after any failure isReady is false.
     * It then builds the standard objects and the window, console and document stubs; console.log
     * sends its text to DYLogger.d with the prefix "JSLogger: ".
     */
    public boolean resetJsScope() {
        boolean success = false;
        this.mReady = false;
        this.mJsScope = null;
        try {
            Context jsContext = openJsContext();
            this.mJsScope = jsContext.initStandardObjects();
            jsContext.evaluateString(this.mJsScope, "window = {}", null, 1, null);
            jsContext.evaluateString(this.mJsScope, "console = { log : function(msg) {\ncom.weldevex.dylogger.DYLogger.d('JSLogger: ' + msg);\n} }", null, 1, null);
            jsContext.evaluateString(this.mJsScope, "document = { domain: \"android\"}", null, 1, null);
            success = true;
            DYLogger.d("JS scope was reset");
        } catch (Throwable err) {
            DYLogger.sendErrorLogMsg(err, DYStrUtils.buildStr("Error in resetJsScope"));
            DYLogger.e(err, DYStrUtils.buildStr("Falid to reset sEngine err=", err.getMessage()));
        } finally {
            closeJsContext();
        }
        return success;
    }

    /**
     * Round-trips through JS. The org.json text is parsed into JS objects with JSON.parse, using a
     * NullCallable as the reviver, handed to DYO.overideOverlayParams, then serialized and parsed
     * again. On any failure the input object is returned unchanged.
     */
    public JSONObject sanitizeOverlayParams(JSONObject overlayParamsJSON) {
        try {
            Context jsContext = openJsContext();
            Scriptable scrDYO = (Scriptable) ScriptableObject.getProperty(this.mJsScope, DYO);
            Object functionParameterObject = NativeJSON.parse(jsContext, this.mJsScope, overlayParamsJSON.toString(), new NullCallable());
            Object overlayParamsObjects = executeFunction(OVERRIDE_OVERLAY_PARAMS, new Object[]{functionParameterObject}, jsContext, scrDYO);
            String json = (String) NativeJSON.stringify(jsContext, this.mJsScope, overlayParamsObjects, null, null);
            overlayParamsJSON = new JSONObject(json);
            return overlayParamsJSON;
        } catch (Throwable err) {
            DYLogger.e(err, DYStrUtils.buildStr("Failed to call sanitizeOverlayParams err=", err.getMessage()));
            return overlayParamsJSON;
        } finally {
            closeJsContext();
        }
    }

    /**
     * Passes settings to DYMobile.setUserConditionsState; the result is discarded.
     */
    public void setUserConditions(Object[] settings) {
        try {
            executeFunction("setUserConditionsState", settings, openJsContext(), (Scriptable) ScriptableObject.getProperty(this.mJsScope, DYMOBILE));
        } catch (Throwable err) {
            DYLogger.e(err, DYStrUtils.buildStr("Failed to call ", "setUserConditions", " err=", err.getMessage()));
        } finally {
            closeJsContext();
        }
    }

    public void setUserInitData(Object[] data) {
        try {
            executeFunction("setUserInitData", data, openJsContext(), (Scriptable) ScriptableObject.getProperty(this.mJsScope, DYMOBILE));
        } catch (Throwable err) {
            DYLogger.e(err, DYStrUtils.buildStr("Failed to call ", "setUserInitData", " err=", err.getMessage()));
        } finally {
            closeJsContext();
        }
    }

    /**
     * Passes settings to DYO.setVariation; the debug line logs even when executeFunction has
     * caught and logged a script error.
     */
    public void setVariation(Object[] settings) {
        try {
            executeFunction("setVariation", settings, openJsContext(), (Scriptable) ScriptableObject.getProperty(this.mJsScope, DYO));
            DYLogger.d("setVariation called with no errors");
        } catch (Throwable err) {
            DYLogger.e(err, DYStrUtils.buildStr("Failed to call setVariation err=", err.getMessage()));
        } finally {
            closeJsContext();
        }
    }

    /**
     * Must run once for each openJsContext on the same thread.
     */
    private void closeJsContext() {
        Context.exit();
    }
}
