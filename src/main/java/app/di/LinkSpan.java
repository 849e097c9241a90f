package app.di;

import android.content.Context;
import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.modal.StaticPageFragment;

/**
 * One legal phrase of a form label, made a link by AppUtils2.setClickableLinks: a tap opens the
 * CMS static page links[index] titled titles[index].
 */
public final class LinkSpan extends ClickableSpan {

    private final String[] links;
    private final int index;
    private final String[] titles;
    private final Context context;

    public LinkSpan(String[] links, int index, String[] titles, Context context) {
        this.links = links;
        this.index = index;
        this.titles = titles;
        this.context = context;
    }

    @Override
    public void onClick(View widget) {
        if (!(context instanceof FragmentActivity)) {
            return;
        }
        Bundle args = new Bundle();
        args.putString("staticContent", links[index]);
        args.putString("staticContentTitle", titles[index]);
        StaticPageFragment.newInstance(args).show(((FragmentActivity) context).getSupportFragmentManager(), "ModalStaticPage");
    }
}
