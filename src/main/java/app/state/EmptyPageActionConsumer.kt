/*
 * No-op PageAction consumer that ignores every action it receives.
 */
package app.state

import notifications.PageAction

object EmptyPageActionConsumer : (PageAction) -> Unit {
    override fun invoke(action: PageAction) = Unit
}
