package app.toolbar

import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import app.di.ColorRole
import app.di.NavigationIcon
import app.modal.BaseBottomSheet

/**
 * Puts a navigation icon, tinted with a colour role, on a toolbar.
 */
object ToolbarHelper {
    /** Shows the icon in the role's colour as the toolbar's navigation icon. */
    @JvmStatic
    fun styleNavigationIcon(icon: NavigationIcon, color: ColorRole, toolbar: Toolbar) {
        val drawable = AppCompatResources.getDrawable(toolbar.context, icon.value)?.mutate() ?: return
        DrawableCompat.setTint(drawable, ContextCompat.getColor(toolbar.context, color.value))
        toolbar.navigationIcon = drawable
    }

    /** Same, and a tap on the icon goes to the sheet's click handler (which closes it). */
    @JvmStatic
    fun setupToolbar(icon: NavigationIcon, color: ColorRole, toolbar: Toolbar, sheet: BaseBottomSheet) {
        styleNavigationIcon(icon, color, toolbar)
        toolbar.setNavigationOnClickListener { sheet.onClick(it) }
    }
}
