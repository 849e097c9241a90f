/*
 * Provides a two-level cache: a process-wide singleton keeps entries in a HashMap keyed by string,
 * and each put of a non-null value under a non-null key also writes it as Gson JSON to a
 * RealmCacheManager store named AppCacheRealm. Reads look in memory first and fall back to the
 * store when the entry is missing or too old, deserializing with the caller's Type and refilling
 * memory. Each store operation opens its own RealmCacheManager and closes it afterwards, and
 * failures are caught and dropped, so callers get null or no effect instead of an exception.
 */
package app.di;

import android.content.Context;

import com.google.gson.Gson;
import com.galnevik.android.model.cms.ProductRecommendationItem;
import com.galnevik.android.model.cms.TopMenuContent;
import com.galnevik.android.model.cms.TopMenuItem;
import com.galnevik.android.model.realm.RealmCacheManager;

import java.lang.reflect.Type;
import java.util.Date;
import java.util.List;

public final class MemoryCacheManager {
    /**
     * Created lazily by getInstance; the synchronized method keeps two threads from building
     * separate instances.
     */
    public static MemoryCacheManager instance;
    public final java.util.HashMap memoryCache = new java.util.HashMap();
    public boolean pushEnabled;

    public final void setPushEnabled(boolean enabled) {
        this.pushEnabled = enabled;
    }

    public static synchronized MemoryCacheManager getInstance() {
        if (instance == null) {
            instance = new MemoryCacheManager();
        }
        return instance;
    }

    public static void setProductWishList(int position, Context context, String sku, boolean value) {
         // Does nothing for a logged-out user or when no top-menu list can be read, accepting a
         // memory entry up to five minutes old.
         if (AppUtils.isUserLoggedIn(context)) {
             Type TopMenuCmsType = new CmsListTypeToken().getType();
             List data = (List) MemoryCacheManager.getInstance().get("TopMenuCacheKey", 5, TopMenuCmsType);
             if (data != null) {
                 try {
                     // position indexes the cached menu list; an out-of-range position, a null
                     // content or product list, or a null sku throws and lands in the catch below.
                     TopMenuItem topMenu = (TopMenuItem) data.get(position);
                     for (TopMenuContent topMenuContent : topMenu.getContent()) {
                         if (topMenuContent.getType() != null && topMenuContent.getType().equals("product")) {
                             for (ProductRecommendationItem productRecommendationItem : topMenuContent.getProducts()) {
                                 if (productRecommendationItem.getSku().equals(sku)) {
                                     // Every matching product in every product-type section is
                                     // updated, so a sku listed twice changes in both places.
                                     productRecommendationItem.setInWishList(value);
                                 }
                             }
                         }
                     }
                 } catch (Exception e) {
                     e.getLocalizedMessage();
                     // Nulling data skips the write-back below, so the store is not rewritten
                     // after a failure.
                     data = null;
                 }
                 if (data != null) {
                     // get returned the stored list object itself, so the edits above already live
                     // in memory; putting it again refreshes its timestamp and saves the new flags
                     // to the store.
                     MemoryCacheManager.getInstance().put(data, "TopMenuCacheKey");
                 }
             }
         }
    }

    public final void put(Object value, String key) {
        try {
            // The memory entry is stamped with the current time, which get later compares with its
            // age limit.
            CacheEntry cacheEntry = new CacheEntry(value, new Date());
            this.memoryCache.put(key, cacheEntry);
            RealmCacheManager realmCacheManagerNew = new RealmCacheManager("AppCacheRealm");
            try {
                // A null key or value stays in memory only; otherwise the store receives the value
                // as Gson JSON through addAsync.
                if (key != null) {
                    if (value != null) {
                        try {
                            realmCacheManagerNew.addAsync(key, new Gson().toJson(value));
                        } catch (Exception e) {
                            e.getLocalizedMessage();
                        }
                    }
                }
            } finally {
                // The store handle is closed in every case, including when serialization fails.
                try {
                    realmCacheManagerNew.close();
                } catch (Exception e2) {
                    e2.getLocalizedMessage();
                }
            }
        } catch (Exception e3) {
            e3.getLocalizedMessage();
        }
    }

