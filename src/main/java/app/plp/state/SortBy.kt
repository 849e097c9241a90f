/*
 * Product-list action for sorting, labelled by the text it carries.
 */
package app.plp.state

data class SortBy(val text: String): ProductListAction(){
    override fun getLabel(): String = text
}
