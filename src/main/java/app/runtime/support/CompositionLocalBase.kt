/*
 * Adds provide, which pairs this local with a value marked to overwrite.
 */
package app.runtime.support

internal abstract class CompositionLocalBase<T>(defaultFactory: () -> T) :
	CompositionLocal<T>(defaultFactory) {
	infix fun provide(value: T): ProvidedValue<T> = ProvidedValue(this, value, true)
}
