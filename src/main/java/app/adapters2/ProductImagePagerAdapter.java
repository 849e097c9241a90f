/*
 * Pages through a product's images. instantiateItem inflates one loadable image page for each URL,
 * and destroyItem removes it. Each page's image gets an IndexedClickListener built with this
 * adapter, the page position and 2, and AppUtils loads its URL while driving that page's progress
 * bar. The page view itself is returned as the page key, which is what isViewFromObject compares
 * against.
 */
package app.adapters2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.galnevik.android.R;

import app.di.AppUtils;
import app.modal.IndexedClickListener;

import java.util.List;

public final class ProductImagePagerAdapter extends PagerAdapter {

    public final Context context;
    public final LayoutInflater inflater;
    public final List imageUrls;

    public final ImageGalleryListener listener;

    public ProductImagePagerAdapter(Context context, List imageUrls, ImageGalleryListener listener) {
        this.context = context;
        this.imageUrls = imageUrls;
        this.listener = listener;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because instantiateItem returns the inflated page view itself
        // as the key object.
        return view == object;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {

        final View view = inflater.inflate(R.layout.mod_product_detail_loadable_image, container, false);
        final ImageView imageView = (ImageView) view.findViewById(R.id.ivBaseImage);
        imageView.setOnClickListener(new IndexedClickListener(this, position, 2));

        final ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.pbImageLoading);
        AppUtils.loadImageWithProgress((String) imageUrls.get(position), progressBar, imageView, false);

        // Under the PagerAdapter contract the adapter adds the page to the container itself before
        // returning its key.
        container.addView(view);

        return view;

    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        // The cast expects the root of the page layout to be a RelativeLayout, since object is the
        // view that instantiateItem returned.
        container.removeView((RelativeLayout) object);
    }

    @Override
    public final int getCount() {
        return imageUrls.size();
    }

}
