/*
 * Realm model for the single rate-app reminder record. It holds counters for sessions, purchases
 * and prompts shown, plus an enabled flag and a has-purchases flag, keyed by a string primary key.
 * Public getters and setters go through realmGet$ and realmSet$ accessors, which a Realm proxy
 * subclass overrides to read and write the database instead of these fields. Both constructors
 * apply the same defaults first.
 */
package com.galnevik.android.model.realm;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

public class RateAppReminder extends RealmObject {
    /**
     * Three states: null means not yet set. The manager treats only an explicit false as allowing
     * the first prompt through sessions.
     */
    private Boolean hasPurchases;
    /**
     * copyToRealmOrUpdate matches on this key, so writing the same key again overwrites the one
     * stored record.
     */
    @PrimaryKey
    private String key;
    private Integer purchaseCounter;
    /**
     * Number of prompts counted so far; the manager disables the reminder once this reaches 3.
     */
    private Integer reminderCounter;
    private Boolean reminderEnabled;
    private Integer sessionCounter;

    public Boolean getHasPurchases() {
        return realmGet$hasPurchases();
    }

    public String getKey() {
        return realmGet$key();
    }

    public Integer getPurchaseCounter() {
        return realmGet$purchaseCounter();
    }

    public Integer getReminderCounter() {
        return realmGet$reminderCounter();
    }

    public Boolean getReminderEnabled() {
        return realmGet$reminderEnabled();
    }

    public Integer getSessionCounter() {
        return realmGet$sessionCounter();
    }

    /**
     * Plain field access on an unmanaged object; a managed proxy overrides these accessors.
     */
    public Boolean realmGet$hasPurchases() {
        return this.hasPurchases;
    }

    public String realmGet$key() {
        return this.key;
    }

    public Integer realmGet$purchaseCounter() {
        return this.purchaseCounter;
    }

    public Integer realmGet$reminderCounter() {
        return this.reminderCounter;
    }

    public Boolean realmGet$reminderEnabled() {
        return this.reminderEnabled;
    }

    public Integer realmGet$sessionCounter() {
        return this.sessionCounter;
    }

    public void realmSet$hasPurchases(Boolean bool) {
        this.hasPurchases = bool;
    }

    public void realmSet$key(String str) {
        this.key = str;
    }

    public void realmSet$purchaseCounter(Integer num) {
        this.purchaseCounter = num;
    }

    public void realmSet$reminderCounter(Integer num) {
        this.reminderCounter = num;
    }

    public void realmSet$reminderEnabled(Boolean bool) {
        this.reminderEnabled = bool;
    }

    public void realmSet$sessionCounter(Integer num) {
        this.sessionCounter = num;
    }

    public void setHasPurchases(Boolean hasPurchases) {
        realmSet$hasPurchases(hasPurchases);
    }

    public void setKey(String key) {
        realmSet$key(key);
    }

    public void setPurchaseCounter(Integer purchaseCounter) {
        realmSet$purchaseCounter(purchaseCounter);
    }

    public void setReminderCounter(Integer reminderCounter) {
        realmSet$reminderCounter(reminderCounter);
    }

    public void setReminderEnabled(Boolean reminderEnabled) {
        realmSet$reminderEnabled(reminderEnabled);
    }

    public void setSessionCounter(Integer sessionCounter) {
        realmSet$sessionCounter(sessionCounter);
    }

    public RateAppReminder() {
        // For a managed proxy the object context is injected before any value is set, so the
        // proxy's realmSet$ overrides are ready when the defaults below run.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Defaults: enabled, every counter 0, hasPurchases unset.
        realmSet$reminderEnabled(Boolean.TRUE);
        realmSet$sessionCounter(0);
        realmSet$purchaseCounter(0);
        realmSet$reminderCounter(0);
        realmSet$hasPurchases(null);
    }

    public RateAppReminder(String key, Boolean reminderEnabled, Integer sessionCounter, Integer purchaseCounter, Integer reminderCounter, Boolean hasPurchases) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // The defaults are set first and then overwritten by the arguments, so passing null for a
        // counter stores null, not 0.
        realmSet$reminderEnabled(Boolean.TRUE);
        realmSet$sessionCounter(0);
        realmSet$purchaseCounter(0);
        realmSet$reminderCounter(0);
        realmSet$hasPurchases(null);
        realmSet$key(key);
        realmSet$reminderEnabled(reminderEnabled);
        realmSet$sessionCounter(sessionCounter);
        realmSet$purchaseCounter(purchaseCounter);
        realmSet$reminderCounter(reminderCounter);
        realmSet$hasPurchases(hasPurchases);
    }
}
