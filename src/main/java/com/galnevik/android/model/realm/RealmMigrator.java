package com.galnevik.android.model.realm;

import io.realm.s0_2;
import io.realm.z0_2;

import java.util.Date;

import migration.MigrationFunction;

/**
 * Upgrades every Realm file through numbered schema steps; each step advances oldVersion so one
 * call can run several in order.
 */
public final class RealmMigrator implements s0_2 {
    public static final String TAG = RealmManager.class.getSimpleName();

    private static void _lambda$migrate$0(io.realm.l_2 schema) {
        schema.d("bornDate");
    }

    public static void lambda$applyBornDateIndex$0(io.realm.l_2 schema) {
        _lambda$migrate$0(schema);
    }

    private static void _lambda$migrate$1(io.realm.l_2 schema) {
        schema.d("gender");
    }

    public static void lambda$applyGenderIndex$1(io.realm.l_2 schema) {
        _lambda$migrate$1(schema);
    }

    private static void _lambda$migrate$2(io.realm.l_2 schema) {
        schema.d("uuid");
    }

    public static void lambda$applyUuidIndex$2(io.realm.l_2 schema) {
        _lambda$migrate$2(schema);
    }

    @Override
    public void migrate(io.realm.h_2 realm, long oldVersion, long newVersion) {
        String realmName = realm.f.c;
        io.realm.o_2 schema = realm.m;

        // Each block adds schema only when absent, so reaching a step with that class already
        // present is tolerated.
        if (oldVersion == 0) {
            io.realm.r_2 cacheSchema = schema.d("RealmCacheManagerEntryModel");
            cacheSchema.a("key", String.class, io.realm.m_2.REQUIRED);
            cacheSchema.i("key");
            cacheSchema.j("key");
            cacheSchema.a("value", String.class, io.realm.m_2.REQUIRED);
            cacheSchema.a("date", Date.class, io.realm.m_2.REQUIRED);
            oldVersion++;
        }

        if (oldVersion == 1) {
            if (schema.e("RealmSellerReviewEntryModel") == null) {
                io.realm.r_2 entryModel = schema.d("RealmSellerReviewEntryModel");
                entryModel.a("key", String.class, io.realm.m_2.REQUIRED);
                entryModel.i("key");
                entryModel.j("key");
                entryModel.a("reminder", Boolean.class, io.realm.m_2.REQUIRED);
                entryModel.a("date", Date.class, io.realm.m_2.REQUIRED);

            }
            oldVersion++;
        }

        // New string fields on existing rows are filled by a per-row transform through h(...).
        if (oldVersion == 2) {
            z0_2 iwLoginResponseModel = schema.e("LoginResponseModel");
            if (iwLoginResponseModel != null && !iwLoginResponseModel.f("bornDate")) {
                iwLoginResponseModel.a("bornDate", String.class).h(new MigrationFunction(7));
            }
            oldVersion++;
        }

        if (oldVersion == 3) {
            if (schema.e("UserPreferenceModel") == null) {
                io.realm.r_2 preferenceEntryModel = schema.d("UserPreferenceModel");
                preferenceEntryModel.a("userID", String.class, io.realm.m_2.REQUIRED);
                preferenceEntryModel.i("userID");
                preferenceEntryModel.j("userID");
                preferenceEntryModel.a("preferenceKey", String.class, io.realm.m_2.REQUIRED);
                preferenceEntryModel.a("preferenceValue", String.class, io.realm.m_2.REQUIRED);
                preferenceEntryModel.a("date", Date.class, io.realm.m_2.REQUIRED);
            }
            oldVersion++;
        }

        if (oldVersion == 4) {
            z0_2 iwRealmSearchHistory = schema.e("SearchHistoryModel");
            if (iwRealmSearchHistory != null && !iwRealmSearchHistory.f("slugCategory")) {
                iwRealmSearchHistory.a("slugCategory", String.class).h(new SearchHistorySlugMigration(this));
            }

            oldVersion++;
        }

        if (oldVersion == 5) {
            if (schema.e("RateAppReminderModel") == null) {
                io.realm.r_2 rateReminder = schema.d("RateAppReminderModel");
                rateReminder.a("key", String.class, io.realm.m_2.REQUIRED);
                rateReminder.j("key");
                rateReminder.a("lastShow", Date.class, io.realm.m_2.REQUIRED);
                rateReminder.a("reminderEnabled", Boolean.class, io.realm.m_2.REQUIRED);
            }
            oldVersion++;
        }

        // lastShow is dropped here, replaced by the counter fields added below.
        if (oldVersion == 6) {
            z0_2 iwRateAppReminderModel = schema.e("RateAppReminderModel");
            if (iwRateAppReminderModel != null) {
                if (iwRateAppReminderModel.f("lastShow")) {
                    iwRateAppReminderModel.g();
                }

                if (!iwRateAppReminderModel.f("reminderCounter")) {
                    iwRateAppReminderModel.a("reminderCounter", Integer.class, io.realm.m_2.REQUIRED);
                }

                if (!iwRateAppReminderModel.f("sessionCounter")) {
                    iwRateAppReminderModel.a("sessionCounter", Integer.class, io.realm.m_2.REQUIRED);
                }

                if (!iwRateAppReminderModel.f("purchaseCounter")) {
                    iwRateAppReminderModel.a("purchaseCounter", Integer.class, io.realm.m_2.REQUIRED);
                }

                if (!iwRateAppReminderModel.f("hasPurchases")) {
                    iwRateAppReminderModel.a("hasPurchases", Boolean.class);
                }
            }

            z0_2 iwLoginResponseModel = schema.e("LoginResponseModel");
            if (iwLoginResponseModel != null && !iwLoginResponseModel.f("gender")) {
                iwLoginResponseModel.a("gender", String.class).h(new MigrationFunction(8));
            }

            oldVersion++;
        }

        // Last step targets version 8; SCHEMA_VERSION is 9, so the step ends without incrementing.
        if (oldVersion == 7) {
            z0_2 iwLoginResponseModel = schema.e("LoginResponseModel");
            if (iwLoginResponseModel != null && !iwLoginResponseModel.f("uuid")) {
                iwLoginResponseModel.a("uuid", String.class).h(new MigrationFunction(9));
            }
        }

    }

    /**
     * All instances compare equal, as Realm compares migrations when the same file is opened with
     * more than one configuration.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        return obj instanceof RealmMigrator;
    }

    @Override
    public int hashCode() {
        return RealmMigrator.class.hashCode();
    }
}
