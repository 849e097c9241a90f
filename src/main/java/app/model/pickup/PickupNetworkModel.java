/*
 * Serializable pickup network record whose string getters turn null into an empty string, which
 * lets getNetworkName choose between group and name without null checks.
 */
package app.model.pickup;

import java.io.Serializable;

public final class PickupNetworkModel implements Serializable {

    private Integer id;
    private String name;
    private String group;

    public String getGroup() {
        return (group == null) ? "" : group;
    }

    public Integer getId() {
        return id;
    }

    public String getName() {
        return (name == null) ? "" : name;
    }

    /**
     * Group wins when it is non-empty: group null and name "X" gives "X", and both null gives "".
     */
    public String getNetworkName() {
        return getGroup().isEmpty() ? getName() : getGroup();
    }
}
