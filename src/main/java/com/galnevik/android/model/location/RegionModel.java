/*
 * Region entry with an id, code and name; id is typed Object so it accepts either a JSON number or
 * a string.
 */
package com.galnevik.android.model.location;

public final class RegionModel {

    private Object id;
    private String code;
    private String name;

    // numeric ids are returned without a decimal part
    public String getId() {
        // A Double is cast to int, dropping any fraction: 12.0 gives "12" and 12.7 also gives
        // "12"; other types go through String.valueOf, and a null id stays null.
        return id != null
                ? id instanceof Double
                ? String.valueOf((int) ((double) id))
                : String.valueOf(id)
                : null;
    }

    @Override
    public String toString() {
        return "RegionModel{" +
                "id='" + id + '\'' +
                ", code='" + code + '\'' +
                ", name='" + name + '\'' +
                '}';
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
