/*
 * Bottom-sheet dialog fragment that creates, edits or deletes a favorites collection. onCreate
 * reads the title and edit type from the arguments. onCreateView inflates the layout and builds
 * the binding, then onViewCreated sets up the toolbar, buttons and title field according to the
 * edit type. A saved name (through saveListener) and a confirmed delete (through the confirmation
 * listener) both reach the parent fragment as an EditCollectionResult under
 * EDIT_COLLECTION_RESULT, and the sheet then dismisses. EditCollectionDialogHandler reads binding,
 * collectionTitle and editType directly, so they must be valid whenever its buttons fire.
 */
package app.favorites.collection

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.RelativeLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import app.analytics6.ScreenViewTracker
import app.analytics6.ViewEvent
import app.collections.ItemAction
import app.compose.BottomSheetHelper
import app.ui.ClickDispatcher
import bindings.DeletionAction
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.textfield.TextInputLayout
import com.galnevik.android.R
import ui.snackbar.SnackbarHelper
import androidx.core.os.bundleOf
import androidx.fragment.app.clearFragmentResult
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import com.galnevik.android.modules.favorites.presentation.business.contract.EditCollectionResult
import com.google.android.material.bottomsheet.BottomSheetDialog
import resources.ResourcesHolder

class EditCollectionFragment : HiltBaseFragmentAlt() {
    /**
     * Set in onCreateView and cleared in onDestroyView, so it is null whenever no view exists.
     */
    var binding: DeletionAction? = null
    /**
     * Applied to the BottomSheetDialog in onCreateDialog and must be assigned before that call.
     */
    lateinit var fullBottomSheetBehavior: BottomSheetHelper
    lateinit var snackbarHelper: SnackbarHelper
    lateinit var mappings: ResourcesHolder
    lateinit var tracker: ScreenViewTracker
    /**
     * Holds an empty title when the arguments lack COLLECTION_TITLE.
     */
    lateinit var collectionTitle: String
    /**
     * Both handlers are built with the fragment, before any view exists; they read binding only
     * when clicked.
     */
    val deleteListener = EditCollectionDialogHandler(this, 0)
    /**
     * Falls back to CREATE when the IS_EDIT_COLLECTION argument is absent.
     */
    lateinit var editType: ItemAction
    val saveListener = EditCollectionDialogHandler(this, 1)
    /**
     * Built once per fragment instance on first access, from the snack container of the binding
     * current at that moment.
     */
    val viewModelLazy = lazy { SnackbarHelper(binding!!.snackContainer) }

    override fun onCreateDialog(bundle: Bundle?): Dialog {
        // The cast requires the base class to create a BottomSheetDialog; any other dialog type
        // throws here.
        val dialog = super.onCreateDialog(bundle) as BottomSheetDialog
        this.fullBottomSheetBehavior.setBehavior(dialog)
        return dialog
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // With no arguments, collectionTitle and editType stay unset, and the first later read of
        // either throws UninitializedPropertyAccessException.
        val arguments = getArguments()
        if (arguments != null) {
            val string = arguments.getString("COLLECTION_TITLE", "")
            this.collectionTitle = string
            // Yields null when the key is missing, which triggers the CREATE default below.
            val serializable = arguments.getSerializable("IS_EDIT_COLLECTION") as ItemAction?
            var editCollection = serializable
            if (serializable == null) {
                editCollection = ItemAction.CREATE
            }
            this.editType = editCollection!!
        }
    }

