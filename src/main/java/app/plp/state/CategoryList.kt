/*
 * Product-list action that carries a category text and returns it as its label.
 */
package app.plp.state

data class CategoryList(val text: String) : ProductListAction(){
    override fun getLabel(): String = text
}
