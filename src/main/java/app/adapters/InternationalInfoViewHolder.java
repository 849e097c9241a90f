/*
 * Fills a text view with the international delivery notice as HTML. It prefers a disclaimer text
 * from the memory cache and falls back to a string resource.
 */
package app.adapters;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galnevik.android.R;
import com.galnevik.android.model.cms.StaticPaymentMethod;
import app.di.AppUtils2;
import app.di.MemoryCacheManager;

public final class InternationalInfoViewHolder extends RecyclerView.ViewHolder {
    public final TextView internationalInfo;

    public InternationalInfoViewHolder(final View itemView) {
        super(itemView);
        internationalInfo = itemView.findViewById(R.id.tvInternationalInfo);
    }

    public final void showInternationalInfo(Context context) {
        String htmlInfo = context.getString(R.string.label_internationalDeliveryInfo);

        try {
            // Looks up the cached disclaimer with the type token, so the entry comes back as a
            // StaticPaymentMethod before the cast.
            StaticPaymentMethod internationalDisclaimer = (StaticPaymentMethod) MemoryCacheManager.getInstance().get("CheckouInternationalDisclaimer", -1, new CmsDisclaimerTypeToken().getType());

            if (internationalDisclaimer != null) {
                // Any non-null disclaimer replaces the default text, whatever its text holds.
                htmlInfo = internationalDisclaimer.getText();
            }
        } catch (Exception ex) {
            ex.getLocalizedMessage();
        }

        AppUtils2.setHtmlText(internationalInfo, htmlInfo);
    }
}