    override fun onCreateView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View {
        val inflate = layoutInflater.inflate(R.layout.mod_modal_edit_collection, viewGroup, false)
        // id always names the view being looked up, so the error reports the first one missing;
        // for example, if etContainer is absent, id is R.id.etContainer when the lookup fails.
        var id = R.id.btnDeleteCollection
        val button = inflate.findViewById<View>(R.id.btnDeleteCollection) as Button?
        if (button != null) {
            id = R.id.btnSaveCollection
            val button2 = inflate.findViewById<View>(R.id.btnSaveCollection) as Button?
            if (button2 != null) {
                // The root must be a RelativeLayout, or this cast throws ClassCastException.
                val relativeLayout = inflate as RelativeLayout
                id = R.id.etCollectionTitle
                val editText = inflate.findViewById<View>(R.id.etCollectionTitle) as EditText?
                if (editText != null) {
                    id = R.id.etContainer
                    val textInputLayout =
                        inflate.findViewById<View>(R.id.etContainer) as TextInputLayout?
                    if (textInputLayout != null) {
                        id = R.id.scrollContent
                        val nestedScrollView =
                            inflate.findViewById<View>(R.id.scrollContent) as NestedScrollView?
                        if (nestedScrollView != null) {
                            id = R.id.snackContainer
                            val coordinatorLayout =
                                inflate.findViewById<View>(R.id.snackContainer) as CoordinatorLayout?
                            if (coordinatorLayout != null) {
                                id = R.id.toolbar
                                val materialToolbar =
                                    inflate.findViewById<View>(R.id.toolbar) as MaterialToolbar?
                                if (materialToolbar != null) {
                                    val binding = DeletionAction(
                                        relativeLayout, button, button2, relativeLayout, editText,
                                        textInputLayout, nestedScrollView, coordinatorLayout, materialToolbar, 14
                                    )
                                    this.binding = binding
                                    return binding.root as RelativeLayout
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returns null.
        val resourceName = inflate.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        this.binding = null
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to the sheet logs another view event.
        this.tracker.trackScreenView(ViewEvent.VIEW_EDIT_COLLECTION)
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        val binding = this.binding!!
        (binding.toolbar as MaterialToolbar).setNavigationOnClickListener(ClickDispatcher(9, this))
        val toolbar = binding.toolbar as MaterialToolbar
        val resources = mappings.resources
        // The when covers DELETE, EDIT and CREATE without an else, so each ItemAction value
        // handled here has its own title.
        toolbar.setTitle(
            when (this.editType) {
                ItemAction.DELETE -> resources.getString(R.string.label_deletedCollection)
                ItemAction.EDIT -> resources.getString(R.string.label_editCollection)
                ItemAction.CREATE -> resources.getString(R.string.label_createNewCollection)
            }
        )
        (binding.btnSaveCollection as Button).setOnClickListener(ClickForwarder(0, this.saveListener))
        // EDIT and DELETE keep the delete button and prefill the field, while CREATE hides the
        // delete button and starts empty.
        if (this.editType != ItemAction.CREATE) {
            (binding.btnDeleteCollection as Button).setOnClickListener(ClickForwarder(1, this.deleteListener))
            val editText = binding.etCollectionTitle as EditText
            editText.setText(this.collectionTitle)
            editText.requestFocus()
            // Selecting the whole title lets the first keystroke replace it.
            editText.selectAll()
            val editText2: View = binding.etCollectionTitle as EditText
            // With no context, systemService is null and the cast to InputMethodManager throws,
            // which the catch absorbs.
            try {
                editText2.requestFocus()
                val systemService = context?.getSystemService(Context.INPUT_METHOD_SERVICE)
                val inputMethodManager = systemService as InputMethodManager
                inputMethodManager.showSoftInput(editText2, 0)
            } catch (th: Throwable) {
                // Showing the keyboard is optional; failures are ignored.
            }
        } else {
            (binding.btnDeleteCollection as Button).setVisibility(View.GONE)
        }
        // The result key ties this fragment to the confirmation dialog's reply; handler 15
        // processes it. An answer left by an earlier dialog is dropped first, so only the delete
        // question's answer deletes.
        clearFragmentResult("confirmation_listener")
        // Called on each onViewCreated; registering again under the same key replaces the earlier
        // listener.
        setFragmentResultListener("confirmation_listener") { _, result ->
            // A confirmed delete reports DELETE to the parent the way a save reports its name, and
            // closes the sheet; a declined one leaves it open.
            if (result.getBoolean("confirmation")) {
                // Without a parent fragment the delete result is lost, but the sheet still closes.
                parentFragment?.setFragmentResult(
                    "EDIT_COLLECTION_RESULT",
                    bundleOf("EDIT_COLLECTION_RESULT_DATA" to EditCollectionResult(collectionTitle, ItemAction.DELETE))
                )
                dismiss()
            }
        }
    }
}
