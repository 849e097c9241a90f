/*
 * Builds one ViewPager page per cart rule message, inflating a card that shows the rule's title
 * and content. Pages are created on demand in instantiateItem, added to the container and returned
 * as their own key, which is why isViewFromObject compares by identity and destroyItem simply
 * removes that view. A "see more" link appears only for messages with a non-empty URL, and tapping
 * it opens that URL in a custom tab.
 */
package app.adapters2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.di.AppUtils;
import app.di.AppUtils2;

import com.galnevik.android.R;
import com.galnevik.android.model.order.CartRuleMessage;

import java.util.List;

public final class CartRulePagerAdapter extends androidx.viewpager.widget.PagerAdapter {
    public final List<CartRuleMessage> rules;
    public final LayoutInflater inflater;

    public CartRulePagerAdapter(Context context, List<CartRuleMessage> cartRuleMessageList) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.rules = cartRuleMessageList;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final CartRuleMessage cartRuleMessage = rules.get(position);

        View layout = inflater.inflate(R.layout.mod_cart_rule_card, container, false);
        TextView tvTitle = layout.findViewById(R.id.tvTitle);
        TextView tvDescription = layout.findViewById(R.id.tvDescription);
        tvTitle.setText(cartRuleMessage.getTitle());
        tvDescription.setText(cartRuleMessage.getContent());
        // Hidden first so a card without a link shows no link row; the branch below turns it back
        // on.
        layout.findViewById(R.id.tvSeeMore).setVisibility(View.GONE);
        // getUrlLink must not return null here, since isEmpty is called on it directly.
        if (!cartRuleMessage.getUrlLink().isEmpty()) {
            layout.findViewById(R.id.tvSeeMore).setVisibility(View.VISIBLE);
            ((TextView) layout.findViewById(R.id.tvSeeMore)).setText(cartRuleMessage.getUrlLabel());
            layout.findViewById(R.id.tvSeeMore).setOnClickListener(v -> AppUtils2.openUrlInCustomTab(v.getContext(), -1, cartRuleMessage.getUrlLink()));
        }

        container.addView(layout);
        return layout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object view) {
        container.removeView((View) view);
    }

    @Override
    public int getCount() {
        return AppUtils.nonNullList(rules).size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

}
