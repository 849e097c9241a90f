/*
 * Binds one row of the imported-items list: an icon marking imported items, the item text and an
 * optional delete control. bindImportedItem sets the icon, the title and the delete button's
 * visibility on every call, so a recycled row carries none of these over from an earlier bind.
 */
package app.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galnevik.android.R;

import app.listeners.CarouselListener;
import cartmodels.ImportedItemData;
import app.adapters2.ClickHandler;

public final class ImportedItemViewHolder extends RecyclerView.ViewHolder {
    public final TextView titleText;
    public final TextView deleteButton;
    public final ImageView importedIcon;

    public ImportedItemViewHolder(View view) {
        super(view);

        this.titleText = (TextView) view.findViewById(R.id.tvImportedTitle);
        this.deleteButton = (TextView) view.findViewById(R.id.tvDeleteItems);
        this.importedIcon = (ImageView) view.findViewById(R.id.ivImported);
    }

    public final void bindImportedItem(Context context, final ImportedItemData item,
                                 final CarouselListener cartListener, boolean showDeleteButton) {
        Drawable international = context.getResources().getDrawable(R.drawable.ic_24_international);

        // The icon is set for imported rows and cleared otherwise, so a recycled row that is not
        // imported does not keep an icon from an earlier bind.
        if (item.getImported()) {
            this.importedIcon.setImageDrawable(international);
        } else {
            this.importedIcon.setImageDrawable(null);
        }
        this.titleText.setText(item.getText());

        // Visibility is reset to GONE first, so a recycled row shows the button only when this
        // bind asks for it.
        this.deleteButton.setVisibility(View.GONE);
        if (showDeleteButton) {
            this.deleteButton.setVisibility(View.VISIBLE);
            // The ClickHandler receives this holder, the listener, the item and the constant 1,
            // and replaces any listener an earlier bind attached.
            this.deleteButton.setOnClickListener(new ClickHandler(this, cartListener, item, 1));
        }
    }
}
