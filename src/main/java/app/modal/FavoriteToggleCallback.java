/*
 * Completion callback of a remove-from-favorites request. On success it switches the fragment's
 * favorite button back to the gray add state and sends 1002 to productFragment when that is set.
 * On failure it shows the error message through the fragment's snackbar. Both paths need a ready
 * view and an attached activity.
 */
package app.modal;

import android.widget.ImageView;
import android.widget.TextView;

import app.ui.enums.SnackbarType;

import callbacks.ObjectListener;

import com.galnevik.android.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FavoriteToggleCallback implements Function2 {

    public final BaseFragment fragment;

    public FavoriteToggleCallback(BaseFragment f) {
        this.fragment = f;
    }

    @Override
    public final Object invoke(Object success, Object errorMessage) {
        Boolean result = (Boolean) success;
        String message = (String) errorMessage;

        // A null success throws here on unboxing, before any view is checked.
        boolean succeeded = result;

            final BaseFragment baseFragment = this.fragment;

            if (baseFragment.isViewReady() && baseFragment.getActivity() != null) {
                if (succeeded) {
                    if (baseFragment.anchorView != null) {
                        ImageView imageView = baseFragment.anchorView.findViewById(R.id.ivFavImage);
                        TextView textView = baseFragment.anchorView.findViewById(R.id.tvFavNumber);

                        // Mirrors FavoriteAddedCallback, which sets the pink icon, the remove
                        // label and 1001; each view is updated only when found.
                        if (imageView != null) imageView.setImageResource(R.drawable.ic_fav_off_fill_gray);
                        if (textView != null) textView.setText(baseFragment.getString(R.string.label_add));
                    }

                    ObjectListener listener = baseFragment.productFragment;

                    if (listener != null) listener.onObjectReceived(1002);
                } else {
                    baseFragment.showSnackbar(
                            message,
                            SnackbarType.SNACKBAR_ERROR,
                            false
                    );
                }
            }

        return Unit.INSTANCE;
    }
}
