package com.galnevik.android.fragments

import app.modal.BaseFragment

/**
 * A general content page shown in a web view. Until its first page has finished loading, a page
 * start is the page itself; after that, page starts are links followed from it (deep links).
 */
class GeneralContentStaticPage : BaseFragment() {

    @JvmField
    var isFirstLoad = true
}
