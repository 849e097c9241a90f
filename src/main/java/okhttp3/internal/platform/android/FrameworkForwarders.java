/*
 * Static one-line forwards to Android framework APIs for binding a service with an executor,
 * building a Font from a resource, and configuring a Magnifier.Builder. Each method takes its
 * target as an argument and returns whatever the framework call returns, if anything.
 */
package okhttp3.internal.platform.android;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.Resources;
import android.graphics.fonts.Font;
import android.view.View;
import android.widget.Magnifier;

import java.util.concurrent.Executor;

public abstract class FrameworkForwarders {

    public static boolean bindService(int i, Context context, Intent intent, ServiceConnection connection, Executor executor) {
        // The flags int comes first in this method's parameters but is passed to
        // Context.bindService between the intent and the executor.
        return context.bindService(intent, i, executor, connection);
    }

    public static Font.Builder newFontBuilder(Resources resources, int i) {
        return new Font.Builder(resources, i);
    }

    public static Magnifier.Builder newMagnifierBuilder(View view) {
        return new Magnifier.Builder(view);
    }

    public static void setClippingEnabled(Magnifier.Builder builder) {
        // Always passes true, so this method cannot turn clipping off.
        builder.setClippingEnabled(true);
    }

    public static void g() {
    }

    public static void setCornerRadius(Magnifier.Builder builder, float f) {
        builder.setCornerRadius(f);
    }

    public static void setElevation(Magnifier.Builder builder, float f) {
        builder.setElevation(f);
    }

    public static void setInitialZoom(Magnifier.Builder builder, float f) {
        builder.setInitialZoom(f);
    }

    public static void setSize(Magnifier.Builder builder, int i, int i2) {
        builder.setSize(i, i2);
    }
}
