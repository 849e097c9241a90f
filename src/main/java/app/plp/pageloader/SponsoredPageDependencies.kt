/*
 * Holds the repository and sponsored-products delegate that loadPage reads from.
 */
package app.plp.pageloader

import `in`.ProductListLoader
import repository.PageRepository

class SponsoredPageDependencies(
    val repository: PageRepository,
    val sponsoredProductsDelegate: ProductListLoader
)
