// Stand-in for Realm's io.realm.annotations.PrimaryKey (Realm is not served): marks the field that
// identifies a stored object; saving an object with the same key replaces the stored one.
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
}
