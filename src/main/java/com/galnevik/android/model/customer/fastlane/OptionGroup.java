/*
 * Pairs an int type code with an Object list, both fixed in the constructor, so callers cast
 * getList themselves.
 */
package com.galnevik.android.model.customer.fastlane;

public final class OptionGroup {
    private int type;
    private Object list;

    public OptionGroup(int type, Object list) {
        this.type = type;
        this.list = list;
    }

    public Object getList() {
        return list;
    }

    public int getType() {
        return type;
    }
}
