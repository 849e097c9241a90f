/*
 * Product-list action labelled by its text that also carries a filter count.
 */
package app.plp.state

data class Filters(val text: String, val filterCount: Int): ProductListAction(){
    override fun getLabel(): String = text
}
