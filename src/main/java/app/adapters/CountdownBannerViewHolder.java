/*
 * A promotional banner row with three coloured text lines, two images and a live countdown to an
 * end date and time. bind sets the texts and colours and loads the images. It also starts a
 * BannerCountdownTimer that updates the hours, minutes and seconds views, and it sends taps to an
 * OnClickDispatcher. When the end time has already passed, or the timer finishes, the row asks its
 * ItemRemovalCallback to drop it at its current adapter position.
 */
package app.adapters;

import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galnevik.android.R;
import app.banner.BannerCounterModel;
import app.adapters2.OnClickDispatcher;
import app.di.AppUtils;
import app.di.AppUtils2;
import callbacks.ItemRemovalCallback;
import callbacks.SimpleCallback;
import androidx.core.content.ContextCompat;

public final class CountdownBannerViewHolder extends RecyclerView.ViewHolder {
    public static final int defaultValue = 0;

  public final TextView textOne;
  public final TextView textTwo;
  public final TextView textThree;
  public final TextView seconds;
  public final TextView minutes;
  public final TextView hours;
  public final ImageView productImage;
  public final ImageView bannerImage;
  public final View clickableArea;
  /**
   * At most one timer per holder, created on each bind with time left. A rebind cancels the
   * previous timer.
   */
  public CountDownTimer timer;
  /**
   * Set on every bind. removeItem calls it, so it must be assigned before any timer can finish.
   */
  public ItemRemovalCallback listener;

  public CountdownBannerViewHolder(final View itemView) {
    super(itemView);
    this.textOne = (TextView) itemView.findViewById(R.id.tvTextOne);
    this.textTwo = (TextView) itemView.findViewById(R.id.tvTextTwo);
    this.textThree = (TextView) itemView.findViewById(R.id.tvTextThree);
    this.seconds = (TextView) itemView.findViewById(R.id.tvSeconds);
    this.minutes = (TextView) itemView.findViewById(R.id.tvMinutes);
    this.hours = (TextView) itemView.findViewById(R.id.tvHours);
    this.productImage = (ImageView) itemView.findViewById(R.id.ivProductImage);
    this.bannerImage = (ImageView) itemView.findViewById(R.id.ivBackgroundBannerCounter);
    this.clickableArea = itemView.findViewById(R.id.vClickableArea);
  }

  public void removeItem() {
    // Reads the position at call time, because earlier removals may have moved this row.
    listener.removeItem(getAdapterPosition());
  }

  public void bind(final Context context, final BannerCounterModel item, final SimpleCallback simpleCallback, final ItemRemovalCallback itemRemovalCallback) {
    listener = itemRemovalCallback;

    // Defaults used when a colour string is empty or fails to parse: black, black and scarlet.
    int defaultTextColor = ContextCompat.getColor(context, R.color.black);
    int defaultTextColor2 = ContextCompat.getColor(context, R.color.black);
    int defaultTextColor3 = ContextCompat.getColor(context, R.color.scarlet);

    // Parsing stops at the first bad colour, so a failure on text one also leaves texts two and
    // three at their defaults.
    try{
      if (!item.getTextOneColor().isEmpty()) {
        defaultTextColor = Color.parseColor(item.getTextOneColor());
      }
      if (!item.getTextTwoColor().isEmpty()) {
        defaultTextColor2 = Color.parseColor(item.getTextTwoColor());
      }
      if (!item.getTextThreeColor().isEmpty()) {
        defaultTextColor3 = Color.parseColor(item.getTextThreeColor());
      }
    }catch (Exception e){
      e.getLocalizedMessage();
    }

    this.textOne.setText(item.getTextOne());
    this.textOne.setTextColor(defaultTextColor);
    this.textTwo.setText(item.getTextTwo());
    this.textTwo.setTextColor(defaultTextColor2);
    this.textThree.setText(item.getTextThree());
    this.textThree.setTextColor(defaultTextColor3);
    // An empty image string skips the load for that view.
    if (!item.getBannerImg().isEmpty()) {
      AppUtils.loadImage(item.getBannerImg(), bannerImage);
    }
    if (!item.getProductImage().isEmpty()) {
      AppUtils.loadImageWithCallback(item.getProductImage(), productImage);
    }
    try {
      if (timer != null) {
        timer.cancel();
        timer = null;
      }
      // The end time is read as "hours:minutes", so "18:30" passes "18" and "30". A value with no
      // colon throws, the catch below absorbs it, and no timer starts.
      final long millisUntilFinished =
          AppUtils2.getMillisUntilTime(item.getEndYear(), item.getEndMonth(), item.getEndDay(),
              item.getEndTime().split(":")[0], item.getEndTime().split(":")[1]);
      // Zero or negative time left removes the row at once instead of starting a timer.
      if (millisUntilFinished <= 0) {
        removeItem();
      } else {
        // Any earlier timer is cancelled above, so rebinding never stacks several timers on one
        // holder.
        if (timer == null) {
          timer = new BannerCountdownTimer(this, millisUntilFinished);
          timer.start();
        }
      }
    } catch (Exception e) {
      e.getLocalizedMessage();
    }
    // Each bind creates a new dispatcher, which replaces the previous click listener on the
    // clickable area.
    final OnClickDispatcher dispatcher = new OnClickDispatcher(4, item , simpleCallback);
    clickableArea.setOnClickListener(dispatcher);
  }
}
