/*
 * A coupon banner card with an image and a markdown text block. Tapping the text asks the hosting
 * fragment to load the coupon's legal page as static content.
 */
package app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.galnevik.android.R;
import com.galnevik.android.model.customer.CouponResponseModel;
import app.modal.BaseFragment;
import callbacks.SimpleCallback;

public final class MarkdownBannerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
  public final CardView cardContainer;
  public final ImageView mainImage;
  public final LinearLayout markdownContainer;
  public SimpleCallback listener;
  public CouponResponseModel coupon;

  public MarkdownBannerViewHolder(final View itemView) {
    super(itemView);
    this.cardContainer = (CardView) itemView.findViewById(R.id.cdSimpleImageCmsContainer);
    this.mainImage = (ImageView) cardContainer.findViewById(R.id.ivMainImage);
    this.markdownContainer = (LinearLayout) cardContainer.findViewById(R.id.llMarkdownTextContainer);
    final TextView mdText = (TextView) markdownContainer.findViewById(R.id.tvMarkdownText);
    // Only the markdown text gets a click listener; the card and the image have none.
    mdText.setOnClickListener(this);
  }

  @Override
  public void onClick(final View v) {
    switch (v.getId()) {
      case R.id.tvMarkdownText:
        ((BaseFragment) this.listener).requestStaticContent(coupon.getSimpleFMSCouponResponseModel().getLegalUrl());
        break;
    }
  }
}
