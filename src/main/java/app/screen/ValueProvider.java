/*
 * Computes one value from a CardFormFragment on each invocation, chosen by kind. Kind 0 gives a
 * settled key, kind 4 a snapped key, and kind 5 the key as a Boolean. Kinds 1, 2, 3 and any other
 * kind get a float from resolveFloat, built from the values map, the current key, targetState and
 * progress. Kinds 0 and 4 return a non-null pendingValue before computing anything.
 */
package app.screen;

import java.util.Iterator;
import java.util.Map;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import maps.MapKeys;

public final class ValueProvider extends Lambda implements Function0 {
    public final int kind;
    public final CardFormFragment source;

    public ValueProvider(CardFormFragment source, int i) {
        super(0);
        this.kind = i;
        this.source = source;
    }

    public final Float resolveFloat() {
        Float r1;
        int i = this.kind;
        CardFormFragment source = this.source;
        switch (i) {
            case 1:
                Iterable<Map.Entry> iterable = (Iterable) source.getValues().entrySet();
                Iterator it = iterable.iterator();
                // Nulling the iterator marks an empty map, which yields POSITIVE_INFINITY below
                // instead of a maximum.
                if (!it.hasNext()) {
                    it = null;
                }
                if (it != null) {
                    float floatValue = ((Number) ((Map.Entry) it.next()).getValue()).floatValue();
                    while (it.hasNext()) {
                        floatValue = Math.max(floatValue, ((Number) ((Map.Entry) it.next()).getValue()).floatValue());
                    }
                    r1 = Float.valueOf(floatValue);
                } else {
                    r1 = null;
                }
                return r1 != null ? r1 : Float.valueOf(Float.POSITIVE_INFINITY);
            case 2:
                Iterable<Map.Entry> iterable2 = (Iterable) source.getValues().entrySet();
                Iterator it2 = iterable2.iterator();
                // Same empty-map handling as kind 1, but the fallback is NEGATIVE_INFINITY.
                if (!it2.hasNext()) {
                    it2 = null;
                }
                if (it2 != null) {
                    float floatValue2 = ((Number) ((Map.Entry) it2.next()).getValue()).floatValue();
                    while (it2.hasNext()) {
                        floatValue2 = Math.min(floatValue2, ((Number) ((Map.Entry) it2.next()).getValue()).floatValue());
                    }
                    r1 = Float.valueOf(floatValue2);
                } else {
                    r1 = null;
                }
                return r1 != null ? r1 : Float.valueOf(Float.NEGATIVE_INFINITY);
            case 3:
                Float f = (Float) source.getValues().get(source.getKey());
                // A key missing from the map counts as 0, so an unmapped current or target key
                // still yields a fraction.
                float floatValue3 = f != null ? f.floatValue() : 0.0f;
                Float f2 = (Float) source.getValues().get(source.targetState.getValue());
                float floatValue4 = (f2 != null ? f2.floatValue() : 0.0f) - floatValue3;
                // A gap of at most 1e-6 between the two values, equal values included, returns 1
                // instead of dividing by almost zero.
                if (!(Math.abs(floatValue4) > 1.0E-6f)) {
                    r1 = Float.valueOf(1.0f);
                } else {
                    // Example: current value 100, target 300 and progress 150 give (150 - 100) /
                    // 200 = 0.25. Results below 1e-6, negatives included, become 0, and results
                    // above 0.999999 become 1.
                    float floatValue5 = (source.getProgress() - floatValue3) / floatValue4;
                    if (floatValue5 < 1.0E-6f) {
                        floatValue5 = 0.0f;
                    } else if (floatValue5 > 0.999999f) {
                        floatValue5 = 1.0f;
                    }
                    r1 = Float.valueOf(floatValue5);
                }
                return r1;
            default:
                return Float.valueOf(source.getProgress());
        }
    }

    @Override
    public final Object invoke() {
        Float f;
        int i = this.kind;
        CardFormFragment source = this.source;
        switch (i) {
            case 0:
                Object value = source.pendingValue.getValue();
                if (value != null) {
                    return value;
                }
                // A NaN float value skips the search and returns the current key unchanged.
                float floatValue = source.getFloatValue();
                if (!Float.isNaN(floatValue)) {
                    Object key = source.getKey();
                    Map values = source.getValues();
                    Float f2 = (Float) values.get(key);
                    // The key is kept when it has no entry or its mapped value equals the float.
                    // Otherwise findNearest is called with true when the key's value is below the
                    // float and with false when it is above. For example, a key value of 10 and a
                    // float of 14 pass true.
                    if ((f2 == null || f2.floatValue() != floatValue) && (f = f2) != null) {
                        if (f.floatValue() < floatValue) {
                            key = MapKeys.findNearest(values, floatValue, true);
                        } else {
                            key = MapKeys.findNearest(values, floatValue, false);
                        }
                    }
                    return key;
                }
                return source.getKey();
            case 1:
                return resolveFloat();
            case 2:
                return resolveFloat();
            case 3:
                return resolveFloat();
            case 4:
                Object value2 = source.pendingValue.getValue();
                if (value2 != null) {
                    return value2;
                }
                float floatValue2 = source.getFloatValue();
                if (!Float.isNaN(floatValue2)) {
                    return source.snapValue(floatValue2, 0.0f, source.getKey());
                }
                return source.getKey();
            case 5:
                // The cast succeeds only when the key is a Boolean or null; any other key throws
                // ClassCastException.
                return (Boolean) source.getKey();
            default:
                // Kinds outside 0 to 5 reach resolveFloat's default branch and so return
                // getProgress.
                return resolveFloat();
        }
    }
}
