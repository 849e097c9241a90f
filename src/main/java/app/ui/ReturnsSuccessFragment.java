/*
 * Bottom sheet that confirms a return. It lists the returned items in cards, one per run of items
 * sharing a partner name, and partner cards show store links and cached return steps. When
 * downloadUrl is set, it offers a return guide download. The button calls downloadGuide, which
 * builds the file name and downloads only once GuideDownloader reports the storage permissions as
 * granted. Permission answers arrive in onToggled, whose warning snackbar action runs onTriggered
 * to ask again or open app settings. onValueChanged turns a true or false value into a success or
 * an error snackbar. downloadUrl, orderNumber, trackingCode and returnedItems are read in onStart
 * and downloadGuide, so they must be filled before the sheet starts.
 */
package app.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import com.galnevik.android.R;
import com.galnevik.android.model.cms.PageContent;
import com.galnevik.android.model.customer.OrderLineItem;
import com.galnevik.android.views.BaseActivity;

import app.action.AnalyticsTracker;
import androidx.core.content.ContextCompat;
import app.di.AppUtils;
import app.di.AppUtils2;
import app.di.GuideDownloader;
import app.di.MemoryCacheManager;
import app.di.NavigationIcon;
import app.di.ColorRole;
import app.di.StoreSessionCache;
import app.ui.compose.ClickHandler;
import app.modal.BaseBottomSheet;
import app.toolbar.ToolbarHelper;
import app.ui.enums.SnackbarType;
import callbacks.BooleanListener;
import callbacks.ClickCallback;
import callbacks.ValueChangeListener;

import java.util.ArrayList;
import java.util.List;

