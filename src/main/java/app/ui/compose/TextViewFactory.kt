/*
 * Builds a TextView for any Context, using TextBaseAccent as its default style resource.
 */
package app.ui.compose

import android.content.Context
import android.widget.TextView
import com.galnevik.android.R

object TextViewFactory : (Context) -> TextView {
    override fun invoke(context: Context): TextView {
        return TextView(
            context,
            null,
            0,
            R.style.TextBaseAccent
        )
    }
}
