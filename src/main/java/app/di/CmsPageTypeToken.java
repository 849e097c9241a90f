/*
 * Gson type token carrying the LegalLink type; PersonalizedRecommendationsLoader passes its
 * getType() to the memory cache.
 */
package app.di;

import com.google.gson.reflect.TypeToken;
import com.galnevik.android.model.cms.LegalLink;

public class CmsPageTypeToken extends TypeToken<LegalLink> {
    public CmsPageTypeToken() {
    }
}
