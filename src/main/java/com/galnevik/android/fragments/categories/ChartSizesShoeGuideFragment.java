/*
 * Shows a shoe size guide screen: a header with a one-line, end-ellipsized title, a back toolbar
 * that pops navigation, and two tabs backed by SizeGuideTabFragment pages, one for men and one for
 * women. All view wiring happens in onStart, so the header setup, the pager adapter and the tab
 * binding are rebuilt each time the fragment starts. The screen view is then reported to
 * AnalyticsTracker.
 */
package com.galnevik.android.fragments.categories;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.galnevik.android.R;

import app.action.AnalyticsTracker;
import app.adapters2.OrderPagerAdapter;
import app.di.NavigationEvent;
import app.marketplace.sellerdetail.SizeGuideTabFragment;
import app.modal.BaseFragment;

public class ChartSizesShoeGuideFragment extends BaseFragment {
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public View headerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_chart_sizes_shoe_guide, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This only asks the runtime for a collection; it neither waits for one nor guarantees
        // that one runs.
        System.gc();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Lookups run in onStart, after onCreateView has inflated the layout, so getView() returns
        // the inflated tree here.
        headerView = getView().findViewById(R.id.headerChartSize);

        headerView.findViewById(R.id.ivHeaderGeneralRightIcon).setVisibility(View.GONE);
        headerView.findViewById(R.id.llHeaderGeneralAlertContainer).setVisibility(View.INVISIBLE);

        ((TextView) headerView.findViewById(R.id.tvHeaderGeneralTitle)).setMaxLines(1);
        ((TextView) headerView.findViewById(R.id.tvHeaderGeneralTitle)).setEllipsize(TextUtils.TruncateAt.END);

        ((TextView) headerView.findViewById(R.id.tvHeaderGeneralTitle)).setText(getContext().getString(R.string.label_sizeGuide));

        setupBackToolbar((Toolbar) getView().findViewById(R.id.tbHeader), NavigationEvent.POP);

        //Initializes TabLayout and ViewPager
        tabLayout = (TabLayout) getView().findViewById(R.id.tblChartSize);
        viewPager = (ViewPager) getView().findViewById(R.id.vpChartSizes);

        //Create a new Adapter for the Adapter of the ViewPager
        OrderPagerAdapter pagerAdapter = new OrderPagerAdapter(getChildFragmentManager());

        // Fragments and titles are appended in pairs, so index 0 holds the men's page and its
        // title and index 1 the women's; a new tab must add to both lists in the same order.
        final SizeGuideTabFragment fragmentSectionMan = new SizeGuideTabFragment();
        fragmentSectionMan.isWoman = Boolean.FALSE;
        String manTitle = getString(R.string.label_man_upper);
        pagerAdapter.fragments.add(fragmentSectionMan);
        pagerAdapter.titles.add(manTitle);

        final SizeGuideTabFragment fragmentSectionWoman = new SizeGuideTabFragment();
        fragmentSectionWoman.isWoman = Boolean.TRUE;
        String womanTitle = getString(R.string.label_woman_upper);
        pagerAdapter.fragments.add(fragmentSectionWoman);
        pagerAdapter.titles.add(womanTitle);

        viewPager.setAdapter(pagerAdapter);
        //Initializes TabLayout on ViewPager

        tabLayout.setupWithViewPager(viewPager);

        AnalyticsTracker.getInstance().trackScreen("Chart Size");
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
