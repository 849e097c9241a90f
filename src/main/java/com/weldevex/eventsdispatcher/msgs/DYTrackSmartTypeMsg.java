/*
 * Holds one smart-object tracking event: its id, type, the message type chosen by the caller, and
 * the page-view count read from DYJSHandler's spv at construction, defaulting to "0". One
 * constructor takes raw JSON data, the other a DYSmartObjDataHolder; the getters for expId, verId,
 * mechanism and the other event fields all read from that JSON object.
 */
package com.weldevex.eventsdispatcher.msgs;

import com.weldevex.dyjshandler.DYJSHandler;
import com.weldevex.dyjshandler.DYSmartObjDataHolder;
import com.weldevex.http.messages.DYHttpBaseMsg;

import org.json.JSONObject;

public class DYTrackSmartTypeMsg extends DYHttpBaseMsg implements DYEventBaseMsgItf {

	private String mType;
	private String mSmartTypeId;
	private JSONObject mSmartTypeData;
	private DYSmartObjDataHolder mSmartObjDataHolder;
	private DYHttpMsgType mMsgType;
	private String mPageViewsNum;

	public DYTrackSmartTypeMsg(String smartTypeId, JSONObject smartTypeData, String type, DYHttpMsgType msgType) {
		mType = type;
		mSmartTypeId = smartTypeId;
		mSmartTypeData = smartTypeData;
		mMsgType = msgType;
		String spv = DYJSHandler.getInstance().getSpv();
		mPageViewsNum = spv == null ? "0" : spv;
	}

	/**
	 * This constructor leaves mSmartTypeData null, so the JSON getters other than getExpId throw
	 * NullPointerException until setSmartTypeData supplies an object.
	 */
	public DYTrackSmartTypeMsg(String smartTypeId, DYSmartObjDataHolder smartObjDataHolder, String type, DYHttpMsgType msgType) {
		mType = type;
		mSmartTypeId = smartTypeId;
		mSmartObjDataHolder = smartObjDataHolder;
		mMsgType = msgType;
		String spv = DYJSHandler.getInstance().getSpv();
		mPageViewsNum = spv == null ? "0" : spv;
	}

	/**
	 * Returns null when the data or its propsData object is missing, since the resulting exception
	 * is swallowed, and "" when propsData has no expId.
	 */
	public String getExpId() {
		String expId = null;
		try {
			expId = mSmartTypeData.optJSONObject("propsData").optString("expId");
		} catch (Throwable e) {}
		return expId;
	}

	public String getExpRi() {
		return mSmartTypeData.optString("expRi");
	}

	public String getExpVisitId() {
		return mSmartTypeData.optString("expVisitId");
	}

	@Override
	public int getHTTPMethod() {
		return 1;
	}

	public String getMechanism() {
		return mSmartTypeData.optString("mechanism");
	}

	@Override
	public DYHttpMsgType getMsgType() {
		return mMsgType;
	}

	public String getPageViewsNum() {
		return mPageViewsNum;
	}

	public DYSmartObjDataHolder getSmartObjDataHolder() {
		return mSmartObjDataHolder;
	}

	public String getSmartTypeId() {
		return mSmartTypeId;
	}

	public String getSubMechanisms() {
		return mSmartTypeData.optString("subMechanisms");
	}

	public String getType() {
		return mType;
	}

	public String getVarsToReport() {
		// A present varsToReport key wins even when empty; otherwise an array under varIdsArr
		// comes back as its JSON text, e.g. "[1,2]".
		String varsToReport = mSmartTypeData.optString("varsToReport", null);
		// The fallback to varIdsArr only runs if optString returns null; the null fallback
		// passed above makes it return null for a missing key.
		varsToReport = (varsToReport == null) ? mSmartTypeData.optString("varIdsArr") : varsToReport ;
		return varsToReport;
	}

	public String getVerId() {
		return mSmartTypeData.optString("verId");
	}

	public void setSmartTypeData(JSONObject objectToSet) {
		mSmartTypeData = objectToSet;
	}
}
