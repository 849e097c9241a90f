/*
 * Shows click-and-buy instructions as ViewPager pages, each with a top image set as the
 * background, a title and a description. Each page view is added to the container in
 * instantiateItem and used as the page key, so isViewFromObject compares identities and
 * destroyItem removes the same view.
 */
package app.adapters2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galnevik.android.R;

import java.util.ArrayList;
import java.util.List;

import app.clickandbuy.ClickAndBuyInstruction;

public final class InstructionsPagerAdapter extends androidx.viewpager.widget.PagerAdapter {
    public final Context context;
    public final List<ClickAndBuyInstruction> instructions;

    public InstructionsPagerAdapter(Context context, ArrayList<ClickAndBuyInstruction> instructions2) {

        this.context = context;
        this.instructions = instructions2;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LayoutInflater inflater = LayoutInflater.from(this.context);
        ClickAndBuyInstruction instruction = this.instructions.get(position);

        View layout = inflater.inflate(R.layout.mod_click_and_buy_instructions_item, container, false);
        // The icon is applied as a background rather than an image source, so the drawable is
        // stretched to the view's bounds.
        layout.findViewById(R.id.ivTopImage).setBackgroundResource(instruction.iconResource);
        ((TextView) layout.findViewById(R.id.tvTitle)).setText(instruction.title);
        ((TextView) layout.findViewById(R.id.tvDescription)).setText(instruction.description);

        container.addView(layout);
        return layout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object view) {
        container.removeView((View) view);
    }

    @Override
    public int getCount() {
        return this.instructions.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
