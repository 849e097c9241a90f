/*
 * Handles a press on the trailing compound drawable of an EditText, acting by fieldType. Type 3
 * toggles password visibility and reports the new eye icon to the callback. Type 2 asks for the
 * camera permission through the attached checkout fragment, and any other type clears the text.
 * The drawable is captured once, in either constructor, and a press is handled only if one was
 * present then. onTouch returns false, so the touch is not consumed.
 */
package app.ui.input;

import android.Manifest;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.core.app.ActivityCompat;

import app.checkout.dialogs.CheckoutPaymentFragment;

import callbacks.ObjectListener;

import com.galnevik.android.R;
import com.galnevik.android.views.BaseActivity;

import listeners.VariationListener;

public final class PasswordToggleListener implements View.OnTouchListener {
    public ObjectListener callback;
    /**
     * Starts false and flips on each press inside the icon area of a password field.
     */
    public Boolean passwordVisible;
    public Integer fieldType;
    /**
     * Only the four-argument constructor sets this; the three-argument one leaves it null, so
     * camera requests never start from that variant.
     */
    public VariationListener permissionTarget;
    public Drawable drawable;
    public EditText editText;

    public PasswordToggleListener(EditText editText, Integer fieldType, ObjectListener callback) {
        this.permissionTarget = null;
        this.callback = callback;
        this.fieldType = fieldType;
        this.editText = editText;
        this.passwordVisible = false;

        // Index 2 of getCompoundDrawables is the right-side drawable. The reference is read once
        // here and not refreshed later.
        Drawable[] v = editText.getCompoundDrawables();
        if (v != null && v.length == 4)
            drawable = v[2];
    }

    /*
     |--------------------------------------------------------------------------
     | Metodo para permitir en el TouchListener implementar una acción en el drawable
     |--------------------------------------------------------------------------
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only the initial press is handled, and only when a right drawable was captured.
        if (event.getAction() == MotionEvent.ACTION_DOWN && drawable != null) {
            int x = (int) event.getX();
            int y = (int) event.getY();
            Rect bounds = drawable.getBounds();

            // The hit box runs from the drawable's width in from the right edge to the right
            // padding edge, widened by 20 px on each side. Vertically it covers the padded content
            // area plus 20 px. For example, with view width 400, a drawable 32 wide and right
            // padding 16, x must fall between 348 and 404.
            if (x >= (v.getWidth() - bounds.width() - 20) && x <= (v.getWidth() - v.getPaddingRight() + 20)
                    && y >= (v.getPaddingTop() - 20) && y <= ((v.getHeight() - v.getPaddingBottom()) + 20)) {

                drawable.setState(new int[]{android.R.attr.state_pressed});
                if (fieldType == 3) {
                    Integer imageResource = R.drawable.ic_eye;

                    passwordVisible = !passwordVisible;
                    // Visible text shows the crossed eye and hidden text the plain eye; the
                    // callback receives that drawable id.
                    if (passwordVisible)
                        imageResource = R.drawable.ic_eye_crossed;

                    if (this.callback != null) {
                        this.callback.onObjectReceived(imageResource);
                    }
                    // After the transformation is swapped, the cursor is placed at the end of the
                    // text so typing continues after the last character.
                    editText.setTransformationMethod(passwordVisible ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
                    editText.setSelection(editText.getText().length());
                } else if (fieldType == 2) {
                    if (permissionTarget != null) {
                        // The cast relies on the field holding the CheckoutPaymentFragment passed
                        // to the four-argument constructor.
                        CheckoutPaymentFragment fragment = (CheckoutPaymentFragment) permissionTarget;
                        try {
                            if (fragment.getActivity() != null) {
                                // the activity forwards the permission result to the fragment
                                ((BaseActivity) fragment.getActivity()).permissionListener = fragment;
                                // 1002 is the request code that the permission result comes back
                                // with.
                                ActivityCompat.requestPermissions(fragment.getActivity(),
                                        new String[]{Manifest.permission.CAMERA},
                                        1002);
                            }
                        } catch (Exception e) {
                            // Any failure, such as the activity not being a BaseActivity, is
                            // printed and the press is otherwise ignored.
                            e.printStackTrace();
                        }
                    }

                } else {
                    editText.setText("");
                }
            }
        }
        return false;
    }

    /**
     * Same as the three-argument constructor, except that it also stores the fragment used for
     * fieldType 2 camera requests.
     */
    public PasswordToggleListener(EditText editText, Integer fieldType, ObjectListener callback, CheckoutPaymentFragment permissionTarget) {
        this.permissionTarget = permissionTarget;
        this.callback = callback;
        this.fieldType = fieldType;
        this.editText = editText;
        this.passwordVisible = false;

        Drawable[] v = editText.getCompoundDrawables();
        if (v != null && v.length == 4)
            drawable = v[2];
    }
}
