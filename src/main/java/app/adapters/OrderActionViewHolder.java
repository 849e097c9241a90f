/*
 * Backs one action button on an order detail screen, and the type code given at construction picks
 * both the button that gets the click handler and the action onClick runs. Type 0 opens the
 * cancel-order dialog, type 1 opens the FAQ screen or contact us, and type 2 opens the returns
 * sheet. Each branch casts host to MyOrderDetailFragment, so the callback passed must be that
 * fragment.
 */
package app.adapters;

import android.view.View;
import android.widget.Button;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galnevik.android.R;
import com.galnevik.android.fragments.myaccount.MyOrderDetailFragment;
import com.galnevik.android.model.cms.LandingCell;

import java.util.List;

import app.callbacks.OrderDetailCallback;
import io.ReturnsFragment;
import compose.ComposeListSection;
import app.ui.FaqsFragment;
import app.di.AppUtils;

public final class OrderActionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public final OrderDetailCallback host;
    // 0: cancel order, 1: contact us, 2: return order
    public final int type;

    public OrderActionViewHolder(View itemView, OrderDetailCallback host, int type) {
        super(itemView);
        this.type = type;

        // Codes 1 and 2 wire their own buttons, and the default wires the cancel button used by
        // type 0.
        switch (type) {
            case 1:
                this.host = host;
                Button button1 = itemView.findViewById(R.id.btnContactUsHere);
                button1.setOnClickListener(this);
                return;
            case 2:
                Button button2 = itemView.findViewById(R.id.btnReturnOrder);
                button2.setOnClickListener(this);
                this.host = host;
                return;
            default:
                Button button = itemView.findViewById(R.id.btnCancelOrder);
                button.setOnClickListener(this);
                this.host = host;
        }
    }

    @Override
    public void onClick(View v) {
        switch (type) {
            case 0:
                OrderDetailCallback cancelOrderHost = host;
                ((MyOrderDetailFragment) cancelOrderHost).openCancelOrderDialog();
                return;
            case 1:
                if (host != null) {
                    MyOrderDetailFragment currentFragment = (MyOrderDetailFragment) host;
                    // With no attached activity the FAQ lookup is skipped and contact us opens
                    // directly.
                    if (currentFragment.getActivity() != null) {
                        try {
                            // Searches the menu CMS cells for a FAQ entry. When one is found, the
                            // FAQ screen is added to the child fragment manager without a
                            // container view; when none is found, contact us opens.
                            List<LandingCell> cellModels = currentFragment.menuCmsViewModel.getMenuCmsModels();
                            LandingCell faqCell = currentFragment.findFaqItem(cellModels);
                            if (faqCell != null) {
                                FaqsFragment fragment = new FaqsFragment();
                                fragment.cmsContent = faqCell;
                                fragment.listener = currentFragment;
                                FragmentManager fragmentManager = currentFragment.getChildFragmentManager();
                                androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
                                transaction.add(fragment, "g");
                                // commitAllowingStateLoss lets the transaction go through even
                                // after the fragment's state is saved, where commit would throw.
                                transaction.commitAllowingStateLoss();
                            } else {
                                currentFragment.openContactUs();

                            }
                        } catch (Exception e) {
                            // Any exception while reading the menu or building the FAQ screen
                            // falls back to contact us and is recorded.
                            currentFragment.openContactUs();
                            logging.ErrorLogger.record(e);
                        }
                    } else {
                        currentFragment.openContactUs();
                    }
                }
                return;
            default:
                OrderDetailCallback returnPartialHost = host;
                MyOrderDetailFragment returnPartialHost2 = (MyOrderDetailFragment) returnPartialHost;
                // The returns presenter model is passed through a static field on
                // ComposeListSection, which has to be assigned before ReturnsFragment is shown.
                ComposeListSection.orderReturnsPresenterModel = returnPartialHost2.mOrderDetailPresenter.getOrderReturnsPresenterModel();
                new ReturnsFragment().show(returnPartialHost2.getParentFragmentManager(), "ReturnOrders");
        }
    }
}
