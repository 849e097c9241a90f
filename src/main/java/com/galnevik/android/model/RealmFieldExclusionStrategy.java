/*
 * Gson exclusion strategy that drops fields declared on Realm's RealmObject base class, so model
 * subclasses serialize only their own fields; no class is skipped as a whole.
 */
package com.galnevik.android.model;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;

import io.realm.RealmObject;

public final class RealmFieldExclusionStrategy implements ExclusionStrategy {

    final RetrofitClient retrofitClient;

    public RealmFieldExclusionStrategy(RetrofitClient retrofitClient) {
        this.retrofitClient = retrofitClient;
    }

    @Override
    public boolean shouldSkipField(FieldAttributes f) {
        // A subclass field reports the subclass as its declaring class, so only fields that belong
        // to the RealmObject base itself match here.
        return (f.getDeclaringClass().equals(RealmObject.class));
    }

    @Override
    public boolean shouldSkipClass(Class<?> clazz) {
        return false;
    }
}
