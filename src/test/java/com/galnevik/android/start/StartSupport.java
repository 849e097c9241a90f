package com.galnevik.android.start;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

import androidx.test.platform.app.InstrumentationRegistry;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfiguration;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.semantics.SemanticsPropertyKey;
import androidx.compose.ui.text.AnnotatedString;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import app.config.CountryUrls;
import app.ui.enums.ScreenName;
import com.galnevik.android.model.settings.AppSettingsManager;
import com.galnevik.android.views.BaseActivity;
import app.di.StoreSessionCache;
import com.galnevik.android.utils.GalnevikApplication;
import com.galnevik.android.model.RetrofitClient;
import app.network.ApiClients;
import stubs.backend.BackendServer;

/**
 * The host's part of the app's start, shared by StartRunner and the tests: the backend stand-in, what
 * a device gives before the app starts, launching activities, the main looper and finding views.
 */
final class StartSupport {
    static BackendServer server;
    static final List<Activity> resumed = new ArrayList<>();
    static final List<org.robolectric.android.controller.ActivityController<?>> controllers = new ArrayList<>();

    private StartSupport() {
    }

    static synchronized String startBackend() throws Exception {
        onAndroidMainThreadForRetrofit();
        if (server == null) {
            server = BackendServer.start(0);
        }
        CountryUrls.setApiBaseUrl(server.baseUrl());
        // The card vault is the stand-in's too, and its key is each country's tokenization key, as a
        // deployment configures them.
        CountryUrls.vaultUrl = CountryUrls.vaultSandboxUrl = server.vaultUrl();
        for (String country : CountryUrls.baseUrls.keySet()) app.config.CountryCertificateHashes.certificateHashes.put(country, server.vaultKey());
        app.search.SearchCache.setHost(server.baseUrl().substring(0, server.baseUrl().length() - BackendServer.PREFIX.length()));
        return server.baseUrl();
    }

