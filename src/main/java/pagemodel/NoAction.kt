package pagemodel

import app.catalog2.ContentAction

/**
 * A cell that opens nothing.
 */
object NoAction : ContentAction()
