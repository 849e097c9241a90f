/*
 * Loads the points program enrollment page in a full-screen, non-cancelable dialog, with a title
 * bar and a close icon above a WebView. The page URL already has tracking query parameters, and a
 * random UUID "state" parameter is added each time the view is created. Page navigation goes to a
 * DialogWebViewClient that holds this fragment.
 */
package app.dialog;

import android.content.DialogInterface;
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

import java.util.UUID;

import app.modal.FragmentClickListener;
import app.web.DialogWebViewClient;

public class WebViewDialog extends DialogFragment {
  public final String title = "";
  public AppCompatTextView titleView;
  public AppCompatImageView closeButton;
  public WebView webView;
  public kotlinx.coroutines.Job loadJob = kotlinx.coroutines.JobKt.Job(null);

  @Override public void onCreate(Bundle icicle) {
    super.onCreate(icicle);
    // setStyle must come before DialogFragment builds the dialog, which is why it runs in
    // onCreate.
    setStyle(STYLE_NORMAL, R.style.web_view_DialogTheme);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // With cancelable off, back presses and outside touches are ignored, and the close icon is the
    // way out.
    setCancelable(false);
    return inflater.inflate(R.layout.fragment_webview_with_toolbar, container, false);
  }

  @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    this.titleView = getView().findViewById(R.id.titleWebViewTv);
    this.closeButton = getView().findViewById(R.id.closeDialogImg);

    titleView.setText(getString(R.string.label_enrollCrmPoints));
    // The close action goes to FragmentClickListener with this fragment and the code 20.
    closeButton.setOnClickListener(new FragmentClickListener(this, 20));

    webView = getView().findViewById(R.id.containerWebView);
    String url = "https://www.points-program.example/app?utm_source=ln&utm_medium=Formulariodescarga&utm_campaign=descargaapp";

    Uri.Builder uriBuilder = Uri.parse(url).buildUpon();
    // The state parameter is added after the existing query parameters, so the URL ends with
    // "&state=" and a new UUID on every view creation.
    uriBuilder.appendQueryParameter("state", UUID.randomUUID().toString());
    Uri uri = uriBuilder.build();

    // JavaScript, DOM storage and automatic window opening are enabled for the loaded page.
    webView.getSettings().setJavaScriptEnabled(true);
    webView.getSettings().setDomStorageEnabled(true);
    webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

    webView.setWebViewClient(new DialogWebViewClient(this));
    webView.loadUrl(uri.toString());
  }

  @Override public void onDismiss(DialogInterface dialog) {
    super.onDismiss(dialog);
  }

  /**
   * Cancel handling is empty and does not call super; since the dialog is not cancelable, back and
   * outside taps do not reach this path anyway.
   */
  @Override public void onCancel(DialogInterface dialog) {
  }
}
