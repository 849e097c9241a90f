package migration;

import com.galnevik.android.model.realm.RealmMigrator;

import io.realm.DynamicRealmObject;
import io.realm.RealmObjectSchema;

/**
 * The per-object step of a schema migration: which one RealmMigrator runs is picked by kind
 * (7 the born date, 8 the gender, 9 the uuid field of the stored login).
 */
public final class MigrationFunction implements RealmObjectSchema.Function {
    private final int kind;

    public MigrationFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public void apply(DynamicRealmObject obj) {
        switch (kind) {
            case 7:
                RealmMigrator.lambda$applyBornDateIndex$0(obj);
                break;
            case 8:
                RealmMigrator.lambda$applyGenderIndex$1(obj);
                break;
            default:
                RealmMigrator.lambda$applyUuidIndex$2(obj);
                break;
        }
    }
}
