/*
 * A shared no-op handler for ProductListAction values that ignores every action.
 */
package app.home.sections

import app.plp.state.ProductListAction

object SingletonUnitProductLambda : (ProductListAction) -> Unit {
    override fun invoke(action: ProductListAction) {}
}
