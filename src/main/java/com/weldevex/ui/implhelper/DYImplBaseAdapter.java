/*
 * Shared base for the implementation-helper adapters: it keeps the context, a handler on the main
 * looper and the network helper, plus a weak reference to a title button that subclasses set.
 */
package com.weldevex.ui.implhelper;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.ArrayAdapter;
import android.widget.Button;

import java.lang.ref.WeakReference;
import java.util.List;

public class DYImplBaseAdapter extends ArrayAdapter {
    protected Context mContext;
    /**
     * Held weakly so the adapter does not keep the button alive.
     */
    WeakReference<Button> mViewToUpdate;
    Handler mMainHandler;
    DYImplHelperNetwork mNetworkHelper;

    public DYImplBaseAdapter(Context activity, int resourceId, List<?> results, DYImplHelperNetwork networkLayer) {
        super(activity, resourceId, results);
        mMainHandler = new Handler(Looper.getMainLooper());
        mNetworkHelper = networkLayer;
        mContext = activity;
    }
}
