package app.di;

import android.view.View;

import android.content.Context;

import com.galnevik.android.views.BaseActivity;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

/**
 * A tap on the cart icon of the toolbar (kind 0: the horizontal layout, 1: the vertical one):
 * opens the cart. In a Hilt fragment the view's context is Hilt's wrapper of the activity.
 */
public final class TabClickListener implements View.OnClickListener {

    private final int kind;

    public TabClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        Context context = FragmentComponentManager.findActivity(view.getContext());
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).openMainOrCart(1);
        }
    }
}
