/*
 * Intent requesting legal content identified by its slug.
 */
package app.plp.state

data class GetLegalsContent(val slug: String) : ProductListIntent()
