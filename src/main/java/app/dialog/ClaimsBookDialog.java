/*
 * Shows the claims book web page in a full-screen, non-cancelable dialog, with a title bar and a
 * close icon above a WebView. Each time the view is created, the page URL gets a random UUID
 * "state" query parameter before loading. Page navigation goes to a DialogWebViewClient that holds
 * this fragment.
 */
package app.dialog;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.DialogFragment;

import com.galnevik.android.R;
import com.galnevik.android.views.BaseActivity;

import java.util.UUID;

import app.modal.FragmentClickListener;
import app.web.DialogWebViewClient;

public class ClaimsBookDialog extends DialogFragment {
  public final String title = "";
  public AppCompatTextView titleView;
  public AppCompatImageView closeButton;
  public WebView webView;
  public kotlinx.coroutines.Job loadJob = kotlinx.coroutines.JobKt.Job(null);
  public BaseActivity activity;

  @Override public void onCreate(Bundle icicle) {
    super.onCreate(icicle);
    // setStyle runs in onCreate because DialogFragment reads the style when it builds the dialog,
    // which happens after onCreate.
    setStyle(STYLE_NORMAL, R.style.web_view_DialogTheme);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Back presses and outside touches do not dismiss the dialog, so the close icon is the only
    // way out.
    setCancelable(false);
    return inflater.inflate(R.layout.fragment_webview_with_toolbar, container, false);
  }

  @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    this.titleView = getView().findViewById(R.id.titleWebViewTv);
    this.closeButton = getView().findViewById(R.id.closeDialogImg);

    titleView.setText(getString(R.string.label_claimsBook));
    // The close action goes to FragmentClickListener, which receives this fragment and the code
    // 21.
    closeButton.setOnClickListener(new FragmentClickListener(this, 21));

    webView = getView().findViewById(R.id.containerWebView);
    String url = "https://www.store.example/claims-book";

    Uri.Builder uriBuilder = Uri.parse(url).buildUpon();
    // A new UUID is made on every onViewCreated, so a recreated view loads the page with a
    // different state value.
    uriBuilder.appendQueryParameter("state", UUID.randomUUID().toString());
    Uri uri = uriBuilder.build();

    // The page can run JavaScript, use DOM storage and open windows on its own.
    webView.getSettings().setJavaScriptEnabled(true);
    webView.getSettings().setDomStorageEnabled(true);
    webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

    webView.setWebViewClient(new DialogWebViewClient(this));
    webView.loadUrl(uri.toString());
  }

}
