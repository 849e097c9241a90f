/*
 * A countdown with one-second ticks that writes the remaining hours, minutes and seconds into a
 * countdown banner row, then asks that row to remove itself when time runs out.
 */
package app.adapters;

import android.os.CountDownTimer;

public final class BannerCountdownTimer extends CountDownTimer {
  public final CountdownBannerViewHolder holder;

  public BannerCountdownTimer(final CountdownBannerViewHolder holder, long millisInFuture) {
    super(millisInFuture, 1000);
    this.holder = holder;
  }

  @Override
  public void onTick(final long millisUntilFinished) {
    // Whole days are dropped, so 90061000 ms gives 25 % 24 = 1 hour, 1 minute and 1 second.
    long hour = (millisUntilFinished / (1000 * 60 * 60)) % 24;
    long min = (millisUntilFinished / (1000 * 60)) % 60;
    long sec = (millisUntilFinished / 1000) % 60;
    holder.hours.setText(String.format("%02d", hour));
    holder.minutes.setText(String.format("%02d", min));
    holder.seconds.setText(String.format("%02d", sec));
  }

  @Override
  public void onFinish() {
    holder.removeItem();
  }
}
