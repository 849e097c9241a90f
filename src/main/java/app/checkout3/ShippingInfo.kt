/*
 * Describes one shipping option by id, name, description and store-pickup flag, compared field by
 * field.
 */
package app.checkout3

class ShippingInfo(
    shippingId: Int,
    name: String,
    description: String,
    isStorePickUp: Boolean,
) {
    val shippingId: Int
    val isStorePickUp: Boolean
    val name: String
    val description: String

    /**
     * Folds the fields with multiplier 31, turning the flag into 1 or 0. For example, id 2 with
     * name hash n and description hash d gives ((2*31+n)*31+d)*31+1 for a pickup option.
     */
    override fun hashCode(): Int {
        var result = shippingId
        result = 31 * result + name.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + (if (isStorePickUp) 1 else 0)
        return result
    }

    override fun toString(): String {
        val sb = StringBuilder()
        sb.append("ShippingInfo(id=")
        sb.append(shippingId)
        sb.append(", name=")
        sb.append(name)
        sb.append(", description=")
        sb.append(description)
        sb.append(", isStorePickUp=")
        return sb.append(isStorePickUp).append(")").toString()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShippingInfo) return false

        if (shippingId != other.shippingId) return false
        if (name != other.name) return false
        if (description != other.description) return false
        if (isStorePickUp != other.isStorePickUp) return false

        return true
    }

    /**
     * The properties have no initializers, so this block is where the constructor arguments are
     * assigned to them.
     */
    init {
        this.shippingId = shippingId
        this.name = name
        this.description = description
        this.isStorePickUp = isStorePickUp
    }
}
