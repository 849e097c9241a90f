/*
 * Stores one preference key and value for a user as a Realm object, stamped with a date. Every
 * field is read and written through the realmGet$ and realmSet$ accessors, which a Realm proxy
 * subclass can override so that access goes to the database instead of the plain fields. Both
 * constructors inject the proxy's object context before any setter runs. The public getters wrap
 * the accessors, and only the key and value getters turn null into an empty string.
 */
package com.galnevik.android.model.realm;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

import java.util.Date;

public class UserPreference extends RealmObject {
  /**
   * userID is the primary key, so a Realm holds at most one row per userID, whatever its
   * preferenceKey.
   */
  @PrimaryKey
  private String userID;
  private String preferenceKey;
  private String preferenceValue;
  private Date date;

  public UserPreference() {
    // The object context must be injected before realmSet$date below, so that on a proxy the
    // setter acts on a bound object.
    if (this instanceof RealmObjectProxy) {
      ((RealmObjectProxy) this).realm$injectObjectContext();
    }
    realmSet$date(new Date());
  }

  public UserPreference(String userID, String preferenceKey, String preferenceValue,
      Date date) {
    if (this instanceof RealmObjectProxy) {
      ((RealmObjectProxy) this).realm$injectObjectContext();
    }
    // date is set to now here, then replaced by the date argument further down, so passing null
    // leaves date null.
    realmSet$date(new Date());
    realmSet$userID(userID);
    realmSet$preferenceKey(preferenceKey);
    realmSet$preferenceValue(preferenceValue);
    realmSet$date(date);
  }

  public Date getDate() {
    return realmGet$date();
  }

  public String getPreferenceKey() {
    String preferenceKey = realmGet$preferenceKey();
    // Null becomes an empty string; getUserID and getDate give no such default.
    return preferenceKey == null ? "" : preferenceKey;
  }

  public String getPreferenceValue() {
    String preferenceValue = realmGet$preferenceValue();
    return preferenceValue == null ? "" : preferenceValue;
  }

  public String getUserID() {
    return realmGet$userID();
  }

  public Date realmGet$date() {
    return date;
  }

  public String realmGet$preferenceKey() {
    return preferenceKey;
  }

  public String realmGet$preferenceValue() {
    return preferenceValue;
  }

  public String realmGet$userID() {
    return userID;
  }

  public void realmSet$date(Date date) {
    this.date = date;
  }

  public void realmSet$preferenceKey(String preferenceKey) {
    this.preferenceKey = preferenceKey;
  }

  public void realmSet$preferenceValue(String preferenceValue) {
    this.preferenceValue = preferenceValue;
  }

  public void realmSet$userID(String userID) {
    this.userID = userID;
  }
}
