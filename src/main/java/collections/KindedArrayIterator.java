/*
 * Walks an array of alternating keys and values two slots per step, so size counts array slots,
 * not entries.
 */
package collections;

import entries.KeyValue;

public final class KindedArrayIterator extends ArrayIterator {
    // 0 yields key/value pairs, 1 yields keys, anything else yields values
    public final int kind;

    public KindedArrayIterator(int kind) {
        this.kind = kind;
    }

    /**
     * Example: at index 0 every kind advances index to 2, with slot 0 as the key and slot 1 as the
     * value.
     */
    public final Object next() {
        int i = this.kind;
        if (i == 0) {
            this.index += 2;
            Object[] objArr = this.array;
            Object obj = objArr[this.index - 2];
            int pos = this.index;
            return new KeyValue(1, obj, objArr[pos - 1]);
        }
        if (i != 1) {
            this.index += 2;
            return this.array[this.index - 1];
        }
        this.index += 2;
        return this.array[this.index - 2];
    }
}
