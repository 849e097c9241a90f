/*
 * Forwards every click on its view to the target holder's onClick; mode is stored and switched on,
 * but case 0 and every other value make the same call.
 */
package app.adapters;

import android.view.View;

public final class ClickRouter implements View.OnClickListener {
  public final int mode;
  public final ProductCardViewHolder target;

  public ClickRouter(ProductCardViewHolder target, int mode) {
    this.mode = mode;
    this.target = target;
  }

  @Override
  public void onClick(View v) {
    switch (mode) {
      case 0:
        target.onClick(v);
        break;
      default:
        target.onClick(v);
        break;
    }
  }
}
