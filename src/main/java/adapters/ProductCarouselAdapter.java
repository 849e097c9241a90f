package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.banner2.HomeFeedAdapter;
import app.banner2.SkuSlugClickListener;
import app.di.AppUtils;
import callbacks.SimpleCallback;
import com.galnevik.android.R;
import com.galnevik.android.model.cms.ProductRecommendationItem;
import content.ClickedContentModel;

/**
 * A horizontal carousel of a CMS section's products in the home feed. The feed adapter sets
 * itself as feedAdapter when it binds the row, and a tap on a product goes through it.
 */
public final class ProductCarouselAdapter extends RecyclerView.Adapter<ProductCarouselAdapter.ProductHolder> {
    public final SimpleCallback listener;
    public final List<ProductRecommendationItem> products;
    public final ClickedContentModel clickedContentModel;
    public HomeFeedAdapter feedAdapter;

    public ProductCarouselAdapter(SimpleCallback listener, List<ProductRecommendationItem> products, ClickedContentModel clickedContentModel) {
        this.listener = listener;
        this.products = products;
        this.clickedContentModel = clickedContentModel;
        // Each product reports the section's tracking model when tapped.
        if (products != null) {
            for (ProductRecommendationItem product : products) {
                product.setClickedContentSingleModel(clickedContentModel);
            }
        }
    }

    @Override
    public ProductHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ProductHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_carousel_product, parent, false));
    }

    @Override
    public void onBindViewHolder(ProductHolder holder, int position) {
        ProductRecommendationItem product = this.products.get(position);
        AppUtils.loadImage(product.getImage(), holder.image);
        holder.brand.setText(product.getBrand() == null ? "" : product.getBrand());
        holder.name.setText(product.getTitle());
        holder.price.setText(AppUtils.formatCurrency(product.getPrice(), false));
        if (this.feedAdapter != null) {
            holder.itemView.setOnClickListener(new SkuSlugClickListener(this.feedAdapter, product, 0));
        }
    }

    @Override
    public int getItemCount() {
        return this.products == null ? 0 : this.products.size();
    }

    public static final class ProductHolder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final TextView brand;
        public final TextView name;
        public final TextView price;

        public ProductHolder(View view) {
            super(view);
            this.image = view.findViewById(R.id.ivCarouselProductImage);
            this.brand = view.findViewById(R.id.tvCarouselProductBrand);
            this.name = view.findViewById(R.id.tvCarouselProductName);
            this.price = view.findViewById(R.id.tvCarouselProductPrice);
        }
    }
}
