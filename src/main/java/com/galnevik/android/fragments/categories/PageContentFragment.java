/*
 * Shows CMS page content for a category slug in a vertical RecyclerView built by
 * CatalogListBuilder. onStart creates the builder once, then looks up a memory cache under a key
 * derived from the slug. A cache hit builds cells from the cached list and shows them with the
 * saved scroll position; a miss calls loadPageContent. The onFlagsChanged callback attaches the
 * adapter and, when nothing came from the cache, stores the loaded content under the same key. The
 * slug survives recreation through saved state, and the EventBus subscription lasts from onStart
 * to onStop.
 */
package com.galnevik.android.fragments.categories;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galnevik.android.R;

import app.action.AnalyticsTracker;
import app.analytics.tracking.LinkClickTracker;
import app.catalog3.CatalogListBuilder;
import app.di.AppUtils2;
import app.di.MemoryCacheManager;
import app.events.BackToTopEvent;
import fragment.BaseHiltFragment;
import app.modal.FragmentClickListener;
import app.payment.CatalogRepository;
import callbacks.MultiEventListener;
import callbacks.VoidListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PageContentFragment extends BaseHiltFragment implements MultiEventListener, VoidListener {
    /**
     * This is the position that onBackToTop scrolls to, the first item.
     */
    public static final int DEFAULT_VALUE = 0;
    //Reference of the event tracker
    public LinkClickTracker eventTracker;
    public RecyclerView recyclerView;

    //Objects of the adapter and the listener on the callback
    public CatalogRepository listener;
    public CatalogListBuilder contentAdapter;
    /**
     * This holds the list found in the cache during the last onStart. A null value tells
     * onFlagsChanged that the content was loaded and must be cached.
     */
    public List cachedItems;
    /**
     * This is written in onStop and restored only on the cache-hit path of onStart.
     */
    public Parcelable listState;
    //slug received as an argument
    public String categorySlug = "";

    public PageContentFragment() {
        super(1);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_page_content, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (savedInstanceState != null) {
            String slug = savedInstanceState.getString("ARG_SLUG", "");
            if (!slug.isEmpty()) {
                categorySlug = slug;
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Saved under the same key that onViewCreated reads back.
        if (!categorySlug.isEmpty()) {
            outState.putString("ARG_SLUG", categorySlug);
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        setBottomNavEnabled(false);
        parentFragment = this;

        // Find the RecyclerView
        recyclerView = (RecyclerView) getView().findViewById(R.id.rvPageContent);

        // Setup RecyclerView
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

        // Hide empty state view
        if (getView().findViewById(R.id.tvStateBarTitle) != null) {
            getView().findViewById(R.id.tvStateBarTitle).setVisibility(View.GONE);
        }

        // Hide image view
        if (getView().findViewById(R.id.ivImageState) != null) {
            getView().findViewById(R.id.ivImageState).setVisibility(View.GONE);
        }

        // Register EventBus for scroll top
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Populate adapter and call the load data method if all requirements are fulfilled
        if (contentAdapter == null) {
            contentAdapter = new CatalogListBuilder(
                    getContext(),
                    this.categorySlug,
                    5,
                    getResources().getInteger(R.integer.itemsPerRow),
                    this,
                    this,
                    listener
            );

            contentAdapter.observeData(getViewLifecycleOwner());
        }

        // Start loader only if its necessary
        Object memoryData = null;
        // This derivation is repeated in onFlagsChanged and both copies must stay in step. For
        // example, "main-category-menu-ab-test" maps to "CategoriesMainCacheKey", and any other
        // slug keeps itself as the key.
        String key = categorySlug;

        // Only these slugs get a shared cache key; any other slug uses its own slug as the key.
        if (categorySlug.equals("main_category-menu-search") || categorySlug.equals("main-category-menu-ab-test")) {
            key = "CategoriesMainCacheKey";
        } else if (categorySlug.equals("shop_in_shop-menu")) {
            key = "CategoriesShopInShopCacheKey";
        }

        memoryData = MemoryCacheManager.getInstance().get(key, 60, new CmsListTypeToken().getType());
        cachedItems = (List) memoryData;
        if (memoryData != null) {
            // Cells are built only when the builder has no adapter yet, so a returning view reuses
            // the existing adapter.
            if (contentAdapter.adapter == null) {
                contentAdapter.buildCells(cachedItems, null, -1, false, false);
            }

            recyclerView.setAdapter(contentAdapter.adapter);
            // Restored after the adapter is set, so the layout manager has items to scroll to.
            AppUtils2.restoreScrollState(recyclerView, listState);
            setLoaderVisible(false);
        } else {
            contentAdapter.loadPageContent();
        }

        AnalyticsTracker.getInstance().trackScreen("PageContentFragment: " + this.categorySlug);
    }

    @Override
    public void onStop() {
        super.onStop();

        EventBus.getDefault().unregister(this);
        if (recyclerView != null) {
            // The layout manager was set in onStart, so the state can be read here once
            // recyclerView exists.
            listState = recyclerView.getLayoutManager().onSaveInstanceState();
        }
    }

    @Override
    public void onFlagsChanged(Boolean validateFlags, String message, int flagsResult, boolean isSnackBar) {
        // Results that arrive when the fragment is not ready for navigation are dropped without
        // any view change.
        if (!isReadyForNavigation())
            return;

        try {
            if (validateFlags) {
                    recyclerView.setAdapter(this.contentAdapter.adapter);

                    // Stores the loaded pageContent under the same key onStart reads, so the next
                    // start can use the cache-hit path.
                    if (cachedItems == null) {
                        String categoryKey = categorySlug;
                        if (categorySlug.equals("main_category-menu-search") || categorySlug.equals("main-category-menu-ab-test")) {
                            categoryKey = "CategoriesMainCacheKey";
                        } else if (categorySlug.equals("shop_in_shop-menu")) {
                            categoryKey = "CategoriesShopInShopCacheKey";
                        }

                        MemoryCacheManager.getInstance().put(this.contentAdapter.pageContent, categoryKey);
                    }
            } else {
                showEmptyState();
            }
        } catch (Exception ex) {
            // Any exception while attaching or caching falls through to the empty state.
            ex.getLocalizedMessage();
            showEmptyState();
        }

        // The loader is hidden here only for the two main-menu slugs; for other slugs this
        // callback leaves it unchanged.
        if (categorySlug.equals("main_category-menu-search") || categorySlug.equals("main-category-menu-ab-test")) {
            setLoaderVisible(false);
        }
    }

    public void showEmptyState() {
        // This assumes the view still exists; a missing empty-state view is skipped.
        View emptyStateView = getView().findViewById(R.id.vEmptyState);
        if (emptyStateView != null) {
            emptyStateView.setVisibility(View.VISIBLE);

            if (emptyStateView.findViewById(R.id.llRetryContainer) != null) {
                emptyStateView.findViewById(R.id.llRetryContainer).setOnClickListener(new FragmentClickListener(this, 12));
            }
        }
    }

    @Override
    public void onEnabledChanged(boolean isWifiDisabled) {}

    @Override
    public void onDetailsUpdated(String imageUrl, String text1, Boolean securityBadge) {}

    @Override
    public void onDetailsResult(String title, String message, String status) {}

    @Override
    public void onCompleted() {
        setBottomNavEnabled(false);
        contentAdapter.loadPageContent();
    }

    /**
     * Delivered on the main thread so the scroll touches the view on the UI thread. Any exception
     * is swallowed, for example when no RecyclerView has been found yet.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBackToTop(BackToTopEvent event) {
        try {
            // Scroll position is reset to the first item on a back-to-top event.
            recyclerView.scrollToPosition(DEFAULT_VALUE);
        } catch (Exception ex) {
            ex.getLocalizedMessage();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
