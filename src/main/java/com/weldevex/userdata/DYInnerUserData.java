/*
 * Collects device, app and user attributes for one SDK user into a serializable object and renders
 * them as a JSON object for other components. The constructor fills device fields from Build,
 * DYDeviceAndOs and the display, and costruct later fills the fields that need the app's package
 * and the current locale. Both need DYEngine.getContext() to be available. Serialization writes
 * the non-transient fields followed by svars as raw characters, and readObject restores svars,
 * rebuilds the reflected field list and refills the JSON cache. hashCode, equals and toJson all
 * walk the same reflected field list, so a field added to the class becomes part of the hash and,
 * unless excluded by name, of the JSON.
 */
package com.weldevex.userdata;

import android.Manifest;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.os.Build;
import android.text.TextUtils;
import android.view.Display;
import android.view.WindowManager;

import com.weldevex.dyjshandler.DYJSHandler;
import com.weldevex.dylogger.DYLogger;
import com.weldevex.dyutils.permission.DYPermissionHelper;
import com.weldevex.dyutils.str.DYStrUtils;
import com.weldevex.engine.DYEngine;
import com.weldevex.os.info.DYDeviceAndOs;

import java.io.EOFException;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class DYInnerUserData implements DYInnerUserDataGetterItf, Serializable {
	
	private static final long serialVersionUID = 1L;
	/**
	 * Default serialization writes these strings, so they survive a reload from the backup file;
	 * each non-null one also becomes a JSON key with the field's own name.
	 */
	private String sessionID, externalUserID, age, deviceName, deviceIdentifier, email,
					firstName, gender, lastName, platformModel, platformOS, bundleIdentifier,
					hostingAppVersion, osName, osVersion, manufacturer, sdkVersion, language, userID,
					sectionID, secret, pushID, resolutionHeight, resolutionWidth, hostingAppName, movedToBackgroundTime; 
	private HashMap<String, String> address;
	/**
	 * Transient, so it restarts at 0 after deserialization, just as it starts at 0 in a new
	 * object.
	 */
	private transient int pageViewCounter;
	private String localeIdentifier;
	/**
	 * Transient values are lost on reload and stay null until something sets them again.
	 */
	private transient String networkType, batteryLevel, batteryState, pageViewUniqueID;
	/**
	 * Transient because writeObject writes it by hand as text after the default fields; null until
	 * setSvars runs or readObject parses saved text.
	 */
	private transient JSONObject svars;
	/**
	 * Kept as JSON text rather than a JSONObject so that default serialization can write it.
	 */
	private String mAffinities;
	/**
	 * Holds the last toJson result, reused while myHashCode still equals mHashCode; readObject
	 * rebuilds it because it is transient.
	 */
	private transient JSONObject mJsonRepresentation;
	private int mHashCode;
	/**
	 * Reflected list of every declared field, including static, transient and cache fields, which
	 * drives hashing and JSON output; being transient, it must be reassigned in the constructor
	 * and in readObject before either runs.
	 */
	private transient Field[] mFields;

	public DYInnerUserData(String secret, String userID){
		this.secret = secret;
		this.userID = userID;
		deviceName = Build.MODEL;
		// platformModel and manufacturer receive the same DYDeviceAndOs value.
		platformModel = DYDeviceAndOs.getDeviceManufacturer();
		deviceIdentifier = getUniquePsuedoID();
		// costruct later replaces this language value with Locale.getDefault().
		language = DYDeviceAndOs.getLanguage();
		manufacturer = DYDeviceAndOs.getDeviceManufacturer();
		osName =  DYDeviceAndOs.getOsVersionName();
		osVersion =  DYDeviceAndOs.getOsVersion();
		// Must be set before hashCode or toJson is used, since both iterate this array.
		mFields = this.getClass().getDeclaredFields(); 
		updateResolution();
	}
	
	/**
	 * If the package can't be found, versionName stays null and the build number 0, and both are
	 * still passed to DYStrUtils.buildStr with a dot between them.
	 */
	private String checkAppVersion() {
		String version = null;
		int build = 0;
    	try {
			PackageInfo info = DYEngine.getContext().getPackageManager().getPackageInfo(
					DYEngine.getContext().getPackageName(), 0);
			version = info.versionName;
			build = info.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
		}
		return DYStrUtils.buildStr(version, ".", build);
	}
    
	private String checkNetworkType() {
		String res = null;
		if (DYPermissionHelper.permissionExist(Manifest.permission.ACCESS_NETWORK_STATE)) {
			try {
				ConnectivityManager connMgr = (ConnectivityManager) DYEngine.getContext()
						.getSystemService(Context.CONNECTIVITY_SERVICE);
				// Wifi is checked first, so a device with both connected reports "WIFI". Any failure,
				// or no permission, leaves the result null.
				boolean mobileConnected = connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) != null && connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).isConnectedOrConnecting();
				boolean wifiConnected = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI) != null && connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnectedOrConnecting();
				if (wifiConnected)
					res = "WIFI";
				else if (mobileConnected)
					res = "WAN";
			} catch (Throwable e) {
			}
		}
		// The result may be null; costruct stores it in the transient networkType.
		DYLogger.d("network type: ", res);
		return res;
	}
	
	/**
	 * Falls back to "unknown" when the label can't be read. Catching Throwable also covers the
	 * String cast, which fails when the label is a CharSequence of another type.
	 */
	private String getApplicationName() {
		String name = "unknown";
		Context context = DYEngine.getContext();
		PackageManager packageManager = context.getPackageManager();
		ApplicationInfo applicationInformation;
		try {
			applicationInformation = packageManager.getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA);
			name = (String) packageManager.getApplicationLabel(applicationInformation);
		} catch (Throwable e) {
			DYLogger.sendErrorLogMsg(e, "Cant extract app label");
		}
		return name;
	}
	
	/**
	 * The seed is "35" followed by seven digits, each being the length of one Build string modulo
	 * 10. For example, a BOARD of length 7 adds "7" and a BRAND of length 12 adds "2".
	 */
	private String getUniquePsuedoID() {
        // Pseudo-unique ID built from the device's build information and serial
		String idRes =  "35" + (Build.BOARD.length() % 10) + (Build.BRAND.length() % 10)
				+ (Build.USER.length() % 10) + (Build.DEVICE.length() % 10)
				+ (Build.MANUFACTURER.length() % 10) + (Build.MODEL.length() % 10)
				+ (Build.PRODUCT.length() % 10);
		try {
	        	// Reading SERIAL by reflection means a missing field, an access failure or a null
	        	// value (whose toString throws) all end in the catch rather than failing the
	        	// constructor.
	        	String serial = android.os.Build.class.getField("SERIAL").get(null).toString();
	        	// The seed's hashCode, sign-extended to a long, forms the UUID's high bits and the
	        	// serial's hashCode its low bits, so the same device and build give the same
	        	// identifier on every run.
	        	idRes = new UUID(idRes.hashCode(), serial.hashCode()).toString();
		} catch (Exception e) {
			// fixed low bits when the serial can't be read
			idRes = new UUID(idRes.hashCode(), -384966350).toString();
		}
		return idRes;
	}

	/**
	 * Reverses writeObject. After the default fields, every remaining char is collected until
	 * EOFException marks the end of the stream. If no chars follow, svars stays null, and text
	 * that isn't valid JSON is dropped the same way.
	 */
	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
	    in.defaultReadObject();
	    StringBuilder svarsText = new StringBuilder();
	    try {
	        while (true)
	            svarsText.append(in.readChar());
	    } catch (EOFException e) {}
	    if (svarsText.length() > 0) {
	        try {
	            svars = new JSONObject(svarsText.toString());
	        } catch (JSONException e) {}
	    }
	    // mFields comes back null because it is transient, so it is reassigned before toJson
	    // iterates it; toJson then refills the transient cache.
	    mFields = this.getClass().getDeclaredFields();
	    toJson();
	    DYLogger.d("finished reading userdata from file");
	}
	
	/**
	 * Width and height are stored as decimal strings such as "1080" and "1920". On any failure
	 * they keep their current values, which are null in a new object.
	 */
	private void updateResolution() {
		try{
			WindowManager wm = (WindowManager) DYEngine.getContext().getSystemService(Context.WINDOW_SERVICE);
			Display display = wm.getDefaultDisplay();
	
			Point size = new Point();
			display.getSize(size);
			resolutionWidth = Integer.toString(size.x);
			resolutionHeight = Integer.toString(size.y);
		} catch (Throwable e) {
			DYLogger.w("Can't calculate resolution");
		}
	}

	/**
	 * defaultWriteObject skips the transient svars, so its text is appended as raw chars;
	 * readObject reads these chars back into svars after loading.
	 */
	private void writeObject(ObjectOutputStream out) throws IOException {
		  out.defaultWriteObject();
		  
		  // When svars is null, nothing follows the default fields, so readObject meets EOF at
		  // once and leaves svars null.
		  if (svars != null)
			  out.writeChars(svars.toString());
		}

	/**
	 * Adds JSONObject to userData
	 */
	public void addJsonObject(JSONObject data) {
		Iterator<String> i = data.keys();
		while (i.hasNext()) {
			String key = i.next();
			Field field;
			try {
				DYLogger.d("Trying Field: ", key);
				field = getClass().getDeclaredField(key);
				field.set(this, data.get(key));
			} catch (Throwable e) {
				DYLogger.w("Field ", key, " failed");
			}
		}
	}

	public void addSiteVars(HashMap<String, String> siteVars){
		// A JSONException ends the loop, so keys after the failing one are not added.
		try{
			for (String key : siteVars.keySet()){
				// Throws if svars is null, which it is until setSvars is called or after
				// deserialization of data saved without it.
				svars.put(key, siteVars.get(key));
			}
		} catch (JSONException e){}
	}
	
	/**
	 * Needs svars to be set; names not present in svars are simply not found by JSONObject.remove.
	 */
	public void clearSiteVars(String[] names){
		for (String name : names)
			svars.remove(name);
	}
	
	/**
	 * Refreshes the attributes that depend on the installed app and the current locale.
	 * DYUserDataHandler calls it both for new objects and for ones restored from file, so these
	 * values follow the current install. sdkVersion is a fixed literal.
	 */
	public void costruct(){		
		bundleIdentifier = DYEngine.getContext().getApplicationContext().getPackageName();
		hostingAppName = getApplicationName();
		networkType = checkNetworkType();
		this.hostingAppVersion = checkAppVersion();
		language = Locale.getDefault().toString();
		platformOS = DYStrUtils.buildStr("android_", android.os.Build.VERSION.RELEASE);
		sdkVersion = "3.7.8";
		localeIdentifier = Locale.getDefault().toString();
	}

	@Override
	public HashMap<String, String> getAddress() {
		return address;
	}

	@Override
	public String getAge() {
		return age;
	}

	@Override
	public String getBatteryLevel() {
		return batteryLevel;
	}
	
	@Override
	public String getBatteryState() {
		return batteryState;
	}

	@Override
	public String getBundleIdentifier() {
		return bundleIdentifier;
	}

	@Override
	public String getDeviceIdentifier() {
		return deviceIdentifier;
	}

	@Override
	public String getDeviceName() {
		return deviceName;
	}

	@Override
	public String getEmail() {
		return email;
	}

	@Override
	public String getExternalUserID() {
		return externalUserID;
	}

	@Override
	public String getFirstName() {
		return firstName;
	}

	@Override
	public String getGender() {
		return gender;
	}

	@Override
	public String getHostingAppName() {
		return hostingAppName;
	}

	@Override
	public String getHostingAppVersion() {
		return hostingAppVersion;
	}

	public String getMovedToBackgroundTime() {
		return movedToBackgroundTime;
	}
	
	@Override
	public String getLanguage() {
		return language;
	}

	@Override
	public String getLastName() {
		return lastName;
	}

	@Override
	public String getLocaleIdentifier() {
		return localeIdentifier;
	}

	@Override
	public String getManufacturer() {
		return manufacturer;
	}

	@Override
	public String getNetworkType() {
		return networkType;
	}

	@Override
	public String getOsName() {
		return osName;
	}

	@Override
	public String getOsVersion() {
		return osVersion;
	}
	
	@Override
	public int getPageViewCounter() {
		return pageViewCounter;
	}
	
	@Override
	public String getPageViewUniqueID() {
		return pageViewUniqueID;
	}

	@Override
	public String getPlatformModel() {
		return platformModel;
	}

	@Override
	public String getPlatformOS() {
		return platformOS;
	}
	
	@Override
	public String getPushNotifId() {
		return pushID;
	}

	@Override
	public String getResolutionHeight() {
		return resolutionHeight;
	}

	@Override
	public String getResolutionWidth() {
		return resolutionWidth;
	}

	@Override
	public String getSdkVersion() {
		return sdkVersion;
	}

	@Override
	public String getSecret() {
		return secret;
	}

	@Override
	public String getSectionID() {
		return sectionID;
	}

	@Override
	public String getSessionID() {
		return sessionID;
	}
	
	@Override
	public JSONObject getSvars() {
		return svars;
	}

	@Override
	public String getUserAffinities() {
		return mAffinities;
	}

	@Override
	public String getUserID() {
		return userID;
	}

	@Override
	public boolean isUserDataReadyForReports() {
		// All three of sectionID, secret and userID must be non-empty, and TextUtils.isEmpty
		// treats null and "" alike. A user without a sectionID from the server therefore isn't
		// ready.
		return (!TextUtils.isEmpty(sectionID) && !TextUtils.isEmpty(secret) && !TextUtils.isEmpty(userID));
	}

	public void setAddress(HashMap<String, String> address) {
		this.address = address;
	}
	
	public void setAffinities(JSONObject affinities) {
		// Stores the text form at this moment, so later changes to the passed JSONObject are not
		// reflected.
		mAffinities = affinities.toString();
	}

	public void setAge(String age) {
		this.age = age;
	}

	public void setBatteryLevel(String batteryLevel) {
		this.batteryLevel = batteryLevel;
	}
	
	public void setBatteryState(String batteryState) {
		this.batteryState = batteryState;
	}

	public void setBundleIdentifier(String bundleIdentifier) {
		this.bundleIdentifier = bundleIdentifier;
	}
  

	public void setDeviceIdentifier(String deviceIdentifier) {
		this.deviceIdentifier = deviceIdentifier;
	}

	public void setDeviceName(String deviceName) {
		this.deviceName = deviceName;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setExternalUserID(String externalUserID) {
		this.externalUserID = externalUserID;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public void setHostingAppName(String hostingAppName) {
		this.hostingAppName = hostingAppName;
	}

	public void setHostingAppVersion(String hostingAppVersion) {
		this.hostingAppVersion = hostingAppVersion;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public void setLocaleIdentifier(String localeIdentifier) {
		this.localeIdentifier = localeIdentifier;
	}

	public void setMovedToBackgroundTime(String movedToBackgroundTime) {
		this.movedToBackgroundTime = movedToBackgroundTime;
	}
	
	public void setNetworkType(String networkType) {
		this.networkType = networkType;
	}
	
	public void setPageViewCounter(int pageViewCounter) {
		this.pageViewCounter = pageViewCounter;
	}
	
	public void setPageViewUniqueID(String pageViewUniqueID) {
		this.pageViewUniqueID = pageViewUniqueID;
	}

	public void setPlatformModel(String platformModel) {
		this.platformModel = platformModel;
	}

	public void setPlatformOS(String platformOS) {
		this.platformOS = platformOS;
	}

	@Override
	public void setPushNotifId(String pushID) {
		this.pushID = pushID;
	}

	public void setResolutionHeight(String resolutionHeight) {
		this.resolutionHeight = resolutionHeight;
	}

	public void setResolutionWidth(String resolutionWidth) {
		this.resolutionWidth = resolutionWidth;
	}

	public void setSdkVersion(String sdkVersion) {
		this.sdkVersion = sdkVersion;
	}

	public void setSecret(String secret) {
		this.secret = secret;
	}

	public void setSectionID(String sectionID) {
		this.sectionID = sectionID;
	}

	public void setSessionID(String sessionID) {
		this.sessionID = sessionID;
	}
	
	public void setSvars(JSONObject svars) {
		this.svars = svars;
	}

	public void setUserID(String userID) {
		this.userID = userID;
	}
	
	/**
	 * Starts at 1 and, for each reflected field in order, multiplies by 31 and adds the value's
	 * hashCode, or 0 for null; int overflow wraps. For two fields with hashes 5 and 7 the result
	 * is (1*31+5)*31+7 = 1123. Static, transient and cache fields all count, and any exception
	 * ends the loop and returns the partial sum.
	 */
	public int myHashCode(){
		int sum = 1;
		try{
			for (Field field : mFields){
				sum = sum * 31;
				sum = sum + (field.get(this) == null ? 0 : field.get(this).hashCode());
			}
		} catch (Throwable e) {}
		return sum;
	}
	
	@Override
	public int hashCode() {
		return myHashCode();
	}
	
	@Override
	public boolean equals(Object o) {
		// Equality is hash equality between user data objects; null or other types compare unequal.
		return (o instanceof DYInnerUserData && this.hashCode() == o.hashCode());
	}
	
	@Override
	public JSONObject toJson(){
		// Returns the cached object only when one exists and the freshly computed hash matches the
		// hash stored with it.
		if (mJsonRepresentation != null && myHashCode() == mHashCode ){
			DYLogger.d("JSONObject hasn't changed, using cached");
			return mJsonRepresentation;
		}
		JSONObject jsonObject = new JSONObject();
		try {
			// putOpt leaves the key out for a null value, and any failure while fetching audiences
			// also just leaves it out.
			jsonObject.putOpt("audience",
					DYJSHandler.getInstance().getAudiences());
		} catch (Exception e) {}
		// Every non-null field except the four named internal ones becomes a key of the same name,
		// transient ones included. Strings and JSONObjects go in as they are; anything else, such
		// as the address map or pageViewCounter, goes in as its toString text, so a counter of 0
		// appears as "0".
		for (Field field : mFields) {
			try {
				if (field.get(this) != null && !field.getName().equals("mFields") && 
						!field.getName().equals("mJsonRepresentation") && 
						!field.getName().equals("mHashCode") && 
						!field.getName().equals("serialVersionUID")){
					if (field.get(this) instanceof String) {
						jsonObject.put(field.getName(), field.get(this));
					} else if (field.get(this) instanceof JSONObject) {
						jsonObject.put(field.getName(), field.get(this));
					} else {
						jsonObject.put(field.getName(), field.get(this).toString());
					}
				}
			} catch (Exception e) {
				DYLogger.e(e, "Exception in converting innerUserData to json: ", e);
			}
		}
		DYLogger.d("saving JSONObject");
		// The hash is recorded together with the new object so the next call can compare against
		// it.
		mHashCode = myHashCode();
		mJsonRepresentation = jsonObject;
		return mJsonRepresentation;
	}
}
