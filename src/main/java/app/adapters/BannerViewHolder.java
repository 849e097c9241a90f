/*
 * Holds the views of one small home banner cell and handles clicks on the banner card and on its
 * legal text. A card click passes the banner and order summary to AppUtils2.handleCellClick, using
 * the feed adapter's listener and context, and then posts a BannerClickEvent on the default
 * EventBus. A legal-text click picks a legal URL and asks the navigator fragment to show that
 * static content. The public mutable fields are read only in onClick, so they must be set before a
 * click arrives.
 */
package app.adapters;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.galnevik.android.R;
import com.galnevik.android.model.cms.LandingCell;

import callbacks.SimpleCallback;
import callbacks.WeldeVexListener;
import content.ClickedContentModel;
import app.banner2.HomeFeedAdapter;
import app.modal.BaseFragment;
import app.events.BannerClickEvent;
import app.events.BannerClickType;
import app.di.AppUtils2;
import org.greenrobot.eventbus.EventBus;

/**
 * ViewHolder for Home small banners
 */
public final class BannerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    //region Properties
    public final CardView bannerCard;
    public final ImageView bannerImage;
    public final ProgressBar loadingBar;
    public final LinearLayout bannerContainer;
    public final RelativeLayout legalContainer;
    public final TextView markdownText;
    //endregion

    //region Custom Properties
    public LandingCell banner = null;
    /**
     * Overrides banner.getLegalUrl() whenever it is non-null and non-empty.
     */
    public String legalUrl = null;
    public ClickedContentModel orderSummary = null;
    public SimpleCallback navigator = null;
    /**
     * Must be a HomeFeedAdapter when set, because onClick casts it to reach the adapter's listener
     * and context. While it is null, card clicks do nothing.
     */
    public WeldeVexListener clickHandler = null;
    //endregion

    public BannerViewHolder(Context mContext, View view) {
        super(view);
        bannerCard = (CardView) view.findViewById(R.id.cvSmallBanner);
        bannerImage = (ImageView) view.findViewById(R.id.ivImageBanner);
        loadingBar = (ProgressBar) view.findViewById(R.id.pbImageLoading);
        bannerContainer = (LinearLayout) view.findViewById(R.id.llSmallBannerGCA);
        legalContainer = (RelativeLayout) view.findViewById(R.id.rlLegalUrl);
        markdownText = (TextView) view.findViewById(R.id.tvMarkdownText);
    }

    @Override
    public final void onClick(View view) {
        int id = view.getId();
        if (id == R.id.cvSmallBanner) {
            if (clickHandler != null) {
                HomeFeedAdapter feedAdapter = (HomeFeedAdapter) clickHandler;
                Boolean[] flags = new Boolean[0];
                AppUtils2.handleCellClick(banner, orderSummary, feedAdapter.listener, feedAdapter.context, flags);
                // The event carries the banner's href, title and slug, plus this holder's adapter
                // position and the adapter's item count. banner must be non-null by this point.
                EventBus.getDefault().post(new BannerClickEvent(banner.getHref(), BannerClickType.BANNER_HOME_CLICK, banner.getTitle(), banner.getSlug(), getBindingAdapterPosition(), getBindingAdapter().getItemCount()));
            }
        } else if (id == R.id.tvMarkdownText) {
            // Example: a null legalUrl becomes an empty string, so the banner's own legal URL is
            // used. A non-empty legalUrl is used as it is.
            String url = (legalUrl != null) ? legalUrl : "" ;
            if (url.isEmpty()) {
                url = banner.getLegalUrl();
            } else {
                url = legalUrl;
            }
            ((BaseFragment) navigator).requestStaticContent(url);
        }
    }
}
