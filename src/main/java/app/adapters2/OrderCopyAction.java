package app.adapters2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.galnevik.android.R;
import com.galnevik.android.model.customer.CustomerAddressModel;
import com.galnevik.android.model.customer.OrderLineItem;
import com.galnevik.android.model.customer.myorders.OrderListItem;
import com.galnevik.android.model.order.OrderPackage;

import java.util.List;

import app.di.AppUtils;
import app.di.AppUtils2;
import app.model.pickup.PickupStoreModel;
import app.ui.ClickDispatcher;
import app.ui.enums.OrderSummaryType;
import helpers.AddressHelper;
import payment.model.InvoiceAddressModel;

/**
 * Tabs of an order's summary card: one page per type, in the order given. The order page offers
 * copying the order number (ClickDispatcher kind 23).
 */
public final class OrderCopyAction extends PagerAdapter {
    public final Context context;
    public final OrderListItem order;
    public final List<OrderSummaryType> types;

    public OrderCopyAction(Context context, OrderListItem order, List<OrderSummaryType> types) {
        this.context = context;
        this.order = order;
        this.types = types;
    }

    @Override
    public int getCount() {
        return types.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (types.get(position)) {
            case SUMMARY_ORDER:
                return context.getString(R.string.label_summaryTabOrder);
            case SUMMARY_ORDER_STORE:
            case SUMMARY_ORDER_ADDRESS_STORE:
                return context.getString(R.string.label_summaryTabStore);
            case SUMMARY_ORDER_ADDRESS:
                return context.getString(R.string.label_shippingAddress);
            case SUMMARY_ORDER_BANK_ADDRESS:
                return context.getString(R.string.label_billingAddress);
            default:
                return context.getString(R.string.label_invoice);
        }
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View page = LayoutInflater.from(context).inflate(R.layout.mod_summary_order_page, container, false);
        TextView title = page.findViewById(R.id.tvSummaryPageTitle);
        TextView text = page.findViewById(R.id.tvSummaryPageText);
        TextView copy = page.findViewById(R.id.tvSummaryPageCopy);
        switch (types.get(position)) {
            case SUMMARY_ORDER:
                title.setText(String.format(context.getString(R.string.label_summaryOrderNumberFormat), order.getOrderNumber()));
                // The order's date and its count of products, as its tracking header shows them
                int quantity = 0;
                for (OrderPackage orderPackage : order.getPackages())
                    for (List<OrderLineItem> lines : orderPackage.getItems().values())
                        for (OrderLineItem line : lines) quantity += line.getQuantity();
                text.setText(String.format(context.getString(R.string.label_orderDate), AppUtils.formatDateString(AppUtils2.formatDate("yyyy/MM/dd", order.getCreatedAt()))) + "\n"
                        + (quantity == 1 ? context.getString(R.string.label_summaryTotalProductsOne) : String.format(context.getString(R.string.label_summaryTotalProductsFormat), quantity)));
                copy.setVisibility(View.VISIBLE);
                copy.setOnClickListener(new ClickDispatcher(23, this));
                break;
            case SUMMARY_ORDER_STORE:
            case SUMMARY_ORDER_ADDRESS_STORE: {
                PickupStoreModel store = order.getShipping().getShipping().getPickupStore();
                title.setText(store.getName());
                text.setText(store.getDescription());
                break;
            }
            case SUMMARY_ORDER_ADDRESS: {
                CustomerAddressModel address = order.getShipping().getShipping();
                title.setText(AddressHelper.getAddressName(address));
                text.setText(AddressHelper.formatAddress(address, false));
                break;
            }
            case SUMMARY_ORDER_BANK_ADDRESS: {
                CustomerAddressModel address = order.getBillingAddress();
                title.setText(AddressHelper.getAddressName(address));
                text.setText(AddressHelper.formatAddress(address, false));
                break;
            }
            default: {
                InvoiceAddressModel invoice = order.getInvoiceAddress();
                title.setText(invoice.getFiscalName());
                text.setText(invoice.getFiscalAddress());
                break;
            }
        }
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
