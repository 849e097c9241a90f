/*
 * Holds one process-wide user data object in a static field and keeps it in step with a backup
 * file. The constructor restores the object from that file or creates a new one, refreshes its
 * app-dependent values with costruct and saves it. onEvent turns each dispatched event into one
 * update of the shared object and then writes the whole object back to the same file, including
 * for event types it doesn't handle. The static methods read or change the same object, which is
 * null until the first handler has been constructed.
 */
package com.weldevex.userdata;

import android.location.Location;

import com.weldevex.dylogger.DYLogger;
import com.weldevex.dyutils.file.DYFileHelper;
import com.weldevex.dyutils.file.DYFilePaths;
import com.weldevex.dyutils.file.DYFileReader;
import com.weldevex.dyutils.file.DYFileWriter;
import com.weldevex.engine.DYEngine;
import com.weldevex.eventsdispatcher.DYAbstractEventsDispatcher;
import com.weldevex.eventsdispatcher.DYEventMsgHolder;
import com.weldevex.eventsdispatcher.msgs.DYActivityLifeCycleChangedMsg;
import com.weldevex.eventsdispatcher.msgs.DYPageViewEventMsg;
import com.weldevex.http.DYHttpResponse;
import com.weldevex.http.messages.DYHttpBaseMsg;
import com.weldevex.location.DYLocationHandler;

import java.io.File;
import java.util.HashMap;

import org.json.JSONObject;

public class DYUserDataHandler extends DYAbstractEventsDispatcher {

	private static DYInnerUserData sUserData;

	/**
	 * @param deviceToken
	 *            secret stored in the user data.
	 * @param externalUserId
	 *            user id to store; when null, a previously stored one is kept.
	 */
	public DYUserDataHandler(String deviceToken, String externalUserId) {
		readDataFromFile();
		if (sUserData != null) {
			sUserData.setSecret(deviceToken);
			if (externalUserId != null)
				sUserData.setUserID(externalUserId);
		}
		else
			sUserData = new DYInnerUserData(deviceToken, externalUserId);
		// Runs on both paths, so package, app name, locale and network values reflect the current
		// install even when the data was restored.
		sUserData.costruct();
		writeDataToFile();
	}
	
	public static void clearSessionID(){
		sUserData.setSessionID(null);
		// Writes directly to the same backup path that writeDataToFile uses.
		DYFileWriter.serializeToFile(sUserData, DYFilePaths.getBackupUserDataFilePath());
	}

	/** Sets the address map resolved from location. */
	private void decodeLocation(Location location) {
		// A null map keeps the previously stored address.
		HashMap<String, String> map = DYLocationHandler.getMapAddressFromLocation(location);
		if (map != null)
			sUserData.setAddress(map);
	}

	/** Receives dispatched events */
	@Override
	public void onEvent(DYEventMsgHolder event) {
		switch (event.getEventType()) {
		case DY_ON_NEW_LOCATION:
			updateUserLocation(event);
			writeDataToFile();
			break;

		case DY_SET_USER_DATA:
			updateUserData(event.getDYSetUserDataEventMsg().getUserData());
			writeDataToFile();
			break;

		case DY_ON_SERVER_RESPONSE:
			updateUserDataFromInit(event.getDYServerResponseEventMsg()
					.getHttpResponse());
			writeDataToFile();
			break;

		case DY_SET_SITE_VARS:
			// Replaces svars wholesale with a JSONObject built from the event's map, unlike
			// addSiteVars, which merges into the existing one.
			sUserData.setSvars(new JSONObject(event.getDYSetSiteVarsEventMsg().getSiteVars()));
			writeDataToFile();
			break;
		case DY_CLEAR_SITE_VARS:
			sUserData.clearSiteVars(event.getDYClearSiteVarsEventMsg().getNames());
			writeDataToFile();
			break;
		case DY_SET_AFFINITIES:
			setUserAffinities(event.getDYSetAffinitiesMsg().getAffinities());
			writeDataToFile();
			break;
		case DY_ACTIVITY_LIFE_CYCLE_CHANGED:
			handleActivityChange(event.getDYActivityLifeCycleChangedMsg());
			writeDataToFile();
			break;
		case DY_PAGE_VIEW_CALLED:
			DYPageViewEventMsg pageViewMsg = event.getDYPageViewEventMsg();
			sUserData.setPageViewUniqueID(pageViewMsg.getUniqueID());
			// The counter is transient in the user data, so it counts page views only since the
			// object was last loaded or created.
			sUserData.setPageViewCounter(sUserData.getPageViewCounter() + 1);
			writeDataToFile();
			break;
		case DY_PUSH_NOTIFICATION_ID:
			String token = event.getDYPushNotifIdMsg().getToken();
			// A null token keeps the previously stored id, but the file is still written.
			if (token != null)
				sUserData.setPushNotifId(token);
			writeDataToFile();
			break;
		default:
			writeDataToFile();
			break;
		}
	}

