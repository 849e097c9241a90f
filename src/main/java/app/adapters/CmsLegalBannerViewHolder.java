/*
 * Backs a CMS banner row that can carry legal text, and the constructor only looks up its views. A
 * tap on the clickable area records the cell's link in the tracker, opens external links in a
 * custom tab or passes internal ones to the shared CMS link handler, and for banner content posts
 * a click event on the default EventBus. A tap on the markdown text asks the host fragment to load
 * a static legal page. host, tracker and item must be set before any tap, since onClick reads all
 * three.
 */
package app.adapters;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galnevik.android.R;
import com.galnevik.android.fragments.categories.PageContentFragment;
import com.galnevik.android.model.cms.LandingCell;
import com.galnevik.android.model.entities.CmsLegalModel;
import com.galnevik.android.modules.categories.presentation.ui.CategoriesFragment;

import app.modal.BaseFragment;
import app.events.BannerClickEvent;
import app.events.BannerClickType;
import callbacks.SimpleCallback;
import content.ClickedContentModel;
import app.di.AppUtils;
import app.di.AppUtils2;

public final class CmsLegalBannerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public static final int NO_TYPE = 0;

    public final Context context;
    public final View clickableArea;
    public final ImageView bannerImage;
    public final TextView markdownText;
    public final View minorPadding;
    public final View fullPadding;

    /**
     * Receives internal CMS navigation, and the markdown tap also casts it to BaseFragment, so it
     * must be one.
     */
    public SimpleCallback host;
    public ClickedContentModel tracker;
    /**
     * The bound banner, and when it is null neither tap branch does anything.
     */
    public CmsLegalModel item;

    public CmsLegalBannerViewHolder(final Context context, final View itemView) {
        super(itemView);
        this.context = context;
        this.bannerImage = itemView.findViewById(R.id.ivBanner);
        this.clickableArea = itemView.findViewById(R.id.vClickableArea);
        this.markdownText = itemView.findViewById(R.id.tvMarkdownText);
        this.minorPadding = itemView.findViewById(R.id.vMinorPadding);
        this.fullPadding = itemView.findViewById(R.id.vFullPadding);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // Dispatch is by the id of the tapped view, so one listener can serve both the clickable
        // area and the markdown text.
        if (viewId == R.id.vClickableArea) {
            if (item != null && item.getCellModel() != null) {
                // The href goes into the tracker before either navigation path runs, so
                // handleCmsLink receives a tracker that already carries the label.
                tracker.setLabel(item.getCellModel().getHref());
                if (item.getCellModel().isExternalUrl()) {
                    String href = item.getCellModel().getHref();
                    AppUtils2.openUrlInCustomTab(context, -1, href);
                } else {
                    SimpleCallback currentHost = host;
                    // Link-click tracking fires only when the host is a PageContentFragment nested
                    // in a CategoriesFragment, and other hosts go straight to the link handler.
                    if (currentHost instanceof PageContentFragment) {
                        PageContentFragment currentFragment = (PageContentFragment) currentHost;
                        LandingCell cellModel = item.getCellModel();
                        if (currentFragment.getParentFragment() instanceof CategoriesFragment) {
                            // Uses the image title attribute when the cell title is empty; a cell
                            // with an empty title and image title "Sale" is tracked as "Sale".
                            String eventLabel = cellModel.getTitle().isEmpty() ? cellModel.getImageTitleAttr() : cellModel.getTitle();
                            currentFragment.eventTracker.trackLinkClick(eventLabel, cellModel.getHref());
                        }
                    }
                    AppUtils.handleCmsLink(host, item.getCellModel(), tracker);
                }
                // Runs after either navigation path, and the event carries the zero-based row
                // position and the adapter's item count, so the third of eight rows posts 2 and 8.
                if (item.getCellModel().getContentType().equals("banner")) {
                    org.greenrobot.eventbus.EventBus.getDefault().post(new BannerClickEvent(
                                    item.getCellModel().getHref(),
                                    BannerClickType.BANNER_HOME_CLICK,
                                    item.getCellModel().getTitle(),
                                    item.getCellModel().getSlug(),
                                    getBindingAdapterPosition(),
                                    getBindingAdapter().getItemCount()
                            )
                    );
                }
            }
        } else if (viewId == R.id.tvMarkdownText) {
            // The item's own legal URL must be non-null because isEmpty is called on it, while the
            // cell is null-checked before its URL is read; with no cell, an empty string goes to
            // requestStaticContent.
            if (item != null) {
                // Falls back to the cell's legal URL when the item has none
                String urlToLoad = item.getLegalUrl().isEmpty()
                        ? item.getCellModel() != null ? item
                        .getCellModel().getLegalUrl()
                        : "" : item.getLegalUrl();
                ((BaseFragment) host).requestStaticContent(urlToLoad);
            }
        }
    }
}
