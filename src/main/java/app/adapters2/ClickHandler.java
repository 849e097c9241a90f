/*
 * Acts as one click listener whose behaviour is chosen by type, with holder, data and target
 * meaning different things in each case. Type 0 selects a row in a RefundMethodAdapter and posts
 * the chosen model on the default EventBus; type 1 asks the cart fragment to remove grouped items;
 * every other type, including the 2 set by the form constructor, stores a checkbox state in a
 * FormViewBuilder's form values.
 */
package app.adapters2;

import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import app.di.FormViewBuilder;

import com.galnevik.android.fragments.cart.ND_CartFragment;

import cartmodels.ImportedItemData;

import app.events.DataEvent;

import app.listeners.CarouselListener;

public final class ClickHandler implements View.OnClickListener {
    public int type;
    public final Object holder;
    public final Object data;
    public final Object target;

    public ClickHandler(final Object target, final Object holder, final Object data, final int type) {
        this.type = type;
        this.target = target;
        this.holder = holder;
        this.data = data;
    }

    public ClickHandler(final FormViewBuilder formViewBuilder, final CheckBox checkBox, final String s) {
        this(formViewBuilder, checkBox, s, 2);
    }

    @Override
    public void onClick(final View view) {
        switch (type) {
            // The field key in data gets the string true or false from the checkbox state at click
            // time.
            default:
                ((FormViewBuilder) target).formValues.setValueForField((String) data, ((CheckBox) holder).isChecked() ? "true" : "false");
                break;
            // The tapped holder's current adapter position becomes the selection, and the full
            // refresh rebinds every row so the previous one loses its highlight.
            case 0:
                ((RefundMethodAdapter) target).selectedPosition = ((RecyclerView.ViewHolder) holder).getAdapterPosition();
                ((RefundMethodAdapter) target).notifyDataSetChanged();
                org.greenrobot.eventbus.EventBus.getDefault().post(new DataEvent(data));
                break;
            case 1:
                if((((CarouselListener) holder)) != null) {
                    final Boolean imported = ((ImportedItemData) data).getImported();
                    // The listener must be an ND_CartFragment for this cast to succeed.
                    final ND_CartFragment fragment = (ND_CartFragment) (CarouselListener) holder;
                    fragment.showLoading();
                    fragment.saveScrollState();
                    // Loading is shown and scroll state saved on every tap, but grouped items for
                    // the imported flag are removed only when the fragment reports its adapter
                    // ready.
                    if (fragment.checkAdapterReady())
                        fragment.cartAdapterManager.removeGroupedItems(imported);
                }
                break;
        }
    }
}
