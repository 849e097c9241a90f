/*
 * Form state carrying the form, field values, receiver type and shipping info to display.
 */
package app.flow

import com.galnevik.android.model.store.form.FormModel
import receiver.OrderReceiverType
import app.checkout3.ShippingInfo

data class ShowingForm(val form: FormModel, val fieldValues: Map<String, Any?>, val orderReceiverType: OrderReceiverType, val shippingInfo: ShippingInfo) : FormState()
