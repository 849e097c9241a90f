/*
 * Drives a review form for one seller and the products bought from it in an order. The seller
 * rating bar decides which panel of reason buttons is shown and whether sending is allowed. Each
 * product row in productReviewContainer carries its own rating bar, whose tag is the row's child
 * index. Reason buttons toggle on tap, and the send button queues drafts for rated products on a
 * ProductReviewsFragment, then sends a seller review built from the rounded rating, a title and
 * the active reasons.
 */
package app.adapters;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.galnevik.android.R;
import com.galnevik.android.model.customer.myorders.CustomerOrderReview;
import com.galnevik.android.model.customer.myorders.OrderSeller;
import com.galnevik.android.objects.CustomRatingBar;
import app.di.ProductReviewRow;
import app.ui.enums.SnackbarType;
import app.modal.ProductReviewsFragment;
import app.contracts.ReviewContract;
import app.product.ReviewDraft;
import app.product.ProductReviewEntry;
import app.requests.ReviewRequestBuilder;
import app.requests.ReviewRequest;
import text.StringUtils;
import app.di.AppUtils;

public final class SellerReviewHolder extends RecyclerView.ViewHolder
    implements View.OnClickListener, View.OnTouchListener, RatingBar.OnRatingBarChangeListener {
  public final Context context;

  /**
   * Three reason panels: oneStarView serves ratings 1 and 2, threeStarView rating 3 and
   * fiveStarView ratings 4 and 5; any nonzero rating shows exactly one of them.
   */
  public final View oneStarView;
  public final Button sendReviewButton;
  public final CoordinatorLayout snackContainer;
  public final LinearLayout productReviewContainer;
  public final View threeStarView;
  public final View fiveStarView;
  public final ImageView closeButton;
  public final TextView sellerReviewTitle;
  public final ImageView sellerStateImage;
  public final TextView sellerNameText;
  public final CustomRatingBar sellerRatingBar;
  public final FrameLayout buttonsContainer;

  /**
   * Set by the binder; while it is null, tapping send only runs the empty-rating check and neither
   * queues product drafts nor sends the seller review.
   */
  public ReviewContract presenter;
  /**
   * order is the list element whose index becomes the fragment's selectedPosition and whose order
   * number goes into the request; orderDetail supplies the seller id and the products walked on
   * send.
   */
  public CustomerOrderReview order;
  public OrderSeller orderDetail;

  public SellerReviewHolder(Context context, View itemView) {
    super(itemView);
    this.context = context;

    this.sendReviewButton = itemView.findViewById(R.id.btnSendReview);
    this.snackContainer = itemView.findViewById(R.id.cdSnackContainer);
    this.closeButton = itemView.findViewById(R.id.ivClose);
    this.oneStarView = itemView.findViewById(R.id.vOneStar);
    this.threeStarView = itemView.findViewById(R.id.vThreeStar);
    this.fiveStarView = itemView.findViewById(R.id.vFiveStar);
    this.sellerReviewTitle = itemView.findViewById(R.id.tvSellerReviewTitle);
    this.sellerStateImage = itemView.findViewById(R.id.ivSellerState);
    this.sellerNameText = itemView.findViewById(R.id.tvSellerName);
    this.sellerRatingBar = itemView.findViewById(R.id.rbSellerRating);
    this.buttonsContainer = itemView.findViewById(R.id.flButtonsContainer);
    this.productReviewContainer = itemView.findViewById(R.id.llProductReviewContainer);

    // Every reason button reports to this holder: panel one has five buttons, panel three four and
    // panel five six, matching exactly the buttons onClick reads when sending.
    this.sendReviewButton.setOnClickListener(this);
    this.oneStarView.findViewById(R.id.btnOne).setOnClickListener(this);
    this.oneStarView.findViewById(R.id.btnTwo).setOnClickListener(this);
    this.oneStarView.findViewById(R.id.btnThree).setOnClickListener(this);
    this.oneStarView.findViewById(R.id.btnFourth).setOnClickListener(this);
    this.oneStarView.findViewById(R.id.btnFive).setOnClickListener(this);

    this.threeStarView.findViewById(R.id.btnOne).setOnClickListener(this);
    this.threeStarView.findViewById(R.id.btnTwo).setOnClickListener(this);
    this.threeStarView.findViewById(R.id.btnThree).setOnClickListener(this);
    this.threeStarView.findViewById(R.id.btnFourth).setOnClickListener(this);

    this.fiveStarView.findViewById(R.id.btnOne).setOnClickListener(this);
    this.fiveStarView.findViewById(R.id.btnTwo).setOnClickListener(this);
    this.fiveStarView.findViewById(R.id.btnThree).setOnClickListener(this);
    this.fiveStarView.findViewById(R.id.btnFourth).setOnClickListener(this);
    this.fiveStarView.findViewById(R.id.btnFive).setOnClickListener(this);
    this.fiveStarView.findViewById(R.id.btnSix).setOnClickListener(this);
  }

  /**
   * Rounds the rating to the nearest whole star and reconfigures the seller section for it; for
   * example 2.5f rounds to 3 and shows the three-star panel, while 0.4f rounds to 0. A rounded
   * value outside 0 to 5 matches no case and leaves every view unchanged.
   */
  public void updateSellerRating(float rating) {
    switch (Math.round(rating)) {
      // Ratings 1 and 2 show the same panel but give its fourth button different labels, and
      // whichever label is showing is what send copies into the comment.
      case 1:
        {
          sellerStateImage.setImageResource(R.drawable.nd_ic_48_seller_1_star);
          sellerReviewTitle.setText(context.getString(R.string.label_sellerReviewTitleOption1));
          ((Button) oneStarView.findViewById(R.id.btnFourth))
              .setText(context.getString(R.string.label_sellerReviewOneOption4));
          oneStarView.setVisibility(View.VISIBLE);
          threeStarView.setVisibility(View.GONE);
          fiveStarView.setVisibility(View.GONE);
          buttonsContainer.setVisibility(View.VISIBLE);
          sendReviewButton.setEnabled(true);
          break;
        }
      case 2:
        {
          sellerStateImage.setImageResource(R.drawable.nd_ic_48_seller_2_star);
          sellerReviewTitle.setText(context.getString(R.string.label_sellerReviewTitleOption2));
          ((Button) oneStarView.findViewById(R.id.btnFourth))
              .setText(context.getString(R.string.label_sellerReviewTwoOption4));
          oneStarView.setVisibility(View.VISIBLE);
          threeStarView.setVisibility(View.GONE);
          fiveStarView.setVisibility(View.GONE);
          buttonsContainer.setVisibility(View.VISIBLE);
          sendReviewButton.setEnabled(true);
          break;
        }
      case 3:
        {
          sellerStateImage.setImageResource(R.drawable.nd_ic_48_seller_3_star);
          sellerReviewTitle.setText(context.getString(R.string.label_sellerReviewTitleOption2));
          oneStarView.setVisibility(View.GONE);
          threeStarView.setVisibility(View.VISIBLE);
          fiveStarView.setVisibility(View.GONE);
          buttonsContainer.setVisibility(View.VISIBLE);
          sendReviewButton.setEnabled(true);
          break;
        }
      // Ratings 4 and 5 share the six-button panel and the same title string; only the seller
      // image differs.
      case 4:
        {
          sellerStateImage.setImageResource(R.drawable.nd_ic_48_seller_4_star);
          sellerReviewTitle.setText(context.getString(R.string.label_sellerReviewTitleOption4));
          oneStarView.setVisibility(View.GONE);
          threeStarView.setVisibility(View.GONE);
          fiveStarView.setVisibility(View.VISIBLE);
          buttonsContainer.setVisibility(View.VISIBLE);
          sendReviewButton.setEnabled(true);
          break;
        }
      case 5:
        {
          sellerStateImage.setImageResource(R.drawable.nd_ic_48_seller_5_star);
          sellerReviewTitle.setText(context.getString(R.string.label_sellerReviewTitleOption4));
          oneStarView.setVisibility(View.GONE);
          threeStarView.setVisibility(View.GONE);
          fiveStarView.setVisibility(View.VISIBLE);
          buttonsContainer.setVisibility(View.VISIBLE);
          sendReviewButton.setEnabled(true);
          break;
        }
      // Zero hides the buttons container and disables send, but leaves the three panels' own
      // visibility as it was.
      case 0:
        {
          sellerStateImage.setImageResource(R.drawable.nd_ic_48_seller);
          sellerReviewTitle.setText(context.getString(R.string.label_sellerReviewTitleOption));
          buttonsContainer.setVisibility(View.GONE);
          sendReviewButton.setEnabled(false);
          break;
        }
    }
  }

  /**
   * Finds the product row by the rating bar's tag, which must be an Integer holding that row's
   * child index; a missing tag fails when it is unboxed. The rounded rating then picks the layout:
   * 0 hides the comment input, and 1 to 5 show it with one of three titles for 1, 2 to 3 or 4 to
   * 5. For example 3.6f rounds to 4 and gets the third title.
   */
  public void updateProductRating(RatingBar ratingBar, float rating) {
    ProductReviewRow productReviewContainer =
        (ProductReviewRow) this.productReviewContainer.getChildAt((Integer) ratingBar.getTag());
    switch (Math.round(rating)) {
      case 0:
        {
          productReviewContainer.getTilProductReviewContainer().setVisibility(View.GONE);
          productReviewContainer
              .getTvProductReviewTitle()
              .setText(context.getString(R.string.label_productReviewTitleOption));

          break;
        }
      case 1:
        {
          productReviewContainer.getTilProductReviewContainer().setVisibility(View.VISIBLE);
          productReviewContainer
              .getTvProductReviewTitle()
              .setText(context.getString(R.string.label_productReviewTitleOption1));
          break;
        }
      case 2:
      case 3:
        {
          productReviewContainer.getTilProductReviewContainer().setVisibility(View.VISIBLE);
          productReviewContainer
              .getTvProductReviewTitle()
              .setText(context.getString(R.string.label_productReviewTitleOption2));
          break;
        }
      case 4:
      case 5:
        {
          productReviewContainer.getTilProductReviewContainer().setVisibility(View.VISIBLE);
          productReviewContainer
              .getTvProductReviewTitle()
              .setText(context.getString(R.string.label_productReviewTitleOption3));
          break;
        }
    }
  }

  @Override
  public void onClick(View view) {

    switch (view.getId()) {
      case R.id.btnOne:
      case R.id.btnTwo:
      case R.id.btnThree:
      case R.id.btnFourth:
      case R.id.btnFive:
      case R.id.btnSix:
        {
          // A reason button keeps its activated state even when the rating later switches panels,
          // but send reads only the panel that matches the rounded seller rating.
          view.setActivated(!view.isActivated());
          break;
        }
      case R.id.btnSendReview:
        {
          // A seller rating is required before anything is sent
          if (this.sellerRatingBar.getRating() == 0f) {
            // The error snackbar appears in snackContainer for 5000 ms, and returning here means
            // no product draft is queued either.
            AppUtils.showSnackbarSimple(
                context,
                SnackbarType.SNACKBAR_ERROR,
                snackContainer,
                context.getString(R.string.label_emptyRate),
                5000);
            return;
          }

          String sellerReviewComment = "";
          Float productRating = 0f;
          TextInputLayout productReviewContainer = null;
          ProductReviewRow productReviewComponent;
          // Walks the products by index and reads child i of productReviewContainer as that
          // product's row, so the rows must be added in the same order and number as
          // orderDetail.getProducts().
          for (int i = 0; i < orderDetail.getProducts().size(); i++) {
            productReviewComponent = (ProductReviewRow) this.productReviewContainer.getChildAt(i);
            productRating = productReviewComponent.getRbProductRating().getRating();

            productReviewContainer = productReviewComponent.getTilProductReviewContainer();

            if (presenter != null) {
              // Products left at zero stars are skipped. A rated product gets a draft holding its
              // typed comment, or an empty one, which is stored as the fragment's reviewsLoader
              // and queued with the product slug in pendingReviews. After the loop, reviewsLoader
              // holds the draft of the last rated product.
              if (productRating > 0) {
                String productReviewComment = "";
                if (!productReviewContainer
                    .getEditText()
                    .getText()
                    .toString()
                    .isEmpty()) {
                  productReviewComment =
                      productReviewContainer.getEditText().getText().toString();
                }

                String slug = orderDetail.getProducts().get(i).getSlug();
                ProductReviewsFragment fragment = (ProductReviewsFragment) this.presenter;
                fragment.reviewsLoader = new ReviewDraft(productReviewComment, productRating.doubleValue(), "");
                fragment.pendingReviews.add(new ProductReviewEntry(slug, fragment.reviewsLoader));
              }
            }
          }

          Float sellerRating = this.sellerRatingBar.getRating();

          if (this.presenter != null) {
            String title = "";

            // The title uses exact float equality, so only whole-star ratings get one; a rating
            // such as 3.5f leaves the title empty, while the switch below rounds it to 4 and reads
            // the five-star panel.
            if (sellerRating == 1f) {
              title = this.context.getString(R.string.label_sellerReview_TitleBad) + " - ";
            } else if (sellerRating == 2f || sellerRating == 3f) {
              title = this.context.getString(R.string.label_sellerReview_TitleNeutro) + " - ";
            } else if (sellerRating == 4f) {
              title = this.context.getString(R.string.label_sellerReview_TitleGood) + " - ";
            } else if (sellerRating == 5f) {
              title = this.context.getString(R.string.label_sellerReview_TitleExcellent) + " - ";
            }

            String comment = "";
            // Each active button in the panel for the rounded rating appends ", " and its label,
            // in button order.
            switch (Math.round(sellerRating)) {
              case 1:
              case 2:
                {
                  if (oneStarView.findViewById(R.id.btnOne).isActivated()) {
                    comment +=
                        ", " + ((Button) oneStarView.findViewById(R.id.btnOne)).getText().toString();
                  }

                  if (oneStarView.findViewById(R.id.btnTwo).isActivated()) {
                    comment +=
                        ", " + ((Button) oneStarView.findViewById(R.id.btnTwo)).getText().toString();
                  }

                  if (oneStarView.findViewById(R.id.btnThree).isActivated()) {
                    comment +=
                        ", "
                            + ((Button) oneStarView.findViewById(R.id.btnThree)).getText().toString();
                  }

                  if (oneStarView.findViewById(R.id.btnFourth).isActivated()) {
                    comment +=
                        ", "
                            + ((Button) oneStarView.findViewById(R.id.btnFourth))
                                .getText()
                                .toString();
                  }

                  if (oneStarView.findViewById(R.id.btnFive).isActivated()) {
                    comment +=
                        ", " + ((Button) oneStarView.findViewById(R.id.btnFive)).getText().toString();
                  }

                  break;
                }
              case 3:
                {
                  if (threeStarView.findViewById(R.id.btnOne).isActivated()) {
                    comment +=
                        ", "
                            + ((Button) threeStarView.findViewById(R.id.btnOne)).getText().toString();
                  }

                  if (threeStarView.findViewById(R.id.btnTwo).isActivated()) {
                    comment +=
                        ", "
                            + ((Button) threeStarView.findViewById(R.id.btnTwo)).getText().toString();
                  }

                  if (threeStarView.findViewById(R.id.btnThree).isActivated()) {
                    comment +=
                        ", "
                            + ((Button) threeStarView.findViewById(R.id.btnThree)).getText().toString();
                  }

                  if (threeStarView.findViewById(R.id.btnFourth).isActivated()) {
                    comment +=
                        ", "
                            + ((Button) threeStarView.findViewById(R.id.btnFourth))
                                .getText()
                                .toString();
                  }
                  break;
                }
              case 4:
              case 5:
                {
                  if (fiveStarView.findViewById(R.id.btnOne).isActivated()) {
                    comment +=
                        ", "
                            + ((Button) fiveStarView.findViewById(R.id.btnOne)).getText().toString();
                  }

                  if (fiveStarView.findViewById(R.id.btnTwo).isActivated()) {
                    comment +=
                        ", "
                            + ((Button) fiveStarView.findViewById(R.id.btnTwo)).getText().toString();
                  }

                  if (fiveStarView.findViewById(R.id.btnThree).isActivated()) {
                    comment +=
                        ", "
                            + ((Button) fiveStarView.findViewById(R.id.btnThree)).getText().toString();
                  }

                  if (fiveStarView.findViewById(R.id.btnFourth).isActivated()) {
                    comment +=
                        ", "
                            + ((Button) fiveStarView.findViewById(R.id.btnFourth))
                                .getText()
                                .toString();
                  }

                  if (fiveStarView.findViewById(R.id.btnFive).isActivated()) {
                    comment +=
                        ", " + ((Button) fiveStarView.findViewById(R.id.btnFive)).getText().toString();
                  }

                  if (fiveStarView.findViewById(R.id.btnSix).isActivated()) {
                    comment +=
                        ", "
                            + ((Button) fiveStarView.findViewById(R.id.btnSix)).getText().toString();
                  }
                  break;
                }
            }

            // The leading separator is dropped: active labels A and B give ", A, B", which becomes
            // "A, B" and is joined after the title. With no active button the seller comment stays
            // empty, so a title is never sent on its own. replaceFirst takes a regular expression,
            // but ", " has no special characters and matches literally.
            if (!comment.isEmpty()) {
              comment = comment.replaceFirst(", ", "");
              sellerReviewComment = StringUtils.concat(title, comment);
            }

            Integer sellerId = orderDetail.getSellerId();
            ProductReviewsFragment fragment = (ProductReviewsFragment) this.presenter;
            // indexOf gives -1 when order is not in the fragment's products list.
            fragment.selectedPosition = fragment.products.indexOf(order);
            // The request carries the seller id, the comment, the rating rounded to whole stars
            // and the order number.
            ReviewRequest request =
                new ReviewRequestBuilder(sellerId)
                    .detailRev(sellerReviewComment)
                    .ratingRev(Math.round(sellerRating))
                    .orderRev(order.getOrderNumber())
                    .build();
            // Sending happens only while the fragment is attached to an activity, and the loading
            // state is switched on before the request goes out. When it is detached, the product
            // drafts stay queued and nothing is sent.
            if (fragment.getActivity() != null) {
              fragment.setActivityLoading(true);
              fragment.reviewSender.sendSellerReview(request);
            }
          }
          break;
        }
    }
  }

  @Override
  public void onRatingChanged(RatingBar ratingBar, float v, boolean fromUser) {
    // Dispatches by rating bar id; fromUser is not checked, so changes made from code update the
    // views as well.
    switch (ratingBar.getId()) {
      case R.id.rbProductRating:
        {
          updateProductRating(ratingBar, v);
          break;
        }
      case R.id.rbSellerRating:
        {
          updateSellerRating(v);
          break;
        }
    }
  }

  @Override
  public boolean onTouch(View view, MotionEvent motionEvent) {
    // During a drag the views are refreshed from the bar's current rating, so panels and titles
    // follow the finger before the rating settles.
    if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
      switch (view.getId()) {
        case R.id.rbProductRating:
          {
            // The touched bar's tag picks the row, and that row's own rating bar supplies the
            // rating.
            RatingBar ratingBar =
                ((ProductReviewRow)
                        this.productReviewContainer.getChildAt((Integer) view.getTag()))
                    .getRbProductRating();
            updateProductRating(ratingBar, ratingBar.getRating());
            break;
          }
        case R.id.rbSellerRating:
          {
            updateSellerRating(this.sellerRatingBar.getRating());
            break;
          }
      }
    }
    // Returning false leaves the event unconsumed, so the rating bar still handles the touch
    // itself.
    return false;
  }
}
