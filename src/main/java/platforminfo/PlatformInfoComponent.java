/*
 * Provides a factory whose createComponent branches on kind. Kind 0 reads one platform value from
 * the Context resolved through op and returns it as a ComponentSet keyed by key. Any other kind
 * hands creation to a wrapped factory inside a trace section named by key. The three fields are
 * set once by the constructor and are read on every call.
 */
package platforminfo;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Trace;

import androidx.appcompat.widget.s3_2;

import components.Factory;

import com.google.firebase.FirebaseCommonRegistrar;

public final class PlatformInfoComponent implements Factory {

  public final int kind;
  public final String key;
  public final Object value;

  @Override
  public final Object createComponent(s3_2 op) {
    int type = this.kind;
    String id = this.key;
    Object other = this.value;

    switch (type) {
      case 0: {
        // For kind 0, value must be both a ProfilingEndNotifier and a ContextValueExtractor, or
        // these casts throw ClassCastException.
        ProfilingEndNotifier languageVersionProvider = (ProfilingEndNotifier) other;
        Context applicationContext = (Context) op.b(Context.class);
        String platformValue;
        // the extractor's kind selects which platform value is read
        switch (((extractors.ContextValueExtractor) languageVersionProvider).kind) {
          case 15: {
            // target SDK version
            ApplicationInfo applicationInfo = applicationContext.getApplicationInfo();
            if (applicationInfo != null) {
              platformValue = String.valueOf(applicationInfo.targetSdkVersion);
              break;
            }
            // A missing ApplicationInfo yields "" rather than null, because the ComponentSet
            // constructor rejects null versions.
            platformValue = "";
            break;
          }
          case 16: {
            // minimum SDK version
            ApplicationInfo applicationInfo = applicationContext.getApplicationInfo();
            // minSdkVersion is read only on API 24 and up; older devices get "".
            if (applicationInfo != null && Build.VERSION.SDK_INT >= 24) {
              platformValue = String.valueOf(applicationInfo.minSdkVersion);
              break;
            }
            platformValue = "";
            break;
          }
          case 17: {
            // device form factor
            int sdkInt = Build.VERSION.SDK_INT;
            // The checks run in order and the first match wins, so a device that reports both the
            // television and the watch features is labelled "tv".
            if (applicationContext.getPackageManager().hasSystemFeature("android.hardware.type.television")) {
              platformValue = "tv";
              break;
            }
            if (applicationContext.getPackageManager().hasSystemFeature("android.hardware.type.watch")) {
              platformValue = "watch";
              break;
            }
            if (applicationContext.getPackageManager().hasSystemFeature("android.hardware.type.automotive")) {
              platformValue = "auto";
              break;
            }
            // The embedded feature is queried only on API 26 and up.
            if (sdkInt >= 26 && applicationContext.getPackageManager()
                .hasSystemFeature("android.hardware.type.embedded")) {
              platformValue = "embedded";
              break;
            }
            platformValue = "";
            break;
          }
          default: {
            // installer package
            String installerPackageName = applicationContext.getPackageManager()
                .getInstallerPackageName(applicationContext.getPackageName());
            // An app with no recorded installer gets "" instead of a transformed name.
            if (installerPackageName != null) {
              platformValue = FirebaseCommonRegistrar.a(installerPackageName);
              break;
            }
            platformValue = "";
            break;
          }
        }
        return new ComponentSet(id, platformValue);
      }
      default: {
        components.SetPaymentMethodCallback componentProvider = (components.SetPaymentMethodCallback) other;
        try {
          // endSection is in finally, so the trace section is closed even when the delegate
          // throws.
          Trace.beginSection(id);
          return componentProvider.factory.createComponent(op);
        } finally {
          Trace.endSection();
        }
      }
    }
  }

  /**
   * Kind 0 expects obj to be the extractor; any other kind expects a SetPaymentMethodCallback
   * whose factory does the work.
   */
  public PlatformInfoComponent(int kind, String str, Object obj) {
    this.kind = kind;
    this.key = str;
    this.value = obj;
  }
}
