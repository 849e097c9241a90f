/*
 * Exposes one static composition local, built once at class load from DeferredKeys.labelStyleKey
 * via BundleUtils.staticLocal.
 */
package app.screen;

import coroutines.BundleUtils;
import deferred.DeferredKeys;
import runtime.StaticCompositionLocal;

public abstract class LabelTokens {
    public static final StaticCompositionLocal labelStyle = BundleUtils.staticLocal(DeferredKeys.labelStyleKey);
}
