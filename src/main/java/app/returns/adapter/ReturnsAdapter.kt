/*
 * Turns a returns ProcessingState into a RecyclerView list of step rows and routes the user's
 * edits back out as events. submitState is the entry point: it picks the rows and the
 * primaryAction and secondaryAction callbacks for the current phase, then redraws the whole list.
 * onCreateViewHolder and onBindViewHolder both switch on the view type that getItemViewType reads
 * from each row's stepNumber, so the two switches and the row types must agree. Row edits become
 * ProcessingIntent values that launchEvent emits on itemEvents from uiScope, and the companion's
 * launchRequest launches FetchRequest sends on the same scope.
 */
package app.returns.adapter

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.RecyclerView
import app.actions.ButtonViewHolder
import app.actions.ClickRunner
import app.actions.ContentViewHolder
import app.actions.ItemViewHolder
import app.actions.OptionsViewHolder
import app.actions.ReturnOptionClickListener
import app.actions.RootViewHolder
import app.checkout.dialogs.InputFormatWatcher
import app.comments.CommentsValidator
import app.di.AppUtils
import app.listeners.ReturnItemClickListener
import go.DisplayingForm
import go.DisplayingSuccess
import go.ProcessingIntent
import go.ProcessingState
import go.BulkAction.ADD_COMMENTS
import go.BulkAction.SELECT_ACTION
import go.BulkAction.SELECT_ITEMS
import go.BulkActionSource
import go.FetchRequest
import go.PerformReturn
import com.galnevik.android.R
import com.galnevik.android.databinding.ItemReturnOptionBinding
import com.galnevik.android.databinding.ItemReturnProductBinding
import com.galnevik.android.databinding.ItemReturnsCompletedBinding
import com.galnevik.android.databinding.ItemReturnsContinueBinding
import com.galnevik.android.databinding.ItemReturnsEditingBinding
import com.galnevik.android.databinding.ItemReturnsGoBackBinding
import com.galnevik.android.databinding.ItemReturnsSuccessBinding
import com.galnevik.android.databinding.ModInputReturnItemBinding
import com.galnevik.android.model.customer.OrderLineItem
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class ReturnsAdapter(
        private val validator: CommentsValidator,
        private val resources: Resources,
        private val fragmentManager: FragmentManager,
        private val uiScope: LifecycleCoroutineScope
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Only the adapter and its module can emit here; the public side is the read-only
     * itemEventsFlow below.
     */
    internal val itemEvents = MutableSharedFlow<ProcessingIntent>()
    val itemEventsFlow = itemEvents.asSharedFlow()

    /**
     * Separate stream for FetchRequest values, kept apart from the form edits that go to
     * itemEvents.
     */
    internal val actionEvents = MutableSharedFlow<FetchRequest>()
    val actionEventsFlow = actionEvents.asSharedFlow()

    /**
     * Empty until the first submitState call, so the list shows nothing before that; submitState
     * replaces the whole list on each call.
     */
    private var items: List<ReviewStepBase> = emptyList()

    /**
     * A plain field so that Java callers can read or replace the callback without accessors;
     * submitState reassigns it for every state.
     */
    @JvmField
    internal var primaryAction: () -> Unit = {}

    /**
     * Only SELECT_ACTION and ADD_COMMENTS set this, so in SELECT_ITEMS it keeps whatever an
     * earlier state assigned, or the no-op default.
     */
    @JvmField
    internal var secondaryAction: () -> Unit = {}

    fun submitState(state: ProcessingState) {
        if (state is DisplayingForm) {
            // Whether every returned item has what the current phase asks for
            val formIsCompleted = when (state.phase) {
                // Needs at least one item and a reason on each one. For example, two items with
                // one reason still null gives false, and the continue button is built disabled.
                SELECT_ITEMS -> state.form.isNotEmpty() && state.form.all { it.reason != null }
                // Unlike SELECT_ITEMS, there is no non-empty check here, and all is true on an
                // empty form.
                SELECT_ACTION -> state.form.all { it.action != null }
                // The phase result depends entirely on validator.commentRules applied to the whole
                // form.
                ADD_COMMENTS -> validator.commentRules.isValid(state.form)
            }
            val continueButton = ContinueButtonItem(
                    formIsCompleted,
                    resources.getString(R.string.label_continue)
            )

            // Each later phase lists the earlier phases as completed titles above the editing
            // section, so the list grows from two rows to five.
            when (state.phase) {
                SELECT_ITEMS -> {
                    primaryAction = ReviewStepAction(this, 0)
                    items = listOf(
                            SectionEditing(state),
                            continueButton
                    )
                }
                SELECT_ACTION -> {
                    primaryAction = ReviewStepAction(this, 1)
                    secondaryAction = ReviewStepAction(this, 2)
                    items = listOf(
                            SectionCompleted(resources.getString(R.string.label_returns_selectItems_title)),
                            SectionEditing(state),
                            continueButton,
                            AddCommentsStep.INSTANCE
                    )
                }
                ADD_COMMENTS -> {
                    // The last phase's continue sends the whole form as the return of this order.
                    primaryAction = { launchEvent(this, PerformReturn(state.model.orderNumber, state.form)) }
                    secondaryAction = ReviewStepAction(this, 3)
                    items = listOf(
                            SectionCompleted(resources.getString(R.string.label_returns_selectItems_title)),
                            SectionCompleted(resources.getString(R.string.label_returns_selectAction_title)),
                            SectionEditing(state),
                            continueButton,
                            AddCommentsStep.INSTANCE
                    )
                }
            }
        } else if (state is DisplayingSuccess) {
            primaryAction = ReviewStepAction(this, 4)
            items = listOf(
                    SectionSuccess(state),
                    ContinueButtonItem(true, resources.getString(R.string.label_returns_goToMyOrders))
            )
        } else {
            // Any state other than a form or a success screen is rejected, and the list is left as
            // it was.
            throw UnsupportedOperationException()
        }

        // A full refresh, because the number and kinds of rows can change from one phase to the
        // next.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // View types: 0 completed step, 1 editing step, 2 continue button, 3 go back button, 4 success
        when (getItemViewType(position)) {
            1 -> {
                // The casts rely on onCreateViewHolder having made an OptionsViewHolder for view
                // type 1, and on submitState having placed a SectionEditing row here.
                val editingHolder = holder as OptionsViewHolder
                val item = items[position] as SectionEditing
                val fragmentManager = fragmentManager
                // Each row's click, option and text listeners share this one callback, which
                // forwards to launchEvent on uiScope.
                val listener = { event: ProcessingIntent ->
                    ReturnsAdapter.launchEvent(
                            this,
                            event
                    )
                }
                val context = editingHolder.itemView.context
                val inflater = LayoutInflater.from(context)
                val binding = editingHolder.binding
                val state = item.state
                binding.title.text = editingHolder.getTitle(state.phase)
                binding.explanation.text = editingHolder.itemView.context.getString(
                        when (state.phase) {
                            SELECT_ITEMS -> R.string.label_returns_selectItems_prompt
                            SELECT_ACTION -> R.string.label_returns_selectAction_prompt
                            ADD_COMMENTS -> R.string.label_returns_addComments_prompt
                        }
                )
                // In SELECT_ITEMS every order line is offered. Later phases show only the lines
                // already in the form, so every row there counts as selected.
                val models: List<OrderLineItem> = when (state.phase) {
                    SELECT_ITEMS -> state.model.listOrderLineItemModels
                    else -> state.form.map { it.model }
                }
                // Rows are rebuilt from scratch on each bind, so a recycled holder does not keep
                // the rows from its previous binding.
                binding.llReturns.removeAllViews()
                for (model in models) {
                    // Uses OrderLineItem equality against the form's models, the same test that
                    // the find below relies on.
                    val selected = state.form.map { it.model }.contains(model)
                    val row = ItemReturnProductBinding.inflate(inflater, binding.llReturns, false)
                    AppUtils.loadImageDefaultSize(model.image, row.imageLayout.image)
                    row.status.text = model.status
                    row.name.text = model.name
                    if (selected) {
                        row.chkSelectItem.setImageResource(R.drawable.ic_success_orange)
                    } else {
                        // Only unselected rows get the gray status background; selected rows get
                        // the orange check image instead.
                        row.status.setBackgroundResource(R.color.gray_400)
                    }
                    // Choosing which items to return is only possible in SELECT_ITEMS. Later
                    // phases show the rows without a click handler.
                    if (state.phase == SELECT_ITEMS) {
                        row.root.setOnClickListener(ReturnItemClickListener(model, listener, selected, 1))
                    }
                    binding.llReturns.addView(row.root)
                    if (selected) {
                        // The non-null assertion holds because selected was true only when a form
                        // entry's model equals this one.
                        val returnItem = state.form.find { it.model == model }!!
                        when (state.phase) {
                            SELECT_ITEMS -> {
                                val option = ItemReturnOptionBinding.inflate(inflater, binding.llReturns, false)
                                // Looks the entry up by sku. If the entry has no reason yet, the
                                // default option label is shown, e.g. a new selection reads as the
                                // default label until a reason is picked.
                                option.tvOption.text = state.form.find { it.model.sku == model.sku }
                                        ?.reason?.label
                                        ?: context.getString(R.string.label_returns_defaultOption)
                                option.tvOption.setOnClickListener(
                                        ReturnOptionClickListener(editingHolder, item, returnItem, fragmentManager, model, listener, 0)
                                )
                                binding.llReturns.addView(option.root)
                            }
                            SELECT_ACTION -> {
                                val option = ItemReturnOptionBinding.inflate(inflater, binding.llReturns, false)
                                // Same sku lookup as above, reading the chosen action instead; a
                                // missing action also falls back to the default label.
                                option.tvOption.text = state.form.find { it.model.sku == model.sku }
                                        ?.action?.label
                                        ?: context.getString(R.string.label_returns_defaultOption)
                                option.tvOption.setOnClickListener(
                                        ReturnOptionClickListener(editingHolder, item, returnItem, fragmentManager, model, listener, 1)
                                )
                                binding.llReturns.addView(option.root)
                            }
                            ADD_COMMENTS -> {
                                val input = ModInputReturnItemBinding.inflate(inflater, binding.llReturns, false)
                                input.editText.apply {
                                    // Pre-fills the field with the comment already in the form, so
                                    // a rebind does not lose typed text.
                                    setText(returnItem.comments)
                                    requestFocus()
                                    // Places the cursor after the existing text; the length is
                                    // read after setText has run.
                                    setSelection(text.length)
                                    // Each change of this field is turned into an event through
                                    // the shared listener.
                                    addTextChangedListener(InputFormatWatcher(model, listener, 3))
                                }
                                binding.llReturns.addView(input.root)
                            }
                        }
                    }
                }
            }
            2 -> {
                val buttonHolder = holder as ButtonViewHolder
                // The label and the enabled flag both come from the ContinueButtonItem that
                // submitState built.
                val item = items[position] as ContinueButtonItem
                val onClick = ReviewStepAction(this, 5)
                val binding = buttonHolder.binding
                binding.button.text = item.text
                // Only the enabled flag stops a click on an incomplete form; the click handler
                // itself is the same in every phase.
                binding.button.isEnabled = item.active
                binding.button.setOnClickListener(ClickRunner(onClick, 0))
            }
            0 -> {
                val contentHolder = holder as ContentViewHolder
                val item = items[position] as SectionCompleted
                contentHolder.binding.title.text = item.title
            }
            3 -> {
                val backHolder = holder as ItemViewHolder
                // Both go-back and continue build their handler from this adapter and a number at
                // bind time.
                val handler = ReviewStepAction(this, 6)
                backHolder.binding.button.setOnClickListener(ClickRunner(handler, 1))
            }
            4 -> {
                val successHolder = holder as RootViewHolder
                val item = items[position] as SectionSuccess
                val state = item.state
                val context = successHolder.itemView.context
                val inflater = LayoutInflater.from(context)
                val binding = successHolder.binding
                // Cleared before adding rows for the same reason as the editing section: a rebind
                // must not duplicate products.
                binding.content.removeAllViews()
                for (returnItem in state.items) {
                    val row = ItemReturnProductBinding.inflate(inflater, binding.content, false)
                    AppUtils.loadImageDefaultSize(returnItem.model.image, row.imageLayout.image)
                    row.status.text = context.getString(R.string.label_returns_successStatus)
                    row.name.text = returnItem.model.name
                    // Success rows hide the selection image and always show the same status text,
                    // whatever the item's own status was.
                    row.chkSelectItem.visibility = View.GONE
                    binding.content.addView(row.root)
                }
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The view type is the row's stepNumber, so a row whose number has no branch in
        // onCreateViewHolder makes that method throw.
        return items[position].stepNumber
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val holder: RecyclerView.ViewHolder

        // Each layout is inflated without attaching it to the parent, since RecyclerView attaches
        // the view itself.
        when (viewType) {
            1 -> {
                val view = inflater.inflate(
                        R.layout.item_returns_editing,
                        parent,
                        false
                )
                holder = OptionsViewHolder(
                        ItemReturnsEditingBinding.bind(view)
                )
            }
            2 -> {
                val view = inflater.inflate(
                        R.layout.item_returns_continue,
                        parent,
                        false
                )
                holder = ButtonViewHolder(
                        ItemReturnsContinueBinding.bind(view)
                )
            }
            0 -> {
                val view = inflater.inflate(
                        R.layout.item_returns_completed,
                        parent,
                        false
                )
                holder = ContentViewHolder(
                        ItemReturnsCompletedBinding.bind(view)
                )
            }
            3 -> {
                val view = inflater.inflate(
                        R.layout.item_returns_go_back,
                        parent,
                        false
                )
                holder = ItemViewHolder(
                        ItemReturnsGoBackBinding.bind(view)
                )
            }
            4 -> {
                val view = inflater.inflate(
                        R.layout.item_returns_success,
                        parent,
                        false
                )
                holder = RootViewHolder(
                        ItemReturnsSuccessBinding.bind(view)
                )
            }
            else -> {
                // Matches the unsupported-state throw in submitState: an unknown view type fails
                // at once instead of producing a blank row.
                throw UnsupportedOperationException()
            }
        }
        return holder
    }

    override fun getItemCount() = items.size

    companion object {
        @JvmStatic
        fun launchEvent(recyclerAdapter: ReturnsAdapter, event: ProcessingIntent) {
            // emit can suspend, so it runs in a coroutine on the lifecycle scope and is cancelled
            // with it. With MutableSharedFlow's defaults of no replay and no buffer, the event is
            // dropped if nothing is collecting.
            recyclerAdapter.uiScope.launch {
                recyclerAdapter.itemEvents.emit(event)
            }
        }

        /** Sends [request] to the host from uiScope, like [launchEvent] does for form edits. */
        @JvmStatic
        fun launchRequest(recyclerAdapter: ReturnsAdapter, request: FetchRequest) {
            // Launches on the same scope as launchEvent, so the call returns before the request
            // has been handled.
            recyclerAdapter.uiScope.launch {
                recyclerAdapter.sendFetchRequest(request)
            }
        }
    }
}
