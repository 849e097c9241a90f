/*
 * Sends the user data JSON with the external user ID split out into its own field.
 */
package com.weldevex.eventsdispatcher.msgs;

import com.weldevex.http.messages.DYHttpBaseMsg;

import org.json.JSONObject;

/**
 * This is a http msg that holds the data of setUserData event message
 */
public class DYSetUserDataEventMsg extends DYHttpBaseMsg implements DYEventBaseMsgItf {

	private final JSONObject mUserData;
	private final String mExternalUserID;

	public DYSetUserDataEventMsg(JSONObject userData) {
		mUserData = userData;
		// Changes the caller's JSONObject in place; the ID is null when the key is absent, and a
		// null userData throws.
		mExternalUserID = (String) mUserData.remove("externalUserID");
	}

	public String getExternalUserID() {
		return mExternalUserID;
	}

	@Override
	public int getHTTPMethod() {
		return 1;
	}

	@Override
	public DYHttpMsgType getMsgType() {
		return DYHttpMsgType.MSG_USER_IDENTIFIER;
	}

	public JSONObject getUserData() {
		return mUserData;
	}
}
