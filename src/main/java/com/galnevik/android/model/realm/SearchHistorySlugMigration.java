package com.galnevik.android.model.realm;

import io.realm.y0_2;

/**
 * Migration step run over each existing SearchHistoryModel row when slugCategory is added.
 */
public final class SearchHistorySlugMigration implements y0_2 {
    final RealmMigrator migrator;

    public SearchHistorySlugMigration(RealmMigrator migrator) {
        this.migrator = migrator;
    }

    @Override
    public void apply(io.realm.l_2 schema) {
        schema.d("slugCategory");
    }
}
