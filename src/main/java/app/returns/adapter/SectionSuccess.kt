/*
 * Wraps a DisplayingSuccess state as a module-internal review step, constructed with
 * ReviewStepBase(4).
 */
package app.returns.adapter

import go.DisplayingSuccess

internal data class SectionSuccess(
    val state: DisplayingSuccess
) : ReviewStepBase(4)
