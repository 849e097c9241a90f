/*
 * Serves a list of image URLs to a ViewPager, one page per URL. instantiateItem inflates a fresh
 * image_loadable layout and starts loading that URL into its image view, using the layout's
 * progress bar. It then adds the page to the container and returns the page view itself as the
 * page key. Because the key is the view, isViewFromObject is an identity check and destroyItem can
 * remove the key directly.
 */
package app.adapters2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.fragment.app.FragmentActivity;

import com.galnevik.android.R;

import java.util.ArrayList;
import java.util.List;

import app.di.AppUtils;

public final class ImagePagerAdapter extends androidx.viewpager.widget.PagerAdapter {

    /**
     * Kept by reference from the constructor, so getCount reads the current size of the caller's
     * list on each call.
     */
    public final List images;
    public final LayoutInflater inflater;


    public ImagePagerAdapter(FragmentActivity context, ArrayList<String> images) {
        this.images = images;
        this.inflater =
                (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override public int getCount() {
        return images.size();
    }

    @Override public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override public Object instantiateItem(ViewGroup container, final int position) {
        View myImageLayout = inflater.inflate(R.layout.image_loadable, container, false);
        final ImageView myImage = (ImageView) myImageLayout.findViewById(R.id.ivBaseImage);
        final ProgressBar pbLoading =
                (ProgressBar) myImageLayout.findViewById(R.id.pbImageLoading);
        AppUtils.loadImageWithProgress((String) images.get(position), pbLoading, myImage, true);
        container.addView(myImageLayout);
        return myImageLayout;
    }

    @Override public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
