/*
 * Decides whether to show a rate-the-app prompt. It keeps one RateAppReminder record in its own
 * Realm and updates that record's counters on each registered session or purchase.
 * registerReminder reads the record, works out the new counters, upserts them through addReminder
 * and returns whether the prompt should show. Once three prompts have been counted the record is
 * disabled. A shared-preferences flag named fromSuccess decides whether a purchase counts, and it
 * is reset to false whenever counters are written.
 */
package com.galnevik.android.model.realm;

import app.di.AppUtils;

import com.galnevik.android.utils.GalnevikApplication;

import io.realm.Realm;
import io.realm.RealmQuery;

public final class RateAppReminderManager {
    private static final String FIELD_KEY = "key";
    private static final int FIRST_INVITE = 0;
    private static final int FIRST_INVITE_SESSIONS = 2;
    private static final int FIRST_REMINDER = 1;
    private static final int FIRST_REMINDER_PURCHASES = 2;
    private static final int FIRST_REMINDER_SESSIONS = 6;
    private static final String KEY = "reminderKey";
    private static final int SECOND_REMINDER = 2;
    private static final int SECOND_REMINDER_PURCHASES = 4;
    private static final int SECOND_REMINDER_SESSIONS = 14;
    private static final int TIMES_TO_SHOW = 3;
    private static RateAppReminderManager reminderManager;
    /**
     * Opened once when the singleton is made. Realm instances are bound to the thread that opens
     * them, so the manager belongs to the thread that first calls getInstance.
     */
    private Realm realm = RealmManager.getRealmNamed("RateAppReminderRealm");

    private RateAppReminderManager() {
    }

    /**
     * Creates the instance on the first call while holding the class lock, so concurrent callers
     * get the same object.
     */
    public static synchronized RateAppReminderManager getInstance() {
        RateAppReminderManager rateAppReminderManager;
        synchronized (RateAppReminderManager.class) {
            if (reminderManager == null) {
                reminderManager = new RateAppReminderManager();
            }
            rateAppReminderManager = reminderManager;
        }
        return rateAppReminderManager;
    }

    public void addReminder(Integer sessionCounter, Integer purchaseCounter, Integer reminderCounter, Boolean hasPurchases) {
        // Writes the fixed key with enabled set to TRUE, replacing the stored row, so any call
        // here also re-enables a disabled record.
        RateAppReminder rateAppReminder = new RateAppReminder("reminderKey", Boolean.TRUE, sessionCounter, purchaseCounter, reminderCounter, hasPurchases);
        this.realm.beginTransaction();
        this.realm.copyToRealmOrUpdate(rateAppReminder);
        this.realm.commitTransaction();
    }

