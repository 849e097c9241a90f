/*
 * Holds the save/enable and more-info buttons of a list row and routes their clicks by view id to
 * a Checknavigator callback; an enabled flag is set when the holder is built.
 */
package app.adapters;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import actions.Checknavigator;
import com.galnevik.android.R;

public final class ActionButtonsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public final Button saveEnableButton;

    public final Button moreInfoButton;

    /**
     * Must be assigned before any click reaches onClick, which calls it without a null check.
     */
    public Checknavigator actionListener;

    public Boolean enabled = false;

    /**
     * Constructor.
     *
     * @param view      - Item view of the holder.
     * @param isEnabled - Initial value of the enabled flag.
     */
    public ActionButtonsViewHolder(final View view, final Boolean isEnabled) {
        super(view);

        this.saveEnableButton = view.findViewById(R.id.btnSaveEnable);
        this.moreInfoButton = view.findViewById(R.id.btnMoreInfo);

        this.enabled = isEnabled;

    }

    @Override
    public final void onClick(final View view) {
        // Clicks from any other view id fall through to default and do nothing; the more-info case
        // always passes true to showMoreInfo.
        switch (view.getId()) {
        case R.id.btnSaveEnable:
            this.actionListener.onSaveEnable();
            break;
        case R.id.btnMoreInfo:
            this.actionListener.showMoreInfo(true);
            break;
        default:
            break;
        }
    }

}
