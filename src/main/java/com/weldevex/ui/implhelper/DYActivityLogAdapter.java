/*
 * Shows validated events as a list: validateEvents sends JSON through the network helper,
 * processValidateEventsCall keeps rows whose getShow is true, and updateListView appends them on
 * the main thread. The overridden notifyDataSetChanged then sorts rows newest first and writes the
 * row count into the weakly held button. getView builds a fresh row for each position, sized from
 * the parent's height plus extra space for validation errors. onItemClick slides in a panel that
 * reuses the private getView in expanded mode and shows JSON details chosen by event type.
 * mErrorFound becomes true once any unverified row is rendered and never goes back to false.
 */
package com.weldevex.ui.implhelper;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.weldevex.dyapi.DYApiResults.DYStringParamHandler;
import com.galnevik.android.R;
import com.weldevex.dylogger.DYLogger;
import com.weldevex.dyutils.threads.DYRunnable;
import com.weldevex.ui.DYUIUtils;

import java.lang.ref.WeakReference;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DYActivityLogAdapter extends DYImplBaseAdapter implements AdapterView.OnItemClickListener {
    /**
     * Set in the private getView when a row is not verified; read through getErrorFound.
     */
    private boolean mErrorFound;
    public DYActivityLogAdapter(Context activity, DYImplHelperNetwork networkLayer, Button buttonToUpdate) {
        super(activity, R.layout.dy_activity_log_row, new ArrayList<>(), networkLayer);

        mViewToUpdate = new WeakReference<>(buttonToUpdate);
    }

    /**
     * Slides the panel horizontally to newX over 500 ms; action, if given, runs when the animation
     * ends.
     */
    private void animateExpandedView(final LinearLayout expandedEventLayout, int newX, Runnable action) {
        expandedEventLayout.animate().x(newX);
        expandedEventLayout.animate().setDuration(500);
        if (action != null) {
            expandedEventLayout.animate().withEndAction(action);
        }
        expandedEventLayout.animate().start();
    }

    /**
     * Each array element becomes a DYRowData, and rows whose getShow is false are dropped before
     * the rest are appended.
     */
    private void processValidateEventsCall(JSONArray result) throws JSONException {
        ArrayList<DYRowData> newData = new ArrayList<>();
        int length = result.length();

        for (int index = 0; index < length; index++) {
            JSONObject validationObject = result.getJSONObject(index);
            DYRowData current = new DYRowData(validationObject);
            if (current.getShow()) {
                newData.add(current);
            }
        }

        updateListView(newData);
    }

    /**
     * Returns a new list holding the adapter's current items in their present order.
     */
    public ArrayList<DYRowData> getAllItems() {
        ArrayList<DYRowData> result = new ArrayList<>();
        int count = getCount();

        for (int index = 0; index < count; index++) {
            result.add((DYRowData) getItem(index));
        }

        return result;
    }

    /**
     * Returns the first row in current order whose type is "Page View Event", or null if there is
     * none; once notifyDataSetChanged has sorted the list, that is the newest page view.
     */
    public DYRowData getLatestPV() {
        int count = getCount();
        for (int index = 0; index < count; index++) {
            DYRowData row = (DYRowData) getItem(index);
            if (row != null && row.getType().equals("Page View Event")) {
                return row;
            }
        }

        return null;
    }

    /**
     * Ignores convertView and delegates to the private getView in collapsed mode, so every call
     * inflates a new row.
     */
    @Override
    public @NonNull
    View getView(int position, View convertView, ViewGroup parent) {
        return getView(position, parent, false);
    }

    /**
     * we show the expanded view when a row is clicked
     *
     * @param parent   the listview
     * @param view     the row view that was clicked
     * @param position position of the row
     * @param id       the id
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Get the item that was clicked
        final LayoutInflater inflater = LayoutInflater.from(mContext);
        // The row's DYRowData comes from the tag that the private getView set.
        final DYRowData data = (DYRowData) view.getTag();
        final LinearLayout layout = view.getRootView().findViewById(R.id.dy_impl_visible_tab);
        // Inflated against the tab layout but not attached, so it can be positioned off-screen
        // before addView.
        final LinearLayout expandedEventLayout = (LinearLayout) inflater.inflate(R.layout.dy_expanded_event_layout, layout, false);
        ImageView backButton = expandedEventLayout.findViewById(R.id.dy_back_button);
        // Back slides the panel out to the right and then hides it with GONE; the panel stays a
        // child of the tab layout.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Runnable endAction = new DYRunnable("animateExpandedView") {
                    @Override
                    public void onRun() {
                        expandedEventLayout.setVisibility(View.GONE);
                    }
                };

                animateExpandedView(expandedEventLayout, layout.getWidth(), endAction);
            }
        });

        // Starts just past the right edge (x = layout width) and slides to 0.
        expandedEventLayout.setX(layout.getWidth());
        layout.addView(expandedEventLayout);
        animateExpandedView(expandedEventLayout, 0, null);

        final LinearLayout topPartExpanded = expandedEventLayout.findViewById(R.id.dy_top_part_expanded);
        // Waits for the top part to be laid out so its height is non-zero when getView sizes the
        // row from it; the listener removes itself so this runs once.
        topPartExpanded.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                topPartExpanded.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                View newView = getView(position, topPartExpanded, true);

                LinearLayout expandedLayout = expandedEventLayout.findViewById(R.id.dy_expanded_layout);
                // Index 0 puts the expanded row above the description.
                expandedLayout.addView(newView, 0);

                TextView descriptionView = expandedEventLayout.findViewById(R.id.dy_expanded_description_text_view);
                try {
                    JSONObject descriptionObject;
                    // Page views get a built summary, SDK init states get only their description,
                    // and recommendation events get a copy of the original event without eventName
                    // and timestamp. Any other type shows its event props.
                    switch (data.getType()) {
                        case "Page View Event":
                            descriptionObject = new JSONObject();
                            descriptionObject.putOpt("Unique ID", data.getOriginalEvent().optString("eventName"));

                            JSONObject ctxObject = data.getOriginalEvent().optJSONObject("ctx");
                            if (ctxObject != null && ctxObject.length() > 0) {
                                descriptionObject.putOpt("Context Type", ctxObject.optString("type"));
                                descriptionObject.putOpt("Context Data", ctxObject.optJSONArray("data"));
                            }

                            // True only when the row has no validation errors array.
                            descriptionObject.putOpt("Valid", data.getValidationErrors() == null);
                            break;
                        case "SDK Init State":
                            descriptionObject = new JSONObject();
                            descriptionObject.putOpt("Description", data.getOriginalEvent().optString("stateDescription"));
                            break;
                        case "Recommendation Request":
                        case "Recommendation Response":
                            descriptionObject = new JSONObject(data.getOriginalEvent().toString());
                            descriptionObject.remove("eventName");
                            descriptionObject.remove("timestamp");
                            break;
                        default:
                            descriptionObject = data.getEventProps();
                            break;
                    }

                    descriptionView.setMovementMethod(new ScrollingMovementMethod());
                    // toString(2) indents the JSON by two spaces; a null object leaves the text
                    // empty.
                    descriptionView.setText(descriptionObject != null ? descriptionObject.toString(2) : "");
                    DYUIUtils.getInstance().addCopyActionToViews(descriptionView);
                } catch (JSONException ex) {
                }
            }
        });
    }

    /**
     * Builds a row for position and sizes it from parent's height; expanded true adds copy actions
     * and hides the status and arrow icons. parent is either the list or the panel's top part,
     * which is why the layout params are cast differently below.
     */
    private View getView(int position, ViewGroup recyclerView, boolean expanded) {
        // Get the data item for this position
        DYRowData rowData = (DYRowData) getItem(position);
        DYLogger.d("getting item: " + position + ", name: " + (rowData != null ? rowData.getName() : "null"));

        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Lookup view for data population
        View convertView = inflater.inflate(R.layout.dy_activity_log_row, recyclerView, false);
        TextView nameView = convertView.findViewById(R.id.event_name);
        nameView.setText(rowData != null ? rowData.getName() : "");
        // Populate the data into the template view using the data object
        TextView typeView = convertView.findViewById(R.id.event_type);
        if (rowData != null) {
            typeView.setText(rowData.getType());
        }

        TextView timeView = convertView.findViewById(R.id.timestamp);
        // Formats the timestamp string, read as epoch milliseconds, as hours and minutes in the
        // default locale.
        DateFormat dateFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
        if (rowData != null) {
            timeView.setText(dateFormat.format(new Date(Long.parseLong(rowData.getTimeStamp()))));
        }

        ImageView verifiedImage = convertView.findViewById(R.id.verifiedImage);
        Drawable verifiedImageDrawable;
        if (rowData.getIsVerified()) {
            verifiedImageDrawable = mContext.getDrawable(R.drawable.verified);
        } else {
            verifiedImageDrawable = mContext.getDrawable(R.drawable.error);
            mErrorFound = true;
        }

        verifiedImage.setImageDrawable(verifiedImageDrawable);
        JSONArray errors = rowData.getValidationErrors();
        // Row heights scale with this height, so it must be non-zero to get visible rows;
        // onItemClick waits for layout for this reason.
        double listHeight = recyclerView.getHeight();
        int extraHeight = 0;
        if (errors != null && errors.length() > 0) {
            LinearLayout errorsLayout = convertView.findViewById(R.id.dy_errors_layout_list);
            if (errorsLayout != null) {
                // The errors area gets weight equal to the error count, so three errors give
                // weight 3.
                errorsLayout.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        0,
                        1.0f * errors.length()));
                StringBuilder sb = new StringBuilder();

                int length = errors.length();
                for (int index = 0; index < length; index++) {
                    String error = errors.optString(index);
                    sb.append(error);
                    sb.append("\n");
                    // Each error adds 15% of the parent height, truncated to int on each step;
                    // with a 1000 px parent, two errors give extraHeight 300.
                    extraHeight += 0.15 * listHeight;
                }

                TextView tv = new TextView(mContext);
                tv.setTextColor(Color.parseColor("#ED6161"));
                tv.setTextSize(12);
                tv.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        0,
                        1.0f));
                tv.setText(sb.toString());

                if (expanded) {
                    DYUIUtils.getInstance().addCopyActionToViews(tv);
                }

                errorsLayout.addView(tv);

                // Spacer with weight 0.05 below the error text.
                View v = new View(mContext);
                v.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        0,
                        0.05f));

                errorsLayout.addView(v);
            }
        }

        // Save the RowData object in the view so we can retrieve it later render expanded view
        convertView.setTag(rowData);

        if (!expanded) {
            // Inflating against a list parent gives AbsListView params. With a 1000 px list and
            // two errors the height is 0.3 × 1000 + 300 = 600.
            AbsListView.LayoutParams params = (AbsListView.LayoutParams) convertView.getLayoutParams();
            params.height = (int) (0.3 * listHeight + extraHeight);
            convertView.setLayoutParams(params);
        } else {
            DYUIUtils.getInstance().addCopyActionToViews(nameView);
            DYUIUtils.getInstance().addCopyActionToViews(typeView);

            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) convertView.getLayoutParams();
            // extraHeight / 2 is integer division; with a 1000 px parent and extraHeight 300 the
            // height is 100 + 150 = 250.
            params.height = (int) (0.1 * listHeight + extraHeight / 2); // stuff added under the row - errors is a good example
            // Weight 0 keeps the LinearLayout parent from stretching the row past the fixed
            // height.
            params.weight = 0;
            convertView.setLayoutParams(params);

            View verifiedImageParent = convertView.findViewById(R.id.dy_verified_image);
            verifiedImageParent.setVisibility(View.INVISIBLE);

            View rightArrowImage = convertView.findViewById(R.id.dy_right_arrow_image);
            rightArrowImage.setVisibility(View.INVISIBLE);

            nameView.setTextSize(16);
        }

        return convertView;
    }

    public boolean getErrorFound() {
        return mErrorFound;
    }

    /**
     * Posts to the main thread, so callers on any thread get the sort, title update and refresh
     * there.
     */
    @Override
    public void notifyDataSetChanged() {
        mMainHandler.post(new DYRunnable("DYActivityLogAdapter") {
            @Override
            public void onRun() {
                // Without this, sort would call this overridden method again, which would post
                // another sort, and so on.
                setNotifyOnChange(false);
                sort(new Comparator<DYRowData>() {
                    @Override
                    public int compare(DYRowData dyRowData, DYRowData dyRowData2) {
                        // Compares the second timestamp to the first, giving newest first: 2000
                        // sorts before 1000.
                        return Long.valueOf(dyRowData2.getTimeStamp()).compareTo(Long.valueOf(dyRowData.getTimeStamp()));
                    }
                });

                if (mViewToUpdate != null && mViewToUpdate.get() != null) {
                    String title = "ACTIVITY LOG (" + getCount() + ")";
                    mViewToUpdate.get().setText(title);
                }

                // Calls the ArrayAdapter version directly; calling notifyDataSetChanged here would
                // post this runnable again.
                DYActivityLogAdapter.super.notifyDataSetChanged();
            }
        });
    }

    /**
     * A null list is ignored; otherwise items are appended on the main thread and the list is
     * re-sorted and refreshed.
     */
    public void updateListView(final ArrayList<DYRowData> itemsToAdd) {
        if (itemsToAdd != null) {
            mMainHandler.post(new DYRunnable("updateListView") {
                @Override
                public void onRun() {
                    addAll(itemsToAdd);
                    notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * The response string must be a JSON array; parse and processing failures are only logged as
     * warnings, and no rows are added.
     */
    public void validateEvents(JSONObject data) {
        mNetworkHelper.getData(data, DY_CALL_TYPE.VALIDATE_EVENTS_CALL, new DYStringParamHandler() {
            @Override
            public void onEnd(String result) {
                try {
                    JSONArray array = new JSONArray(result);
                    processValidateEventsCall(array);
                } catch (Exception e) {
                    DYLogger.w("validateEvents crashed: " + e.toString());
                }
            }
        });
    }
}
