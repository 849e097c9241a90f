/*
 * Routes each text change in a field to one of five behaviours chosen by the integer kind, casting
 * target and payload to whatever that behaviour needs, so a mismatched pair throws a
 * ClassCastException when text changes. Kind 0 stores a card number and clears a second field, 1
 * reports form validity to a callback, 2 reformats a card number by mask, and 3 sends a comment
 * update. Any other kind stores a form field value and, for the tax payer type field, switches the
 * tax fields on or off.
 */
package app.checkout.dialogs

import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import app.config.TaxFieldNames
import app.di.AppUtils
import app.di.AppUtils2
import app.di.FormViewBuilder
import app.media.CardType
import app.input.StringMappings
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.galnevik.android.model.customer.OrderLineItem
import go.CartUpdateType
import go.UpdateReturnRequest
import java.util.Locale

class InputFormatWatcher(
	private val kind: Int,
	private val target: Any?,
	private val payload: Any?
) : TextWatcher {

	/**
	 * Takes the same fields with the argument order reversed, so callers can pass the payload
	 * first.
	 */
	constructor(payload: Any?, target: Any?, kind: Int) : this(kind, target, payload)

	override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}

	override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}

	override fun afterTextChanged(editable: Editable?) {
		when (kind) {
			0 -> {
				val chkPaymentFragment = target as CheckoutPaymentFragment
				chkPaymentFragment.let { fragment ->
					fragment.paymentManager.loadFormsUtils?.let {
						it.formValues.setValueForField("cardNumber", editable.toString())
					}
					// When fewer than two characters remain, the field given as payload is
					// emptied; setText runs only when that field holds text, which avoids a
					// needless change event.
					if (editable!!.length < 2) {
						val textInputLayout = payload as TextInputLayout?
						textInputLayout.let { inputLayout ->
							if (textInputLayout != null && textInputLayout.editText != null) {
								if (!textInputLayout.editText!!.text.toString().isEmpty()) {
									textInputLayout.editText!!.setText("")
								}
							}
						}
					}
				}
			}
			1 -> {
				val view = target as FormViewBuilder
				// The callback receives true only when validateAll returns no errors.
				val function = payload as (Boolean) -> Unit?
				function.invoke(view.validateAll().isEmpty())
			}
			2 -> {
				if (editable != null) {
					var maskInput = ""
					val autoFormatter = payload as StringMappings

					// The detected card type picks the mask: AMEX and DINNER_CLUB get their own
					// shorter groupings, and every other type gets the 4-4-4-4 layout.
					var CCardType = autoFormatter.mappings.detectType(editable.toString())
					var mask = ""
					when (CCardType) {
						CardType.AMEX -> {
							mask = "#### ###### #####"
						}
						CardType.DINNER_CLUB -> {
							mask = "#### ###### ####"
						}
						else -> {
							mask = "#### #### #### ####"
						}
					}
					val textInput = target as TextInputEditText

					// The length limit equals the mask length, spaces included; digits beyond the
					// end of the mask are dropped in the loop below.
					textInput.filters = arrayOf(InputFilter.LengthFilter(mask.count()))
					// All non-digits are stripped before masking again, so spaces typed by the
					// user or inserted on an earlier pass are never counted twice.
					val str = "\\D".toRegex().replace(editable, "")
					var spaceCounter = 0
					var count = 0
					for (letter in str) {
						// The mask position is digits placed plus spaces inserted, so digits 12345
						// on the default mask give "1234 5": the fifth digit lands on index 4,
						// which is a space.
						if (count + spaceCounter >= mask.length) break
						val maskedLetter = mask[count + spaceCounter]
						if (maskedLetter == ' ') {
							maskInput = maskInput + " " + letter
							spaceCounter++
						} else {
							maskInput = maskInput + letter
						}
						count++
					}
					// Replacing the editable fires this watcher again, and this comparison ends
					// that cycle once the text already matches its masked form.
					if (maskInput != editable.toString()) {
						editable.replace(0, editable.length, maskInput)
					}
				}
			}
			3 -> {
				if (editable != null) {
					val orderLineItem = payload as OrderLineItem
					val uiFunction = target as (UpdateReturnRequest) -> Unit
					uiFunction.invoke(UpdateReturnRequest(
						orderLineItem,
						CartUpdateType.UPDATE_COMMENTS,
						editable.toString()
					))
				}
			}
			else -> {
				val formViewBuilder = target as FormViewBuilder?
				val bag = formViewBuilder!!.formValues!!
				val fieldName = payload as String
				val fieldValue = editable.toString()
				bag.setValueForField(fieldName, fieldValue)

				// Tax fields are toggled only when the country code is "co", the changed field is
				// taxPayerTypeId in any letter case, and the bag holds at least one entry.
				val isColombia = AppUtils2.getCountryCode2() == "co"
				val isTaxTypePayer = fieldName.lowercase(Locale.getDefault()) == "taxPayerTypeId".lowercase(Locale.getDefault())
				val taxPayerTypeHashmap = AppUtils.nonNullHashMap(bag.asDictionary())

				if (isColombia && isTaxTypePayer && taxPayerTypeHashmap.size > 0) {
					// A value of "1" makes every tax field present in the bag required and
					// visible; any other value makes them optional and hidden.
					val isLegalEntity = AppUtils.stringOrEmpty(bag.asDictionary()[fieldName]) == "1"
					for (taxFieldName in TaxFieldNames.taxFieldNames) {
						if (bag.getFieldByName(taxFieldName) != null) {
							bag.getFieldByName(taxFieldName).isRequired = isLegalEntity
							formViewBuilder.setItemVisible(taxFieldName, isLegalEntity)
						}
					}
				}
			}
		}
	}
}
