/*
 * Renders a mixed checkout list whose entries are of different kinds: option groups, a Boolean for
 * the action buttons, and other objects such as a legend marker. getItemViewType maps each entry
 * to a view type, onCreateViewHolder inflates the matching holder, and onBindViewHolder repeats
 * the same switch to fill it. Option groups of types 1 to 4 get a section holder that is bound
 * with the group's list and the checkout navigator; type 2 also receives the stored cards. The
 * context is replaced by the parent's context whenever a holder is created.
 */
package app.adapters2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.galnevik.android.R;
import com.galnevik.android.model.customer.fastlane.OptionGroup;
import com.galnevik.android.model.customer.fastlane.StoredCard;

import app.adapters.ActionButtonsViewHolder;
import app.adapters.CheckoutSectionHolder;
import app.adapters.LegendViewHolder;
import app.adapters.SafeTransactionViewHolder;

import app.checkout.CheckoutNavigator;

import java.util.List;

public final class FastlaneAdapter extends RecyclerView.Adapter {
    public final List<Object> items;
    public Context context;
    public final CheckoutNavigator listener;
    public final List<StoredCard> sections;
    public final Boolean showExtras;

    public FastlaneAdapter(Context context, List<Object> list, CheckoutNavigator listener, List<StoredCard> sections, Boolean showExtras) {

        this.context = context;
        this.sections = sections;
        this.listener = listener;
        this.items = list;
        this.showExtras = showExtras;
    }


    @Override
    public int getItemViewType(int position) {
        // An OptionGroup supplies its own type, a Boolean gives 5, the string
        // "click_and_buy_legend" gives 0 and anything else gives 6, which falls to the default
        // holder. For example, Boolean.TRUE maps to 5 and any other String to 6.
        if (this.items.get(position) instanceof OptionGroup) {
            return ((OptionGroup) this.items.get(position)).getType();
        } else if (this.items.get(position) instanceof Boolean) {
            return 5;
        } else {
            return this.items.get(position).equals("click_and_buy_legend") ? 0 : 6;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case 0:
                // Legend rows and the default holder need no binding.
                break;
            case 1:
                ((CheckoutSectionHolder) holder).bindSection(this.context, (List) ((OptionGroup) this.items.get(position)).getList(), this.listener, 1);
                break;
            case 2:
                // Payment sections get the stored cards set on the holder before bindSection is
                // called.
                CheckoutSectionHolder holderPayment = (CheckoutSectionHolder) holder;
                holderPayment.cards = this.sections;
                holderPayment.bindSection(this.context, (List) ((OptionGroup) this.items.get(position)).getList(), this.listener, 2);
                break;
            case 3:
                ((CheckoutSectionHolder) holder).bindSection(this.context, (List) ((OptionGroup) this.items.get(position)).getList(), this.listener, 3);
                break;
            case 4:
                ((CheckoutSectionHolder) holder).bindSection(this.context, (List) ((OptionGroup) this.items.get(position)).getList(), this.listener, 4);
                break;
            case 5:
                ActionButtonsViewHolder actionButtonsViewHolder = (ActionButtonsViewHolder) holder;
                // The entry itself decides whether the primary button is enabled; it must not be
                // null, as it is unboxed.
                Boolean enabled = (Boolean) this.items.get(position);
                actionButtonsViewHolder.actionListener = this.listener;
                View primaryButton = actionButtonsViewHolder.saveEnableButton;
                primaryButton.setEnabled(enabled);
                // The click listener is only attached when enabled; a disabled view does not fire
                // clicks, so a listener left from an earlier bind has no effect.
                if (enabled) {
                    primaryButton.setOnClickListener(actionButtonsViewHolder);
                }
                View secondaryButton = actionButtonsViewHolder.moreInfoButton;
                // The secondary button depends on the holder's own enabled flag, not on the entry:
                // when that flag is set the button is hidden, otherwise it is shown and wired to
                // the holder.
                if (actionButtonsViewHolder.enabled) {
                    secondaryButton.setVisibility(View.GONE);
                } else {
                    secondaryButton.setOnClickListener(actionButtonsViewHolder);
                    secondaryButton.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        this.context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(this.context);
        switch (viewType) {
            case 0:
                return new LegendViewHolder(inflater.inflate(R.layout.mod_legend_item, parent, false));
            case 1:
                return new CheckoutSectionHolder(inflater.inflate(R.layout.mod_click_and_buy_component, parent, false));
            case 2:
                return new CheckoutSectionHolder(inflater.inflate(R.layout.mod_click_and_buy_component, parent, false));
            case 3:
                return new CheckoutSectionHolder(inflater.inflate(R.layout.mod_click_and_buy_component, parent, false));
            case 4:
                return new CheckoutSectionHolder(inflater.inflate(R.layout.mod_click_and_buy_component, parent, false));
            case 5:
                return new ActionButtonsViewHolder(inflater.inflate(R.layout.mod_card_click_and_buy_button_section, parent, false), showExtras);
            // Type 6 and any unknown type get the safe transactions row.
            default:
                return new SafeTransactionViewHolder(inflater.inflate(R.layout.mod_cart_safe_transactions_item, parent, false));
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }
}
