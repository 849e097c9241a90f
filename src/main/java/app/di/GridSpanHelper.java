/*
 * Reads reference horizontal margins from an inflated item layout once. It then sets a grid item's
 * layout params from them according to a state value and assigns those params to the item's outer
 * container. In every branch the top margin is zero and the bottom margin equals the left
 * reference margin.
 */
package app.di;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;

import app.config.StateConstants;

import com.galnevik.android.R;

public final class GridSpanHelper {

    public int leftMargin = 0;

    public int rightMargin = 0;

    public GridSpanHelper(Context context) {
        try {
            // The reference container's params must be FrameLayout.LayoutParams. If the inflate,
            // lookup or cast fails, the stack trace is printed and both margins stay 0.
            LinearLayout mainContainer = (LinearLayout) ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.mod_list_product_small_item_gca_container, null).findViewById(R.id.llReferenceMargins);
            FrameLayout.LayoutParams referenceLayoutParams = (FrameLayout.LayoutParams) mainContainer.getLayoutParams();
            this.leftMargin = referenceLayoutParams.leftMargin;
            this.rightMargin = referenceLayoutParams.rightMargin;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With leftMargin 16 and rightMargin 8, idle or any unknown state gives (16, 0, 8, 16), active
     * gives (8, 0, 8, 16), and done gives (8, 0, 16, 16).
     */
    public final void applyMargins(GridLayoutManager.LayoutParams gridLayoutParams, FrameLayout outerContainer, Integer state) {
        if (state == StateConstants.stateIdle) {
            gridLayoutParams.setMargins(this.leftMargin, 0, this.rightMargin, this.leftMargin);
        } else if (state == StateConstants.stateActive) {
            gridLayoutParams.setMargins(this.rightMargin, 0, this.rightMargin, this.leftMargin);
        } else if (state == StateConstants.stateDone) {
            gridLayoutParams.setMargins(this.rightMargin, 0, this.leftMargin, this.leftMargin);
        } else {
            gridLayoutParams.setMargins(this.leftMargin, 0, this.rightMargin, this.leftMargin);
        }
        outerContainer.setLayoutParams(gridLayoutParams);
    }
}
