/*
 * Turns one notification payload JSON object into the fields DYNotificationHandler reads when
 * building a notification. The constructor first runs setNoneStringVals, which converts the style
 * name to a type constant and parses vibrate, actions and products from string values. It then
 * copies the text fields with optString, so a missing text key yields an empty string. Products
 * fall back to a direct array value only when no string form was parsed, and report data is kept
 * as given.
 */
package com.weldevex.ui;

import com.weldevex.dylogger.DYLogger;
import com.weldevex.dyutils.str.DYStrUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class DYNativeNotifHolder {
  // ------------------------------------------------------------------------------------------//
  //        Notification Types
  // ------------------------------------------------------------------------------------------//
  public final static int NO_TYPE = 0;
  public final static int SIMPLE = 1;
  public final static int BIG_TEXT = 2;
  public final static int BIG_PIC = 3;
  public final static int CAROUSEL = 4;
  public final static int SINGLE_PRODUCT = 5;

  // ------------------------------------------------------------------------------------------//
  //        Local Variables
  // ------------------------------------------------------------------------------------------//
  private String mTitle;
  private String mText;
  private String mBigImageUrl;
  private String mDefaultAction;
  /**
   * Stays false unless DYVibrate is present and parses as true.
   */
  private boolean mVibrate = false;
  private String mIcon;
  /**
   * Stays NO_TYPE when DYStyle is missing, empty or not a known style name.
   */
  private int mType = NO_TYPE;
  private JSONArray mActions;
  private JSONObject mReportData;
  private String mCustomLayoutName;
  private String mSummaryText;
  private String mBigContentText;
  private String mBigTitleText;
  private String mSound;
  private JSONArray mObjects;


  public DYNativeNotifHolder(JSONObject aMsg, JSONObject aReportData) {
    this.mReportData = aReportData;
    setNoneStringVals(aMsg);
    this.mTitle = aMsg.optString("DYTitle");
    this.mText = aMsg.optString("DYMessageText");
    this.mBigImageUrl = aMsg.optString("DYMedia");
    this.mDefaultAction = aMsg.optString("DYOpenAction");
    this.mIcon = aMsg.optString("DYIcon");
    this.mCustomLayoutName = aMsg.optString("DYCustomLayoutName");
    this.mSummaryText = aMsg.optString("DYSummaryText");
    this.mBigTitleText = aMsg.optString("DYBigTitleText");
    this.mBigContentText = aMsg.optString("DYBigContentText");
    this.mSound = aMsg.optString("DYSound");
    // Falls back to the raw array value only when setNoneStringVals parsed no products array.
    if (this.mObjects == null) {
      this.mObjects = aMsg.optJSONArray("DYProducts");
    }
  }

  private void setNoneStringVals(JSONObject aJo) {
    String strType = aJo.optString("DYStyle");
    if (!DYStrUtils.isEmpty(strType)) {
      mType = convertStringToType(strType);
    }
    // vibrate flag is read as a string
    String myString = aJo.optString("DYVibrate");
    boolean vibrate = aJo.optBoolean("DYVibrate");
    if (!DYStrUtils.isEmpty(myString)) {
      // Boolean.parseBoolean accepts "true" in any case and treats every other text as false; a
      // JSON boolean true reads back through optString as "true".
      mVibrate = Boolean.parseBoolean(myString);
    }
    String actions = aJo.optString("DYActions");
    if (!DYStrUtils.isEmpty(actions)) {
      try {
        // On a parse failure mActions stays null and the error is logged, so getActions then
        // returns null.
        mActions = new JSONArray(actions);
      } catch (Throwable e) {
        DYLogger.sendErrorLogMsg(e, "Cant parse notification actions json");
      }
    }
    String notifObject = aJo.optString("DYProducts");
    if (!DYStrUtils.isEmpty(notifObject)) {
      try {
        // On failure mObjects stays null, which lets the constructor try DYProducts as a direct
        // array.
        mObjects = new JSONArray(notifObject);
      } catch (Throwable ignored) {
        DYLogger.d("Parsing failure in setNoneStringVals, ");
      }
    }


  }

  /**
   * Matches exact, case-sensitive style names; anything else maps to NO_TYPE, which
   * raiseNotification skips without posting.
   */
  private int convertStringToType(String aStrType) {
    switch (aStrType) {
      case "DYSimpleNotif":
        return DYNativeNotifHolder.SIMPLE;
      case "DYBigTextNotif":
        return DYNativeNotifHolder.BIG_TEXT;
      case "DYImageNotif":
        return DYNativeNotifHolder.BIG_PIC;
      case "DYCarouselNotif":
        return DYNativeNotifHolder.CAROUSEL;
      case "DYSingleProductNotif":
        return DYNativeNotifHolder.SINGLE_PRODUCT;
    }
    return DYNativeNotifHolder.NO_TYPE;
  }

  public JSONArray getActions() {
    return mActions;
  }

  public String getBigContentText() {
    return mBigContentText;
  }

  public String getBigImageUrl() {
    return mBigImageUrl;
  }

  public String getBigTitleText() {
    return mBigTitleText;
  }

  public String getCustomLayoutName() {
    return mCustomLayoutName;
  }

  public String getDefaultAction() {
    return mDefaultAction;
  }

  public String getIconResourceName() {
    return mIcon;
  }

  /**
   * Null when DYProducts is absent or unusable, in which case the carousel builder posts nothing.
   */
  public JSONArray getObjects() {
    return mObjects;
  }

  public JSONObject getReportData() {
    return mReportData;
  }

  public String getSound() {
    return mSound;
  }

  public String getSummaryText() {
    return mSummaryText;
  }


  public String getText() {
    return mText;
  }

  public String getTitle() {
    return mTitle;
  }

  public int getType() {
    return mType;
  }

  /**
   * Chooses the vibrating channel on Android O and later, and adds DEFAULT_VIBRATE to the built
   * notification.
   */
  public boolean getVibrate() {
    return mVibrate;
  }

}