    public final void clear() {
        RealmCacheManager realmCacheManager = new RealmCacheManager("AppCacheRealm");
        try {
            try {
                // Memory is emptied first, so it is cleared even if removing the store contents
                // fails; the handle is closed on each path.
                this.memoryCache.clear();
                realmCacheManager.removeAll();
                try {
                    realmCacheManager.close();
                } catch (Exception e) {
                    e.getLocalizedMessage();
                }
            } catch (Exception e2) {
                e2.getLocalizedMessage();
                try {
                    realmCacheManager.close();
                } catch (Exception e4) {
                    e4.getLocalizedMessage();
                }
            }
        } catch (Throwable th) {
            try {
                realmCacheManager.close();
            } catch (Exception e3) {
                e3.getLocalizedMessage();
            }
            throw th;
        }
    }

    // A negative age limit (-1) means the in-memory entry never expires.
    public final Object get(String key, int maxAgeMinutes, Type type) {
        try {
            CacheEntry value = (CacheEntry) this.memoryCache.get(key);
            if (value != null) {
                // Only exactly -1 skips the age check. For example, with maxAgeMinutes = 5 and an entry 7
                // minutes old, the value is reread from realm, and that read may return null.
                return (maxAgeMinutes != -1) && AppUtils2.minutesBetween(new Date(), value.createdAt) > maxAgeMinutes
                        ? loadFromRealm(key, maxAgeMinutes, type) : value.value;
            } else {
                // A key with no memory entry is read from the store with the same age limit.
                return loadFromRealm(key, maxAgeMinutes, type);
            }
        } catch (Exception e10) {
            e10.getLocalizedMessage();
            return null;
        }
    }

    /**
     * Passes the age limit on to RealmCacheManager.get, deserializes the stored JSON with the
     * given Type, and caches the result in memory under the stored date rather than now, so its
     * age keeps counting from that date.
     */
    public final Object loadFromRealm(String key, int minutes, Type type) {
        RealmCacheManager realmCacheManager = new RealmCacheManager("AppCacheRealm");
        Object oFromJson = null;
        try {
            try {
                com.galnevik.android.model.realm.CacheEntry cacheEntry = realmCacheManager.get(key, minutes);
                if (cacheEntry != null) {
                    Object fromJson = new Gson().fromJson(cacheEntry.getValue(), type);
                    oFromJson = fromJson;
                    CacheEntry cacheEntry2 = new CacheEntry(fromJson, cacheEntry.getDate());
                    this.memoryCache.put(key, cacheEntry2);
                }
                try {
                    realmCacheManager.close();
                } catch (Exception e12) {
                    e12.getLocalizedMessage();
                }
            } catch (Exception e13) {
                e13.getLocalizedMessage();
                try {
                    realmCacheManager.close();
                } catch (Exception e15) {
                    e15.getLocalizedMessage();
                }
            }
            // Returns null when the store has no entry or reading or parsing fails.
            return oFromJson;
        } catch (Throwable th) {
            try {
                realmCacheManager.close();
            } catch (Exception e14) {
                e14.getLocalizedMessage();
            }
            throw th;
        }
    }

    /**
     * Drops the key from memory and from the store, and closes the store handle whatever happens.
     */
    public final void remove(String keyId) {
        RealmCacheManager realmCacheManager = new RealmCacheManager("AppCacheRealm");
        try {
            this.memoryCache.remove(keyId);
            realmCacheManager.remove(keyId);
        } catch (Exception e) {
            e.getLocalizedMessage();
        } finally {
            try {
                realmCacheManager.close();
            } catch (Exception e2) {
                e2.getLocalizedMessage();
            }
        }
    }
}
