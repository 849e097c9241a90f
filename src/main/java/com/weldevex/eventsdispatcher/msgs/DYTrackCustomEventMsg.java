/*
 * Carries a custom tracking event, a name plus a JSON object of properties, along with its
 * DYTrackResult callback, and identifies itself to the HTTP layer through getMsgType as
 * MSG_CUSTOM_EVENT.
 */
package com.weldevex.eventsdispatcher.msgs;

import com.weldevex.dyapi.DYApiResults.DYTrackResult;
import com.weldevex.http.messages.DYHttpBaseMsg;

import org.json.JSONObject;

public class DYTrackCustomEventMsg extends DYHttpBaseMsg implements DYEventBaseMsgItf {

	private final String mEventName;
	private final JSONObject mProps;
	/**
	 * The callback is stored as given, including null, and returned unchanged by
	 * getCompletionHandler.
	 */
	private DYTrackResult mCompletionHandler;

	public DYTrackCustomEventMsg(String eventName, JSONObject props, DYTrackResult completionHandler) {
		mEventName = eventName;
		mProps = props;
		mCompletionHandler = completionHandler;
	}

	@Override
	public DYTrackResult getCompletionHandler() {
		return mCompletionHandler;
	}

	public String getEventName() {
		return mEventName;
	}

	@Override
	public int getHTTPMethod() {
		return 1;
	}

	@Override
	public DYHttpMsgType getMsgType() {
		return DYHttpMsgType.MSG_CUSTOM_EVENT;
	}

	public JSONObject getProps() {
		return mProps;
	}
}
