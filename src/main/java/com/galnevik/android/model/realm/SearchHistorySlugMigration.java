/*
 * Transform callback for the version 4 migration step: it is applied to each existing
 * search-history object and sets the new slugCategory field to null.
 */
package com.galnevik.android.model.realm;

import io.realm.RealmObjectSchema;

public final class SearchHistorySlugMigration implements RealmObjectSchema.Function {
    final RealmMigrator migrator;

    public SearchHistorySlugMigration(RealmMigrator migrator) {
        this.migrator = migrator;
    }

    @Override
    public void apply(io.realm.DynamicRealmObject schema) {
        schema.setNull("slugCategory");
    }
}
