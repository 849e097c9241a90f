package binding

import android.view.View

/**
 * The views of the edit-address form that the form delegate fills: its root view.
 */
class AddressFormBinding(val root: View)