    /**
     * On a device Retrofit hands its callbacks to the main thread; it knows the device by the VM's
     * name, which it reads once, as its Platform class loads. That class loads here under the
     * device's name, so that the app's callbacks run on the main looper as they do on Android.
     */
    static void onAndroidMainThreadForRetrofit() throws ReflectiveOperationException {
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform", true, StartSupport.class.getClassLoader());
        } finally {
            System.setProperty("java.vm.name", vm);
        }
        // A device's network answers after the main thread has done the work that asked (a sheet asks as it
        // is created and is shown, its show listener run, in the same turn); the stand-in answers on loopback
        // within that work, so its answers come once the looper's clock moves on.
        Field executor = Class.forName("retrofit2.Platform").getDeclaredField("callbackExecutor");
        executor.setAccessible(true);
        Object main = executor.get(null);
        Field handler = main.getClass().getDeclaredField("handler");
        handler.setAccessible(true);
        if (!(handler.get(main) instanceof AfterTheWork)) handler.set(main, new AfterTheWork());
    }

    /** The main thread's handler for answers: each comes a millisecond after it arrives, once the work under way is done. */
    static final class AfterTheWork extends android.os.Handler {
        AfterTheWork() {
            super(android.os.Looper.getMainLooper());
        }

        @Override
        public boolean sendMessageAtTime(android.os.Message message, long uptimeMillis) {
            return super.sendMessageAtTime(message, uptimeMillis + 1);
        }
    }
    /** Prepares the host as a device would be before the app starts; returns the application. */
    static Application prepare() throws Exception {
        AndroidCrypto.install();
        if (server != null) {
            // A fresh install meets the server as it starts: what an earlier start saved there (carts,
            // customers) is gone. The port stays, as the app's clients may keep the address.
            int port = Integer.parseInt(server.baseUrl().replaceAll(".*:(\\d+)/.*", "$1"));
            server.stop();
            server = BackendServer.start(port);
        }
        startBackend();
        freshProcess();
        // As on a device, the manifest's install-time permissions are granted before the app starts
        // (Robolectric keeps the grant behind a package-private method of its instrumentation shadow).
        Object instrumentation = Shadows.shadowOf(InstrumentationRegistry.getInstrumentation());
        java.lang.reflect.Method grant = instrumentation.getClass().getDeclaredMethod("grantPermissions", String[].class);
        grant.setAccessible(true);
        grant.invoke(instrumentation, (Object) new String[] {android.Manifest.permission.INTERNET, android.Manifest.permission.ACCESS_NETWORK_STATE});
        Application app = RuntimeEnvironment.getApplication();
        // What an earlier start kept in memory: the server's session id (X-GALNEVIK-ID), the cart,
        // its count, the store session and the shared client's open connections; a new process has none.
        ApiClients.galnevikId = "";
        ((okhttp3.OkHttpClient) ApiClients.retrofitClient.callFactory()).connectionPool().evictAll();
        StoreSessionCache.instance = null;
        GalnevikApplication.retryCount = 0;
        RetrofitClient.sharedInstance().cleanRetrofitClient();
        // An installed package is signed; Robolectric's has no signature until one is given.
        Shadows.shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new android.content.pm.Signature[] {new android.content.pm.Signature("30820100")};
        // The device is a phone with Huawei Mobile Services (HMS Core) and, as Robolectric has none,
        // without Google Play services, whose maps and services only their APK can give.
        android.content.pm.PackageInfo hmsCore = new android.content.pm.PackageInfo();
        hmsCore.packageName = "com.huawei.hwid";
        Shadows.shadowOf(app.getPackageManager()).installPackage(hmsCore);
        // Its WebView is the platform's Chromium one, whose user agent names Chrome (Robolectric's names Android 4's browser).
        org.robolectric.shadows.ShadowWebSettings.setDefaultUserAgent("Mozilla/5.0 (Linux; Android 15; wv) AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/130.0.6723.107 Mobile Safari/537.36");
        startProviders(app);
        // A display draws a frame each 16 ms as the clock moves; Robolectric's moves the clock a frame
        // ahead each time one is asked for, so one run of the looper plays an animation to its end.
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        org.robolectric.shadows.ShadowChoreographer.setFrameDelay(java.time.Duration.ofMillis(FRAME));
        resumed.clear();
        controllers.clear();
        stopped.clear();
        app.registerActivityLifecycleCallbacks(new Tracker());
        return app;
    }

    /**
     * Each start is a new process of a fresh install; in the sandbox process-wide state outlives an
     * app: the Realm stand-in's saved objects, the event bus with the last start's subscribers, and the SDK singletons that Segment and Picasso refuse
     * to set twice.
     */
    static void freshProcess() throws Exception {
        Field stores = Class.forName("io.realm.RealmStore").getDeclaredField("STORES");
        stores.setAccessible(true);
        ((java.util.Map<?, ?>) stores.get(null)).clear();
        Class<?> segment = Class.forName("com.segment.analytics.Analytics");
        Field tags = segment.getDeclaredField("INSTANCES");
        tags.setAccessible(true);
        ((List<?>) tags.get(null)).clear();
        Field bus = Class.forName("org.greenrobot.eventbus.EventBus").getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        // the analytics tracker keeps the bus it first met; a new process's tracker meets the new one
        Field trackerBus = app.action.AnalyticsTracker.class.getDeclaredField("eventBus");
        trackerBus.setAccessible(true);
        trackerBus.set(app.action.AnalyticsTracker.getInstance(), org.greenrobot.eventbus.EventBus.getDefault());
        for (Class<?> c : new Class<?>[] {segment, Class.forName("com.squareup.picasso.Picasso")}) {
            Field singleton = c.getDeclaredField("singleton");
            singleton.setAccessible(true);
            singleton.set(null, null);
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

    /**
     * Starts an activity with its window shown before the activity's first answers can arrive, as on a
     * device. The stand-in answers on loopback within milliseconds, before Robolectric's setup() would
     * attach the window; the cart then drops its first answer (isReadyForNavigation needs the window),
     * which a device's network is never fast enough for.
     */
    @SuppressWarnings("unchecked")
    static void launch(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // As on a device, the activity in front is paused for the new one and stopped once that one shows.
        org.robolectric.android.controller.ActivityController<?> below = controllers.isEmpty() ? null : controllers.get(controllers.size() - 1);
        if (below != null) below.pause();
        controllers.add(Robolectric.buildActivity(cls, intent).create().visible().start().postCreate(null).resume().visible());
        if (below != null) stopped.add(below.stop());
        settle(1500);
    }

    /** A link opened as the system opens it: the manifest's activity for the VIEW intent. */
    static void link(String uri) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent view = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(uri)).setPackage(app.getPackageName());
        launch(view.setClassName(app, app.getPackageManager().queryIntentActivities(view, 0).get(0).activityInfo.name));
        settle(1000);
    }

    /**
     * Runs the main looper while real time passes, so that answers of the stand-in arrive. The looper's
     * clock moves with real time, a frame at a time, by ms in all, as a device's does in that time: what
     * is due runs, and an animation draws one frame each time the clock moves a frame.
     */
    static void settle(long ms) {
        long start = System.currentTimeMillis(), moved = 0;
        while (true) {
            long due = Math.min(System.currentTimeMillis() - start, ms);
            frames(due - moved);
            moved = due;
            ShadowLooper.idleMainLooper();
            for (View root : roots()) noteSnackbars(root);
            launchStarted();
            if (moved >= ms) return;
            try { Thread.sleep(50); } catch (InterruptedException e) { return; }
        }
    }

    /** A display's frame, in ms. */
    static final long FRAME = 16;

    /** Moves the looper's clock by ms a frame at a time, running what comes due, as a device's display draws its frames. */
    static void frames(long ms) {
        for (long moved = 0, frame; moved < ms; moved += frame) {
            ShadowLooper.idleMainLooper(frame = Math.min(FRAME, ms - moved), java.util.concurrent.TimeUnit.MILLISECONDS);
        }
    }

    /** The snackbars seen while settling (their texts), until the start prints them: one may come and go within a step. */
    static final java.util.Set<String> snackbars = new java.util.LinkedHashSet<>();

    static void noteSnackbars(View v) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof com.google.android.material.snackbar.Snackbar.SnackbarLayout) {
            StringBuilder text = new StringBuilder();
            texts(v, text);
            snackbars.add(text.toString().trim());
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) noteSnackbars(((ViewGroup) v).getChildAt(i));
        }
    }

    static void texts(View v, StringBuilder text) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) text.append(((TextView) v).getText()).append(' ');
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), text);
    }

    /** The activities stopped under another, started and resumed again when they are in front. */
    static final java.util.Set<org.robolectric.android.controller.ActivityController<?>> stopped = new java.util.HashSet<>();

    /** A finished activity is paused, stopped and destroyed, as Android does, so the one below it shows again (restarted and resumed). */
    static void endFinished() {
        for (org.robolectric.android.controller.ActivityController<?> c : new ArrayList<>(controllers)) {
            if (c.get().isFinishing()) {
                controllers.remove(c);
                (stopped.remove(c) ? c : c.pause().stop()).destroy();
            }
        }
        org.robolectric.android.controller.ActivityController<?> front = controllers.isEmpty() ? null : controllers.get(controllers.size() - 1);
        if (front != null && stopped.remove(front)) front.restart().resume();
    }

    /** Whether intent was started for a result (Robolectric's instrumentation keeps each start's request code). */
    static boolean forResult(Intent intent) {
        try {
            Object instrumentation = Shadows.shadowOf(InstrumentationRegistry.getInstrumentation());
            java.lang.reflect.Method find = instrumentation.getClass().getDeclaredMethod("getTargetAndRequestCodeForIntent", Intent.class);
            find.setAccessible(true);
            Object asked = find.invoke(instrumentation, intent);
            Field code = asked.getClass().getDeclaredField("requestCode");
            code.setAccessible(true);
            return code.getInt(asked) >= 0;
        } catch (ReflectiveOperationException | RuntimeException e) {
            return false;
        }
    }

    /** Activities started by startActivity are created here, as Android would. */
    static void launchStarted() {
        endFinished();
        Application app = RuntimeEnvironment.getApplication();
        Intent next;
        while ((next = Shadows.shadowOf(app).getNextStartedActivity()) != null) {
            if (next.getComponent() != null && forResult(next)) elsewhere.add(shown(next) + " for a result: " + next.getComponent().getClassName());
            if (PERMISSIONS_DIALOG.equals(next.getAction())) permissionRequest = next;
            if (next.getComponent() == null) {
                List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(next, 0);
                if (found.isEmpty()) {
                    elsewhere.add(shown(next));
                    continue;
                }
                next.setClassName(app, found.get(0).activityInfo.name);
            }
            if ((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0 && clearTop(next)) continue;
            try {
                launch(next);
            } catch (ClassNotFoundException e) {
                System.out.println("cannot start " + next + ": " + e);
            }
        }
    }

    /** The platform's permission dialog: its request, shown until the person answers it (answerPermissions). */
    static final String PERMISSIONS_DIALOG = "android.content.pm.action.REQUEST_PERMISSIONS";
    static final String PERMISSION_NAMES = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES";
    static Intent permissionRequest;

    /** Answers the permission dialog in front as a person does, Allow or Don't allow: the result goes back to the activity that asked. */
    static boolean answerPermissions(boolean allow) {
        if (permissionRequest == null || top() == null) return false;
        String[] names = permissionRequest.getStringArrayExtra(PERMISSION_NAMES);
        if (allow) Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(names);
        int[] results = new int[names.length];
        java.util.Arrays.fill(results, allow ? android.content.pm.PackageManager.PERMISSION_GRANTED : android.content.pm.PackageManager.PERMISSION_DENIED);
        Intent answer = new Intent().putExtra(PERMISSION_NAMES, names).putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results);
        Shadows.shadowOf(top()).receiveResult(permissionRequest, Activity.RESULT_OK, answer);
        permissionRequest = null;
        settle(1000);
        return true;
    }

    /** The intents that no activity of the app answers, and those started for a result (another app's or an SDK's screen, shown until it answers), as a device shows them (its chooser, that screen), until the start prints them. */
    static final List<String> elsewhere = new ArrayList<>();

    /** An intent's action and text (or address); a chooser's, the intent it offers. */
    static String shown(Intent intent) {
        Intent offered = intent.getParcelableExtra(Intent.EXTRA_INTENT);
        if (Intent.ACTION_CHOOSER.equals(intent.getAction()) && offered != null) return "chooser for " + shown(offered);
        CharSequence text = intent.getCharSequenceExtra(Intent.EXTRA_TEXT);
        String about = text != null ? text.toString() : intent.getDataString();
        return intent.getAction() + (about == null ? "" : " " + about);
    }

    /** FLAG_ACTIVITY_CLEAR_TOP, as Android does: the activities above a running one of the started class finish; one single top gets the intent, else it finishes too and a new one starts. */
    static boolean clearTop(Intent next) {
        for (int i = controllers.size() - 1; i >= 0; i--) {
            if (!controllers.get(i).get().getClass().getName().equals(next.getComponent().getClassName())) continue;
            boolean singleTop = (next.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0;
            for (int j = singleTop ? i + 1 : i; j < controllers.size(); j++) controllers.get(j).get().finish();
            if (singleTop) controllers.get(i).newIntent(next);
            endFinished();
            return singleTop;
        }
        return false;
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

    /** The last window's view whose id name or text is key (for a text, its clickable holder), or null. */
    static View find(String key) {
        return holder(match(key), key);
    }

    static View find(View v, String key) {
        return holder(match(v, key), key);
    }

    /** The last window's view whose id name, text or hint is key (for a field's TextInputLayout, its field), or null. */
    static View match(String key) {
        List<View> roots = roots();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View v = match(roots.get(i), key);
            if (v != null) return v;
        }
        return null;
    }

    static View match(View v, String key) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (key.equals(idName(v))) return v;
        if (v instanceof TextView && (key.contentEquals(((TextView) v).getText()) || key.equals(String.valueOf(((TextView) v).getHint())))) return v;
        if (v instanceof TextInputLayout && key.equals(String.valueOf(((TextInputLayout) v).getHint()))) return ((TextInputLayout) v).getEditText();
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = match(g.getChildAt(i), key);
                if (found != null) return found;
            }
        }
        return null;
    }

    static View holder(View v, String key) {
        return v == null || key.equals(idName(v)) ? v : clickable(v);
    }

    static View clickable(View v) {
        View c = v;
        while (c != null && !c.isClickable() && c.getParent() instanceof View) c = (View) c.getParent();
        return c != null && c.isClickable() ? c : v;
    }

    /** The view that match(key) gives, else (no Compose node being key) the one a person finds by scrolling the last window's list down a page at a time; null when there is none. */
    static View seek(String key) {
        View at = match(key), list;
        List<View> roots = roots();
        for (int page = 0; at == null && page < 40 && (page > 0 || node(key) == null) && !roots.isEmpty() && (list = scrollable(roots.get(roots.size() - 1))) != null; page++) {
            list.scrollBy(0, list.getHeight() * 2 / 3);
            ShadowLooper.idleMainLooper();
            at = match(key);
        }
        return at;
    }

    /** The first list or scroll view in v that lies in its window and can scroll further down, or null. */
    static View scrollable(View v) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if ((v instanceof android.widget.ScrollView || v instanceof androidx.core.widget.NestedScrollView || v instanceof androidx.recyclerview.widget.RecyclerView)
                && v.canScrollVertically(1) && outOfReach(v) == null) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = scrollable(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the view that seek(key) gives as a finger does (press), else clicks the Compose node that node(key) gives, and lets the app settle; false when there is none or it is out of reach. */
    static boolean tap(String key, long settleMs) {
        View at = seek(key);
        if (at != null ? !press(at, 0) : !act(node(key), SemanticsActions.INSTANCE.getOnClick())) return false;
        settle(settleMs);
        return true;
    }

    /**
     * A finger on at, once reach(at): a press at its centre, held for holdMs on the looper, and a release, given to
     * its window's root in window coordinates, so that a view drawn over at takes them, as on a device.
     */
    static boolean press(View at, long holdMs) {
        if (!reach(at)) return false;
        float[] c = centre(at);
        long t = android.os.SystemClock.uptimeMillis();
        touch(at, t, MotionEvent.ACTION_DOWN, c[0], c[1]);
        frames(holdMs);
        touch(at, t, MotionEvent.ACTION_UP, c[0], c[1]);
        return true;
    }

    /**
     * A finger dragged: pressed on the view that seek(from) gives once reach(it), held past the long-press timeout, moved
     * to the centre of the view that then shows as to (by id name or text, or a number id) and released there, all given
     * to the window's root in window coordinates; false when either is missing or out of reach (the finger lifts where it is).
     */
    static boolean drag(String from, String to) {
        View at = seek(from);
        if (at == null || !reach(at)) return false;
        float[] a = centre(at);
        long t = android.os.SystemClock.uptimeMillis();
        touch(at, t, MotionEvent.ACTION_DOWN, a[0], a[1]);
        frames(longPress());
        View end = to.matches("\\d+") ? at.getRootView().findViewById(Integer.parseInt(to)) : match(to);
        String why = end == null ? "none" : outOfReach(end);
        if (why != null) System.out.println("!! no view to drag to (" + why + "): " + to);
        float[] b = why != null ? a : centre(end);
        for (int i = 1; i <= 4; i++) {
            touch(at, t, MotionEvent.ACTION_MOVE, a[0] + (b[0] - a[0]) * i / 4, a[1] + (b[1] - a[1]) * i / 4);
            frames(50);
        }
        touch(at, t, MotionEvent.ACTION_UP, b[0], b[1]);
        return why == null;
    }

    /** A finger's event at (x, y) of at's window, given to the window's root as the display gives it. */
    static void touch(View at, long downTime, int action, float x, float y) {
        MotionEvent e = MotionEvent.obtain(downTime, android.os.SystemClock.uptimeMillis(), action, x, y, 0);
        e.setSource(android.view.InputDevice.SOURCE_TOUCHSCREEN);
        at.getRootView().dispatchTouchEvent(e);
        e.recycle();
    }

    /** v's centre in its window's coordinates. */
    static float[] centre(View v) {
        int[] in = new int[2];
        v.getLocationInWindow(in);
        return new float[] {in[0] + v.getWidth() / 2f, in[1] + v.getHeight() / 2f};
    }

    /** How long a long press holds: past the tap and long-press timeouts. */
    static long longPress() {
        return android.view.ViewConfiguration.getLongPressTimeout() + android.view.ViewConfiguration.getTapTimeout() + 100;
    }

    /**
     * Scrolls at's scrolling parents to it, as a person scrolls, once the display has drawn its next frame (a
     * person reaches for what is drawn: a view that the app has just added is laid out then); false, with a
     * line that says so, when it is then out of reach (outOfReach).
     */
    static boolean reach(View at) {
        frames(FRAME);
        at.requestRectangleOnScreen(new android.graphics.Rect(0, 0, at.getWidth(), at.getHeight()), true);
        ShadowLooper.idleMainLooper();
        String why = outOfReach(at);
        if (why != null) System.out.println("!! out of reach (" + why + "): " + at.getClass().getSimpleName() + (idName(at) == null ? "" : " #" + idName(at)));
        return why == null;
    }

    /** Why no finger reaches v where it lies: 0 px wide or high, its centre outside its window, or under a window in front that takes the finger there; null when one does. */
    static String outOfReach(View v) {
        if (v.getWidth() == 0 || v.getHeight() == 0) return "0 px " + (v.getWidth() == 0 ? "wide" : "high");
        float x = centre(v)[0], y = centre(v)[1];
        if (x < 0 || y < 0 || x >= v.getRootView().getWidth() || y >= v.getRootView().getHeight()) return "off the window";
        return covered(v.getRootView(), x, y) ? "under a window in front" : null;
    }

    /**
     * Whether a window in front of root's takes a finger at (x, y) of root, as the display gives touches: a touch modal one
     * (a dialog, a sheet) takes all, another what falls in its frame. In front: a dialog or sheet of root's activity over
     * the activity's own window (Robolectric may add it first), else a window added after root.
     */
    static boolean covered(View root, float x, float y) {
        if (!(root.getLayoutParams() instanceof WindowManager.LayoutParams)) return false;
        WindowManager.LayoutParams mine = (WindowManager.LayoutParams) root.getLayoutParams();
        android.graphics.Rect at = frame(root);
        List<View> roots = roots();
        for (View w : roots) {
            if (w == root || !(w.getLayoutParams() instanceof WindowManager.LayoutParams)) continue;
            WindowManager.LayoutParams lp = (WindowManager.LayoutParams) w.getLayoutParams();
            boolean base = mine.type == WindowManager.LayoutParams.TYPE_BASE_APPLICATION, itsBase = lp.type == WindowManager.LayoutParams.TYPE_BASE_APPLICATION;
            boolean front = lp.token == mine.token && (base || itsBase) ? base : roots.indexOf(w) > roots.indexOf(root);
            if (!front || (lp.flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) != 0) continue;
            if ((lp.flags & (WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)) == 0
                    || frame(w).contains((int) (at.left + x), (int) (at.top + y))) return true;
        }
        return false;
    }

    /** A window's frame on the display, where its gravity puts it (StartRunner's screenshot draws it there). */
    static android.graphics.Rect frame(View root) {
        WindowManager.LayoutParams lp = (WindowManager.LayoutParams) root.getLayoutParams();
        android.util.DisplayMetrics display = root.getResources().getDisplayMetrics();
        android.graphics.Rect at = new android.graphics.Rect();
        android.view.Gravity.apply(lp.gravity, root.getWidth(), root.getHeight(), new android.graphics.Rect(0, 0, display.widthPixels, display.heightPixels), lp.x, lp.y, at);
        return at;
    }

    /** Long-presses the view that seek(key) gives as a finger does (press, held past the long-press timeout), else the Compose node that node(key) gives; false when there is none or it is out of reach. */
    static boolean hold(String key) {
        View at = seek(key);
        return at != null ? press(at, longPress())
                : act(node(key), SemanticsActions.INSTANCE.getOnLongClick());
    }

    /** Types into the EditText that seek(key) gives (by id, text or hint; for a text, its clickable holder) once reach(it), else into the Compose text field that node(key) gives; false when there is none or it is out of reach. */
    static boolean type(String key, String text) {
        View v = holder(seek(key), key);
        if (v instanceof TextView) {
            if (!reach(v)) return false;
            ((TextView) v).setText(text);
            return true;
        }
        SemanticsNode n = node(key);
        AccessibilityAction<Function1<AnnotatedString, Boolean>> set = n == null ? null : SemanticsConfigurationKt.getOrNull(n.getConfig(), SemanticsActions.INSTANCE.getSetText());
        return set != null && set.getAction() != null && set.getAction().invoke(new AnnotatedString(text, new ArrayList<>(), new ArrayList<>()));
    }

    /** Runs a node's action (a click, the keyboard's action key), as the accessibility service would. */
    static boolean act(SemanticsNode n, SemanticsPropertyKey<AccessibilityAction<Function0<Boolean>>> key) {
        AccessibilityAction<Function0<Boolean>> a = n == null ? null : SemanticsConfigurationKt.getOrNull(n.getConfig(), key);
        return a != null && a.getAction() != null && a.getAction().invoke();
    }

    /** Draws the screen's windows, as the display does each frame (Compose lays out and composes its lists' items when drawn). */
    static void draw() {
        for (View root : roots()) {
            if (root.getWidth() == 0 || root.getHeight() == 0) continue;
            root.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(root.getWidth(), root.getHeight(), android.graphics.Bitmap.Config.ARGB_8888)));
        }
    }

    /** The Compose screens' nodes (merged, as a person sees them), windows from the last. */
    static List<SemanticsNode> nodes() {
        List<SemanticsNode> found = new ArrayList<>();
        List<View> roots = roots();
        for (int i = roots.size() - 1; i >= 0; i--) composeRoots(roots.get(i), found);
        return found;
    }

    static void composeRoots(View v, List<SemanticsNode> found) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof RootForTest) {
            // A lazy list composes its rows as it is laid out, which a device does before it draws.
            ((RootForTest) v).measureAndLayoutForTest();
            collect(((RootForTest) v).getSemanticsOwner().getRootSemanticsNode(), found);
        } else if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) composeRoots(g.getChildAt(i), found);
        }
    }

    static void collect(SemanticsNode n, List<SemanticsNode> found) {
        found.add(n);
        for (SemanticsNode c : n.getChildren()) collect(c, found);
    }

    /** The first Compose node whose test tag, text, field text or content description is key, or null. */
    static SemanticsNode node(String key) {
        for (SemanticsNode n : nodes()) if (label(n).contains(key)) return n;
        return null;
    }

    /** What a node shows and is tagged with, each item once. */
    static List<String> label(SemanticsNode n) {
        SemanticsConfiguration c = n.getConfig();
        List<String> items = new ArrayList<>();
        String tag = SemanticsConfigurationKt.getOrNull(c, SemanticsProperties.INSTANCE.getTestTag());
        if (tag != null) items.add(tag);
        List<AnnotatedString> texts = SemanticsConfigurationKt.getOrNull(c, SemanticsProperties.INSTANCE.getText());
        if (texts != null) for (AnnotatedString t : texts) items.add(t.getText());
        AnnotatedString edit = SemanticsConfigurationKt.getOrNull(c, SemanticsProperties.INSTANCE.getEditableText());
        if (edit != null) items.add(edit.getText());
        List<String> described = SemanticsConfigurationKt.getOrNull(c, SemanticsProperties.INSTANCE.getContentDescription());
        if (described != null) items.addAll(described);
        return items;
    }

    /** From the start: the country picked on the splash. */
    static void start(String country) throws Exception {
        launch(launcherIntent(prepare()));
        if (!tap(country, 3000)) throw new AssertionError("no country " + country);
    }

    /** Opens a screen as the app does (the top activity's navigateTo) and lets it settle for ms. */
    static void open(ScreenName screen, long ms) {
        ((BaseActivity) top()).navigateTo(new Bundle(), screen);
        settle(ms);
    }

    /** From the start: the country picked, then signed in by e-mail as the sign-in job does, once the app keeps the session. */
    static void signIn(String country, String email, String password) throws Exception {
        start(country);
        open(ScreenName.LOGIN_TABS, 1000);
        if (!tap("btnLoginEmail", 1000) || !type("etEmail", email) || !type("etPassword", password) || !tap("btnLogin", 1000)) {
            throw new AssertionError("no e-mail sign-in");
        }
        long end = System.currentTimeMillis() + 8000;
        while (token() == null && System.currentTimeMillis() < end) settle(200);
        if (token() == null) throw new AssertionError("not signed in");
        settle(500);
    }

    /** Signed in as the stand-in's first customer. */
    static void signIn(String country) throws Exception {
        signIn(country, "ana.lopez@example.com", "Secreta123");
    }

    /** The signed-in customer's token as the app keeps it; null while signed out. */
    static String token() {
        AppSettingsManager settings = new AppSettingsManager(top());
        try {
            return settings.getAppSettingsModel() == null || settings.getAppSettingsModel().getUserModel() == null
                    ? null : settings.getAppSettingsModel().getUserModel().getToken();
        } finally {
            settings.close();
        }
    }

    static String idName(View v) {
        if (v.getId() == View.NO_ID) return null;
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return null;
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
