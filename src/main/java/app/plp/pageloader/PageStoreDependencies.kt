/*
 * Bundles the page repository with store configuration for callers that need both.
 */
package app.plp.pageloader

import app.store.StoreConfig
import repository.PageRepository

class PageStoreDependencies(val repository: PageRepository, val store: StoreConfig)
