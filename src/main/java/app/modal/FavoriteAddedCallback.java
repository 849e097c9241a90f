/*
 * Completion callback of an add-to-favorites request that receives success, an error message and
 * the product. It updates the caller fragment's favorite button and shows either a timed snackbar
 * offering an action for that product or an error snackbar. Nothing happens unless the fragment's
 * view is ready and it still has an activity. On success the fragment's productFragment listener,
 * when set, also receives 1001.
 */
package app.modal;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.collection.CollectionProductItem;
import app.di.AppUtils;
import app.di.EventActionClickListener;
import app.ui.enums.SnackbarType;

import callbacks.ObjectListener;

import androidx.core.content.ContextCompat;
import com.google.android.material.snackbar.Snackbar;
import com.galnevik.android.R;
import com.galnevik.android.views.BaseActivity;

import kotlin.Unit;

public final class FavoriteAddedCallback implements kotlin.jvm.functions.Function3 {

    /**
     * The fragment whose anchorView, content view and productFragment listener the result updates.
     */
    public final BaseFragment fragment;

    public FavoriteAddedCallback(BaseFragment f) {
        this.fragment = f;
    }

        @Override
        public final Object invoke(Object success, Object errorMessage, Object productToPersonalize) {
            // The arguments are cast to Boolean, String and CollectionProductItem; any other type
            // throws ClassCastException. A null success throws when it is unboxed below.
            Boolean result = (Boolean) success;
            String message = (String) errorMessage;
            CollectionProductItem item = (CollectionProductItem) productToPersonalize;

                boolean succeeded = result;

                    final BaseFragment baseFragment = this.fragment;

                    if (baseFragment.isViewReady() && baseFragment.getActivity() != null) {

                        if (succeeded) {
                            // anchorView may be null, and each of its two children is checked
                            // separately, so the icon and label update only where present.
                            if (baseFragment.anchorView != null) {
                                ImageView imageView = baseFragment.anchorView.findViewById(R.id.ivFavImage);
                                TextView textView = baseFragment.anchorView.findViewById(R.id.tvFavNumber);

                                if (imageView != null) imageView.setImageResource(R.drawable.ic_fav_on_pink);
                                if (textView != null) textView.setText(baseFragment.getString(R.string.label_remove));
                            }

                            // The snackbar is built only for a non-null product, which its action
                            // listener receives. With a null item only the button and the listener
                            // notification change.
                            if (item != null) {
                                BaseActivity activity = (BaseActivity) baseFragment.getActivity();
                                View contentView = baseFragment.getContentView();

                                try {
                                    LayoutInflater inflater = LayoutInflater.from(activity);
                                    // Inflated with no parent; the snackbar layout becomes its
                                    // parent when the view is added below.
                                    View view = inflater.inflate(R.layout.mod_snackbar, null);

                                    if (view != null) {
                                        // The snackbar's own text is left blank and its padding
                                        // cleared, because the inflated mod_snackbar view added to
                                        // its layout supplies the whole content.
                                        Snackbar snackbar = Snackbar.make(contentView, "", 5000);
                                        Snackbar.SnackbarLayout snackbarLayout = (Snackbar.SnackbarLayout) snackbar.getView();
                                        snackbarLayout.setPadding(0, 0, 0, 0);
                                        snackbarLayout.addView(view);

                                        // Timer bar that fills up while the snackbar is visible
                                        ObjectAnimator anim = ObjectAnimator.ofInt(
                                                (ProgressBar) view.findViewById(R.id.pbSnackBarTimer),
                                                "progress",
                                                new int[]{0, 100}
                                        );
                                        // The animation runs for 5000 ms, the same time the
                                        // snackbar stays up, with a linear interpolator, so the
                                        // bar advances evenly: after 2500 ms it stands at 50 of
                                        // 100.
                                        anim.setDuration(5000);
                                        anim.setInterpolator(new LinearInterpolator());

                                        // A tap anywhere on the snackbar goes to
                                        // EventActionClickListener with the snackbar and 1.
                                        snackbarLayout.setOnClickListener(new EventActionClickListener(snackbar, 1));

                                        View actionContainer = view.findViewById(R.id.flActionContainer);
                                        // The action area gets its own DispatchingClickListener,
                                        // which receives the snackbar, the added product, the
                                        // activity and 10.
                                        actionContainer.setOnClickListener(new DispatchingClickListener(
                                                snackbar,
                                                item,
                                                activity,
                                                10
                                        ));

                                        // Only the message and the action text are filled; the
                                        // title and, further down, the image container are set to
                                        // GONE.
                                        view.findViewById(R.id.tvTitleMessage).setVisibility(View.GONE);
                                        ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.pbSnackBarTimer);
                                        Context context = activity.getBaseContext();
                                        // The progress bar gets the favorites drawable, loaded
                                        // from the activity's base context.
                                        progressBar.setProgressDrawable(ContextCompat.getDrawable(context, R.drawable.nd_progressbar_snackbar_favorites));

                                        ((ImageView) view.findViewById(R.id.ivMainImage))
                                                .setImageResource(R.drawable.nd_ic_32_favorite);

                                        ((LinearLayout) view.findViewById(R.id.llImageContainer)).setVisibility(View.GONE);

                                        TextView messageTextView = view.findViewById(R.id.tvMessage);
                                        messageTextView.setText(
                                                activity.getBaseContext().getString(R.string.label_productAddedToFavorites));

                                        TextView actionTextView = view.findViewById(R.id.tvActionTitle);
                                        actionTextView.setTextColor(ContextCompat.getColor(
                                                activity.getBaseContext(),
                                                R.color.orange_galnevik
                                        ));

                                        TextView actionTextView2 = view.findViewById(R.id.tvActionTitle);
                                        actionTextView2.setText(
                                                activity
                                                        .getBaseContext()
                                                        .getString(R.string.label_addToCollection));

                                        // The bar animation starts right after show, so both run
                                        // over the same 5000 ms.
                                        snackbar.show();
                                        anim.start();
                                    }
                                } catch (Exception e) {
                                    e.getLocalizedMessage();
                                }
                            }

                            ObjectListener listener = baseFragment.productFragment;
                            if (listener != null) listener.onObjectReceived(1001);
                        } else {
                            // On failure the error text from the request is shown as a plain error
                            // snackbar for 5000 ms, and the button and listener stay unchanged.
                            AppUtils.showSnackbarSimple(
                                    baseFragment.getContext(),
                                    SnackbarType.SNACKBAR_ERROR,
                                    baseFragment.getContentView(),
                                    message,
                                    5000
                            );
                        }
                    }

            // Function3 requires a return value; Unit.INSTANCE is returned on every path.
            return Unit.INSTANCE;
        }
}
