/*
 * Property reference whose target is chosen by variant and bound to the given receiver: variant 2
 * points at BundleUtils.getClassSimpleName with a final flag of 1, and every other value points at
 * ComposeState's value getter with a flag of 0.
 */
package app.lazylist;

import app.runtime.support.ComposeState;

import bundles.BundleUtils;

import functional.PropertyReference1;

public final class PropertyReference extends PropertyReference1 {

    public final int variant;

    public PropertyReference(int variant, Object receiver) {
        super(receiver, variant != 2 ? ComposeState.class : BundleUtils.class, variant != 2 ? "value" : "classSimpleName", variant != 2 ? "getValue()Ljava/lang/Object;" : "getClassSimpleName(Ljava/lang/Object;)Ljava/lang/String;", variant == 2 ? 1 : 0);
        this.variant = variant;
    }
}
