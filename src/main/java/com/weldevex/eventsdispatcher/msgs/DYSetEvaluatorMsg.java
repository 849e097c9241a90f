/*
 * Carries an evaluator ID, its JSON parameters, a flag for keeping them between sessions, and a
 * completion handler through the dispatcher. It is a plain holder with no HTTP behaviour.
 */
package com.weldevex.eventsdispatcher.msgs;

import com.weldevex.dyapi.DYApiResults.DYEvaluatorSet;

import org.json.JSONArray;

/**
 * This is a simple message containing the data of an evaluator obj
 */
public class DYSetEvaluatorMsg implements DYEventBaseMsgItf {

    private String mEvaluatorID;
    private JSONArray mParams;
    private boolean mSaveBetweenSessions;
    /**
     * Handed back unchanged through getCompletionHandler, so the receiver can report the result to
     * the caller.
     */
    private DYEvaluatorSet mCompletionHandler;

    public DYSetEvaluatorMsg(String evaluatorID, JSONArray params, boolean saveBetweenSessions, DYEvaluatorSet completionHandler) {
        mParams = params;
        mEvaluatorID = evaluatorID;
        mSaveBetweenSessions = saveBetweenSessions;
        mCompletionHandler = completionHandler;
    }

    public DYEvaluatorSet getCompletionHandler() { return mCompletionHandler;}

    public String getEvaluatorID() {
        return mEvaluatorID;
    }

    public JSONArray getParams() {
        return mParams;
    }

    public boolean getSaveBetweenSessions() {
        return mSaveBetweenSessions;
    }
}
