package app.listeners;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.galnevik.android.model.store.Contest;

import app.ui.enums.DialogAction;
import callbacks.ObjectListener;

/**
 * Answers the main screen's contest dialog (kind 14): its first button opens the contest's
 * register landing page in the browser; the second button or a dismiss does nothing more.
 */
public final class OtpResultListener implements ObjectListener {
    public final int kind;
    public final Activity activity;
    public final Contest contest;

    public OtpResultListener(int kind, Activity activity, Contest contest) {
        this.kind = kind;
        this.activity = activity;
        this.contest = contest;
    }

    @Override
    public void onObjectReceived(Object result) {
        if (result == DialogAction.BUTTON_ONE) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(contest.getRegisterLandingPage())));
        }
    }
}
