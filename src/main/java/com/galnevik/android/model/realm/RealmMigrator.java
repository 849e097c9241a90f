/*
 * Realm migration that upgrades a database one schema version at a time. Each step tests the
 * current oldVersion, changes the schema and increments it, so a file at version 4 runs the steps
 * for 4, 5, 6 and 7 in a single call. Most steps first check whether the class or field already
 * exists and leave it unchanged if so. New fields on existing classes are filled through transform
 * callbacks. equals and hashCode make all instances interchangeable.
 */
package com.galnevik.android.model.realm;

import io.realm.RealmMigration;
import io.realm.RealmObjectSchema;

import java.util.Date;

import migration.MigrationFunction;

public final class RealmMigrator implements RealmMigration {
    public static final String TAG = RealmManager.class.getSimpleName();

    /**
     * Each of these helpers sets one field to null on a single object, which matches the
     * RealmObjectSchema.Function shape used by transform; the public lambda$ methods forward to
     * them.
     */
    private static void _lambda$migrate$0(io.realm.DynamicRealmObject schema) {
        schema.setNull("bornDate");
    }

    public static void lambda$applyBornDateIndex$0(io.realm.DynamicRealmObject schema) {
        _lambda$migrate$0(schema);
    }

    private static void _lambda$migrate$1(io.realm.DynamicRealmObject schema) {
        schema.setNull("gender");
    }

    public static void lambda$applyGenderIndex$1(io.realm.DynamicRealmObject schema) {
        _lambda$migrate$1(schema);
    }

    private static void _lambda$migrate$2(io.realm.DynamicRealmObject schema) {
        schema.setNull("uuid");
    }

    public static void lambda$applyUuidIndex$2(io.realm.DynamicRealmObject schema) {
        _lambda$migrate$2(schema);
    }

