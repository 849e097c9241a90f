package com.galnevik.android.databinding;

import static com.galnevik.android.databinding.Bindings.required;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.galnevik.android.R;
import com.google.android.material.tabs.TabLayout;

/** Views of fragment_home that HomeFragment reads. */
public final class FragmentHomeBinding {

    @NonNull
    public final FrameLayout root;
    @NonNull
    public final HeaderHomeBinding header;
    @NonNull
    public final TabLayout tblHome;
    @NonNull
    public final ViewPager vpHome;
    @NonNull
    public final ShimmerFrameLayout loading;

    private FragmentHomeBinding(@NonNull FrameLayout root, @NonNull HeaderHomeBinding header, @NonNull TabLayout tblHome, @NonNull ViewPager vpHome, @NonNull ShimmerFrameLayout loading) {
        this.root = root;
        this.header = header;
        this.tblHome = tblHome;
        this.vpHome = vpHome;
        this.loading = loading;
    }

    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentHomeBinding bind(@NonNull View rootView) {
        HeaderHomeBinding header = HeaderHomeBinding.bind(required(rootView, R.id.header));
        TabLayout tblHome = (TabLayout) required(rootView, R.id.tblHome);
        ViewPager vpHome = (ViewPager) required(rootView, R.id.vpHome);
        ShimmerFrameLayout loading = (ShimmerFrameLayout) required(rootView, R.id.loading);
        return new FragmentHomeBinding((FrameLayout) rootView, header, tblHome, vpHome, loading);
    }
}