	/**
	 * Zero open activities is taken as the app moving to the background and is recorded as a
	 * millisecond timestamp string; a null list changes nothing. updateUserDataFromInit clears the
	 * time again when an init response arrives.
	 */
	private void handleActivityChange(DYActivityLifeCycleChangedMsg msg) {
		if (msg.getActivitiesList()!=null){
			int numOfActivities = msg.getActivitiesList().size();
			if (numOfActivities == 0) {
				String time = Long.toString(System.currentTimeMillis());
				sUserData.setMovedToBackgroundTime(time);
				DYLogger.d("NumOfActivities: ", numOfActivities,
						", Setting MovedToBackgroundTime to ", time);
			}
		}
	}
	
	/** Called when class is created, reads userdata from file */
	private void readDataFromFile() {
		// Any failure, such as a missing or corrupt file or an object of another class, leaves
		// sUserData null so the constructor builds a new object. The file is then removed so the
		// next start doesn't read it again.
		File file = null;
		try {
			file = DYFilePaths.getBackupUserDataFilePath();
				DYInnerUserData userDataFromFile = (DYInnerUserData) DYFileReader
						.deserializeObjectFromFile(file);
				sUserData = userDataFromFile;
		} catch (Throwable e) {
			DYLogger.e(e, "Failed to readDataFromFile DYUserDataHandler");
			DYLogger.sendErrorLogMsg(e,
					"Failed to readDataFromFile DYUserDataHandler");
			sUserData = null;
			DYFileHelper.removeFile(file);
		}
	}

	/**
	 * Updates UserData from DYHttpResponse returned from server (responseBuffer
	 * to InitRequest)
	 */
	private void updateUserDataFromInit(DYHttpResponse httpResponse) {
		// Only a successful init response with a non-empty JSON body updates identifiers; anything
		// else leaves them as they are, though onEvent still writes the file.
		if (httpResponse != null && !httpResponse.isError() &&
				httpResponse.getMsgType() == DYHttpBaseMsg.DYHttpMsgType.MSG_INIT) {
			if (httpResponse.getResponseJson() != null
					&& httpResponse.getResponseJson().length() > 0) {
				// A key missing from the response gives null, which keeps the stored value.
				String userId = httpResponse.getResponseJson().optString(
						"userID", null);
				if (userId != null) {
					sUserData.setUserID(userId);
					// The userID is also stored in preferences through DYEngine.
					DYEngine.setUserIdToPref(userId);
					DYLogger.d("userID set: ", userId);
				}
				String sessionId = httpResponse.getResponseJson().optString(
						"sessionID", null);
				if (sessionId != null) {
					sUserData.setSessionID(sessionId);
					DYLogger.d("sessionID set: ", sessionId);
				}
				String sectionId = httpResponse.getResponseJson().optString(
						"sectionID", null);
				if (sectionId != null) {
					sUserData.setSectionID(sectionId);
					DYLogger.d("sectionID set: ",
							sectionId);
				}
				// A completed init ends the background period recorded by handleActivityChange.
				if (sUserData.getMovedToBackgroundTime() != null) {
					sUserData.setMovedToBackgroundTime(null);
					DYLogger.d("Init returned, Setting MovedToBackgroundTime to null");
				}
			}
		}
	}

	/** Updates geo location fields */
	private void updateUserLocation(DYEventMsgHolder event) {
		decodeLocation(event.getDYOnNewLocationEventMsg().getLocation());
	}

	/** Add a JSONObject to userData, DYUserDataHandler adds it to userData */
	private void updateUserData(JSONObject data) {
		sUserData.addJsonObject(data);
	}
	
	/** Sets user Affinities appears in userData */
	private void setUserAffinities(JSONObject affinities){
		sUserData.setAffinities(affinities);
	}

	/** Writes the user data to file */
	private void writeDataToFile() {
		DYLogger.d("write user data to file");
		DYFileWriter.serializeToFile(sUserData,
				DYFilePaths.getBackupUserDataFilePath());
	}

	/** Inner user data getter wrapper instance */
	public static DYInnerUserDataGetterItf
	getInnerUserData() {
		// Returned typed as the getter interface; null before the first handler is constructed.
		return sUserData;
	}
	
	@Override
	public String getName() {
		return DYUserDataHandler.class.getSimpleName();
	}
	 
}
