/*
 * Turns a long press on a favorite product into a four-item circular menu drawn over the favorites
 * screen, and carries out the item the user picks. onItemTouch records each touch-down in screen
 * coordinates on the shared FavoritesFragmentHolder. onProductLongClick must run after that
 * touch-down, because it reads the stored point to place the menu and choose the items' start
 * angle; it then adds a label and the menu to the overlay container and keeps the product as the
 * pressed view's tag. While the menu is shown, later touches are forwarded to its four item
 * layouts, and touch-up removes both added views. Chosen items go through onMenuItemSelected to a
 * collection picker, sharing, or FavoritesViewModel actions for removal and adding to cart.
 */
package app.favorites.collection2

import app.collections.AddProductToCart
import app.collections.RemoveFavorite
import android.app.Activity
import android.content.Context
import android.graphics.Point
import android.graphics.Rect
import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.NavHostFragment
import favorites.ui.FavoritesFragmentHolder
import com.galnevik.android.R
import com.galnevik.android.modules.favorites.presentation.business.viewmodels.FavoritesViewModel
import com.galnevik.android.views.MainActivity
import app.config.ProductDetailArgs
import app.collection.CollectionProductItem
import app.di.AppUtils2
import app.di.TutorialOverlay
import com.galnevik.android.modules.favorites.presentation.business.contract.ChooseProduct

/**
 * Handles the actions of the favorites circle menu shown over the given fragment.
 */
