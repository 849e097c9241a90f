package listeners;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

import androidx.fragment.app.Fragment;

/**
 * A file that a hosted payment page offers (a voucher or bank slip) opens outside the WebView,
 * in the app that views its URL.
 */
public final class FileDownloadListener implements DownloadListener {
    public final Fragment fragment;

    public FileDownloadListener(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
