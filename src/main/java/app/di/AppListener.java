package app.di;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.salesforce.marketingcloud.InitializationStatus;
import com.salesforce.marketingcloud.MarketingCloudSdk;
import com.salesforce.marketingcloud.UrlHandler;

import timber.log.Timber;

/**
 * The application's listener for the start's SDK calls: the Firebase installation id and push
 * token tasks, the Marketing Cloud init and the urls of its messages.
 */
public final class AppListener implements OnCompleteListener<String>, UrlHandler, MarketingCloudSdk.InitializationListener {
    public final Context context;

    public AppListener(Context context) {
        this.context = context;
    }

    /** A failed task is logged with its exception; the id is not needed later on. */
    @Override
    public void onComplete(Task<String> task) {
        if (task.isSuccessful()) {
            Timber.d("Firebase id: %s", task.getResult());
        } else {
            Timber.e(task.getException(), "Firebase id not available");
        }
    }

    /** A message's url opens in this app, on the activity that handles it as a deep link. */
    @Override
    public PendingIntent handleUrl(Context context, String url, String urlSource) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).setPackage(context.getPackageName());
        return PendingIntent.getActivity(context, url.hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    @Override
    public void complete(InitializationStatus status) {
        if (status.status() != InitializationStatus.Status.SUCCESS) {
            Timber.w("Marketing Cloud started with status %s", status.status());
        }
    }
}
