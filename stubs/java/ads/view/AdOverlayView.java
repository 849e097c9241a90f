// Stands in for the mobile ads SDK's banner web view (no ads SDK is served here): the members
// MultiWebViewClient's case 1 reads. It shows no ad.
package ads.view;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.RemoteException;
import android.view.View;

import com.google.android.gms.internal.ads.zzaph;

public class AdOverlayView {
    public final Context appContext;
    public AdListener adListener;
    public ClickProcessor clickProcessor;
    public int adHeight;

    public AdOverlayView(Context appContext) {
        this.appContext = appContext;
    }

    public String adUrlPrefix() {
        return "gmsg://loaded";
    }

    public void setAdHeight(int height) {
        this.adHeight = height;
    }

    public interface AdListener {
        void onAdFailed(Object error) throws RemoteException;

        void onAdFailedWithCode(int code) throws RemoteException;

        void onAdResized() throws RemoteException;

        void onAdClicked() throws RemoteException;

        void onAdLeftApplication() throws RemoteException;
    }

    public interface ClickProcessor {
        Uri a(Uri uri, Context context, View view, Activity activity) throws zzaph;
    }
}
