/*
 * Handles clicks for four screen actions, chosen by kind: opening a location option picker,
 * changing a recommended product's wish-list state through its hosting fragment, opening a
 * shipping-method sheet for an order package, and opening a variants sheet for a form spinner
 * field. The five constructor arguments are untyped, and each branch casts them to the types it
 * needs, so the caller must pass them in that branch's order. LocationSelector.renderField creates
 * kind 0, and the secondary constructor creates kind 3, which reaches the else branch.
 */
package app.input

import android.content.Context
import android.os.Handler
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.FragmentManager
import com.galnevik.android.R
import com.galnevik.android.common.ui.component.SelectOptionFragment
import com.galnevik.android.common.ui.component.SelectOptionFragmentFactory
import com.galnevik.android.model.cms.ProductRecommendationItem
import com.galnevik.android.model.order.OrderPackageModel
import com.galnevik.android.model.store.form.FormElement
import app.adapters.PackageViewHolder
import app.adapters.ProductViewHolder
import app.adapters2.ShippingMethodAdapter
import app.adapters2.VariationAdapter
import listeners.CheckoutListener
import app.checkout.dialogs.ShippingMethodsBottomSheet
import app.di.AppUtils
import app.di.FormViewBuilder
import app.form.FieldCallback
import app.measurement.DispatchTask
import app.modal.BaseFragment
import app.modal.VariantsBottomSheet
import app.selection.OptionSelectedListener
import app.ui.callback.WishListChangeListener
import callbacks.SimpleCallback

/**
 * Click listener shared by several screens; [kind] selects the action and the meaning of the arguments.
 */
