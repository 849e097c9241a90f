/*
 * Shows the invoices of one order and downloads a chosen invoice file. onStart reads "orderId"
 * from the arguments, builds the InvoicingManager, sets up the header and list, and asks for
 * invoicing info; without arguments it shows an error and goes back. showInvoices fills the list
 * from the manager's response and restores the scroll position that onStop saved. downloadInvoice
 * names the file, builds a GuideDownloader lazily and downloads only when storage permission
 * checks pass. Permission results arrive in onToggled, which either retries the download or shows
 * a warning snackbar whose action, onTriggered, opens app settings or requests permissions again;
 * download results arrive in onValueChanged.
 */
package com.galnevik.android.fragments.myaccount;

import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galnevik.android.R;
import com.galnevik.android.model.customer.InvoicingManager;
import com.galnevik.android.views.BaseActivity;

import java.util.ArrayList;

import app.adapters2.InvoicingAdapter;
import app.di.AppUtils;
import app.di.AppUtils2;
import app.di.GuideDownloader;
import app.di.NavigationEvent;
import app.modal.BaseFragment;
import app.modal.FragmentClickListener;
import app.ui.enums.SnackbarType;
import callbacks.BooleanListener;
import callbacks.ClickCallback;
import callbacks.ValueChangeListener;
import app.callbacks.InvoicingActions;
import listeners.PermissionCallback;

public class InvoicingFragment extends BaseFragment implements PermissionCallback, BooleanListener, ValueChangeListener, ClickCallback, InvoicingActions {

    /**
     * Defaults to "0" when the argument is missing.
     */
    public String orderId = "0";

    public InvoicingManager invoicingService;
    /**
     * Created lazily in downloadInvoice, yet onToggled, onTriggered and onValueChanged all read
     * it.
     */
    public GuideDownloader invoiceFileManager;
    public RecyclerView invoiceRecycler;
    /**
     * Chosen in onToggled from shouldShowRationale and read by onTriggered to pick settings or a
     * new request.
     */
    public Boolean needsSettingsRedirect = false;
    /**
     * Saved in onStop and applied after the next adapter is set in showInvoices.
     */
    public Parcelable scrollState;
    /**
     * These three are passed to downloadInvoice when a permission grant arrives in onToggled.
     */
    public int pendingInvoiceId;
    public String invoiceFileName;
    public String invoiceAlias;