class FavoritesCircleMenuHandler(
    private val circleMenu: FavoritesFragmentHolder,
    private val fragment: Fragment
) : FavoritesMenuCallback {
    /**
     * The view model is the favorites screen's (the list's parent), so the list, its menu and the
     * screen, which shows the results' messages, share one FavoritesViewModel instance.
     */
    private val viewModel by fragment.viewModels<FavoritesViewModel>(ownerProducer = { this.fragment.requireParentFragment() })

    /**
     * Only dispatches the intent, and the favorites screen shows the outcome through the shared
     * view model. The viewModels delegate is lazy, so the first dispatch resolves the parent
     * fragment, and requireParentFragment throws if this fragment has no parent.
     */
    override fun onAddToCart(product: CollectionProductItem) {
        viewModel.dispatch(AddProductToCart(product))
    }

    /**
     * Handles touches on a product view in two roles: recording the touch-down point that a later
     * long press reads, and driving the menu items once the menu is open.
     */
    override fun onItemTouch(view: View, event: MotionEvent) {
        val pullDownTutorialOverlayLazy = circleMenu.overlayLazy
        val circleOverlay: TutorialOverlay = pullDownTutorialOverlayLazy.value
        // Forwards the touch to the menu items while the menu is shown
        if (circleOverlay.targetView != null) {
            // All four item layouts get the same unchanged event in order, each first through
            // onInterceptTouchEvent and then dispatchTouchEvent. The event is not consumed here,
            // so the action switch below still runs for it.
            circleOverlay.firstLayout.onInterceptTouchEvent(event)
            circleOverlay.firstLayout.dispatchTouchEvent(event)
            circleOverlay.secondLayout.onInterceptTouchEvent(event)
            circleOverlay.secondLayout.dispatchTouchEvent(event)
            circleOverlay.thirdLayout.onInterceptTouchEvent(event)
            circleOverlay.thirdLayout.dispatchTouchEvent(event)
            circleOverlay.fourthLayout.onInterceptTouchEvent(event)
            circleOverlay.fourthLayout.dispatchTouchEvent(event)
        }
        // Only down and up are handled; moves, cancels and other actions only take part in the
        // forwarding above.
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // getLocationOnScreen fills index 0 with the view's left and index 1 with its top
                // in screen pixels, so a touch at local (30, 12) in a view placed at (0, 400) is
                // stored as (30, 412).
                val location = IntArray(2)
                view.getLocationOnScreen(location)
                // Stores the touch in screen coordinates (view offset plus local position), which
                // onProductLongClick later reads to place the menu and pick its start angle.
                circleMenu.savedScrollX = event.x.toInt() + location[0]
                circleMenu.savedScrollY = event.y.toInt() + location[1]
            }
            MotionEvent.ACTION_UP -> {
                // Hands touch interception back to the parent, undoing the request made in
                // onProductLongClick.
                view.parent.requestDisallowInterceptTouchEvent(false)
                val viewToBeRemoved = pullDownTutorialOverlayLazy.value
                viewToBeRemoved.overlayContainer?.apply {
                    // childCount > 1 means the label and menu are still attached after the
                    // container's first child. A touch-up with no open menu, or a second touch-up
                    // after removal, therefore leaves the container unchanged.
                    if (childCount > 1) {
                        // Clearing isClickable and hiding holeOverlay undo the two settings
                        // onProductLongClick makes before the menu views are taken out.
                        viewToBeRemoved.overlayContainer!!.isClickable = false
                        viewToBeRemoved.holeOverlay.visibility = View.GONE
                        // Index 2 is removed before index 1 because removing 1 first would shift
                        // the later child down and the second call would hit the wrong view or go
                        // out of range; the two are the label and the menu added by onProductLongClick.
                        viewToBeRemoved.overlayContainer!!.removeViewAt(2)
                        viewToBeRemoved.overlayContainer!!.removeViewAt(1)
                    }
                }
            }
            else -> Unit
        }
    }

    /**
     * Because of the safe cast, nothing happens when the fragment's activity is not a MainActivity
     * or the fragment is not attached. The product is shared by slug and name together with a
     * fixed source label.
     */
    override fun onOpen(product: CollectionProductItem) {
        (fragment.activity as? MainActivity)?.shareProduct(product.slug, product.name, "favorites screen", "")
    }

    /**
     * Builds and shows the circle menu for the product at the last recorded touch point. It relies
     * on onItemTouch having stored savedScrollX and savedScrollY for this press; otherwise it uses
     * whatever point was stored before.
     */
    override fun onProductLongClick(view: View, product: CollectionProductItem) {
        // The product rides on the view's tag, and the view becomes circleMenu.rootView below, so
        // the click listener looks the product up when an item is chosen. If the tag is not a
        // CollectionProductItem, the click does nothing.
        view.tag = product
        // Keeps parent views from taking over the gesture while the menu is open; onItemTouch
        // releases this on touch-up.
        view.parent.requestDisallowInterceptTouchEvent(true)
        circleMenu.overlayLazy.value.clickListener = View.OnClickListener { item ->
            (circleMenu.rootView?.tag as? CollectionProductItem)?.also { onMenuItemSelected(item.id, it) }
        }

        val pullUp = IntArray(2)


        val x = circleMenu.savedScrollX
        val y = circleMenu.savedScrollY

        circleMenu.rootView = view

        // The three arrays are read together: entry i of each gives item i+1 its two icons and its
        // title, in the order add to collection, share, delete and add to cart, which matches ids
        // 1 to 4 in onMenuItemSelected.
        val menuDrawable = intArrayOf(R.drawable.nd_ic_add_white, R.drawable.nd_ic_share_white_32, R.drawable.nd_ic_broken_heart_white_32,
            R.drawable.nd_ic_cart_off)
        val menuImages = intArrayOf(R.drawable.nd_ic_add, R.drawable.nd_ic_share_gray_32, R.drawable.nd_ic_broken_heart_32,
            R.drawable.nd_ic_cart_gray)
        val menuTitle = intArrayOf(R.string.label_addToCollectionCircleMenu, R.string.label_share, R.string.label_delete,
            R.string.label_addToCartCircleMenu)

        val touchTutorialOverlayLazy = circleMenu.overlayLazy
        touchTutorialOverlayLazy.value.anchorView = view
        val tutorialOverlay: TutorialOverlay = touchTutorialOverlayLazy.value
        // The cast throws if circleMenuContainer is not a FrameLayout. Making the container
        // clickable lets it consume clicks while the menu is shown.
        val parent = circleMenu.circleMenuContainer as FrameLayout
        tutorialOverlay.overlayContainer = parent
        parent.isClickable = true

        tutorialOverlay.anchorView.getLocationOnScreen(pullUp)

        val rectangle = Rect()
        val window: Window = (tutorialOverlay.context as Activity).window
        window.decorView.getWindowVisibleDisplayFrame(rectangle)

        // titleBarHeight is the gap between the visible frame's top and the content view's top,
        // and adjustY is its negative. For example, a content top of 80 px under a 60 px frame top
        // gives titleBarHeight 20 and adjustY -20.
        val statusBarHeight: Int = rectangle.top
        val contentViewTop = window.findViewById<View>(Window.ID_ANDROID_CONTENT).top
        val titleBarHeight = contentViewTop - statusBarHeight
        val adjustY = -1 * titleBarHeight
        val semiTransparent: Int = tutorialOverlay.context.resources.getColor(R.color.semi_transparent_dialog)
        tutorialOverlay.holeOverlay.setBackgroundColor(semiTransparent)
        tutorialOverlay.holeOverlay.visibility = View.VISIBLE
        // The menu is inflated without a root, so it takes default layout params from the
        // FrameLayout it is added to at the end.
        val menuView = (tutorialOverlay.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(R.layout.circle_favorite_menu, null)
        // Setting targetView turns on the touch forwarding in onItemTouch.
        tutorialOverlay.targetView = menuView
        tutorialOverlay.firstImage = menuView.findViewById(R.id.img1)
        tutorialOverlay.secondImage = menuView.findViewById(R.id.img2)
        tutorialOverlay.thirdImage = menuView.findViewById(R.id.img3)
        tutorialOverlay.fourthImage = menuView.findViewById(R.id.img4)
        tutorialOverlay.firstLayout = menuView.findViewById(R.id.ctl1)
        tutorialOverlay.secondLayout = menuView.findViewById(R.id.ctl2)
        tutorialOverlay.thirdLayout = menuView.findViewById(R.id.ctl3)
        tutorialOverlay.fourthLayout = menuView.findViewById(R.id.ctl4)
        // radius is 120 dp in pixels. It offsets the menu from the touch point and spaces the
        // label above or below it.
        val radius = AppUtils2.dpToPx(120f, tutorialOverlay.context).toInt()
        tutorialOverlay.setupHighlight(tutorialOverlay.firstLayout, tutorialOverlay.firstImage, menuDrawable[0], menuImages[0], menuTitle[0], 1)
        tutorialOverlay.setupHighlight(tutorialOverlay.secondLayout, tutorialOverlay.secondImage, menuDrawable[1], menuImages[1], menuTitle[1], 2)
        tutorialOverlay.setupHighlight(tutorialOverlay.thirdLayout, tutorialOverlay.thirdImage, menuDrawable[2], menuImages[2], menuTitle[2], 3)
        tutorialOverlay.setupHighlight(tutorialOverlay.fourthLayout, tutorialOverlay.fourthImage, menuDrawable[3], menuImages[3], menuTitle[3], 4)
        // A new label is created on each long press: 130 by 70 dp, white, bold, 22 sp. It is set
        // to GONE before it is added to the container.
        tutorialOverlay.messageText = TextView(tutorialOverlay.context)
        val labelWidth = AppUtils2.dpToPx(130f, tutorialOverlay.context).toInt()
        val labelHeight = AppUtils2.dpToPx(70f, tutorialOverlay.context).toInt()
        tutorialOverlay.messageText.layoutParams = ViewGroup.LayoutParams(labelWidth, labelHeight)
        tutorialOverlay.messageText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22f)
        tutorialOverlay.messageText.setTextColor(tutorialOverlay.context.resources.getColor(R.color.white))
        tutorialOverlay.messageText.setTypeface(null, Typeface.BOLD)

        // These casts throw unless the item layouts sit in a ConstraintLayout. Their circleAngle,
        // the angle in degrees used by ConstraintLayout's circular positioning, is set below to
        // fan the items out.
        val layout1 = tutorialOverlay.firstLayout.layoutParams as ConstraintLayout.LayoutParams
        val layout2 = tutorialOverlay.secondLayout.layoutParams as ConstraintLayout.LayoutParams
        val layout3 = tutorialOverlay.thirdLayout.layoutParams as ConstraintLayout.LayoutParams
        val layout4 = tutorialOverlay.fourthLayout.layoutParams as ConstraintLayout.LayoutParams

        // vMargin (40 dp) is the width of the left and right columns and the height of the bottom
        // band. vHeight (100 dp) bounds the top band. Both are used to classify the touch below.
        val vMargin = AppUtils2.dpToPx(40f, tutorialOverlay.context).toInt()
        val vHeight = AppUtils2.dpToPx(100f, tutorialOverlay.context).toInt()

        // statusBarHeight1 holds the overlay's actionBarHeight. It is the lower bound of the top
        // band and is subtracted from the screen height to give height, the bottom limit.
        val statusBarHeight1 = tutorialOverlay.actionBarHeight
        var mRight = 0
        tutorialOverlay.context?.apply {
            val display = (this as Activity).windowManager.defaultDisplay
            val size = Point()
            display.getSize(size)
            mRight = size.x
        }

        val display = (tutorialOverlay.context as Activity).windowManager.defaultDisplay
        val size = Point()
        display.getSize(size)
        val height = size.y - statusBarHeight1

        // Start angle of the menu items, chosen from where the touch happened on screen
        var start = 0
        // The nine blocks split the screen into left, middle and right columns across top, side
        // and bottom bands. They are separate ifs, so where bands overlap the last matching block
        // wins: a left-column touch between height - vMargin and height first gets 23 and then the
        // bottom-left value. Every bound is strict, so a touch exactly on a boundary such as x ==
        // vMargin, or outside every band, leaves start at 0.
        if (x > 0 && x < vMargin) {
            if (y > adjustY + statusBarHeight1) {
                if (y < adjustY + vHeight) {
                    val limit = adjustY + vHeight - statusBarHeight1
                    val ysoure = y - statusBarHeight1
                    start = 50
                    start -= TutorialOverlay.computeOffsetPercent(ysoure, limit, 15f).toInt()
                }
            }
        }

        // Top middle: the angle grows from 50 with the horizontal position inside the middle
        // column, measured from its left edge over a width of mRight - 2 * vMargin with 120 as the
        // scale.
        if (x > vMargin && x < mRight - vMargin) {
            if (y > adjustY + statusBarHeight1) {
                if (y < adjustY + vHeight) {
                    start = 50
                    start += TutorialOverlay.computeOffsetPercent(x - vMargin, mRight - vMargin * 2, 120f).toInt()
                }
            }
        }

        if (x > mRight - vMargin && x < mRight) {
            if (y > adjustY + statusBarHeight1) {
                if (y < adjustY + vHeight) {
                    val limit = adjustY + vHeight - statusBarHeight1
                    val ysoure = y - statusBarHeight1
                    start = 175
                    start += TutorialOverlay.computeOffsetPercent(ysoure, limit, 15f).toInt()
                }
            }
        }

        if (x > 0 && x < vMargin) {
            if (y > vHeight + adjustY) {
                if (y < height) {
                    start = 23
                }
            }
        }

        // Middle area: the angle falls from 383 as the touch moves right across the middle column,
        // with 181 as the scale. The upper y limit here is height - vMargin, which leaves the
        // bottom band to the blocks below.
        if (x > vMargin && x < mRight - vMargin) {
            if (y > vHeight + adjustY) {
                if (y < height - vMargin) {
                    val limit = mRight - vMargin * 2
                    val ysoure = x - vMargin
                    start = 383 - TutorialOverlay.computeOffsetPercent(ysoure, limit, 181f).toInt()
                }
            }
        }

        if (x > mRight - vMargin && x < mRight) {
            if (y > vHeight + adjustY) {
                if (y < height) {
                    start = 202
                }
            }
        }

        if (x > 0 && x < vMargin) {
            if (y > height - vMargin) {
                if (y < height) {
                    val limit = vMargin
                    val ysoure = y - height + vMargin
                    start = 370 - TutorialOverlay.computeOffsetPercent(ysoure, limit, 15f).toInt()
                }
            }
        }

        if (x > vMargin && x < mRight - vMargin) {
            if (y > height - vMargin) {
                if (y < height) {
                    start = 355 - TutorialOverlay.computeOffsetPercent(x - vMargin, mRight - vMargin * 2, 120f).toInt()
                }
            }
        }

        if (x > mRight - vMargin && x < mRight) {
            if (y > height - vMargin) {
                if (y < height) {
                    start = 235 - TutorialOverlay.computeOffsetPercent(y - height + vMargin, vMargin, 15f).toInt()
                }
            }
        }

        // The items are spaced 45 degrees apart after a 22-degree shift, so a start of 0 puts them
        // at 22, 67, 112 and 157 degrees.
        start += 22
        layout1.circleAngle = start.toFloat()
        start += 45
        layout2.circleAngle = start.toFloat()
        start += 45
        layout3.circleAngle = start.toFloat()
        start += 45
        layout4.circleAngle = start.toFloat()
        tutorialOverlay.firstLayout.layoutParams = layout1
        tutorialOverlay.secondLayout.layoutParams = layout2
        tutorialOverlay.thirdLayout.layoutParams = layout3
        tutorialOverlay.fourthLayout.layoutParams = layout4
        tutorialOverlay.messageText.visibility = View.GONE
        // widthHeight, the margin_xxlarge dimension, keeps the label away from the screen edge it
        // is placed against.
        val widthHeight = tutorialOverlay.context.resources.getDimension(R.dimen.margin_xxlarge).toInt()
        var screenDpiWidth = 0
        tutorialOverlay.context?.apply {
            val mDisplay = (this as Activity).windowManager.defaultDisplay
            val mSize = Point()
            mDisplay.getSize(mSize)
            screenDpiWidth = mSize.x
        }
        val padding = AppUtils2.dpToPx(80f, tutorialOverlay.context).toInt()
        val margin = AppUtils2.dpToPx(40f, tutorialOverlay.context).toInt()
        // Subtracting the negative adjustY adds titleBarHeight back, so py is the touch y shifted
        // down by that gap.
        val py = y - adjustY
        // The label goes on the half of the screen opposite the touch, right-aligned against the
        // right edge for a left-half touch and left-aligned near the left edge for a right-half
        // touch. A touch exactly at the centre matches neither branch and leaves x and gravity at
        // their defaults.
        val dpiWidth = screenDpiWidth / 2
        when {
            x < dpiWidth -> {
                tutorialOverlay.messageText.x = (screenDpiWidth - labelWidth - widthHeight).toFloat()
                tutorialOverlay.messageText.gravity = Gravity.END or Gravity.CENTER_VERTICAL
            }
            x > dpiWidth -> {
                tutorialOverlay.messageText.x = (0 + widthHeight).toFloat()
                tutorialOverlay.messageText.gravity = Gravity.START or Gravity.CENTER_VERTICAL
            }
        }

        when {
            // Near the top (py up to actionBarHeight + margin), the label goes radius below the
            // touch; in the next range it goes margin below; further down it goes radius + margin
            // above. Since radius + padding is greater than padding, the three ranges together
            // cover every py.
            py <= tutorialOverlay.actionBarHeight + margin -> {
                tutorialOverlay.messageText.y = (py + radius).toFloat()
            }
            py > tutorialOverlay.actionBarHeight + margin && py <= radius + padding -> {
                tutorialOverlay.messageText.y = (py + margin).toFloat()
            }
            py > padding -> {
                tutorialOverlay.messageText.y = (py - radius - margin).toFloat()
            }
        }

        // The label must be added before the menu so it lands at child index 1 and the menu at
        // index 2, which onItemTouch relies on when removing them.
        tutorialOverlay.overlayContainer!!.addView(tutorialOverlay.messageText)
        // The menu's top-left corner sits radius left of and radius above the touch, and its y
        // uses the same adjustY correction as the label.
        menuView.x = (x - radius).toFloat()
        menuView.y = (y - radius - adjustY).toFloat()
        parent.addView(menuView)
    }

    /** A circle menu item was chosen; the ids are those given to the items in onProductLongClick. */
    private fun onMenuItemSelected(itemId: Int, product: CollectionProductItem) {
        when (itemId) {
            // Item 1 opens a collection picker dialog with the product's sku, name and price under
            // the FAVORITE_PRODUCT key. Ids outside 1 to 4 are ignored.
            1 -> app.favorites.collection.ChooseCollectionFragment().apply {
                arguments = Bundle().apply { putParcelable("FAVORITE_PRODUCT", ChooseProduct(product.sku, product.name, product.price)) }
            }.show(circleMenu.fragmentManager, "ChooseCollection")
            2 -> onOpen(product)
            3 -> onDelete(product)
            4 -> onAddToCart(product)
        }
    }

    /**
     * Removal goes through the shared view model, just as adding to cart does; this handler does
     * not change the list itself.
     */
    override fun onDelete(product: CollectionProductItem) {
        viewModel.dispatch(RemoveFavorite(product))
    }

    /**
     * Navigates to the product detail destination through the fragment's NavController, passing
     * the slug under ProductDetailArgs.SLUG_KEY and the list position under listPosition.
     * findNavController throws if the fragment is not inside a navigation host.
     */
    override fun onDetailsClick(positionPosition: Int, slug: String) {
        val bundle = bundleOf(
            ProductDetailArgs.SLUG_KEY to slug,
            "listPosition" to positionPosition
        )
        NavHostFragment.findNavController(fragment).navigate(R.id.global_productDetailActivity, bundle, null)
    }
}
