/*
 * Runs one deferred action chosen by kind. The branches swap composer slot fields and restore
 * them, forward to a screen-type transform, or clamp a numeric text field.
 */
package app.runtime.support

import app.input.NumberParser
import app.range.ValueRange
import app.ui.transform.ScreenTypeTransform
import app.ui.transform.TransformSettings
import app.ui.unit.Direction
import app.util.checkIsNull
import java.math.BigDecimal

internal class DeferredAction(
	private val owner: Any?,
	private val values: Any?,
	private val callback: Any?,
	private val state: Any?,
	private val kind: Int
) : Function0<Unit> {
	@Suppress("UNCHECKED_CAST")
	override fun invoke() {
		when (kind) {
			0 -> {
				val slots = owner as ComposerImpl
				val newSlots = values as List<Any?>
				val newTable = callback as SlotAnchor
				checkIsNull(state)
				val savedSlotTable = slots.slotList
				// The nested finally blocks put slotList, insertTable and insertIndices back to
				// their saved values however the inner block exits.
				try {
					slots.slotList = newSlots
					val savedTable = slots.insertTable
					val savedInserting = slots.insertIndices
					slots.insertIndices = null
					try {
						slots.insertTable = newTable
						throw NullPointerException()
					} finally {
						slots.insertTable = savedTable
						slots.insertIndices = savedInserting
					}
				} finally {
					slots.slotList = savedSlotTable
				}
			}
			1 -> {
				val dispatcher = owner as ScreenTypeTransform
				// The values, callback and state constructor fields are passed on unchanged, cast
				// to the types update takes.
				dispatcher.update(values as Function0<Unit>, callback as TransformSettings, state as Direction)
			}
			else -> {
				val slotSource = owner as NumberParser
				val configurationValuesState = state as MutableState<Any?>
				// The parsed number is clamped to the range's bounds as floats. For example, with
				// a range of 0..10 and the text "12.5", the result is 10.0.
				val newValue = slotSource.parse(configurationValuesState.value as String).let {
					val optionsRange = values as ValueRange
					when {
						it < (optionsRange.lower() as Number).toFloat() -> (optionsRange.lower() as Number).toFloat()
						it > (optionsRange.upper() as Number).toFloat() -> (optionsRange.upper() as Number).toFloat()
						else -> it
					}
				}
				// The text is written back through BigDecimal so a small float such as 1.0E-5 is
				// stored as "0.000010" rather than in exponent form. The state is updated before
				// the callback receives the clamped value.
				configurationValuesState.value = BigDecimal(newValue.toString()).toPlainString()
				(callback as Function1<Float, Unit>)(newValue)
			}
		}
	}
}
