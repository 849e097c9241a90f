/*
 * Bottom-sheet modal that pages through a list of differentials passed in its arguments. onCreate
 * reads the list and the starting page, or closes the sheet when there are no arguments. onStart
 * looks up the views, wires the close actions, builds the pager adapter and tabs, and records a
 * screen view. As the user swipes, the current page is kept in initialPage.
 */
package app.marketplace.sellerdetail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.galnevik.android.R;

import app.action.AnalyticsTracker;
import app.adapters2.DifferentialPagerAdapter;
import app.config.FragmentArgs;
import app.modal.BaseBottomSheet;

import java.util.List;

public class DifferentialsModalFragment extends BaseBottomSheet implements View.OnClickListener, ViewPager.OnPageChangeListener {
    public View touchOutsideView;
    public ImageView closeButton;
    public ViewPager viewPager;
    public TabLayout tabLayout;
    /**
     * Page to open first. It defaults to 0 and is overwritten by onPageSelected, so after swiping
     * it holds the last page shown.
     */
    public int initialPage = 0;
    /**
     * Raw list read from the serializable argument. It stays null when the sheet was closed
     * because no arguments were given.
     */
    public List differentials;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Frameless full-modal style. setStyle only takes effect if it is called before the dialog
        // is created, which is why it runs in onCreate.
        setStyle(STYLE_NO_FRAME, R.style.FullModal);
        if(getArguments() == null) {
            closeSheet();
        } else {
            initialPage = getArguments().getInt(FragmentArgs.INITIAL_PAGE, 0);
            differentials = (List) getArguments().getSerializable(FragmentArgs.DIFFERENTIALS);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.mod_modal_differentials, container);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onStop() {
        super.onStop();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        System.gc();
    }



    @Override
    public final void onStart() {
        super.onStart();

        // Views are looked up and listeners attached on every onStart, not in onCreateView. The
        // adapter is also rebuilt each time the sheet starts.
        touchOutsideView = getView().findViewById(R.id.viewTouchOutside);
        closeButton = (ImageView) getView().findViewById(R.id.ivModalClose);
        touchOutsideView.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        viewPager = (ViewPager) getView().findViewById(R.id.vpModalDifferentials);
        tabLayout = (TabLayout) getView().findViewById(R.id.tablModalDifferentials);

        // Any exception from here to the catch is printed and swallowed, including the one thrown
        // when differentials is null. The sheet then still opens, empty, and the screen view is
        // still tracked below.
        try{
            // Tabs start hidden and become visible only when there is more than one page. A single
            // differential is shown with no tab indicator.
            tabLayout.setVisibility(View.GONE);

            if(differentials.size() > 0){
                DifferentialPagerAdapter differentialPagerAdapter = new DifferentialPagerAdapter(getContext(), differentials);

                viewPager.setAdapter(differentialPagerAdapter);
                // Keeps up to three pages on each side of the current one built. A list of four
                // pages therefore never has a page destroyed while swiping.
                viewPager.setOffscreenPageLimit(3);
                viewPager.addOnPageChangeListener(this);
                tabLayout.setupWithViewPager(viewPager, false);
                if(differentials.size() > 1){
                    tabLayout.setVisibility(View.VISIBLE);
                }

                // initialPage is applied only when there are two or more items. With one item the
                // pager stays on page 0.
                if(differentials.size() > 1 && initialPage <= differentials.size()){
                    viewPager.setCurrentItem(initialPage);
                }
            }

        }catch (Exception e){
            e.printStackTrace();
        }

        AnalyticsTracker.getInstance().trackScreen("Product Modal Differentials");

    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public final void onPageSelected(int position) {
        // Remembering the selected page means a later onStart opens the pager on that page instead
        // of the original argument.
        initialPage = position;

    }

    @Override
    public final void onPageScrollStateChanged(int state) {

    }

    @Override
    public final void onClick(View view) {
        // The close icon and the transparent area outside the sheet both close it. Clicks on any
        // other view id are ignored.
        switch (view.getId()) {
            case R.id.ivModalClose:
            case R.id.viewTouchOutside:
                closeSheet();
                break;
        }
    }
}