public class ReturnsSuccessFragment extends BaseBottomSheet implements
        View.OnClickListener,
        ValueChangeListener,
        BooleanListener,
        ClickCallback {

    /**
     * Found in onStart; every snackbar in this class is anchored here.
     */
    public View snackContainer;

    /**
     * Empty means no guide: onStart hides the download button and shows the plain confirmation
     * title.
     */
    public String downloadUrl = "";
    public String orderNumber = "";
    public String trackingCode = "";
    /**
     * Cards are cut whenever the partner name changes between neighbours, so items should be
     * ordered by partner; names A, B, A give three cards, not two.
     */
    public final ArrayList<OrderLineItem> returnedItems = new ArrayList<>();
    /**
     * True when the last denial came without a rationale; onTriggered then opens app settings
     * instead of asking again.
     */
    public boolean permissionDenied = false;
    /**
     * Created lazily in downloadGuide; onToggled, onValueChanged and onTriggered read it without a
     * null check, so they rely on downloadGuide having run first.
     */
    public GuideDownloader permissionHelper;

    public static final int DEFAULT_STATE = 0;

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view itself.
        return inflater.inflate(R.layout.modal_fragment_success_return, container, false);
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final void onToggled(boolean isAllowed) {
        // If permission is allowed, the download proceeds only when the helper confirms every
        // required permission; otherwise nothing happens here.
        if (isAllowed && getContext() != null) {
            if (permissionHelper.hasAllPermissions()) {
                downloadGuide(downloadUrl);
            }

        } else if (isFragmentActive() && getActivity() != null) {
            setActivityLoading(false);
            // Reset first so an earlier denial does not carry over when a rationale can now be
            // shown.
            permissionDenied = false;
            String actionSnack;
            if (permissionHelper.shouldShowRationale(getActivity())) {
                actionSnack = getContext().getString(R.string.label_permission_snack_actionRetry);
            } else {
                actionSnack = getContext().getString(R.string.label_permission_snack_action);
                permissionDenied = true;
            }

            // The description's format placeholder is filled with the word "guía"; the chosen
            // action label and this fragment as callback make the snackbar action reach
            // onTriggered.
            AppUtils.showWarningSnackbar(getContext(), snackContainer,
                    String.format(getString(R.string.label_permission_read_write_description),
                            "gu\u00eda"),
                    actionSnack, this);
        }

        // Runs after every answer, so later permission results no longer reach this fragment until
        // onTriggered registers it again.
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).permissionListener = null;
        }
    }

    @Override
    public final void onValueChanged(String key, Boolean value) {
        if (isFragmentActive() && getActivity() != null) {
            // True shows a success snackbar whose view-file action carries
            // permissionHelper.fileUri as a string; false shows the empty-state error.
            if (value) {
                AppUtils.showSnackbar(getContext(), SnackbarType.SNACKBAR_DOWNLOADED_FILE, snackContainer, null,
                        getString(R.string.label_successDownload), 5000,
                        getString(R.string.label_viewFile), String.valueOf(permissionHelper.fileUri));
            } else {
                AppUtils.showSnackbarSimple(getContext(), SnackbarType.SNACKBAR_ERROR, snackContainer,
                        getString(R.string.label_summaryReturnGuideEmptyState), 5000);
            }
            // Loading is stopped for both outcomes.
            setActivityLoading(false);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();

        // Views are looked up on each start, so this runs again whenever the sheet restarts.
        snackContainer = getView().findViewById(R.id.clSnackContainer);
        FrameLayout headerContainer = (FrameLayout) getView().findViewById(R.id.flHeaderContainer);
        Toolbar header = (Toolbar) getView().findViewById(R.id.tbHeader);
        headerContainer.findViewById(R.id.tvHeaderActionRight).setVisibility(View.GONE);
        ((TextView) headerContainer.findViewById(R.id.tvModalTitle)).setTextColor(ContextCompat.getColor(getContext(), R.color.black));
        ((TextView) headerContainer.findViewById(R.id.tvModalTitle)).setText(downloadUrl.isEmpty() ? getString(R.string.label_returnConfirmed)
                : getString(R.string.label_summaryReturnGuideBtn));
        headerContainer.findViewById(R.id.dividerWhite).setVisibility(View.GONE);
        // The same empty check as the title decides whether the download button is shown.
        getView().findViewById(R.id.btnDownloadGuide).setVisibility(downloadUrl.isEmpty() ? View.GONE : View.VISIBLE);
        getView().findViewById(R.id.btnDownloadGuide).setOnClickListener(this);
        ToolbarHelper.setupToolbar(NavigationIcon.CLOSE, ColorRole.GRAY_600, header, this);

        // v is the card being built and llItemsContainer its item list; a card is added to the
        // screen only when the next group begins, or after the loop for the last one.
        String previousSupplier = null;
        View v = null;
        LinearLayout llItemsContainer = null;
        LayoutInflater vi = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout ContainerReturnAllItems = (LinearLayout) getView().findViewById(R.id.llReturnsInfoContainer);
        // Clearing first keeps a restart from stacking duplicate cards.
        ContainerReturnAllItems.removeAllViews();

        for (OrderLineItem loopItem : returnedItems) {

            // previousSupplier starts null, so the first item always opens a card; partner names
            // are assumed non-null here.
            if (!loopItem.getSpecialPartnerName().equals(previousSupplier)) {

                if (v != null) {
                    ContainerReturnAllItems.addView(v);
                }

                // An empty partner name selects the store's own card layout, and only partner
                // cards get the extra setup below.
                if (loopItem.getSpecialPartnerName().isEmpty()) {
                    v = vi.inflate(R.layout.mod_return_galnevik_items_card, null);
                } else {
                    v = vi.inflate(R.layout.mod_return_partners_items_card, null);
                }

                // Partner card: store search button, logo and returns info
                if (!loopItem.getSpecialPartnerName().isEmpty()) {
                    ((Button) v.findViewById(R.id.btnSearchStores)).setText(String.format(getString(R.string.label_searchPartnerStores),
                            loopItem.getSpecialPartnerName()));

                    String storeBrandUrl = "";
                    Drawable logoImage = null;
                    // Names are matched case-insensitively against the string resources. An
                    // unrecognised partner keeps an empty URL and a null logo, so its search
                    // button is hidden and the image is left as laid out.
                    if (loopItem.getSpecialPartnerName().equalsIgnoreCase(getString(R.string.label_falabella))) {
                        storeBrandUrl = StoreSessionCache.getInstance().getStoreSettings().getStoreModel().getSpecial_partners().getFalabella();
                        logoImage = getContext().getResources().getDrawable(R.drawable.falabella);
                    } else if (loopItem.getSpecialPartnerName().equalsIgnoreCase(getString(R.string.label_sodimac))) {
                        storeBrandUrl = StoreSessionCache.getInstance().getStoreSettings().getStoreModel().getSpecial_partners().getSodimac();
                        logoImage = getContext().getResources().getDrawable(R.drawable.sodimac);
                    } else if (loopItem.getSpecialPartnerName().equalsIgnoreCase(getString(R.string.label_tottus))) {
                        storeBrandUrl = StoreSessionCache.getInstance().getStoreSettings().getStoreModel().getSpecial_partners().getTottus();
                        logoImage = getContext().getResources().getDrawable(R.drawable.tottus);
                    }

                    ImageView distributionLogo = (ImageView) v.findViewById(R.id.ivPartnerImage);

                    // Either may be null, because of the layout or because of an unknown partner,
                    // so both are checked before the logo is set.
                    if (distributionLogo != null && logoImage != null) {
                        distributionLogo.setImageDrawable(logoImage);
                    }

                    String partnerName = loopItem.getSpecialPartnerName();
                    String storageKey = "";
                    List<PageContent> remoteContent = new ArrayList<>();

                    if (partnerName.equalsIgnoreCase(getString(R.string.label_falabella))) {
                        storageKey = "FalabellaReturnsInfoKey";
                    } else if (partnerName.equalsIgnoreCase(getString(R.string.label_sodimac))) {
                        storageKey = "SodimacReturnsInfoKey";
                    } else if (partnerName.equalsIgnoreCase(getString(R.string.label_tottus))) {
                        storageKey = "TottusReturnsInfoKey";
                    }

                    // An unknown partner has no key, so remoteContent stays the empty list.
                    if (!storageKey.isEmpty()) {
                        // The TypeToken carries the generic List<PageContent> type that Gson needs
                        // to rebuild the cached list.
                        remoteContent = (List<PageContent>) MemoryCacheManager.getInstance().get(storageKey, -1, new com.google.gson.reflect.TypeToken<List<PageContent>>() {}.getType());
                    }

                    remoteContent = AppUtils.nonNullList(remoteContent);

                    Button searchStoresBtn = (Button) v.findViewById(R.id.btnSearchStores);
                    TextView faqsTitle = (TextView) v.findViewById(R.id.tvReturnFaqs);
                    LinearLayout faqsBtn = (LinearLayout) v.findViewById(R.id.llReturnsFaqs);

                    // With no partner URL there is nothing to open, so the button is hidden.
                    if (storeBrandUrl.isEmpty()) {
                        searchStoresBtn.setVisibility(View.GONE);
                    } else {
                        searchStoresBtn.setVisibility(View.VISIBLE);
                        searchStoresBtn.setOnClickListener(new ClickHandler(5, this, storeBrandUrl));
                    }
                    // The FAQ row is hidden by default and shown only when an activity with a
                    // fragment manager is present.
                    faqsBtn.setVisibility(View.GONE);

                    if (getActivity() != null && getActivity().getSupportFragmentManager() != null) {
                        faqsBtn.setVisibility(View.VISIBLE);
                        faqsTitle.setOnClickListener(new app.ui.ClickDispatcher(1, this));
                    }

                    // Set the remote content
                    if (remoteContent.size() == 4) {
                        TextView returnIntro = (TextView) v.findViewById(R.id.tvReturnIntro);
                        TextView returnStep1 = (TextView) v.findViewById(R.id.tvStepOne);
                        TextView returnStep2 = (TextView) v.findViewById(R.id.tvStepTwo);
                        TextView returnFinish = (TextView) v.findViewById(R.id.tvReturnFinish);

                        returnIntro.setText(formatHtml(remoteContent.get(0).getData()));
                        returnStep1.setText(formatHtml(remoteContent.get(1).getData()));
                        returnStep2.setText(formatHtml(remoteContent.get(2).getData()));
                        returnFinish.setText(formatHtml(remoteContent.get(3).getData()));
                    }
                }
                // Each new card gets its item list cleared and becomes the target for the items
                // that follow.
                llItemsContainer = (LinearLayout) v.findViewById(R.id.llReturnedItemsContainer);
                llItemsContainer.removeAllViews();
            }
            // Updated for every item, so the comparison above always checks the immediately
            // preceding item.
            previousSupplier = loopItem.getSpecialPartnerName();
            View item = vi.inflate(R.layout.mod_item_returned, null);

            ImageView mainImage = (ImageView) item.findViewById(R.id.ivMainImage);
            TextView itemName = (TextView) item.findViewById(R.id.tvProductName);

            AppUtils.loadImageDefaultSize(loopItem.getImage(), mainImage);
            itemName.setText(loopItem.getName());

            // Never null here, because the first item always passes the name check and creates a
            // card.
            llItemsContainer.addView(item);
        }

        if (v != null) {
            ContainerReturnAllItems.addView(v);
        }

        AnalyticsTracker.getInstance().trackScreen("w");
    }

    /**
     * Turns cached HTML into plain text. A null value becomes empty. The falabella and sodimac
     * labels are swapped for their _capital variants, and then the markup is parsed. toString
     * drops all styling, leaving only the text. API 24 and above use FROM_HTML_MODE_LEGACY; older
     * versions use the one-argument form.
     */
    public final String formatHtml(String rawData) {
        if (rawData == null) {
            rawData = "";
        }

        rawData = rawData.replace(getString(R.string.label_falabella), getString(R.string.label_falabella_capital));
        rawData = rawData.replace(getString(R.string.label_sodimac), getString(R.string.label_sodimac_capital));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(rawData, Html.FROM_HTML_MODE_LEGACY).toString();
        } else {
            return Html.fromHtml(rawData).toString();
        }
    }

    /**
     * Clears any earlier error, then builds the file name from the order number and tracking code,
     * in that order. For example, with orderNumber "123" and trackingCode "ABC", both are
     * substituted into the file-name format in that sequence. The download starts only when
     * requestStoragePermissions returns true, and a null URL is passed on as an empty string.
     */
    public final void downloadGuide(String guideUrl) {
        clearActivityError();

        // Reused across calls, so a later onToggled or onValueChanged sees the same helper and its
        // fileUri.
        if (permissionHelper == null) {
            permissionHelper = new GuideDownloader(this, getContext());
        }

        permissionHelper.fileName = String.format(getString(R.string.label_summaryReturnGuideFileName), orderNumber, trackingCode);

        // When permissions are missing, requestStoragePermissions is expected to request them and the
        // download resumes from onToggled.
        if (GuideDownloader.requestStoragePermissions(getContext(), (BaseActivity) getActivity(), this)) {
            // An empty file name cannot be saved, so the empty-state error is shown and loading is
            // stopped instead.
            if (!permissionHelper.fileName.isEmpty()) {
                if (guideUrl == null) {
                    guideUrl = "";
                }

                permissionHelper.downloadFile(guideUrl, false);
            } else {
                String error = getString(R.string.label_summaryReturnGuideEmptyState);
                showSnackbarError(snackContainer, error);
                setActivityLoading(false);
            }
        }
    }

    @Override
    public final void onClick(View v) {
        // Only the download button is handled here; clicks from any other view fall through the
        // switch and do nothing.
        switch (v.getId()) {
            case R.id.btnDownloadGuide: {
                downloadGuide(downloadUrl);
                break;
            }
        }
    }

    @Override
    public final void onTriggered() {
        // Runs from the permission snackbar's action. After a denial without rationale, only app
        // settings can change the permission. Otherwise the fragment registers itself on the
        // activity and asks again for the helper's required permissions, using request code 1003.
        if (permissionDenied) {
            AppUtils2.openAppSettings(getContext());
        } else {
            if (isFragmentActive() && getActivity() != null) {
                ((BaseActivity) getActivity()).permissionListener = this;
                BaseActivity activity = (BaseActivity) getActivity();
                // requestPermissions takes a String array, so the helper's list is copied into one
                // of matching size.
                String[] permissions = (String[]) permissionHelper.requiredPermissions.toArray(new String[permissionHelper.requiredPermissions.size()]);
                activity.permissionListener = this;
                ActivityCompat.requestPermissions(activity, permissions, 1003);
            }
        }

    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Asks the runtime for a collection once the view hierarchy is released.
        System.gc();
    }
}
