/*
 * Read-only city entry holding an id and a name; it is the element type of the cities response and
 * of a municipality's nested city list.
 */
package com.galnevik.android.model.location;

public final class CityModel {

    private String id;
    private String name;

    @Override
    public String toString() {
        return "CityModel{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                '}';
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
