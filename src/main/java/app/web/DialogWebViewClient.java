package app.web;

import android.webkit.WebViewClient;

import androidx.fragment.app.DialogFragment;

/**
 * WebView client of the web-page dialogs; being set, it keeps the pages the dialog opens inside
 * its WebView.
 */
public final class DialogWebViewClient extends WebViewClient {
    public final DialogFragment dialog;

    public DialogWebViewClient(DialogFragment dialog) {
        this.dialog = dialog;
    }
}
