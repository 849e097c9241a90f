/*
 * Draws group labels over a list of marketplace items that are either new or refurbished.
 * getItemOffsets leaves headerHeight pixels above the item where the holder reports that the
 * refurbished group starts. onDrawOver paints one shared label, "Nuevos" or "Reacondicionados" by
 * the item's isRefurbished flag. It draws the label above the first visible child, above any child
 * whose label differs from the one before, and above the child that starts the refurbished group.
 * The label view is inflated, measured and laid out on the first draw only, then reused.
 */
package app.di;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.tileoverlay.MultiTypeHolder;

import com.galnevik.android.R;
import com.galnevik.android.model.entities.MarketplaceChildModel;

import java.util.List;

public final class StickyHeaderDecoration extends RecyclerView.ItemDecoration {
    public TextView stickyLabel;
    public final int headerHeight;
    public View stickyView;
    public final MultiTypeHolder headerData;

    public StickyHeaderDecoration(int headerHeight, MultiTypeHolder headerData) {
        this.headerHeight = headerHeight;
        this.headerData = headerData;
    }

    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        super.getItemOffsets(rect, view, recyclerView, state);
        int position = recyclerView.getChildAdapterPosition(view);
        MultiTypeHolder multiTypeHolder = this.headerData;
        // Children that are being removed or are not yet bound report NO_POSITION, which is -1;
        // skipping them keeps -1 away from the holder.
        if (position != RecyclerView.NO_POSITION && multiTypeHolder.isRefurbishedStart(position)) {
            rect.top = this.headerHeight;
        }
    }

    @Override
    public final void onDrawOver(Canvas canvas, RecyclerView recyclerView, RecyclerView.State state) {
        super.onDrawOver(canvas, recyclerView, state);
        if (this.stickyView == null) {
            // Inflated without attaching, so the view never joins the RecyclerView's hierarchy and
            // must be measured, laid out and drawn by hand here.
            View inflate = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.mod_master_sku_sticky_recyclerview_label, recyclerView, false);
            this.stickyView = inflate;
            this.stickyLabel = (TextView) inflate.findViewById(R.id.tvStickyRecyclerViewLabel);
            View view = this.stickyView;
            // Measure the label at the list's full width and lay it out once.
            int widthSpec = View.MeasureSpec.makeMeasureSpec(recyclerView.getWidth(), View.MeasureSpec.EXACTLY);
            int heightSpec = View.MeasureSpec.makeMeasureSpec(recyclerView.getHeight(), View.MeasureSpec.UNSPECIFIED);
            // getChildMeasureSpec takes the padding off the exact list width. A 1080-pixel list
            // with 16 pixels of padding on each side and a MATCH_PARENT label measures the label
            // at exactly 1048 pixels.
            int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec, recyclerView.getPaddingLeft() + recyclerView.getPaddingRight(), view.getLayoutParams().width);
            view.measure(childWidthSpec, ViewGroup.getChildMeasureSpec(heightSpec, recyclerView.getPaddingTop() + recyclerView.getPaddingBottom(), view.getLayoutParams().height));
            int measuredWidth = view.getMeasuredWidth();
            int measuredHeight = view.getMeasuredHeight();
            view.layout(0, 0, measuredWidth, measuredHeight);
        }
        MultiTypeHolder multiTypeHolder = this.headerData;
        // Starting from the empty string means the first visible child always gets a label, since
        // both labels are non-empty.
        String previousLabel = "";
        // Draw the label above the first visible item of each group.
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View childAt = recyclerView.getChildAt(i);
            int position = recyclerView.getChildAdapterPosition(childAt);
            if (position == RecyclerView.NO_POSITION) continue;
            String label = "Nuevos";
            // Assumes the primary list holds MarketplaceChildModel entries at adapter positions; a
            // position past its end throws.
            if (((MarketplaceChildModel) ((List) multiTypeHolder.primary).get(position)).isRefurbished()) {
                label = "Reacondicionados";
            }
            this.stickyLabel.setText(label);
            if (!previousLabel.equals(label) || multiTypeHolder.isRefurbishedStart(position)) {
                View view2 = this.stickyView;
                canvas.save();
                // The top is clamped at 0. A child at top 30 with a 48-pixel label puts the label
                // at 0, pinned to the list's top edge; a child at top 300 puts it at 252, just
                // above the child. save and restore keep this shift from affecting later drawing.
                canvas.translate(0.0f, Math.max(0, childAt.getTop() - this.stickyView.getHeight()));
                view2.draw(canvas);
                canvas.restore();
                previousLabel = label;
            }
        }
    }
}
