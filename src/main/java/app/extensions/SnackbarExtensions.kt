package app.extensions

import androidx.fragment.app.Fragment
import ui.snackbar.SnackbarHelper

/**
 * A snackbar helper on the fragment's view, made on first use (after the view exists).
 */
fun lazySnackbarHelper(fragment: Fragment): Lazy<SnackbarHelper> = lazy { SnackbarHelper(fragment.requireView()) }
