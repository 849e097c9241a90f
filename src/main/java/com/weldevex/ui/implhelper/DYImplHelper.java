/*
 * Builds a slide-out panel over the current activity that lists tracked events, recommendation
 * requests and responses, and SDK init states, and can switch to an audience list. The constructor
 * inflates the panel and wires the two tab buttons to swap the adapter on one shared list. It also
 * registers a local broadcast receiver that turns each intent into a row for the activity-log
 * adapter. updateActivity detaches the panel from any earlier activity, stores the new weak
 * reference and calls showImplHelper, which attaches the panel, slides it aside leaving the left
 * tab in view and asks the network helper for an authorization call before showing the tab. A
 * layout-change listener on the list refreshes the header from the latest page view and flags
 * errors on the tab.
 */
package com.weldevex.ui.implhelper;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.weldevex.dyapi.DYApiResults.DYStringParamHandler;
import com.galnevik.android.R;
import com.weldevex.dylogger.DYLogger;
import com.weldevex.dyutils.str.DYStrUtils;
import com.weldevex.dyutils.threads.DYRunnable;
import com.weldevex.dyutils.time.DYTime;
import com.weldevex.engine.DYEngine;
import com.weldevex.eventsdispatcher.msgs.DYGetRecommendationMsg;
import com.weldevex.eventsdispatcher.msgs.DYRCOMResponseMsg;
import com.weldevex.http.messages.DYHttpBaseMsg;
import com.weldevex.state.DYExperimentsState;
import com.weldevex.ui.DYNotificationHandler;
import com.weldevex.ui.DYUIUtils;
import com.weldevex.userdata.DYUserDataHandler;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class DYImplHelper {

    /**
     * Activity the panel is currently attached to; it stays null until updateActivity's UI-thread
     * task runs, and most methods below dereference it without a null check.
     */
    private WeakReference<Activity> mLatestActivity;
    /**
     * Horizontal offset that leaves only the left tab on screen, computed after layout as panel
     * width minus tab-view width; the tab button animates the panel between 0 and this value.
     */
    private float mLayoutWidth;

    private LinearLayout mLayout;
    private final Button mActivityLogButton;
    private DYActivityLogAdapter mActivityLogAdapter;
    /**
     * Assigned in showImplHelper; both tab buttons swap its adapter and item-click listener, so
     * the two adapters share this one list.
     */
    private ListView mTable;
    private ImageButton mTabButton;
    private final Button mAudienceButton;
    private DYAudienceAdapter mAudienceAdapter;
    /**
     * Highlight for the selected tab's text and underline; the other tab's text and underline are
     * reset to white on every switch.
     */
    private int mSelectedColor = Color.parseColor("#6BE0E0");
    /**
     * One instance is passed to both adapters and used here, so the session key and value set in
     * the constructor go with every request any of them makes.
     */
    private DYImplHelperNetwork mNetworkHelper = new DYImplHelperNetwork();
    /**
     * Application context taken in the constructor and used for inflation, drawables and broadcast
     * registration; setContext can replace it later.
     */
    private Context mContext;
    /**
     * Created once at field initialization so showImplHelper can remove and re-add the same
     * instance, which keeps the listener from stacking up when the panel is shown again.
     */
    private final View.OnLayoutChangeListener mOnChangeListener = getOnChangeListener();


    public DYImplHelper(WeakReference<Activity> activityWeakReference, JSONObject msgJSON) {
        mContext = activityWeakReference.get().getApplicationContext();

        // optString returns an empty string for a missing key, so the credentials reach the
        // network helper only when both are present; otherwise the helper keeps its empty
        // defaults.
        if (msgJSON != null) {
            String sessionKey = msgJSON.optString("sessionKey");
            String sessionValue = msgJSON.optString("sessionValue");
            if (!sessionKey.isEmpty() && !sessionValue.isEmpty()) {
                mNetworkHelper.setSessionKey(sessionKey);
                mNetworkHelper.setSessionValue(sessionValue);
            }
        }

        // The layout is found by name at runtime and inflated without a parent; it is attached to
        // an activity later in showImplHelper.
        int layoutResID = DYNotificationHandler.getResourceID("dy_impl_helper", "layout", mContext);
        mLayout = (LinearLayout) LayoutInflater.from(mContext).inflate(layoutResID, null);
        mActivityLogButton = mLayout.findViewById(R.id.activity_log_button);
        mActivityLogAdapter = new DYActivityLogAdapter(mContext, mNetworkHelper, mActivityLogButton);
        // Activity-log tab: puts the log adapter and its row-click handling back on the shared
        // list and moves the highlight to this tab.
        mActivityLogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mTable.setAdapter(mActivityLogAdapter);
                mActivityLogAdapter.notifyDataSetChanged();
                mTable.setOnItemClickListener(mActivityLogAdapter);
                mActivityLogButton.setTextColor(mSelectedColor);
                mAudienceButton.setTextColor(Color.WHITE);

                mLayout.findViewById(R.id.activity_log_bottom_line).setBackgroundColor(mSelectedColor);
                mLayout.findViewById(R.id.audience_names_bottom_line).setBackgroundColor(Color.WHITE);
            }
        });
        mAudienceButton = mLayout.findViewById(R.id.audience_button);
        mAudienceAdapter = new DYAudienceAdapter(mContext, mNetworkHelper, mAudienceButton);
        // Audience tab: fetches audiences again each time it is selected and clears the row-click
        // listener left by the activity-log tab.
        mAudienceButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                mTable.setAdapter(mAudienceAdapter);
                mAudienceAdapter.getAudiences();
                mAudienceAdapter.notifyDataSetChanged();
                mTable.setOnItemClickListener(null);

                mAudienceButton.setTextColor(mSelectedColor);
                mActivityLogButton.setTextColor(Color.WHITE);

                mLayout.findViewById(R.id.audience_names_bottom_line).setBackgroundColor(mSelectedColor);
                mLayout.findViewById(R.id.activity_log_bottom_line).setBackgroundColor(Color.WHITE);
            }
        });

        // Runs on the given activity's UI thread, so the panel is attached after the constructor
        // has already returned.
        updateActivity(activityWeakReference);
        // Maps each known action to a code and dispatches it; unknown actions keep -1 and are
        // ignored. Exceptions from any handler, including the JSONException processRCOMResponse
        // declares, are caught and logged here rather than reaching the broadcast manager.
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                try {
                    String action = intent.getAction();
                    int actionInt = -1;
                    if (action != null) {
                        switch (action) {
                            case "dy_impl_helper_exps_ready_notif":
                                actionInt = 3;
                                break;
                            case "dy_impl_helper_rcom_response_notif":
                                actionInt = 2;
                                break;
                            case "dy_impl_helper_rcom_request_notif":
                                actionInt = 1;
                                break;
                            case "dy_impl_helper_event_notif":
                                actionInt = 0;
                                break;
                        }
                        switch (actionInt) {
                            case 0:
                                processEvent(intent);
                                break;
                            case 1:
                                processRCOMRequest(intent);
                                break;
                            case 2:
                                processRCOMResponse(intent);
                                break;
                            case 3:
                                processExpsReady(intent);
                                break;
                        }
                    }
                } catch (Exception e) {
                    DYLogger.w("getAction crashed: " + e.toString());
                }
            }
        };

        // One receiver is registered under four filters, one per action. LocalBroadcastManager
        // delivers only broadcasts sent through the same manager inside this process.
        LocalBroadcastManager.getInstance(mContext).registerReceiver(receiver, new IntentFilter("dy_impl_helper_rcom_request_notif"));
        LocalBroadcastManager.getInstance(mContext).registerReceiver(receiver, new IntentFilter("dy_impl_helper_rcom_response_notif"));
        LocalBroadcastManager.getInstance(mContext).registerReceiver(receiver, new IntentFilter("dy_impl_helper_event_notif"));
        LocalBroadcastManager.getInstance(mContext).registerReceiver(receiver, new IntentFilter("dy_impl_helper_exps_ready_notif"));
    }


    /**
     * Only page-view, events and custom-event messages are validated: their "params" extra is
     * parsed as JSON and handed to validateEvents. Other message types are ignored, and params
     * that are not valid JSON are dropped silently.
     */
    private void processEvent(Intent intent) {
        try {
            DYHttpBaseMsg msg = (DYHttpBaseMsg) intent.getSerializableExtra("msg");
            if (msg != null) {
                switch (msg.getMsgType()) {
                    case MSG_PAGE_VIEW:
                    case MSG_EVENTS:
                    case MSG_CUSTOM_EVENT:
                        String params = intent.getStringExtra("params");
                        JSONObject jsonParams = new JSONObject(params);
                        mActivityLogAdapter.validateEvents(jsonParams);
                        break;
                }
            }
        } catch (JSONException e) {
        }
    }

    /**
     * Adds one row of type "SDK Init State" that is always marked valid, named after the state's
     * toString. The row shape (originalEvent plus show, type and valid flags) matches the one the
     * two recommendation handlers build.
     */
    private void processExpsReady(Intent intent) {
        DYExperimentsState state = (DYExperimentsState) intent.getSerializableExtra("state");
        JSONObject originalJSONData = new JSONObject();
        JSONObject originalEvent = new JSONObject();
        try {
            originalEvent.putOpt("eventName", state.toString());
            // Falls back to the current time when the broadcast carries no timestamp; it is stored
            // as a string like the other handlers' timestamps.
            originalEvent.putOpt("timestamp", Long.toString(intent.getLongExtra("timestamp", System.currentTimeMillis())));
            originalEvent.putOpt("stateDescription", intent.getStringExtra("stateDescription"));
            originalJSONData.putOpt("originalEvent", originalEvent);
            originalJSONData.putOpt("show", true);
            originalJSONData.putOpt("type", "SDK Init State");
            originalJSONData.putOpt("valid", true);
            DYRowData rowData = new DYRowData(originalJSONData);
            ArrayList<DYRowData> data = new ArrayList<>();
            data.add(rowData);
            mActivityLogAdapter.updateListView(data);
        } catch (JSONException e) {
        }
    }

    /**
     * A request row is valid only when the message carries widget data; otherwise it is flagged
     * with an error, e.g. widget 123 gives "Widget ID 123 is not recognized".
     */
    private void processRCOMRequest(Intent intent) {
        DYGetRecommendationMsg msg = (DYGetRecommendationMsg) intent.getSerializableExtra("msg");
        JSONObject originalJSONData = new JSONObject();
        JSONObject originalEvent = new JSONObject();
        try {
            originalEvent.putOpt("eventName", DYStrUtils.buildStr("Widget ID: ", msg.getWidgetId()));
            originalEvent.putOpt("timestamp", Long.toString(msg.getTimeCreated()));
            originalEvent.putOpt("context", msg.getContext());
            originalEvent.putOpt("widgetData", msg.getWidget());

            originalJSONData.putOpt("originalEvent", originalEvent);
            originalJSONData.putOpt("show", true);
            originalJSONData.putOpt("type", "Recommendation Request");
            if (msg.getWidget() != null) {
                originalJSONData.putOpt("valid", true);
            } else {
                originalJSONData.putOpt("valid", false);
                originalJSONData.putOpt("validationErrors", new JSONArray().put("Widget ID " + msg.getWidgetId() + " is not recognized"));
            }
            DYRowData rowData = new DYRowData(originalJSONData);
            ArrayList<DYRowData> data = new ArrayList<>();
            data.add(rowData);
            mActivityLogAdapter.updateListView(data);
        } catch (JSONException e) {
        }
    }

    /**
     * The row name includes the slot count, e.g. widget 42 with 3 slots gives "Widget ID: 42 (3
     * items)"; missing slots count as 0 and make the row invalid.
     */
    private void processRCOMResponse(Intent intent) throws JSONException {
        DYRCOMResponseMsg responseMsg = (DYRCOMResponseMsg) intent.getSerializableExtra("msg");
        DYGetRecommendationMsg msg = responseMsg.getRcomMsg();

        JSONObject originalJSONData = new JSONObject();
        JSONObject originalEvent = new JSONObject();

        originalEvent.putOpt("eventName", DYStrUtils.buildStr("Widget ID: ", msg.getWidgetId(), " (", responseMsg.getSlots() != null ? responseMsg.getSlots().length() : 0, " items)"));
        originalEvent.putOpt("timestamp", Long.toString(responseMsg.getTimeCreated()));
        originalEvent.putOpt("context", msg.getContext());
        originalEvent.putOpt("widgetData", msg.getWidget());

        originalJSONData.putOpt("originalEvent", originalEvent);
        originalJSONData.putOpt("show", true);
        originalJSONData.putOpt("type", "Recommendation Response");
        if (responseMsg.getSlots() != null && responseMsg.getSlots().length() > 0) {
            originalJSONData.putOpt("valid", true);
            // Slots go into originalEvent after it was already placed in originalJSONData;
            // org.json keeps the object itself, so they still appear in the row.
            originalEvent.putOpt("slots", responseMsg.getSlots());
        } else {
            originalJSONData.putOpt("valid", false);
            originalJSONData.putOpt("validationErrors", new JSONArray().put("Error in processing recommendation widget " + msg.getWidgetId()));
        }
        DYRowData rowData = new DYRowData(originalJSONData);
        ArrayList<DYRowData> data = new ArrayList<>();
        data.add(rowData);
        mActivityLogAdapter.updateListView(data);
    }

    /**
     * Nothing in this class sets the normal tab image back once the error drawable is shown.
     */
    private void setTabWithError() {
        mTabButton.setImageDrawable(mContext.getDrawable(R.drawable.tab_with_error));
    }

    /**
     * Does nothing unless a live activity is stored. All view work is posted to that activity's UI
     * thread because it adds views and changes listeners.
     */
    private void showImplHelper() {
        if ((mLatestActivity != null) && (mLatestActivity.get() != null)) {

            new Thread(new DYRunnable("DYImplHelper") {
                @Override
                public void onRun() {
                    mLatestActivity.get().runOnUiThread(new DYRunnable("DYImplHelper") {
                        @Override
                        public void onRun() {

                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                            // Overlays the panel at full size on top of the activity's existing
                            // content.
                            mLatestActivity.get().addContentView(mLayout, params);
                            // Widths are known only after layout, so the offset is computed in a
                            // one-shot listener. Removing it keeps later layouts from pushing the
                            // panel back out after the user opens it. E.g. panel 1080 px, tab view
                            // 60 px gives x = 1020.
                            mLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                                @Override
                                public void onGlobalLayout() {
                                    // Slide the panel out so only the left tab stays visible
                                    int layoutWidth = mLayout.getWidth();
                                    int leftViewWidth = mLatestActivity.get().findViewById(R.id.left_view_impl_helper).getWidth();
                                    mLayoutWidth = (layoutWidth - leftViewWidth);

                                    mLayout.setX(mLayoutWidth);

                                    mLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                }
                            });

                            // Looked up through the activity because the panel is now part of its
                            // view hierarchy.
                            mTable = (ListView) mLatestActivity.get().findViewById(R.id.list_layout);
                            mTable.setAdapter(mActivityLogAdapter);
                            // Removing before adding keeps a single copy of the listener when the
                            // panel is re-attached to a new activity.
                            mTable.removeOnLayoutChangeListener(mOnChangeListener);
                            mTable.addOnLayoutChangeListener(mOnChangeListener);
                            mTable.setOnItemClickListener(mActivityLogAdapter);

                            ImageButton email = (ImageButton) mLayout.findViewById(R.id.email_button);
                            email.setOnClickListener(getEmailButtonRunnable());

                            mTabButton = (ImageButton) mLayout.findViewById(R.id.tab_image);
                            mTabButton.setClickable(true);
                            mTabButton.setFocusable(false);
                            mTabButton.setOnClickListener(getTabButtonRunnable());

                            // Sends the inner user data as an authorization call. The tab becomes
                            // visible once the call ends, whatever string comes back. The callback
                            // arrives on the network thread, so it returns to the UI thread and
                            // skips the work if the activity is gone.
                            mNetworkHelper.getData(DYUserDataHandler.getInnerUserData().toJson(), DY_CALL_TYPE.IS_AUTHORIZED_CALL, new DYStringParamHandler() {
                                @Override
                                public void onEnd(String data) {
                                    Activity activity = mLatestActivity.get();
                                    if (activity == null) {
                                        return;
                                    }
                                    activity.runOnUiThread(new DYRunnable("DYImplHelper") {
                                        @Override
                                        public void onRun() {
                                            mTabButton.setVisibility(View.VISIBLE);

                                        }
                                    });
                                }
                            });
                        }
                    });
                }
            }).run();
        }
    }

    /**
     * The empty check is done on the string form of all log items. A non-empty log opens a mailto
     * chooser with a timestamped subject and the log as body. A toast reports an empty log or a
     * missing mail app.
     */
    @NonNull
    private View.OnClickListener getEmailButtonRunnable() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String content = mActivityLogAdapter.getAllItems().toString();
                if (!content.isEmpty()) {
                    DYLogger.d("Email button pressed, content is not empty");
                    Intent intent = new Intent(Intent.ACTION_SENDTO)
                            .setData(new Uri.Builder().scheme("mailto").build())
                            .putExtra(Intent.EXTRA_SUBJECT, DYStrUtils.buildStr("Dynamic Yield Activity Log ", DYTime.getCurrentTimeAndDate()))
                            .putExtra(Intent.EXTRA_TEXT, content);
                    try {
                        if (mLatestActivity != null && mLatestActivity.get() != null) {
                            mLatestActivity.get().startActivity(Intent.createChooser(intent, "Send mail..."));
                        }
                    } catch (ActivityNotFoundException ex) {
                        Toast.makeText(DYEngine.getContext(), "There are no email clients installed.", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(DYEngine.getContext(), "Activity Log is empty", Toast.LENGTH_SHORT).show();
                }
            }
        };
    }

    /**
     * Each re-layout of the list refreshes the header from the latest page-view row and switches
     * the tab to its error image once the adapter reports an error.
     */
    @NonNull
    private View.OnLayoutChangeListener getOnChangeListener() {
        return new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {

                DYRowData latestPV = mActivityLogAdapter.getLatestPV();
                if (latestPV != null) {
                    updateImplHelperHeader(latestPV);
                }

                if (mActivityLogAdapter.getErrorFound()) {
                    setTabWithError();
                }
            }
        };
    }

    /**
     * Toggles between fully open (x == 0) and slid aside (mLayoutWidth) over 1000 ms. Any other x,
     * such as mid-animation, counts as slid aside, so a click then opens the panel.
     */
    @NonNull
    private View.OnClickListener getTabButtonRunnable() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mLayout.getX() == 0.0f) {
                    mLayout.animate().x(mLayoutWidth);
                    mLayout.animate().setDuration(1000);
                    mLayout.animate().start();

                } else {
                    mLayout.animate().x(0.0f);
                    mLayout.animate().setDuration(1000);
                    mLayout.animate().start();
                }

            }
        };
    }

    /**
     * A view can have only one parent, so the panel is detached from the previous activity before
     * showImplHelper adds it to the new one. On the first call mLatestActivity is null and nothing
     * is removed.
     */
    private void updateActivity(final WeakReference<Activity> latestActivity) {
        latestActivity.get().runOnUiThread(new DYRunnable("DYImplHelper") {
            @Override
            public void onRun() {
                if (mLatestActivity != null && mLayout.getParent() != null) {
                    ((ViewGroup) (mLayout.getParent())).removeView(mLayout);
                }
                mLatestActivity = latestActivity;
                showImplHelper();
            }
        });
    }


    /**
     * Fills the header with the row's event name, ctx.type and the ctx.data items joined by ", ",
     * showing "---" for empty values. The validity icon appears only when data has items, using
     * the verified or error drawable per getIsVerified. Any exception is logged and the header is
     * left partly updated.
     */
    private void updateImplHelperHeader(final DYRowData rowData) {
        mLatestActivity.get().runOnUiThread(new DYRunnable("DYImplHelper") {
            @Override
            public void onRun() {
                try {
                    String eventName = rowData.getOriginalEvent().optString("eventName");
                    String pageContext = "";
                    StringBuilder contextString = new StringBuilder();
                    // Hidden first so an icon from an earlier page view does not remain when this
                    // row has no context data.
                    mLatestActivity.get().findViewById(R.id.dy_ctx_data_valid).setVisibility(View.INVISIBLE);

                    TextView eventNameTV = mLatestActivity.get().findViewById(R.id.dy_page_name);
                    eventNameTV.setText(eventName);
                    DYUIUtils.getInstance().addCopyActionToViews(eventNameTV);

                    if (rowData.getOriginalEvent().optJSONObject("ctx") != null) {
                        pageContext = rowData.getOriginalEvent().optJSONObject("ctx").optString("type");

                        JSONArray data = rowData.getOriginalEvent().optJSONObject("ctx").optJSONArray("data");
                        if (data != null && data.length() > 0) {
                            for (int i = 0; i < data.length(); i++) {
                                contextString.append(data.optString(i));
                                contextString.append(", ");
                            }
                            // Deletes the trailing ", ". For example, "a, b, " becomes "a, b".
                            contextString.delete(contextString.length() - 2, contextString.length());
                            mLatestActivity.get().findViewById(R.id.dy_ctx_data_valid).setVisibility(View.VISIBLE);
                            int stateRes = rowData.getIsVerified() ? R.drawable.verified : R.drawable.error;
                            ((ImageView) mLatestActivity.get().findViewById(R.id.dy_ctx_data_valid)).setImageDrawable(mContext.getDrawable(stateRes));
                        }
                    }

                    TextView dataTV = mLatestActivity.get().findViewById(R.id.dy_page_context_data);
                    dataTV.setText(contextString.length() > 0 ? contextString.toString() : "---");
                    DYUIUtils.getInstance().addCopyActionToViews(dataTV);

                    TextView typeTV = mLatestActivity.get().findViewById(R.id.dy_page_context_type);
                    typeTV.setText(pageContext.length() > 0 ? pageContext : "---");
                    DYUIUtils.getInstance().addCopyActionToViews(typeTV);

                } catch (Exception e) {
                    DYLogger.d(e.toString());
                }

            }
        });
    }

    /**
     * Public entry point that moves the panel to the given activity via updateActivity.
     */
    public void handleActivity(WeakReference<Activity> currentActivity) {
        updateActivity(currentActivity);
    }

    public void setContext(Context context) {
        mContext = context;
    }


    /**
     * Detaches the panel on the stored activity's UI thread; it requires that activity to be alive
     * and the panel to be attached, since the parent is cast without a check.
     */
    public void stop() {
        mLatestActivity.get().runOnUiThread(new DYRunnable("DYImplHelper") {
            @Override
            public void onRun() {
                ((ViewGroup) (mLayout.getParent())).removeView(mLayout);
            }
        });
    }
}
