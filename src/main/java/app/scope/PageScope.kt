package app.scope

import searchcontract.SearchAction

/**
 * A change of the search screen's scope (shown or hidden, checked), handled as a search action.
 */
abstract class PageScope : SearchAction()