class ActionClickListener(
        val firstArg: Any?,
        val secondArg: Any?,
        val thirdArg: Any?,
        val fourthArg: Any?,
        val fifthArg: Any?,
        val kind: Int
) : View.OnClickListener {

        /**
         * Reorders its arguments so the else branch finds formViewBuilder, spinner, valueView,
         * element and field in the first to fifth slots; kind 3 has no branch of its own.
         */
        constructor(formViewBuilder: FormViewBuilder?, spinner: Spinner?, field: String?, valueView: TextView?,
                    element: FormElement?) : this(formViewBuilder, spinner, valueView, element, field, 3)

        /**
         * Casts are checked only when the click happens, so an argument of the wrong type throws
         * ClassCastException here rather than at construction; any kind other than 0, 1 or 2 runs
         * the form spinner branch.
         */
        override fun onClick(view: View?) {
          when (this.kind) {
            0 -> {
              val options = this.firstArg as List<SelectOptionFragment.Option>
              val container = this.secondArg as View
              val locationSelector = this.thirdArg as LocationSelector
              val onSelectOption = this.fourthArg as Function2<*, *, *>
              val field = this.fifthArg as String
              // An empty options list makes the click do nothing: no picker is shown and no
              // listener is registered.
              if (options.isNotEmpty()) {
                val labelView = container.findViewById<TextView>(R.id.tvLabel)
                SelectOptionFragmentFactory.newInstance(labelView.text.toString(), options, null)
                        .show(locationSelector.childFragmentManager, "SelectLocation")
                val lifecycleOwner = locationSelector.fragment.viewLifecycleOwner
                val listener = OptionSelectedListener(view, onSelectOption, field, 7)
                // The picker is shown on the child manager while the result listener sits on the
                // parent manager under the key option_listener, bound to the fragment's view
                // lifecycle; registering again for the same key replaces the earlier listener.
                locationSelector.parentFragmentManager.setFragmentResultListener("option_listener", lifecycleOwner, listener)
              }
            }

            1 -> {
              val holder = this.firstArg as ProductViewHolder
              val context = this.secondArg as Context
              val item = this.thirdArg as ProductRecommendationItem
              val cartCallback = this.fourthArg as SimpleCallback
              val callback = this.fifthArg as WishListChangeListener?
              val inWishList = app.di.AppUtils2.hasNonSaveForLaterItems(context, item.inWishList, item.wishListIds)
              val favoriteContainer = holder.favoriteContainer
              if (!inWishList) {
                item.inWishList = true
                app.di.AppUtils2.addCurrentStoreId(item.wishListIds)
                (cartCallback as BaseFragment).addProductToCart(item.sku, item.title, item.price, favoriteContainer)
                if (callback != null) {
                  callback.onChanged(item.sku, true)
                }
              } else {
                val favImage = favoriteContainer.findViewById<ImageView>(R.id.ivFavImage)
                favImage.setImageResource(R.drawable.ic_fav_off_fill_gray)
                (cartCallback as BaseFragment).addProductToCartWithCard(item.sku, item.originalPrice, null, null, null)
                if (callback != null) {
                  callback.onChanged(item.sku, false)
                }

                app.di.AppUtils2.removeCurrentStoreId(item.wishListIds)
              }
            }

            2 -> {
              val holder = this.firstArg as PackageViewHolder
              val context = this.secondArg as Context
              val checkoutListener = this.thirdArg as CheckoutListener
              val orderPackage = this.fourthArg as OrderPackageModel
              val fragmentManager = this.fifthArg as FragmentManager
              val dialog = ShippingMethodsBottomSheet()
              // The sheet scrolls to the tapped package's index, and the adapter reports to the
              // sheet itself, so both are wired before the transaction adds it.
              dialog.scrollPosition = holder.packageIndex
              val adapter = ShippingMethodAdapter(holder.items, context, checkoutListener, orderPackage.packageId)
              adapter.objectListener = dialog
              dialog.adapter = adapter
              // Adds the dialog without a container and commits allowing state loss
              val transaction = fragmentManager.beginTransaction()
              transaction.add(dialog, "ShippingMethods")
              // Unlike commit, this does not throw once the manager's state is saved, but the
              // added sheet may be missing if that state is later restored.
              transaction.commitAllowingStateLoss()
            }

            else -> {
              val formViewBuilder = this.firstArg as FormViewBuilder
              val spinner = this.secondArg as Spinner
              val field = this.fifthArg as String
              val valueView = this.thirdArg as TextView
              val element = this.fourthArg as FormElement
              if (spinner.adapter != null && !spinner.adapter.isEmpty) {
                val label = element.label
                // Without a fragment manager on formViewBuilder no sheet is built; a short toast
                // is shown instead.
                if (formViewBuilder.fragmentManager != null) {
                  val values = ArrayList<String>()
                  var selectedIndex = -1

                  // Copies each item's text and keeps the last position whose text equals the
                  // shown value ignoring case, e.g. items Red and Blue with value blue give
                  // selectedIndex 1; with no match it stays -1 and is passed on to the adapter and
                  // sheet.
                  for (position in 0 until spinner.adapter.count) {
                    val itemText = spinner.adapter.getItem(position).toString()
                    values.add(itemText)
                    if (itemText.equals(valueView.text.toString(), true)) {
                      selectedIndex = position
                    }
                  }

                  val rootView = formViewBuilder.rootView
                  if (rootView != null) {
                    val inputMethodManager = formViewBuilder.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    inputMethodManager.hideSoftInputFromWindow(rootView.windowToken, 0)
                    inputMethodManager.hideSoftInputFromInputMethod(rootView.windowToken, 0)
                  }

                  val dialog = VariantsBottomSheet()
                  // The sheet is stored as formViewBuilder.validator, so the scrollPosition set
                  // through validator below lands on this same sheet.
                  formViewBuilder.validator = dialog
                  dialog.headerText = label
                  val adapter = VariationAdapter(values, formViewBuilder.context, valueView, FieldCallback(formViewBuilder, field))
                  adapter.selectedPosition = selectedIndex
                  dialog.adapter = adapter
                  formViewBuilder.validator.scrollPosition = selectedIndex
                  // Handler() binds to the calling thread's looper, here the one delivering the
                  // click, and runs DispatchTask with formViewBuilder after 200 ms.
                  Handler().postDelayed(DispatchTask(13, formViewBuilder), 200L)
                } else {
                  Toast.makeText(formViewBuilder.context, "No se ha especificado el fragment manager", Toast.LENGTH_SHORT).show()
                }
              } else {
                // The spinner has no items yet, so ask for its data
                val listener = formViewBuilder.parent
                // With no parent set, the click is ignored.
                if (listener != null) {
                  listener.spinnerRetrieveData(field)
                }
              }
            }
          }
        }
      }
