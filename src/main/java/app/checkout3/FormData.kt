/*
 * Bundles a form model, its field values keyed by string, and an order receiver type into one
 * value, with equality, hash and text covering all three. The field values compare by map content,
 * so two instances built from equal maps are equal.
 */
package app.checkout3

import com.galnevik.android.model.store.form.FormModel
import receiver.OrderReceiverType

class FormData(
    val form: FormModel,
    val fieldValues: Map<String, Any?>,
    val orderReceiverType: OrderReceiverType
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FormData) return false

        if (form != other.form) return false
        if (fieldValues != other.fieldValues) return false
        if (orderReceiverType != other.orderReceiverType) return false

        return true
    }

    /**
     * Combines the three hashes with multiplier 31, in the same order that equals compares them.
     */
    override fun hashCode(): Int {
        var result = form.hashCode()
        result = 31 * result + fieldValues.hashCode()
        result = 31 * result + orderReceiverType.hashCode()
        return result
    }

    override fun toString(): String {
        return "OrderReceiverForm(form=$form, fieldValues=$fieldValues, orderReceiverType=$orderReceiverType)"
    }
}
