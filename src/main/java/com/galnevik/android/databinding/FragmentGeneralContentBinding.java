package com.galnevik.android.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import bindings.ButtonsPlpBinding;
import com.google.android.material.appbar.MaterialToolbar;

/** Views of fragment_general_content that CysaDexFragment reads; the fragment looks them up. */
public final class FragmentGeneralContentBinding {
    @NonNull
    public final RelativeLayout root;
    @NonNull
    public final ButtonsPlpBinding buttonsPLP;
    @NonNull
    public final FrameLayout flBackToTopContainer;
    @NonNull
    public final LinearLayout llEmptyStateContainer;
    @NonNull
    public final RecyclerView rvGeneralContent;
    @NonNull
    public final MaterialToolbar toolbar;
    @NonNull
    public final View vBackToTopClickable;

    public FragmentGeneralContentBinding(@NonNull RelativeLayout root, @NonNull ButtonsPlpBinding buttonsPLP,
                                         @NonNull FrameLayout flBackToTopContainer, @NonNull LinearLayout llEmptyStateContainer,
                                         @NonNull RecyclerView rvGeneralContent, @NonNull MaterialToolbar toolbar,
                                         @NonNull View vBackToTopClickable) {
        this.root = root;
        this.buttonsPLP = buttonsPLP;
        this.flBackToTopContainer = flBackToTopContainer;
        this.llEmptyStateContainer = llEmptyStateContainer;
        this.rvGeneralContent = rvGeneralContent;
        this.toolbar = toolbar;
        this.vBackToTopClickable = vBackToTopClickable;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }
}