    /**
     * isPurchase says whether the call is for a purchase rather than a session. With isEmpty true
     * the answer is worked out without saving counters or clearing fromSuccess, except that
     * reaching three prompts still disables the record.
     */
    public boolean registerReminder(boolean isPurchase, boolean isEmpty) {
        RateAppReminder reminder = getReminder();
        int showReminder = 1;
        int result = 0;
        // No record yet: only a purchase with fromSuccess set returns true. Example: a first
        // session stores sessions 1, purchases 0, reminders 0 and returns false. A first
        // successful purchase stores sessions 0, purchases 1, reminders 1 and returns true.
        if (reminder == null) {
            if (isPurchase) {
                if (AppUtils.getSharedPreferenceBoolean(GalnevikApplication.appContext, "galnevikPreferences", "fromSuccess")) {
                    result = 1;
                } else {
                    result = 0;
                }
            } else {
                result = 0;
            }
            if (!isEmpty) {
                Integer sessionCounter = !isPurchase ? 1 : 0;
                int purchases;
                if (isPurchase) {
                    if (AppUtils.getSharedPreferenceBoolean(GalnevikApplication.appContext, "galnevikPreferences", "fromSuccess")) {
                        purchases = 1;
                    } else {
                        purchases = 0;
                    }
                } else {
                    purchases = 0;
                }
                Integer purchaseCounter = purchases;
                if (isPurchase) {
                    if (!AppUtils.getSharedPreferenceBoolean(GalnevikApplication.appContext, "galnevikPreferences", "fromSuccess")) {
                        showReminder = 0;
                    }
                } else {
                    showReminder = 0;
                }
                addReminder(sessionCounter, purchaseCounter, showReminder, null);
                AppUtils.putBooleanPreference(GalnevikApplication.appContext, "galnevikPreferences", "fromSuccess", false);
            }
        } else if (reminder.getReminderEnabled()) {
            // Three counted prompts end the cycle: the record is disabled and false is returned.
            if (reminder.getReminderCounter().intValue() >= 3) {
                disableReminder();
                return false;
            }
            int reminderCounter = reminder.getReminderCounter();
            int sessionCounter;
            // A purchase keeps the session count and a session adds one; a purchase only raises
            // the purchase count when fromSuccess is set.
            if (isPurchase) {
                sessionCounter = reminder.getSessionCounter();
            } else {
                sessionCounter = reminder.getSessionCounter().intValue() + 1;
            }
            int purchaseCounter;
            if (isPurchase) {
                if (AppUtils.getSharedPreferenceBoolean(GalnevikApplication.appContext, "galnevikPreferences", "fromSuccess")) {
                    purchaseCounter = reminder.getPurchaseCounter().intValue() + 1;
                } else {
                    purchaseCounter = reminder.getPurchaseCounter();
                }
            } else {
                purchaseCounter = reminder.getPurchaseCounter();
            }
            // After the first prompt the next one needs exactly 2 purchases or 6 sessions, and
            // after the second exactly 4 purchases or 14 sessions. Example: reminderCounter 1 and
            // stored sessions 5; a session call makes 6, so the counter becomes 2 and true is
            // returned.
            if (reminderCounter != 0) {
                if (reminderCounter != 1
                        ? reminderCounter == 2 && (purchaseCounter == 4 || sessionCounter == 14)
                        : purchaseCounter == 2 || sessionCounter == 6) {
                    reminderCounter++;
                } else {
                    showReminder = 0;
                }
            } else if (isPurchase || reminder.getHasPurchases() != null && !reminder.getHasPurchases() && sessionCounter >= 2) {
                reminderCounter++;
                sessionCounter = 2;
            } else {
                showReminder = 0;
            }
            // With isEmpty the result is returned but nothing is stored, so the next call sees the
            // same counters.
            if (!isEmpty) {
                AppUtils.putBooleanPreference(GalnevikApplication.appContext, "galnevikPreferences", "fromSuccess", false);
                addReminder(sessionCounter, purchaseCounter, reminderCounter, reminder.getHasPurchases());
            }
            result = showReminder;
        }
        // A disabled record skips both branches and keeps result 0, so it always returns false.
        return result != 0;
    }

    /**
     * Sets hasPurchases to false on the managed record inside a write transaction, which opens the
     * session-based path to the first prompt.
     */
    public void resetHasPurchase() {
        RateAppReminder reminder = getReminder();
        if (reminder != null) {
            this.realm.executeTransaction(transactionRealm -> reminder.setHasPurchases(Boolean.FALSE));
        }
    }

    public void disableReminder() {
        // Rereads the record inside the transaction and updates it in place, so later
        // registerReminder calls return false.
        this.realm.executeTransaction(transactionRealm -> getReminder().setReminderEnabled(Boolean.FALSE));
    }

    /**
     * Looks up the single record by its fixed key; returns null before the first addReminder.
     */
    public RateAppReminder getReminder() {
        RealmQuery query = this.realm.where(RateAppReminder.class);
        query.equalTo("key", KEY);
        return (RateAppReminder) query.findFirst();
    }
}
