/*
 * Pairs a cached value with the time it was stored, which the memory cache compares with an age
 * limit.
 */
package app.di;

import java.io.Serializable;
import java.util.Date;

public final class CacheEntry implements Serializable {
    public final Object value;
    public final Date createdAt;

    public CacheEntry(Object obj, Date date) {
        this.value = obj;
        this.createdAt = date;
    }
}
