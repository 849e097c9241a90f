/*
 * Defines two composition locals at class load: a static one keyed by headlineStyleKey and a
 * dynamic providable one keyed by bodyStyleKey.
 */
package app.screen;

import coroutines.BundleUtils;
import deferred.DeferredKeys;
import app.runtime.support.DynamicProvidableLocal;
import runtime.StaticCompositionLocal;

public abstract class ThemeTokens {
    public static final StaticCompositionLocal headlineStyle = BundleUtils.staticLocal(DeferredKeys.headlineStyleKey);
    public static final DynamicProvidableLocal bodyStyle = BundleUtils.dynamicLocal(DeferredKeys.bodyStyleKey);
}
