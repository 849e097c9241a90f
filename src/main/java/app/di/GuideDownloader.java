/*
 * Checks and requests the storage or media permissions needed to save a downloaded guide, and
 * starts that download through the order API. The permission set depends on the platform level:
 * from TIRAMISU on only image-media read access, below it external storage read and write. An
 * instance keeps the caller's listener and context next to mutable file name, URL and URI fields,
 * while the static request helper works on any activity and hands the listener to it before
 * asking.
 */
package app.di;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;

import callbacks.BooleanListener;
import callbacks.ValueChangeListener;

import com.galnevik.android.model.RetrofitClient;
import com.galnevik.android.model.order.OrderAPIService;
import com.galnevik.android.views.BaseActivity;

import java.util.ArrayList;

import androidx.core.content.ContextCompat;

public final class GuideDownloader {

    public final Context context;
    public final ArrayList requiredPermissions;
    public final ValueChangeListener callback;
    public String fileName = "";
    public String fileUrl = "";
    public android.net.Uri fileUri = null;

    public GuideDownloader(ValueChangeListener valueChangeListener, Context context) {
        this.callback = valueChangeListener;
        this.context = context;
        // The list is fixed at construction, so hasAllPermissions and shouldShowRationale both
        // check the set that fits the running platform level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ArrayList arrayList = new ArrayList();
            this.requiredPermissions = arrayList;
            arrayList.add(Manifest.permission.READ_MEDIA_IMAGES);
        } else {
            ArrayList arrayList2 = new ArrayList();
            this.requiredPermissions = arrayList2;
            arrayList2.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            arrayList2.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    // Returns true when nothing is missing; otherwise requests the missing permissions and returns false.
    public static boolean requestStoragePermissions(Context context, BaseActivity baseActivity, BooleanListener listener) {
        // Collects only permissions not yet granted; on older platforms the two storage
        // permissions are checked separately, so either may be requested alone.
        ArrayList arrayList = new ArrayList();
        boolean granted = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED) {
                arrayList.add(Manifest.permission.READ_MEDIA_IMAGES);
            }
        } else {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                arrayList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                arrayList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
        }
        if (arrayList.size() != 0) {
            // Sizing the target array to the list lets toArray fill it directly; with only read
            // access missing, for example, it holds one element.
            String[] strArr = (String[]) arrayList.toArray(new String[arrayList.size()]);
            // The grant result arrives later through the activity under request code 1003, not
            // through this return value, so the listener must be on the activity before the
            // request.
            baseActivity.permissionListener = listener;
            ActivityCompat.requestPermissions(baseActivity, strArr, 1003);
            granted = false;
        }
        return granted;
    }

    /**
     * Any check result other than PERMISSION_GRANTED counts as missing. An empty list also yields false, because the
     * flag is only set inside the loop.
     */
    public final boolean hasAllPermissions() {
        boolean z = false;
        for (String str : (ArrayList<String>) this.requiredPermissions) {
            z = true;
            if (ContextCompat.checkSelfPermission(this.context, str) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return z;
    }

    /**
     * Stops at the first permission for which the platform says a rationale should be shown and
     * returns false; true comes only from a non-empty list where none needs one.
     */
    public final boolean shouldShowRationale(FragmentActivity fragmentActivity) {
        boolean z = false;
        for (String str : (ArrayList<String>) this.requiredPermissions) {
            z = true;
            if (ActivityCompat.shouldShowRequestPermissionRationale(fragmentActivity, str)) {
                return false;
            }
        }
        return z;
    }

    public final void downloadFile(String str, boolean z) {
        // The call is enqueued, so the method returns before any response, and the result goes to
        // a GuideDownloadCallback holding this instance with its context, callback and file
        // fields.
        OrderAPIService orderApiService = RetrofitClient.sharedInstance().getOrderAPIService();
        (z ? orderApiService.downloadFileFromUrl(str) : orderApiService.downloadFileFromUrlPost(str)).enqueue(new GuideDownloadCallback(this));
    }
}
