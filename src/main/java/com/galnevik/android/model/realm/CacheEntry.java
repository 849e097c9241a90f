/*
 * Realm model for one cache record: a string value stored under a string primary key, stamped with
 * the time the object was built. Public getters and setters go through realmGet$/realmSet$ pairs
 * that read and write the plain fields.
 */
package com.galnevik.android.model.realm;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

public class CacheEntry extends RealmObject {

    @PrimaryKey

    private String key;
    private String value;
    private Date date;

    /**
     * Both constructors take the current time, so saving an entry again with copyToRealmOrUpdate
     * resets the age that RealmCacheManager.get(key, maxMinutes) measures.
     */
    public CacheEntry() {
        setDate(new Date());
    }

    public CacheEntry(String key, String value) {
        setDate(new Date());
        setKey(key);
        setValue(value);
    }

    public Date getDate() {
        return realmGet$date();
    }

    public String getKey() {
        return realmGet$key();
    }

    public String getValue() {
        return realmGet$value();
    }

    public void setDate(Date date) {
        realmSet$date(date);
    }

    public void realmSet$date(Date date) {
        this.date = date;
    }

    public java.lang.String realmGet$key() {
        return key;
    }

    public void setKey(String key) {
        realmSet$key(key);
    }

    public void realmSet$key(String key) {
        this.key = key;
    }

    public java.lang.String realmGet$value() {
        return value;
    }

    public void setValue(String value) {
        realmSet$value(value);
    }

    public void realmSet$value(String value) {
        this.value = value;
    }

    public Date realmGet$date() {
        return date;
    }
}
