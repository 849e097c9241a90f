/*
 * Shows one static CMS page in a web view, under a header with the cell's label, a back arrow and
 * a contact-us button. Each onStart asks a StaticPageRepository for the content of contentKey; the
 * repository is built once with this fragment as its listener. onStatusChanged then loads the
 * returned HTML into the web view, or on failure leaves the screen and shows an error snackbar.
 * The fragment is subscribed to EventBus only while started, and a CredentialSaveEvent opens the
 * contact-us screen. The header card is raised while the page is scrolled.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.modal.StaticPageChromeClient;
import com.galnevik.android.R;
import com.galnevik.android.model.cms.LandingCell;
import com.galnevik.android.model.entities.StaticPageRepository;
import com.galnevik.android.utils.ObservableWebView;

import app.action.AnalyticsTracker;
import callbacks.ContactUsListener;
import callbacks.SimpleCallback;
import app.di.AppUtils;
import app.events.CredentialSaveEvent;
import app.modal.BaseFragment;
import app.ui.enums.ScreenName;
import app.ui.enums.SnackbarType;

import org.greenrobot.eventbus.ThreadMode;

public class StaticPageFragment extends BaseFragment implements View.OnClickListener {

    public static final int DEFAULT_VALUE = 0;

    public LandingCell cmsItem;
    /**
     * When set, this must be a FaqsFragment, because both contact-us paths cast it to call
     * dismissFaqs.
     */
    public ContactUsListener contactUsListener;
    public Boolean shouldReload = true;
    /**
     * Key passed to getStaticContent on every start, so the caller sets it before the fragment
     * starts.
     */
    public String contentKey;

    /**
     * Built on the first start and reused afterwards, with this fragment receiving its results in
     * onStatusChanged.
     */
    public StaticPageRepository contentService;
    public CardView cardContainer;

    public ObservableWebView webView;
    public SimpleCallback contentListener;

    @Override
    public final void onClick(View v) {

        switch (v.getId()) {
            case R.id.btnContactUsHere: {
                if (getContext() != null) {
                    // Logged-in users go to contact us and the FAQ sheet is dismissed. Others are
                    // sent to the login tabs.
                    if (AppUtils.isUserLoggedIn(getContext())) {
                        launchScreen(null, ScreenName.CONTACT_US);
                        if (contactUsListener != null)
                            ((FaqsFragment) contactUsListener).dismissFaqs();

                    } else launchScreen(null, ScreenName.LOGIN_TABS);
                }
                break;
            }
            case R.id.ivBack: {
                // Leaves the page by popping the back stack of the fragment manager that holds
                // this fragment.
                getFragmentManager().popBackStack();
                break;
            }
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        System.gc();
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Checked first because onStart repeats, and onStop unregisters each time.
        if (!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().register(this);
        }

        if (contentService == null)
            contentService = new StaticPageRepository(getContext(), this);

        // Requested on every start, so the page content is fetched again whenever the fragment
        // returns to view.
        contentService.getStaticContent(contentKey);

        Button btnContact = getView().findViewById(R.id.btnContactUsHere);
        btnContact.setOnClickListener(this);

        CardView container = getView().findViewById(R.id.cvMaster);
        cardContainer = getView().findViewById(R.id.cvContainer);
        // Starts unselected, matching a page shown at its top.
        cardContainer.setSelected(false);
        ImageView ivBack = getView().findViewById(R.id.ivBack);
        ivBack.setOnClickListener(this);
        TextView headerText = getView().findViewById(R.id.tvHeaderTitle);
        if (cmsItem != null)
            headerText.setText(cmsItem.getLabel());

        webView = getView().findViewById(R.id.owvStaticPageContent);

        // Lets page content ask for new windows, and the WebView passes those requests to the
        // chrome client set below.
        webView.getSettings().setSupportMultipleWindows(true);
        // The card is marked selected (raised) while the page is scrolled away from its top.
        webView.setOnScrollChangeListener((v, scrollX, scrollY, oldScrollX, oldScrollY) -> cardContainer.setSelected(scrollY > 0));
        webView.setOnKeyListener(new WebViewBackKeyListener());
        webView.setWebViewClient(new app.config2.MultiWebViewClient(11, this));

        webView.setWebChromeClient(new StaticPageChromeClient(this, 2));

        AnalyticsTracker.getInstance().trackScreen("Static Page");
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_child_landing_cell_detail, container, false);
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Pairs with the registration in onStart, so events are ignored while the page is not
        // started.
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void openContactUs(CredentialSaveEvent event) {
        launchScreen(null, ScreenName.CONTACT_US);
        if (contactUsListener != null)
            ((FaqsFragment) contactUsListener).dismissFaqs();
    }

    @Override
    public final void onStatusChanged(String message, Boolean status) {

        if (status) {
            shouldReload = true;
            String text = contentService.getStaticPaymentMethodModel().getText();
            // A missing text loads a blank page instead of passing null.
            String bannerText = text != null ? text : "";
            // With a null base URL the HTML is loaded as about:blank, so relative links and
            // resources in it do not resolve.
            webView.loadDataWithBaseURL(null, bannerText, "text/html; charset=utf-8", "UTF-8", null);
        } else {
            // A failure is acted on only when isReadyForNavigation allows it; otherwise the
            // message is dropped.
            if (isReadyForNavigation()) {
                getFragmentManager().popBackStack();
                // The error is shown after leaving the page.
                showSnackbar(message, SnackbarType.SNACKBAR_ERROR, false);
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }
}
