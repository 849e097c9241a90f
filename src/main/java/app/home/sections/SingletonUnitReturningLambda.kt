/*
 * A shared no-op handler for NavigationAction values that ignores every action.
 */
package app.home.sections

object SingletonUnitReturningLambda : (NavigationAction) -> Unit {
    override fun invoke(action: NavigationAction) {}
}
