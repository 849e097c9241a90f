/*
 * Wraps a section title as a review step whose ReviewStepBase argument is fixed at 0.
 */
package app.returns.adapter

data class SectionCompleted(
    val title: String
) : ReviewStepBase(0)
