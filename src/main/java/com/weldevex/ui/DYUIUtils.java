/*
 * Runs a singleton that drives a developer preview mode for the app. When a preview gesture
 * arrives as an event, it opens a WebSocket to the configured connector host and sends the user
 * data with an action of startDevMode. Text replies, arriving from the WebSocket or from the TCP
 * callback, go through respondToPreviewMessage, which starts or stops the implementation helper or
 * the simulation panel and dispatches a state-changed event. Both helpers are built from the most
 * recently resumed activity, so they can only start after a resume event has been seen. The class
 * also offers bitmap loading and tap-to-copy helpers.
 */
package com.weldevex.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.weldevex.activity.callback.DYActivityCallBackListener;
import com.weldevex.dylogger.DYLogger;
import com.weldevex.dyutils.threads.DYRunnable;
import com.weldevex.dyutils.timer.DYTimer;
import com.weldevex.engine.DYEngine;
import com.weldevex.eventsdispatcher.DYAbstractEventsDispatcher;
import com.weldevex.eventsdispatcher.DYEventMsgHolder;
import com.weldevex.eventsdispatcher.DYEvents;
import com.weldevex.eventsdispatcher.msgs.DYActivityLifeCycleChangedMsg;
import com.weldevex.eventsdispatcher.msgs.DYGestureRecognizedMsg;
import com.weldevex.eventsdispatcher.msgs.DYStateChangedMsg;
import com.weldevex.settings.DYSettingsHandler;
import com.weldevex.state.DYStateHandler;
import com.weldevex.tcp.DYTcpListenerITF;
import com.weldevex.ui.implhelper.DYImplHelper;
import com.weldevex.userdata.DYUserDataHandler;
import com.weldevex.wsclient.DYWebSocketClient;
import com.weldevex.wsclient.DYWebSocketListener;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.URL;
import java.net.URLConnection;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class DYUIUtils extends DYAbstractEventsDispatcher implements DYTcpListenerITF, DYWebSocketListener {
    /**
     * Created eagerly when the class loads, so the constructor's receiver registration runs on
     * first access and needs DYEngine.getContext() to be ready by then.
     */
    private static DYUIUtils mInstance = new DYUIUtils();
    private DYWebSocketClient mWebSocketClient;
    /**
     * Held weakly so this singleton does not keep a finished activity alive; set only by
     * ACTIVITY_RESUMED events.
     */
    private WeakReference<Activity> mLatestActivity;
    private DYSimulationPanel mSimulationPanel;
    private DYImplHelper mImplHelper;

    private DYUIUtils() {
        // A local broadcast with action "start_dy_impl_helper" starts the implementation helper
        // without any preview JSON.
        BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                startImplHelper(null);
            }
        };
        LocalBroadcastManager.getInstance(DYEngine.getContext()).registerReceiver(broadcastReceiver, new IntentFilter("start_dy_impl_helper"));
    }

    private void HandleDevModeUpdate(final JSONObject json) {
        // The toast needs a live activity's UI thread; if the activity is gone, the toast is
        // skipped but the update event below is still dispatched.
        Activity latestActivity = mLatestActivity != null ? mLatestActivity.get() : null;
        if (latestActivity != null) {
            latestActivity.runOnUiThread(new DYRunnable("Toast") {
                @Override
                public void onRun() {
                    Toast.makeText(DYEngine.getContext(), "Previewing variation " + getVariationName(json), Toast.LENGTH_LONG).show();
                }
            });
        }
        mEventsDispatcher.onEvent(new DYEventMsgHolder(DYEvents.DY_STATE_CHANGED, new DYStateChangedMsg(DYStateHandler.getState(), DYStateChangedMsg.DYStateEnum.DEV_MODE_UPDATED, json)));
    }


    private void devModeConnected(JSONObject json, boolean isSim) {
        enableLogsInDevMode();
        if (isSim) {
            // getInstance() returns this same object, so these calls act on this instance's
            // fields.
            DYUIUtils.getInstance().startSimulationPanel();
        } else {
            DYUIUtils.getInstance().startImplHelper(json);
        }
        mEventsDispatcher.onEvent(new DYEventMsgHolder(DYEvents.DY_STATE_CHANGED, new DYStateChangedMsg(DYStateHandler.getState(), DYStateChangedMsg.DYStateEnum.DEV_MODE_CONNECTED, json)));
    }

    private void devModeDisconnected() {
        // Both helpers are stopped whichever mode was running; stopping one that is null does
        // nothing.
        DYUIUtils.getInstance().stopImplHelper();
        DYUIUtils.getInstance().stopSimulationPanel();
        mEventsDispatcher.onEvent(new DYEventMsgHolder(DYEvents.DY_STATE_CHANGED, new DYStateChangedMsg(DYStateHandler.getState(), DYStateChangedMsg.DYStateEnum.DEV_MODE_DISCONNECTED, null)));
    }

    /**
     * Returns null on any failure, such as a malformed URL, a network error or data that
     * BitmapFactory cannot decode, because every Throwable is swallowed.
     */
    public static Bitmap getBitmapFromImageURL(String src) {
        Bitmap myBitmap = null;
        try {
            URL url = new URL(src);
            // The connection is wrapped by Firebase Performance instrumentation before the stream
            // is read.
            URLConnection connection = (URLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
            InputStream input = connection.getInputStream();
            try {
                myBitmap = BitmapFactory.decodeStream(input);
            } finally {
                input.close();
            }
        } catch (Throwable ignored) {
        }
        return myBitmap;
    }

    /**
     * Tries three places in order, moving on while the value is null or empty. For example,
     * {"varToPreview":{"variationName":"B"}} has no variation object, so "B" is returned. If there
     * is no varToPreview object at all, the result is null.
     */
    private String getVariationName(JSONObject json) {
        String result = null;
        JSONObject varToPreview = json.optJSONObject("varToPreview");
        if (varToPreview != null) {
            if (varToPreview.optJSONObject("variation") != null) {
                result = varToPreview.optJSONObject("variation").optString("name");
            }
            if (result == null || result.isEmpty()) {
                result = varToPreview.optString("variationName");
            }
            if (result == null || result.isEmpty()) {
                result = varToPreview.optString("objectName");
            }
        }
        return result;
    }


    private void handleActivity(DYActivityLifeCycleChangedMsg activityLifeCycleChangedMsg) {
        // Only resume events matter. The new reference is passed to any running helper or panel so
        // it follows the activity now in front.
        if (activityLifeCycleChangedMsg.getState() == DYActivityCallBackListener.DYActivityLifeCycle.ACTIVITY_RESUMED) {
            mLatestActivity = activityLifeCycleChangedMsg.getActivity();
            if (mImplHelper != null) {
                mImplHelper.handleActivity(mLatestActivity);
            }
            if (mSimulationPanel != null) {
                mSimulationPanel.handleActivity(mLatestActivity);
            }
        }
    }

    private void handleGestureRecognized(DYGestureRecognizedMsg gestureRecognized) {

        switch (gestureRecognized.getGesture()) {
            case PREVIEW_EXP_GESTURE:
                onDevModeRecognized();
                break;
        }
    }

    /**
     * Shows the thin top bar first, then closes any earlier client, so only one connection is ever
     * held by this field.
     */
    private void onDevModeRecognized() {
        DYLogger.d("DevModePreview: onDevModeRecognized ");
        showPreviewTopLine();
        if (mWebSocketClient != null) {
            mWebSocketClient.disconnect();
        }
        mWebSocketClient = new DYWebSocketClient(this);
        String host = "ws://" + DYSettingsHandler.getSettings().getMobileConnectorHost() + ":" + DYSettingsHandler.getSettings().getMobileConnectorWebSocketPort();
        mWebSocketClient.connectAsynchronously(host);
    }

    private void respondToPreviewMessage(String message) {
        try {
            JSONObject json = new JSONObject(message);
            // optString yields an empty string when the key is missing, so the switch gets no
            // null; an unknown or missing response leaves -1 and no branch runs.
            String switchVal = json.optString("response");
            int textSwitchVal = -1;
            switch (switchVal) {
                case "devModeConnected":
                    textSwitchVal = 0;
                    break;
                case "simulationModeStarted":
                    textSwitchVal = 1;
                    break;
                case "devModeUpdated":
                    textSwitchVal = 2;
                    break;
                case "devModeDisconnected":
                    textSwitchVal = 3;
                    break;
                case "simulationModeStopped":
                    textSwitchVal = 4;
                    break;
            }
            switch (textSwitchVal) {
                case 0:
                    devModeConnected(json, false);
                    break;
                case 1:
                    devModeConnected(json, true);
                    break;
                case 2:
                    HandleDevModeUpdate(json);
                    break;
                // Both the dev-mode and the simulation stop replies tear down in the same way.
                case 3:
                case 4:
                    devModeDisconnected();
                    break;
            }
        } catch (JSONException e) {
            DYLogger.d("DevModePreview: callbackMessageReceiver err=", e.getMessage());
        }
        // The raw message is logged whether or not parsing succeeded.
        DYLogger.d("DevModePreview: callbackMessageReceiver message= ", message);
    }

    private void showPreviewTopLine() {
        DYLogger.d("sensor showing preview toast");
        DYUiThreadExecutor.post(new DYRunnable("showPreviewToast") {
            @Override
            public void onRun() {
                // An empty toast is restyled into a coloured, semi-transparent bar anchored at the
                // top-start corner. The large minimum width stretches it as wide as the layout
                // allows, and the small minimum height keeps it thin.
                final Toast mToast = Toast.makeText(DYEngine.getContext(), "", Toast.LENGTH_SHORT);
                mToast.setGravity(Gravity.TOP | Gravity.START, 0, 0);
                View mView = mToast.getView();
                mView.setBackgroundColor(Color.parseColor("#61D1FF"));
                mView.setAlpha(0.75f);
                mView.setMinimumWidth(1000000);
                mView.setMinimumHeight(1);
                mToast.show();
                // A timer cancels the toast soon after it is shown, so the bar only flashes.
                startCancelTask(mToast);
            }

        });

    }

    private void startCancelTask(final Toast toast) {
        new DYTimer("toast Task",
                new TimerTask() {
                    public void run() {
                        // The timer task runs off the UI thread, so the cancel is posted back to
                        // it.
                        DYUiThreadExecutor.post(new DYRunnable("showPreviewToast") {
                            @Override
                            public void onRun() {
                                toast.cancel();

                            }

                        });
                    }
                }).
                startOneTimeWithDelay(1);
    }

    private void startImplHelper(JSONObject json) {
        // Any earlier helper is stopped first. If no activity has been resumed yet, no helper is
        // created and inPreviewMode stays false.
        stopImplHelper();
        if (mLatestActivity != null) {
            mImplHelper = new DYImplHelper(mLatestActivity, json);
        }
    }

    private void startSimulationPanel() {
        stopSimulationPanel();
        if (mLatestActivity != null) {
            mSimulationPanel = new DYSimulationPanel(mLatestActivity);
        }
    }

    private void stopImplHelper() {
        if (mImplHelper != null) {
            // stop() is called before the reference is dropped, so the helper can release what it
            // holds.
            mImplHelper.stop();
            mImplHelper = null;
        }
    }

    private void stopSimulationPanel() {
        if (mSimulationPanel != null) {
            mSimulationPanel.stop();
            mSimulationPanel = null;
        }
    }

    @Override
    public void connectionClosed() {
        DYLogger.d("DevModePreview: Connection closed ");
        devModeDisconnected();
    }

    @Override
    public void connectionOpened() {
        DYLogger.d("DevModePreview: Connection opened ");
    }

    public Bitmap getBitmapFromFile(String fileName) {
        InputStream stream = null;
        Bitmap bitmap = null;
        try {
            // Loads from the class loader's resources, not from the file system. A missing
            // resource gives a null stream and a null result.
            stream = DYUIUtils.class.getClassLoader().getResourceAsStream(fileName);
            if (stream != null) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // Marks the source image as DENSITY_DEFAULT for decoding.
                options.inDensity = DisplayMetrics.DENSITY_DEFAULT;
                bitmap = BitmapFactory.decodeStream(stream, null, options);
            }
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException ignored) {
                }
            }
        }
        return bitmap;
    }

    @Override
    public void onEvent(DYEventMsgHolder eventMsgHolder) {
        // Only activity lifecycle and gesture events are handled; other event types are ignored.
        switch (eventMsgHolder.getEventType()) {
            case DY_ACTIVITY_LIFE_CYCLE_CHANGED:
                handleActivity(eventMsgHolder.getDYActivityLifeCycleChangedMsg());
                break;
            case DY_GESTURE_RECOGNIZED:
                handleGestureRecognized(eventMsgHolder.getDYGestureRecognized());
                break;
        }
    }

    @Override
    public void webSocketOnConnected() {
        DYLogger.d("DevModePreview: Connection opened ");
        // The message is the user data JSON with "action":"startDevMode" added. It is still sent
        // if the put fails.
        JSONObject jsonObject = DYUserDataHandler.getInnerUserData().toJson();
        try {
            jsonObject.put("action", "startDevMode");
        } catch (JSONException e) {
        }
        String message = jsonObject.toString();
        mWebSocketClient.sendMessage(message);
        DYLogger.d("DevModePreview: onDevModeRecognized send websocket msg=", message);
    }

    @Override
    public void webSocketOnConnectError() {

    }

    @Override
    public void webSocketOnTextMessage(String message) {
        respondToPreviewMessage(message);
    }

    @Override
    public void webSocketOnDisconnected() {
        DYLogger.d("DevModePreview: Connection closed ");
        devModeDisconnected();
    }

    private void enableLogsInDevMode() {
        DYSettingsHandler.setForceWriteLogTofile();
    }

    public static DYUIUtils getInstance() {
        return mInstance;
    }


    public void addCopyActionToViews(final TextView textView) {
        // Tapping copies the view's current text to the clipboard. The background then cross-fades
        // from white to transparent over 500 ms, and a confirmation toast is shown.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) DYEngine.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("DYImpl Copy", textView.getText());
                clipboard.setPrimaryClip(clip);
                ColorDrawable[] color = {new ColorDrawable(Color.WHITE), new ColorDrawable(Color.TRANSPARENT)};
                TransitionDrawable trans = new TransitionDrawable(color);
                trans.setCrossFadeEnabled(true);
                textView.setBackground(trans);
                trans.startTransition(500);
                Toast.makeText(DYEngine.getContext(), "Copied to clipboard", Toast.LENGTH_SHORT).show();
            }

        });
    }

    @Override
    public void callbackMessageReceiver(String message) {
        respondToPreviewMessage(message);
    }

    @Override
    public String getName() {
        return "DYUIUtils";
    }

    public boolean inPreviewMode() {
        // True while either the implementation helper or the simulation panel exists.
        return mImplHelper != null || mSimulationPanel != null;
    }
}
