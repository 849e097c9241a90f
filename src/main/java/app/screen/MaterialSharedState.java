/*
 * Exposes one dynamic providable local, created once at class load from
 * DeferredKeys.sharedStateKey.
 */
package app.screen;

import coroutines.BundleUtils;
import deferred.DeferredKeys;
import app.runtime.support.DynamicProvidableLocal;

public abstract class MaterialSharedState {
    public static final DynamicProvidableLocal sharedState = BundleUtils.dynamicLocal(DeferredKeys.sharedStateKey);
}
