/*
 * Holds one page-view report: a unique ID, a JSON context and a completion handler, which the HTTP
 * layer reads through the getters.
 */
package com.weldevex.eventsdispatcher.msgs;

import com.weldevex.dyapi.DYApiResults.DYTrackResult;
import com.weldevex.http.messages.DYHttpBaseMsg;

import org.json.JSONObject;

/**
 * This is a http msg that holds the data of PageView event message
 */
public class DYPageViewEventMsg extends DYHttpBaseMsg implements DYEventBaseMsgItf {

	private final JSONObject mContext;
	private final String mUniqueID;
	/**
	 * Declares its own handler, which hides the field of the same name in the base class; the
	 * override below returns this one.
	 */
	private DYTrackResult mCompletionHandler;

	public DYPageViewEventMsg(String uniqueID, JSONObject context, DYTrackResult completionHandler) {
		mUniqueID = uniqueID;
		mContext = context;
		mCompletionHandler = completionHandler;
	}

    @Override
    public DYTrackResult getCompletionHandler() {
        return mCompletionHandler;
    }

	public JSONObject getContext() {
		return mContext;
	}

	@Override
	public int getHTTPMethod() {
		return 1;
	}

	@Override
	public DYHttpMsgType getMsgType() {
		return DYHttpMsgType.MSG_PAGE_VIEW;
	}

	public String getUniqueID() {
		return mUniqueID;
	}
}
