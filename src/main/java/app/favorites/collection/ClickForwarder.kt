package app.favorites.collection

import android.view.View

// Forwards clicks to the wrapped handler; both kinds behave the same.
class ClickForwarder(private val type: Int, private val action: (View) -> Unit) : View.OnClickListener {
    /**
     * The type argument is kept but never read; every click goes straight to the action.
     */
    override fun onClick(view: View) {
        this.action.invoke(view)
    }
}
