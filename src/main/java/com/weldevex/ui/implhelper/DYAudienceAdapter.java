/*
 * Lists audience names returned by the network helper for the current user data, fetched once when
 * the adapter is constructed and again each time getAudiences is called. The response replaces the
 * list contents on the main thread, and notifyDataSetChanged writes "Audiences (n)" into the
 * weakly held button before refreshing the list.
 */
package com.weldevex.ui.implhelper;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.weldevex.dyapi.DYApiResults.DYStringParamHandler;
import com.galnevik.android.R;
import com.weldevex.dyutils.threads.DYRunnable;
import com.weldevex.userdata.DYUserDataHandler;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class DYAudienceAdapter extends DYImplBaseAdapter {
    public DYAudienceAdapter(Context activity, DYImplHelperNetwork networkLayer, Button buttonToUpdate) {
        super(activity, R.layout.dy_audience_adapter_row, new ArrayList<String>(), networkLayer);

        mViewToUpdate = new WeakReference<>(buttonToUpdate);

        getAudiences();
    }

    /**
     * The callback may run on another thread, so the list is rebuilt inside a runnable posted to
     * the main handler.
     */
    public void getAudiences() {
        JSONObject userData = DYUserDataHandler.getInnerUserData().toJson();
        mNetworkHelper.getData(userData, DY_CALL_TYPE.AUDIENCE_CALL, new DYStringParamHandler() {
            @Override
            public void onEnd(final String result) {
                mMainHandler.post(new DYRunnable("DYAudienceAdapter") {
                    @Override
                    public void onRun() {
                        try {
                            // Notify-on-change is off so that clear and each add don't refresh the
                            // list one by one; one refresh follows the loop.
                            setNotifyOnChange(false);
                            clear();
                            JSONArray array = new JSONArray(result);
                            int length = array.length();
                            for (int index = 0; index < length; index++) {
                                add(array.getString(index));
                            }

                            notifyDataSetChanged();
                        } catch (Exception e) {
                            // On a parse failure the list keeps whatever was added before the
                            // failure, possibly nothing after clear, and the title and list still
                            // refresh to match.
                            notifyDataSetChanged();
                        }
                    }
                });
            }
        });
    }

    @Override
    public @NonNull
    View getView(int position, View convertView, ViewGroup parent) {
        // Get the data item for this position
        String audienceName = (String) getItem(position);

        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Lookup view for data population
        convertView = inflater.inflate(R.layout.dy_audience_adapter_row, parent, false);
        TextView nameView = (TextView) convertView.findViewById(R.id.audience_name);
        nameView.setText(audienceName);
        nameView.setTextColor(Color.WHITE);
        return convertView;
    }

    @Override
    public void notifyDataSetChanged() {
        // Posted to the main thread so the button title and the refresh happen there whatever
        // thread calls this.
        mMainHandler.post(new DYRunnable("notifyDataSetChanged") {
            @Override
            public void onRun() {
                if (mViewToUpdate != null && mViewToUpdate.get() != null) {
                    String title = "Audiences (" + getCount() + ")";
                    mViewToUpdate.get().setText(title);
                }

                DYAudienceAdapter.super.notifyDataSetChanged();
            }
        });
    }
}
