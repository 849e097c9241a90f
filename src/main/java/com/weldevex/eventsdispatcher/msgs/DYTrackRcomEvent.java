/*
 * Wraps a recommendation-widget tracking event: widget id, the recommendations JSON for that
 * widget, an event type, SKUs and a context object. Its helpers read the "slots" array of that
 * JSON to build paired WIMP and PIMP events per strategy id, to list the distinct strategy ids,
 * and to read the feed id. Missing or malformed JSON yields an empty or null result rather than an
 * exception.
 */
package com.weldevex.eventsdispatcher.msgs;

import com.weldevex.http.messages.DYHttpBaseMsg;

import java.util.HashSet;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public class DYTrackRcomEvent extends DYHttpBaseMsg implements DYEventBaseMsgItf {

	public static final String WIMP = "WIMP";
	public static final String PIMP = "PIMP";
	public static final String PCLICK = "PCLICK";
	public static final String PRIMP = "PRIMP";

	private String mWidgetId;
	private JSONObject mRecommendations;
	private String mType;
	private String[] mSkus;
	private JSONObject mContext;

	public DYTrackRcomEvent(JSONObject context, String widgetId, JSONObject recommendations, String type, String[] skus) {
		mRecommendations = recommendations;
		mContext = context;
		mWidgetId = widgetId;
		mType = type;
		mSkus = skus;
	}

	/**
	 * Groups slot SKUs by strId, then emits a WIMP event followed by a PIMP event carrying that
	 * strId's SKU array; e.g. slots (a,1),(a,2),(b,3) give WIMP a, PIMP a [1,2], WIMP b, PIMP b
	 * [3], with strIds in JSONObject key order.
	 */
	public JSONArray getEventsFromWIMP() {
		JSONArray events = new JSONArray();
		try {
			JSONArray slots = mRecommendations.optJSONArray("slots");
			if(slots != null) {
				JSONObject pIdsByStrId = new JSONObject();
				// A slot lacking strId, item or sku throws here, before any event is added, so the
				// method then returns an empty array.
				for(int i = 0; i < slots.length(); i++) {
					JSONObject slot = slots.getJSONObject(i);
					String strId = slot.getString("strId");
					JSONObject item = slot.getJSONObject("item");
					String sku = item.getString("sku");

					JSONArray pIds = pIdsByStrId.optJSONArray(strId);
					if(pIds == null) pIds = new JSONArray();
					pIds.put(sku);
					pIdsByStrId.put(strId, pIds);
				}
				Iterator<String> iterator = pIdsByStrId.keys();
				while(iterator.hasNext()) {
					String strId = iterator.next();
					JSONObject WIMPEvent = new JSONObject();
					WIMPEvent.putOpt("type", WIMP);
					WIMPEvent.putOpt("strId", strId);
					events.put(WIMPEvent);

					JSONObject PIMPEvent = new JSONObject();
					PIMPEvent.putOpt("type", PIMP);
					PIMPEvent.putOpt("strId", strId);
					PIMPEvent.putOpt("pId", pIdsByStrId.get(strId));
					events.put(PIMPEvent);
				}
			}
		} catch (Throwable e) {}
		return events;
	}

	/**
	 * optString gives "" for a missing fId, and a null mRecommendations is caught, so the result
	 * is never null.
	 */
	public String getFeedId() {
		String result = "", feedId = "";
		try {
			feedId = mRecommendations.optString("fId");
		}catch (Exception e) {}

		if(feedId != null) {
			result = feedId;
		}
		return result;
	}

	/**
	 * Returns null, not an empty array, when there is no slots array or any slot lacks strId;
	 * duplicates collapse in the HashSet, so id order is unspecified.
	 */
	public JSONArray getStrategiesIds() {
		JSONArray ids = null;
		try {
			JSONArray slots = mRecommendations.optJSONArray("slots");
			if(slots != null) {
				HashSet<String> strIds = new HashSet<String>();
				for (int i = 0; i < slots.length(); i++) {
					strIds.add(slots.getJSONObject(i).getString("strId"));
				}
				ids = new JSONArray(strIds);
			}
		} catch (Throwable e) {}
		return ids;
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
		return DYHttpMsgType.MSG_TRACK_RCOM;
	}

	public JSONObject getRecommendations() {
		return mRecommendations;
	}

	public String[] getSkus() {
		return mSkus;
	}

	public String getType() {
		return mType;
	}

	public String getWidgetId() {
		return mWidgetId;
	}
}