    /**
     * The same steps run for every file opened with this migrator, whichever of the app's Realms
     * it is.
     */
    @Override
    public void migrate(io.realm.DynamicRealm realm, long oldVersion, long newVersion) {
        String realmName = realm.getConfiguration().getRealmFileName();
        io.realm.RealmSchema schema = realm.getSchema();

        // Version 0 creates the cache class without a guard, with key as the indexed primary key
        // and all three fields REQUIRED, so none can hold null.
        if (oldVersion == 0) {
            io.realm.RealmObjectSchema cacheSchema = schema.create("RealmCacheManagerEntryModel");
            cacheSchema.addField("key", String.class, io.realm.FieldAttribute.REQUIRED);
            cacheSchema.addIndex("key");
            cacheSchema.addPrimaryKey("key");
            cacheSchema.addField("value", String.class, io.realm.FieldAttribute.REQUIRED);
            cacheSchema.addField("date", Date.class, io.realm.FieldAttribute.REQUIRED);
            oldVersion++;
        }

        if (oldVersion == 1) {
            // Creation is skipped when the class is already in the schema.
            if (schema.get("RealmSellerReviewEntryModel") == null) {
                io.realm.RealmObjectSchema entryModel = schema.create("RealmSellerReviewEntryModel");
                entryModel.addField("key", String.class, io.realm.FieldAttribute.REQUIRED);
                entryModel.addIndex("key");
                entryModel.addPrimaryKey("key");
                entryModel.addField("reminder", Boolean.class, io.realm.FieldAttribute.REQUIRED);
                entryModel.addField("date", Date.class, io.realm.FieldAttribute.REQUIRED);

            }
            oldVersion++;
        }

        if (oldVersion == 2) {
            RealmObjectSchema iwLoginResponseModel = schema.get("LoginResponseModel");
            if (iwLoginResponseModel != null && !iwLoginResponseModel.hasField("bornDate")) {
                // addField returns the class schema, and transform then runs MigrationFunction(7)
                // on each existing LoginResponseModel object.
                iwLoginResponseModel.addField("bornDate", String.class).transform(new MigrationFunction(7));
            }
            oldVersion++;
        }

        if (oldVersion == 3) {
            // userID becomes the primary key, so this class holds at most one row per user.
            if (schema.get("UserPreferenceModel") == null) {
                io.realm.RealmObjectSchema preferenceEntryModel = schema.create("UserPreferenceModel");
                preferenceEntryModel.addField("userID", String.class, io.realm.FieldAttribute.REQUIRED);
                preferenceEntryModel.addIndex("userID");
                preferenceEntryModel.addPrimaryKey("userID");
                preferenceEntryModel.addField("preferenceKey", String.class, io.realm.FieldAttribute.REQUIRED);
                preferenceEntryModel.addField("preferenceValue", String.class, io.realm.FieldAttribute.REQUIRED);
                preferenceEntryModel.addField("date", Date.class, io.realm.FieldAttribute.REQUIRED);
            }
            oldVersion++;
        }

        if (oldVersion == 4) {
            RealmObjectSchema iwRealmSearchHistory = schema.get("SearchHistoryModel");
            if (iwRealmSearchHistory != null && !iwRealmSearchHistory.hasField("slugCategory")) {
                // Existing search-history rows get slugCategory set to null by
                // SearchHistorySlugMigration.
                iwRealmSearchHistory.addField("slugCategory", String.class).transform(new SearchHistorySlugMigration(this));
            }

            oldVersion++;
        }

        if (oldVersion == 5) {
            if (schema.get("RateAppReminderModel") == null) {
                io.realm.RealmObjectSchema rateReminder = schema.create("RateAppReminderModel");
                rateReminder.addField("key", String.class, io.realm.FieldAttribute.REQUIRED);
                rateReminder.addPrimaryKey("key");
                rateReminder.addField("lastShow", Date.class, io.realm.FieldAttribute.REQUIRED);
                rateReminder.addField("reminderEnabled", Boolean.class, io.realm.FieldAttribute.REQUIRED);
            }
            oldVersion++;
        }

        // Version 6 replaces lastShow with three REQUIRED integer counters and a nullable
        // hasPurchases flag, adding each only if it is missing; it also adds gender to
        // LoginResponseModel.
        if (oldVersion == 6) {
            RealmObjectSchema iwRateAppReminderModel = schema.get("RateAppReminderModel");
            if (iwRateAppReminderModel != null) {
                if (iwRateAppReminderModel.hasField("lastShow")) {
                    iwRateAppReminderModel.removeField("lastShow");
                }

                if (!iwRateAppReminderModel.hasField("reminderCounter")) {
                    iwRateAppReminderModel.addField("reminderCounter", Integer.class, io.realm.FieldAttribute.REQUIRED);
                }

                if (!iwRateAppReminderModel.hasField("sessionCounter")) {
                    iwRateAppReminderModel.addField("sessionCounter", Integer.class, io.realm.FieldAttribute.REQUIRED);
                }

                if (!iwRateAppReminderModel.hasField("purchaseCounter")) {
                    iwRateAppReminderModel.addField("purchaseCounter", Integer.class, io.realm.FieldAttribute.REQUIRED);
                }

                if (!iwRateAppReminderModel.hasField("hasPurchases")) {
                    iwRateAppReminderModel.addField("hasPurchases", Boolean.class);
                }
            }

            RealmObjectSchema iwLoginResponseModel = schema.get("LoginResponseModel");
            if (iwLoginResponseModel != null && !iwLoginResponseModel.hasField("gender")) {
                iwLoginResponseModel.addField("gender", String.class).transform(new MigrationFunction(8));
            }

            oldVersion++;
        }

        // Last step; oldVersion is not incremented afterwards because nothing follows.
        if (oldVersion == 7) {
            RealmObjectSchema iwLoginResponseModel = schema.get("LoginResponseModel");
            if (iwLoginResponseModel != null && !iwLoginResponseModel.hasField("uuid")) {
                iwLoginResponseModel.addField("uuid", String.class).transform(new MigrationFunction(9));
            }
        }

    }

    /**
     * Realm compares configurations, migration included, when the same file is opened through
     * separately built configurations. Treating every RealmMigrator as equal lets the
     * configurations RealmManager builds on each call match.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        return obj instanceof RealmMigrator;
    }

    /**
     * Constant for the class, consistent with equals treating all instances as equal.
     */
    @Override
    public int hashCode() {
        return RealmMigrator.class.hashCode();
    }
}
