/*
 * Wraps a DisplayingForm state as a module-internal review step, constructed with
 * ReviewStepBase(1).
 */
package app.returns.adapter

import go.DisplayingForm

internal data class SectionEditing(
    val state: DisplayingForm
) : ReviewStepBase(1)
