// Stand-in for Firebase's com.google.firebase.components.Qualified (Firebase is not served): a
// type together with the qualifier annotation that tells apart components of the same type.
package com.google.firebase.components;

import java.lang.annotation.Annotation;

public final class Qualified<T> {

    private final Class<? extends Annotation> qualifier;
    private final Class<T> type;

    public Qualified(Class<? extends Annotation> qualifier, Class<T> type) {
        this.qualifier = qualifier;
        this.type = type;
    }

    public static <T> Qualified<T> qualified(Class<? extends Annotation> qualifier, Class<T> type) {
        return new Qualified<>(qualifier, type);
    }

    public Class<? extends Annotation> getQualifier() { return qualifier; }

    public Class<T> getType() { return type; }
}
