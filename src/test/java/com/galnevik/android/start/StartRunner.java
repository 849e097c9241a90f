package com.galnevik.android.start;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;


import static com.galnevik.android.start.StartSupport.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.List;

/**
 * The app's start in Robolectric, its host: starts the backend stand-in, lets Robolectric create the
 * application from the manifest, launches the launcher activity and runs the steps given in the
 * system property {@code steps} (separated by {@code ;}). After each step it prints what the screen
 * shows and writes a PNG into {@code target/start/}.
 *
 * <p>Steps: {@code link:URI} opens a deep link, {@code tap:ID-OR-TEXT} taps a view as a finger does (its scrolling parents scrolled to it, a press and release at its centre given to the window; refused when 0 px, off the window or under a window in front that takes the touch),
 * {@code hold:ID-OR-TEXT} long-presses it so, {@code drag:FROM=TO} presses FROM so, holds it past the long-press timeout, moves to TO's centre (id name, text or a number id) and releases there, {@code type:ID-OR-HINT=TEXT} types into a field, {@code sms:ID-OR-HINT} types the last SMS's code into it, {@code mail} opens the last mail's link, {@code ime:ID-OR-TEXT} presses a Compose field's keyboard action,
 * {@code scroll:ID-OR-TEXT} scrolls a list to its end (no key: the first Compose list), {@code open:SCREEN_NAME} opens a screen through
 * BaseActivity.navigateTo, {@code back}, {@code wait:MS}. Views are found by id name or text,
 * Compose nodes by test tag, text or content description.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class StartRunner {
    final PrintStream out = System.out;
    final File dir = new File("target/start");
    int step = 0;

    @Test
    public void run() throws Exception {
        Application app = StartSupport.prepare();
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

    void perform(String s) throws Exception {
        Activity top = top();
        if (s.startsWith("link:")) {
            link(s.substring(5));
            return;
        } else if (s.startsWith("open:")) {
            // A screen by its ScreenName, opened as the app opens it: the top activity's navigateTo,
            // with the string arguments given after '?' (open:SCREEN?key=value&key=value).
            String[] screen = s.substring(5).split("\\?", 2);
            Bundle args = new Bundle();
            if (screen.length > 1) for (String kv : screen[1].split("&")) args.putString(kv.split("=", 2)[0], kv.split("=", 2)[1]);
            if (top instanceof com.galnevik.android.views.BaseActivity) {
                ((com.galnevik.android.views.BaseActivity) top).navigateTo(args, app.ui.enums.ScreenName.valueOf(screen[0]));
            } else {
                out.println("!! no BaseActivity on top for " + s);
            }
        } else if (s.startsWith("tap:")) {
            if (!tap(s.substring(4), 0)) out.println("!! no view " + s.substring(4));
        } else if (s.startsWith("hold:")) {
            if (!hold(s.substring(5))) out.println("!! no view " + s.substring(5));
        } else if (s.startsWith("drag:")) {
            String[] kv = s.substring(5).split("=", 2);
            if (!drag(kv[0], kv[1])) out.println("!! no drag " + s.substring(5));
        } else if (s.startsWith("type:")) {
            String[] kv = s.substring(5).split("=", 2);
            if (!type(kv[0], kv[1])) out.println("!! no field " + kv[0]);
        } else if (s.startsWith("sms:")) {
            // The phone's part: the code of the last SMS the stand-in sent, typed as the customer reads it.
            String code = StartSupport.server.sentCode();
            if (code == null) out.println("!! no SMS sent");
            else if (!type(s.substring(4), code)) out.println("!! no field " + s.substring(4));
        } else if (s.equals("mail")) {
            // The mailbox's part: opens the link of the last mail that the stand-in sent, as the customer taps it.
            if (StartSupport.server.mailedLink() == null) out.println("!! no mail sent");
            else link(StartSupport.server.mailedLink());
        } else if (s.startsWith("scroll:")) {
            if (!scrollToEnd(s.substring(7))) out.println("!! nothing to scroll " + s.substring(7));
        } else if (s.startsWith("ime:")) {
            if (!act(node(s.substring(4)), SemanticsActions.INSTANCE.getOnImeAction())) out.println("!! no field " + s.substring(4));
        } else if (s.equals("back")) {
            // as on a device, back goes to the window in front: an open sheet or dialog before its activity
            List<View> roots = roots();
            View front = roots.isEmpty() ? (top == null ? null : top.getWindow().getDecorView()) : roots.get(roots.size() - 1);
            if (front != null) {
                front.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                front.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            }
        } else if (s.equals("allow") || s.equals("deny")) {
            // The person's answer to the permission dialog in front.
            if (!answerPermissions(s.equals("allow"))) out.println("!! no permission dialog");
            return;
        } else if (s.startsWith("wait:")) {
            settle(Long.parseLong(s.substring(5)));
            return;
        } else {
            out.println("!! unknown step " + s);
        }
        settle(1000);
    }

    /** Scrolls a RecyclerView or scroll view to its end, or a Compose list through its scroll action. */
    static boolean scrollToEnd(String key) {
        View v = key.isEmpty() ? null : find(key);
        if (v instanceof androidx.recyclerview.widget.RecyclerView) {
            androidx.recyclerview.widget.RecyclerView list = (androidx.recyclerview.widget.RecyclerView) v;
            list.smoothScrollToPosition(Math.max(0, list.getAdapter().getItemCount() - 1));
            return true;
        }
        if (v != null) return v.canScrollVertically(1) && v.performAccessibilityAction(android.view.accessibility.AccessibilityNodeInfo.ACTION_SCROLL_FORWARD, null);
        return scrollBy(key, 100000f);
    }

    /** Swipes a Compose list (key in its label; key empty, the first) down by dy pixels through its scroll action, as a finger would. */
    static boolean scrollBy(String key, float dy) {
        for (SemanticsNode n : nodes()) {
            androidx.compose.ui.semantics.AccessibilityAction<kotlin.jvm.functions.Function2<Float, Float, Boolean>> scroll =
                    SemanticsConfigurationKt.getOrNull(n.getConfig(), SemanticsActions.INSTANCE.getScrollBy());
            if (scroll != null && scroll.getAction() != null && (key.isEmpty() || label(n).contains(key))) return scroll.getAction().invoke(0f, dy);
        }
        return false;
    }

    void show(String what) throws Exception {
        step++;
        Activity top = top();
        out.println("=== step " + step + ": " + what + " — " + (top == null ? "no activity" : top.getClass().getName()));
        List<View> roots = roots();
        for (View root : roots) dump(root, 1);
        for (SemanticsNode n : nodes()) {
            List<String> label = label(n);
            if (!label.isEmpty()) out.println("  compose " + label + (SemanticsConfigurationKt.getOrNull(n.getConfig(), SemanticsActions.INSTANCE.getOnClick()) != null ? " (clickable)" : ""));
        }
        CharSequence toast = ShadowToast.getTextOfLatestToast();
        if (toast != null) out.println("  toast: " + toast);
        for (String snackbar : snackbars) out.println("  snackbar: " + snackbar);
        snackbars.clear();
        for (String intent : elsewhere) out.println("  intent: " + intent);
        elsewhere.clear();
        if (!roots.isEmpty()) {
            // As the display shows it: the top activity's window and over it its dialogs and sheets, where
            // their windows' gravity puts them (Robolectric may add a dialog's window before its activity's).
            View root = top == null ? roots.get(roots.size() - 1) : top.getWindow().getDecorView();
            if (root.getWidth() > 0 && root.getHeight() > 0) {
                Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
                android.graphics.Canvas canvas = new android.graphics.Canvas(bitmap);
                root.draw(canvas);
                for (View w : roots) {
                    if (w == root || !(w.getLayoutParams() instanceof WindowManager.LayoutParams) || !(root.getLayoutParams() instanceof WindowManager.LayoutParams)) continue;
                    if (((WindowManager.LayoutParams) w.getLayoutParams()).token != ((WindowManager.LayoutParams) root.getLayoutParams()).token) continue;
                    android.graphics.Rect at = frame(w);
                    canvas.save();
                    canvas.translate(at.left, at.top);
                    w.draw(canvas);
                    canvas.restore();
                }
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
        CharSequence hint = v instanceof TextView ? ((TextView) v).getHint() : null;
        if (id != null || !text.isEmpty() || hint != null) {
            out.println("  ".repeat(depth) + v.getClass().getSimpleName() + (id == null ? "" : " #" + id) + (text.isEmpty() ? "" : " \"" + text.replace('\n', ' ') + "\"")
                    + (hint == null ? "" : " hint \"" + hint + "\"") + (outOfReach(v) == null ? "" : " [" + outOfReach(v) + "]"));
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), depth + 1);
        }
    }
}
