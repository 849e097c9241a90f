package holders;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galnevik.android.R;
import com.galnevik.android.model.customer.OrderLineItem;

/**
 * Home feed card with the progress of the customer's latest order; the adapter sets the line it
 * shows.
 */
public final class OrderCardViewHolder extends RecyclerView.ViewHolder {
    public final Context context;
    public OrderLineItem orderLineItem;
    public final ImageView productImage;
    public final ImageView statusIcon;
    public final TextView statusText;
    public final TextView firstCopy;
    public final TextView secondCopy;
    public final TextView thirdCopy;

    public OrderCardViewHolder(Context context, View view) {
        super(view);
        this.context = context;
        this.productImage = view.findViewById(R.id.ivOrderProduct);
        this.statusIcon = view.findViewById(R.id.ivOrderStatus);
        this.statusText = view.findViewById(R.id.tvOrderStatus);
        this.firstCopy = view.findViewById(R.id.tvOrderFirstCopy);
        this.secondCopy = view.findViewById(R.id.tvOrderSecondCopy);
        this.thirdCopy = view.findViewById(R.id.tvOrderThirdCopy);
    }
}
