/*
 * Shows a static page in a WebView under a toolbar titled from the arguments. When the
 * staticContentIsCMS argument is false, staticContent is loaded as a URL with JavaScript enabled.
 * Otherwise it is passed to StaticPageRepository, and its onStatusChanged reply either loads the
 * returned text as HTML or closes the fragment and posts an error event. onStart repeats the full
 * setup each time the fragment starts.
 */
package app.modal;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

import com.galnevik.android.model.entities.StaticPageRepository;

import org.jetbrains.annotations.NotNull;

import app.action.AnalyticsTracker;
import app.compose.LoaderDialogController;
import app.di.AndroidBridge;
import app.di.AppUtils;
import app.events.TextSourceEvent;
import app.ui.enums.SnackbarType;
import callbacks.StatusListener;
import app.config2.MultiWebViewClient;
import org.greenrobot.eventbus.EventBus;
import androidx.core.content.ContextCompat;

public class StaticPageFragment extends HiltBaseFragment implements StatusListener {

	public String staticContent = "";
	public String staticContentTitle = "";
	public StaticPageRepository staticContentModel;
	public WebView webView;
	public LoaderDialogController loader;
	public boolean isCmsContent = true;

	public StaticPageFragment() {
		super(0);
	}

	/**
	 * onCreate reads the "staticContent", "staticContentTitle" and "staticContentIsCMS" keys from
	 * these arguments, and the last one defaults to true.
	 */
	@NotNull public static StaticPageFragment newInstance(final Bundle args) {
		StaticPageFragment fragment = new StaticPageFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			staticContent = getArguments().getString("staticContent", "");
			staticContentTitle = getArguments().getString("staticContentTitle", "");
			isCmsContent = getArguments().getBoolean("staticContentIsCMS", true);
		}
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		return inflater.inflate(com.galnevik.android.R.layout.fragment_modal_static_page, container, false);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		System.gc();
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public void onStart() {
		super.onStart();
		final Toolbar toolbar = getView().findViewById(com.galnevik.android.R.id.toolbar);
		// Without a title, the content value is used with hyphens turned into spaces. For example,
		// "about-us" becomes "about us" before capitalize runs.
		toolbar.setTitle(app.di.AppUtils2.capitalize(staticContentTitle.isEmpty() ? staticContent.replace("-", " ") : staticContentTitle));
		toolbar.setNavigationOnClickListener(new FragmentClickListener(this, 1));
		webView = getView().findViewById(com.galnevik.android.R.id.wvStaticPageContent);
		webView.setBackgroundColor(ContextCompat.getColor(getContext(), com.galnevik.android.R.color.gray_50));
		// Exposes an AndroidBridge to page scripts under the name "Android". Scripts only run
		// where JavaScript is enabled below.
		webView.addJavascriptInterface(new AndroidBridge(getContext()), "Android");
		final WebSettings webSettings = webView.getSettings();
		// Multiple-window support makes the WebView route window requests to
		// StaticPageChromeClient.onCreateWindow.
		webSettings.setSupportMultipleWindows(true);
		webView.setOnKeyListener(new WebViewBackKeyListener(1));
		webView.setWebViewClient(new MultiWebViewClient(3, this));
		// URL pages get JavaScript, automatic window opening and chrome mode 0, which hosts new
		// windows in a fresh WebView. CMS pages keep JavaScript off and use mode 1, which sends
		// links to a custom tab.
		if (!isCmsContent) {
			webView.loadUrl(staticContent);
			webSettings.setJavaScriptEnabled(true);
			webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
			webView.setWebChromeClient(new StaticPageChromeClient(this, 0));
		} else {
			webView.setWebChromeClient(new StaticPageChromeClient(this, 1));
		}
		// The repository is created once and kept, so later starts reuse it.
		if (staticContentModel == null) {
			staticContentModel = new StaticPageRepository(getContext(), this);
		}
		if (isCmsContent) {
			staticContentModel.getStaticContent(staticContent);
		}
		// loader is not assigned in this class and must be set before onStart runs.
		loader.showLoader();
		AnalyticsTracker.getInstance().trackScreen(getContext().getString(com.galnevik.android.R.string.label_staticPage));
	}

	@Override
	public void onStatusChanged(final String message, final Boolean success) {
		if (success) {
			// A null text loads an empty page. The data has no base URL, so relative links in it
			// have nothing to resolve against.
			final String text = staticContentModel.getStaticPaymentMethodModel().getText();
			final String htmlText = text == null ? "" : text;
			webView.loadDataWithBaseURL(null, htmlText, "text/html; charset=utf-8", "UTF-8", null);
		} else {
			// On failure, the loader and the fragment are dismissed and the message is posted on
			// the default EventBus as an error-type TextSourceEvent.
			loader.dismissLoader();
			dismiss();
			EventBus.getDefault().post(new TextSourceEvent(SnackbarType.SNACKBAR_ERROR, message));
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

	@Override
	public void onSaveInstanceState(@NotNull final Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	/**
	 * This override and the lifecycle overrides just above it only forward to the base class.
	 */
	@Override
	public void onStop() {
		super.onStop();
	}
}
