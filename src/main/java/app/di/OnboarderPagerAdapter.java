/*
 * Supplies ViewPager pages for a list of LandingCell items, with one inflated page per item
 * showing that item's image. Each page view is itself the key object returned by instantiateItem,
 * so isViewFromObject compares identities and destroyItem removes the object as a view. Images
 * load through Picasso, scaled to fit and cropped, with a placeholder drawable, no fade and low
 * priority.
 */
package app.di;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.viewpager.widget.PagerAdapter;

import com.galnevik.android.R;
import com.galnevik.android.model.cms.LandingCell;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Request;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;
import java.util.List;

public final class OnboarderPagerAdapter extends PagerAdapter {

    /**
     * Each item must be a LandingCell, since instantiateItem casts it. The initial empty list is
     * replaced by the constructor's list.
     */
    public List items = new ArrayList();

    public final Context context;

    public OnboarderPagerAdapter(Context context, List items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public final void destroyItem(ViewGroup view, int position, Object object) {
        view.removeView((View) object);
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        View inflate = ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.fragment_onboarder_inner, container, false);
        ImageView imageView = (ImageView) inflate.findViewById(R.id.ivBaseImage);
        ProgressBar progressBar = (ProgressBar) inflate.findViewById(R.id.pbImageLoading);
        String image = ((LandingCell) this.items.get(position)).getImage();
        try {
            RequestCreator requestCreator = Picasso.get().load(image);
            requestCreator.fit();
            requestCreator.centerCrop(17);
            requestCreator.placeholder(R.drawable.nd_product_broken_280);
            requestCreator.noFade();
            requestCreator.priority(Picasso.Priority.LOW);
            // The callback is given the image view and the progress bar for this page.
            requestCreator.into(imageView, new ImageLoadCallback(false, imageView, progressBar, 2));
        } catch (Exception e) {
            // Any failure while setting up the load is swallowed; the page is still added and
            // returned.
            e.getLocalizedMessage();
        }
        container.addView(inflate);
        return inflate;
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
