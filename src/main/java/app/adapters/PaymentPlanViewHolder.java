/*
 * Backs a payment plan card whose summary section starts hidden and is toggled by the view summary
 * button. Each tap reads the section's current visibility, collapses or expands it, and swaps the
 * button's right-hand arrow icon to point down when collapsed and up when expanded. The context
 * field must be set before a tap, since the icon drawable is built from it.
 */
package app.adapters;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.galnevik.android.R;

import app.icons.ArrowDrawable;
import app.di.AppUtils;
import app.di.AppUtils2;

public final class PaymentPlanViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final LinearLayout summaryContainer;
    public final LinearLayout creditSummaryContainer;
    public final Button viewSummaryButton;
    public Context context;

    public PaymentPlanViewHolder(View itemView) {
        super(itemView);
        this.summaryContainer = itemView.findViewById(R.id.llPaymentPlanSummaryContainer);
        this.creditSummaryContainer = itemView.findViewById(R.id.llInnerCreditSummaryContainer);
        // Because the section starts hidden, the first tap takes the default branch and expands
        // it.
        this.summaryContainer.setVisibility(View.GONE);
        this.viewSummaryButton = itemView.findViewById(R.id.btnViewSummary);
        this.viewSummaryButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int summaryVisibility = summaryContainer.getVisibility();
        // Only VISIBLE counts as open, so both GONE and INVISIBLE fall to the expand branch.
        switch (summaryVisibility) {
            case View.VISIBLE:
                AppUtils.collapseView(summaryContainer);
                // The third slot of setCompoundDrawables is the right-hand drawable, and the other
                // slots are cleared to null.
                viewSummaryButton.setCompoundDrawables(
                        null,
                        null,
                        AppUtils2.getIconDrawable(new ArrowDrawable(
                                R.drawable.nd_ic_arrow_down,
                                R.color.green_700,
                                24,
                                24
                        ), context),
                        null
                );
                break;
            default:
                AppUtils.expandView(summaryContainer);
                viewSummaryButton.setCompoundDrawables(
                        null,
                        null,
                        AppUtils2.getIconDrawable(new ArrowDrawable(
                                R.drawable.nd_ic_arrow_up,
                                R.color.green_700,
                                24,
                                24
                        ), context),
                        null
                );
        }
    }
}
