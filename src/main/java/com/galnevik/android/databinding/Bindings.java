package com.galnevik.android.databinding;

import android.view.View;

/** What the view bindings share: finding a view that their layout must hold. */
public final class Bindings {

    private Bindings() {
    }

    /** The view with the id below rootView; a layout without it is a fault. */
    public static View required(View rootView, int id) {
        View view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
