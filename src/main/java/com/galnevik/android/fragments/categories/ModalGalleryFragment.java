/*
 * Shows product images full screen in a swipeable pager, with a tab strip only when there is more
 * than one image. onViewCreated copies the image URL array and the start index from the fragment
 * arguments into static fields. onStart runs after it, reads those fields to build the adapter and
 * jump to the start page, and switches the window to sticky immersive mode. onDestroyView resets
 * the window to the stable layout flag.
 */
package com.galnevik.android.fragments.categories;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.android.material.tabs.TabLayout;
import com.galnevik.android.R;
import com.galnevik.android.utils.HackyViewPager;

import app.action.AnalyticsTracker;
import app.adapters2.ImagePagerAdapter;
import app.config.GalleryArguments;
import app.modal.BaseFragment;

import java.util.ArrayList;
import java.util.Collections;

public class ModalGalleryFragment extends BaseFragment {
    public HackyViewPager imagesPager;
    public TabLayout galleryTabs;

    /**
     * These are static, so every instance shares them and they keep their values between
     * instances; they are overwritten only when arguments are present.
     */
    public static String[] imageUrls;
    public static int startPosition;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.modal_product_gallery, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();

        if (getActivity() != null) {
            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }

        // Show close modal
        ((ImageView) getView().findViewById(R.id.ivCloseGallery)).setOnClickListener(v -> {
            getActivity().onBackPressed();
        });

        imagesPager = (HackyViewPager) getView().findViewById(R.id.vpImages);
        galleryTabs = (TabLayout) getView().findViewById(R.id.tablGallery);

        // Setup ViewPager
        ArrayList<String> dataSet = new ArrayList<>();
        ImagePagerAdapter imagePagerAdapter;
        try {
            // The tabs start hidden and are shown below only for two or more images.
            galleryTabs.setVisibility(View.GONE);

            // If imageUrls is null this throws a NullPointerException, which the catch swallows,
            // leaving no adapter and the tabs hidden.
            Collections.addAll(dataSet, imageUrls);

            if (dataSet.size() > 0) {
                imagePagerAdapter = new ImagePagerAdapter(getActivity(), dataSet);
                imagesPager.setAdapter(imagePagerAdapter);

                // Passing false turns off auto refresh, so the tabs are not rebuilt if the
                // adapter's data changes later.
                galleryTabs.setupWithViewPager(imagesPager, false);

                if (dataSet.size() > 1) {
                    galleryTabs.setVisibility(View.VISIBLE);
                    if (imageUrls.length > 1) {
                        // The bound lets startPosition equal the length. ViewPager clamps an index
                        // at or past its count to the last page, so with 3 URLs a start of 3 opens
                        // index 2.
                        if (startPosition <= imageUrls.length) {
                            imagesPager.setCurrentItem(startPosition);
                        }
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        AnalyticsTracker.getInstance().trackScreen("Product Gallery");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (getArguments() != null) {
            imageUrls = getArguments().getStringArray(GalleryArguments.IMAGE_URLS_KEY);
            startPosition = getArguments().getInt(GalleryArguments.START_POSITION_KEY, 0);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (getActivity() != null){
            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        System.gc();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
