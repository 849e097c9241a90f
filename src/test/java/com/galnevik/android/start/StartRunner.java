package com.galnevik.android.start;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.Shadows;
import androidx.test.platform.app.InstrumentationRegistry;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's start in Robolectric, its host: starts the backend stand-in, lets Robolectric create the
 * application from the manifest, launches the launcher activity and runs the steps given in the
 * system property {@code steps} (separated by {@code ;}). After each step it prints what the screen
 * shows and writes a PNG into {@code target/start/}.
 *
 * <p>Steps: {@code link:URI} opens a deep link, {@code tap:ID-OR-TEXT} clicks a view,
 * {@code type:ID=TEXT} types into a field, {@code open:SCREEN_NAME} opens a screen through
 * BaseActivity.navigateTo, {@code back}, {@code wait:MS}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class StartRunner {
    static final List<Activity> resumed = new ArrayList<>();
    final PrintStream out = System.out;
    final File dir = new File("target/start");
    int step = 0;

    @Test
    public void run() throws Exception {
        AndroidCrypto.install();
        StartSupport.startBackend();
        // As on a device, the manifest's install-time permissions are granted before the app starts
        // (Robolectric keeps the grant behind a package-private method of its instrumentation shadow).
        Object instrumentation = Shadows.shadowOf(InstrumentationRegistry.getInstrumentation());
        java.lang.reflect.Method grant = instrumentation.getClass().getDeclaredMethod("grantPermissions", String[].class);
        grant.setAccessible(true);
        grant.invoke(instrumentation, (Object) new String[] {android.Manifest.permission.INTERNET, android.Manifest.permission.ACCESS_NETWORK_STATE});
        Application app = RuntimeEnvironment.getApplication();
        // An installed package is signed; Robolectric's has no signature until one is given.
        Shadows.shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new android.content.pm.Signature[] {new android.content.pm.Signature("30820100")};
        startProviders(app);
        app.registerActivityLifecycleCallbacks(new Tracker());
        dir.mkdirs();
        launch(launcherIntent(app));
        show("start");
        String steps = System.getProperty("steps", "");
        for (String s : steps.split(";")) {
            s = s.trim();
            if (s.isEmpty()) continue;
            perform(s);
            show(s);
        }
    }

    /** Robolectric creates no content provider by itself; the manifest's own start here, as on a device. */
    @SuppressWarnings("unchecked")
    static void startProviders(Application app) throws Exception {
        android.content.pm.ProviderInfo[] providers = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), android.content.pm.PackageManager.GET_PROVIDERS).providers;
        if (providers == null) return;
        for (android.content.pm.ProviderInfo info : providers) {
            Robolectric.buildContentProvider((Class<? extends android.content.ContentProvider>) Class.forName(info.name)).create(info);
        }
    }

    static Intent launcherIntent(Application app) {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
        return main.setClassName(app, found.get(0).activityInfo.name);
    }

    @SuppressWarnings("unchecked")
    static void launch(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Robolectric.buildActivity(cls, intent).setup();
        settle(1500);
    }

    /** Runs the main looper while real time passes, so that answers of the stand-in arrive. */
    static void settle(long ms) {
        long end = System.currentTimeMillis() + ms;
        do {
            // The looper's clock moves with real time, so that delayed messages come due too.
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
            launchStarted();
            try { Thread.sleep(50); } catch (InterruptedException e) { return; }
        } while (System.currentTimeMillis() < end);
        ShadowLooper.idleMainLooper();
    }

    /** Activities started by startActivity are created here, as Android would. */
    static void launchStarted() {
        Application app = RuntimeEnvironment.getApplication();
        Intent next;
        while ((next = org.robolectric.Shadows.shadowOf(app).getNextStartedActivity()) != null) {
            if (next.getComponent() == null) {
                List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(next, 0);
                if (found.isEmpty()) continue;
                next.setClassName(app, found.get(0).activityInfo.name);
            }
            try {
                launch(next);
            } catch (ClassNotFoundException e) {
                System.out.println("cannot start " + next + ": " + e);
            }
        }
    }

    void perform(String s) throws Exception {
        Activity top = top();
        if (s.startsWith("link:")) {
            Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(s.substring(5)));
            view.setPackage(RuntimeEnvironment.getApplication().getPackageName());
            Application app = RuntimeEnvironment.getApplication();
            List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(view, 0);
            launch(view.setClassName(app, found.get(0).activityInfo.name));
        } else if (s.startsWith("open:")) {
            // A screen by its ScreenName, opened as the app opens it: the top activity's navigateTo.
            if (top instanceof com.galnevik.android.views.BaseActivity) {
                ((com.galnevik.android.views.BaseActivity) top).navigateTo(new Bundle(), app.ui.enums.ScreenName.valueOf(s.substring(5)));
            } else {
                out.println("!! no BaseActivity on top for " + s);
            }
        } else if (s.startsWith("tap:")) {
            View v = find(s.substring(4));
            if (v == null) out.println("!! no view " + s.substring(4)); else v.performClick();
        } else if (s.startsWith("type:")) {
            String[] kv = s.substring(5).split("=", 2);
            View v = find(kv[0]);
            if (v instanceof EditText) ((EditText) v).setText(kv[1]); else out.println("!! no field " + kv[0]);
        } else if (s.equals("back")) {
            if (top != null) {
                top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            }
        } else if (s.startsWith("wait:")) {
            settle(Long.parseLong(s.substring(5)));
            return;
        } else {
            out.println("!! unknown step " + s);
        }
        settle(1000);
    }

    static Activity top() {
        return resumed.isEmpty() ? null : resumed.get(resumed.size() - 1);
    }

    /** The window roots, the activity's first and dialogs after it. */
    @SuppressWarnings("unchecked")
    static List<View> roots() {
        try {
            Class<?> g = Class.forName("android.view.WindowManagerGlobal");
            Object global = g.getMethod("getInstance").invoke(null);
            Field f = g.getDeclaredField("mViews");
            f.setAccessible(true);
            List<View> views = new ArrayList<>();
            for (View v : (List<View>) f.get(global)) if (v.isShown() || v.getVisibility() == View.VISIBLE) views.add(v);
            return views;
        } catch (ReflectiveOperationException e) {
            List<View> views = new ArrayList<>();
            if (top() != null) views.add(top().getWindow().getDecorView());
            return views;
        }
    }

    static View find(String key) {
        List<View> roots = roots();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View v = find(roots.get(i), key);
            if (v != null) return v;
        }
        return null;
    }

    static View find(View v, String key) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (key.equals(idName(v))) return v;
        if (v instanceof TextView && key.contentEquals(((TextView) v).getText())) return clickable(v);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = find(g.getChildAt(i), key);
                if (found != null) return found;
            }
        }
        return null;
    }

    static View clickable(View v) {
        View c = v;
        while (c != null && !c.isClickable() && c.getParent() instanceof View) c = (View) c.getParent();
        return c != null && c.isClickable() ? c : v;
    }

    static String idName(View v) {
        if (v.getId() == View.NO_ID) return null;
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    void show(String what) throws Exception {
        step++;
        Activity top = top();
        out.println("=== step " + step + ": " + what + " — " + (top == null ? "no activity" : top.getClass().getName()));
        List<View> roots = roots();
        for (View root : roots) dump(root, 1);
        CharSequence toast = ShadowToast.getTextOfLatestToast();
        if (toast != null) out.println("  toast: " + toast);
        if (!roots.isEmpty()) {
            View root = roots.get(roots.size() - 1);
            if (root.getWidth() > 0 && root.getHeight() > 0) {
                Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
                root.draw(new android.graphics.Canvas(bitmap));
                File png = new File(dir, "step-" + step + ".png");
                try (FileOutputStream f = new FileOutputStream(png)) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, f);
                }
                out.println("  screenshot: " + png.getPath());
            }
        }
    }

    void dump(View v, int depth) {
        if (v.getVisibility() != View.VISIBLE) return;
        String id = idName(v);
        String text = v instanceof TextView ? ((TextView) v).getText().toString().trim() : "";
        if (id != null || !text.isEmpty()) {
            out.println("  ".repeat(depth) + v.getClass().getSimpleName() + (id == null ? "" : " #" + id) + (text.isEmpty() ? "" : " \"" + text.replace('\n', ' ') + "\""));
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), depth + 1);
        }
    }

    static class Tracker implements Application.ActivityLifecycleCallbacks {
        @Override public void onActivityResumed(Activity a) { resumed.remove(a); resumed.add(a); }
        @Override public void onActivityDestroyed(Activity a) { resumed.remove(a); }
        @Override public void onActivityCreated(Activity a, Bundle b) {}
        @Override public void onActivityStarted(Activity a) {}
        @Override public void onActivityPaused(Activity a) {}
        @Override public void onActivityStopped(Activity a) {}
        @Override public void onActivitySaveInstanceState(Activity a, Bundle b) {}
    }
}
