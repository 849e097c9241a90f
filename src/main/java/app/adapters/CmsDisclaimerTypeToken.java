/*
 * Captures the generic type StaticPaymentMethod so the cache lookup can rebuild a cached entry as
 * that type.
 */
package app.adapters;

import com.google.gson.reflect.TypeToken;
import com.galnevik.android.model.cms.StaticPaymentMethod;

class CmsDisclaimerTypeToken extends TypeToken<StaticPaymentMethod> {
}