    @Override
    public final View onCreateView(LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_invoicing, container, false);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public final void onToggled(boolean showRequestPermission) {
        // A grant retries the download only if every required permission is now held; otherwise
        // nothing happens in this branch.
        if (showRequestPermission && getContext() != null) {
            if (invoiceFileManager.hasAllPermissions()) {
                downloadInvoice(pendingInvoiceId, invoiceFileName, invoiceAlias);
            }
        } else if (isReadyForNavigation() && getActivity() != null) {
            setLoaderVisible(false);

            final String snackbarButtonMessage;

            // If a rationale can be shown, the snackbar offers a retry request; if not, it offers
            // a trip to app settings.
            if (invoiceFileManager.shouldShowRationale(getActivity())) {
                needsSettingsRedirect = false;
                snackbarButtonMessage = getContext().getString(R.string.label_permission_snack_actionRetry);
            } else {
                needsSettingsRedirect = true;
                snackbarButtonMessage = getContext().getString(R.string.label_permission_snack_action);
            }

            AppUtils.showWarningSnackbar(getContext(), getContentView(), String.format(getString(R.string.label_permission_read_write_description), "factura"), snackbarButtonMessage, this);
        }

        // In every branch the fragment unhooks itself from the activity's permissionListener after
        // one result.
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).permissionListener = null;
        }
    }

    @Override
    public final void onValueChanged(String message, final Boolean success) {
        if (!isReadyForNavigation() || getActivity() == null) {
            return;
        }

        // On success the snackbar links to invoiceFileManager.fileUrl; on failure the message is
        // shown as an error.
        if (success) {
            AppUtils.showSnackbar(getContext(), SnackbarType.SNACKBAR_DOWNLOADED_FILE, getContentView(), null, getString(R.string.label_successDownload), 5000,
                    getString(R.string.label_viewFile), invoiceFileManager.fileUrl);
        } else {
            showSnackbar(message, SnackbarType.SNACKBAR_ERROR, false);
        }

        // The loader is hidden after either outcome.
        setLoaderVisible(false);
    }

    @Override
    public final void onStart() {
        super.onStart();
        setBottomNavEnabled(false);

        // Everything below needs the arguments; without them the screen shows "Missing data" and
        // goes back.
        if (getArguments() != null) {
            orderId = getArguments().getString("orderId", "0");

            if (invoicingService == null) {
                invoicingService = new InvoicingManager(this, getContext());
            }

            // The snackbar container becomes the content view that getContentView supplies to the
            // snackbars.
            setContentView(getView().findViewById(R.id.clSnackContainer));

            final View headerView = getView().findViewById(R.id.headerInvoiceData);
            headerView.findViewById(R.id.ivHeaderGeneralRightIcon).setVisibility(View.GONE);
            headerView.findViewById(R.id.llHeaderGeneralAlertContainer).setVisibility(View.INVISIBLE);
            ((TextView) headerView.findViewById(R.id.tvHeaderGeneralTitle)).setMaxLines(1);
            ((TextView) headerView.findViewById(R.id.tvHeaderGeneralTitle)).setEllipsize(TextUtils.TruncateAt.END);
            ((TextView) headerView.findViewById(R.id.tvHeaderGeneralTitle)).setText(getString(R.string.label_invoice));

            invoiceRecycler = getView().findViewById(R.id.rvInvoicing);
            headerView.findViewById(R.id.tvHeaderGeneralTitle).setOnClickListener(new FragmentClickListener(this, 26));
            invoiceRecycler = getView().findViewById(R.id.rvInvoicing);
            invoiceRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
            invoiceRecycler.setHasFixedSize(true);

            final Toolbar toolbar = getView().findViewById(R.id.tbHeader);
            setupToolbar(toolbar, NavigationEvent.POP);

            // The list is drawn later by showInvoices, which reads the manager's response model.
            invoicingService.getInvoicingInfo(orderId);
        } else {
            showSnackbar("Missing data", SnackbarType.SNACKBAR_ERROR, true);
            goBack();
        }
    }

    @Override
    public final void onTriggered() {
        // When the user can no longer be asked, the action opens the app's settings instead of
        // requesting again.
        if (needsSettingsRedirect) {
            AppUtils2.openAppSettings(getContext());
        } else {
            if (!isReadyForNavigation() || getActivity() == null) {
                return;
            }

            ((BaseActivity) getActivity()).permissionListener = this;
            BaseActivity activity = (BaseActivity) getActivity();
            ArrayList permissions = invoiceFileManager.requiredPermissions;
            // The permission list is copied into a String array for
            // ActivityCompat.requestPermissions.
            String[] permissionArray = (String[]) permissions.toArray(new String[permissions.size()]);
            activity.permissionListener = this;
            ActivityCompat.requestPermissions(activity, permissionArray, 1003);
        }
    }

    /**
     * The file name comes from label_invoiceNameFormat with orderId, invoiceId and the third
     * argument; the download starts only when requestStoragePermissions returns true.
     */
    public final void downloadInvoice(final int invoiceId, final String invoiceUrl, final String invoiceType) {
        clearScreenLoader();
        String filename;

        if (invoiceFileManager == null) {
            invoiceFileManager = new GuideDownloader(this, getContext());
        }

        filename = String.format(getString(R.string.label_invoiceNameFormat), orderId, invoiceId, invoiceType);
        invoiceFileManager.fileName = filename;

        if (GuideDownloader.requestStoragePermissions(getContext(), (BaseActivity) getActivity(), this)) {
            // An empty file name shows the unavailable-invoice error and hides the loader instead
            // of downloading.
            if (!invoiceFileManager.fileName.isEmpty()) {

                // A null URL is passed on as "".
                if (invoiceUrl == null) {
                    invoiceFileManager.downloadFile("", true);
                } else {
                    invoiceFileManager.downloadFile(invoiceUrl, true);
                }

            } else {
                showSnackbar(getString(R.string.label_emptyStateInvoiceDataUnavailableNow), SnackbarType.SNACKBAR_ERROR, false);
                setLoaderVisible(false);
            }
        }
    }

    @Override
    public final void showInvoices(Boolean success) {
        if (!isReadyForNavigation() || getActivity() == null) {
            return;
        }

        // The adapter is replaced only on success with a non-null response model; otherwise only
        // the loader is hidden.
        if (success && invoicingService.getInvoicingResponseModel() != null) {
            InvoicingAdapter invoicingAdapter = new InvoicingAdapter(invoicingService.getInvoicingResponseModel().getInvoices(), this);
            invoiceRecycler.setAdapter(invoicingAdapter);
            AppUtils2.restoreScrollState(invoiceRecycler, scrollState);
        }

        setLoaderVisible(false);
    }

    @Override
    public final void onStop() {
        super.onStop();
        // The layout manager's state is saved so a restart can return to the same scroll position.
        if (invoiceRecycler != null && invoiceRecycler.getLayoutManager() != null) {
            scrollState = invoiceRecycler.getLayoutManager().onSaveInstanceState();
        }
    }
}
