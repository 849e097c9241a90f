/*
 * Realm model for a reminder flag stored under a string primary key together with a date; getters
 * and setters go through realmGet$/realmSet$ pairs over plain fields.
 */
package com.galnevik.android.model.realm;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

public class ReminderEntry extends RealmObject {

    private Date date;
    @PrimaryKey
    private String key;
    /**
     * A boxed Boolean, so the flag can also be null.
     */
    private Boolean reminder;

    public ReminderEntry() {
        setDate(new Date());
    }

    /**
     * The last line overwrites the first setDate, so the stored date is the one passed in, and a
     * null argument leaves it null.
     */
    public ReminderEntry(String key, Boolean reminder, Date date) {
        setDate(new Date());
        setKey(key);
        setReminder(reminder);
        setDate(date);
    }

    public Date getDate() {
        return realmGet$date();
    }

    public String getKey() {
        return realmGet$key();
    }

    public Boolean getReminder() {
        return realmGet$reminder();
    }

    public void setDate(Date date) {
        realmSet$date(date);
    }

    public Date realmGet$date() {
        return date;
    }

    public void realmSet$date(Date date) {
        this.date = date;
    }

    public void setKey(String key) {
        realmSet$key(key);
    }

    public void realmSet$key(String key) {
        this.key = key;
    }

    public void setReminder(Boolean reminder) {
        realmSet$reminder(reminder);
    }

    public void realmSet$reminder(Boolean reminder) {
        this.reminder = reminder;
    }

    public java.lang.String realmGet$key() {
        return this.key;
    }

    public java.lang.Boolean realmGet$reminder() {
        return this.reminder;
    }
}
