/*
 * Bottom sheet dialog that builds its own sheet container: initBottomSheet inflates the container
 * once and wires the behavior, attachContent places the caller's content in it, and each of the
 * three setContentView overloads goes through both. The cancelable and canceledOnTouchOutside
 * fields are read by the touch-outside listener and the accessibility delegate, and cancelable
 * also drives the behavior's hideable flag, so setCancelable keeps them in step. Edge-to-edge
 * handling is read from the theme at construction and applied when the window attaches.
 */
package app.bottomsheet;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatDialog;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.galnevik.android.R;


public final class BaseDialog extends BottomSheetDialog {
    public static final int NO_FLAGS = 0;
    public BottomSheetBehavior behavior;
    public FrameLayout bottomSheet;
    public boolean cancelOnTouchSet;
    public BottomSheetCallbackBase sheetCallback;
    public boolean cancelable = true;
    public boolean canceledOnTouchOutside = true;
    public FrameLayout container;
    public CoordinatorLayout coordinator;
    /**
     * A kind 0 ModalHelper, registered on the behavior in initBottomSheet; when the sheet reaches
     * STATE_HIDDEN it calls cancel on this dialog.
     */
    public final ModalHelper behaviorCallback = new ModalHelper(0, this);
    /**
     * Final and set once in the constructor, so a theme change after construction has no effect on
     * inset handling.
     */
    public final boolean edgeToEdge;

    public BaseDialog(Context context, int theme) {
        // The theme has to be resolved before super runs, which is why resolveTheme is static and
        // takes the context as an argument.
        super(context, resolveTheme(context, theme));
        getDelegate().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Reads enableEdgeToEdge from the already resolved dialog theme, defaulting to false when
        // the attribute is absent. The TypedArray is recycled right after.
        TypedArray typedArray = getContext().getTheme().obtainStyledAttributes(new int[]{R.attr.enableEdgeToEdge});
        this.edgeToEdge = typedArray.getBoolean(0, false);
        typedArray.recycle();
    }

    /**
     * A theme of 0 means the caller chose none. The context's bottomSheetDialogTheme attribute is
     * used when it resolves, and the Design light bottom sheet style is used otherwise. Any
     * non-zero theme passes through unchanged.
     */
    private static int resolveTheme(Context context, int theme) {
        if (theme == 0) {
            TypedValue typedValue = new TypedValue();
            if (context.getTheme().resolveAttribute(R.attr.bottomSheetDialogTheme, typedValue, true)) {
                return typedValue.resourceId;
            }
            return R.style.Theme_Design_Light_BottomSheetDialog;
        }
        return theme;
    }

    @Override
    public final void cancel() {
        // The call is made only for its side effect: it makes sure the container and behavior
        // exist before the cancel goes through.
        getBehavior();
        super.cancel();
    }

    public final void initBottomSheet() {
        // The null check lets attachContent, getBehavior and cancel all call this freely. Views
        // and behavior are created only on the first call.
        if (this.container == null) {
            this.container = (FrameLayout) View.inflate(getContext(), R.layout.design_bottom_sheet_dialog, null);
            this.coordinator = (CoordinatorLayout) this.container.findViewById(R.id.coordinator);
            FrameLayout frameLayout = (FrameLayout) this.container.findViewById(R.id.design_bottom_sheet);
            this.bottomSheet = frameLayout;
            BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(frameLayout);
            this.behavior = bottomSheetBehavior;
            // addBottomSheetCallback keeps the callback registered only once.
            bottomSheetBehavior.addBottomSheetCallback(this.behaviorCallback);
            // Hideable starts out equal to cancelable, so a dialog made non-cancelable before this
            // point cannot be hidden by dragging.
            this.behavior.setHideable(this.cancelable);
        }
    }

    /**
     * Builds the sheet on first access, so callers get a behavior even before any content is set.
     */
    public final BottomSheetBehavior getBehavior() {
        if (this.behavior == null) {
            initBottomSheet();
        }
        return this.behavior;
    }

    /**
     * Either view or layoutResId supplies the content. The resource is inflated only when no view
     * is passed, and the coordinator is used as parent for layout params without attaching to it.
     */
    public final FrameLayout attachContent(View view, int layoutResId, ViewGroup.LayoutParams layoutParams) {
        initBottomSheet();
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) this.container.findViewById(R.id.coordinator);
        if (layoutResId != 0 && view == null) {
            view = getLayoutInflater().inflate(layoutResId, coordinatorLayout, false);
        }
        // With edge-to-edge on, the sheet gets an insets listener that returns the insets
        // unchanged and does nothing else.
        if (this.edgeToEdge) {
            FrameLayout frameLayout = this.bottomSheet;
            ViewCompat.setOnApplyWindowInsetsListener(frameLayout, (v, insets) -> insets);
        }
        // Clears earlier content, so a repeated setContentView replaces the sheet's child instead
        // of stacking a second one.
        this.bottomSheet.removeAllViews();
        if (layoutParams == null) {
            this.bottomSheet.addView(view);
        } else {
            this.bottomSheet.addView(view, layoutParams);
        }
        // The listener reads the fields at click time, so later calls to setCancelable or
        // setCanceledOnTouchOutside take effect without attaching the content again.
        coordinatorLayout.findViewById(R.id.touch_outside).setOnClickListener(v -> {
            if (this.cancelable && isShowing() && this.canceledOnTouchOutside) {
                cancel();
            }
        });
        // The dismiss action is offered to accessibility services only while cancelable is true,
        // and performing it cancels the dialog. Other actions go to the default handling.
        ViewCompat.setAccessibilityDelegate(this.bottomSheet, new AccessibilityDelegateCompat() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                if (cancelable) {
                    info.addAction(AccessibilityNodeInfoCompat.ACTION_DISMISS);
                }
                info.setDismissable(cancelable);
            }

            @Override
            public boolean performAccessibilityAction(View host, int action, Bundle args) {
                if (action == AccessibilityNodeInfoCompat.ACTION_DISMISS && cancelable) {
                    cancel();
                    return true;
                }
                return super.performAccessibilityAction(host, action, args);
            }
        });
        // Consumes every touch on the sheet frame, so taps on empty parts of the sheet do not
        // reach the touch_outside view behind it.
        this.bottomSheet.setOnTouchListener((v, event) -> true);
        return this.container;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        Window window = getWindow();
        if (window != null) {
            // Drawing behind the navigation bar needs edge-to-edge and a navigation bar colour
            // that is not fully opaque. For example, alpha 128 gives true and alpha 255 gives
            // false.
            boolean drawBehindNavigation = this.edgeToEdge && Color.alpha(window.getNavigationBarColor()) < 255;
            // Both the container and the coordinator stop fitting system windows in that case.
            // Either may still be null if no content was ever set.
            FrameLayout frameLayout = this.container;
            if (frameLayout != null) {
                frameLayout.setFitsSystemWindows(!drawBehindNavigation);
            }
            CoordinatorLayout coordinatorLayout = this.coordinator;
            if (coordinatorLayout != null) {
                coordinatorLayout.setFitsSystemWindows(!drawBehindNavigation);
            }
            if (drawBehindNavigation) {
                // Lets content extend under the navigation bar.
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
            }
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Window window = getWindow();
        if (window != null) {
            // Sets a transparent status bar and draws the system bar backgrounds; the window fills
            // the screen.
            window.setStatusBarColor(Color.TRANSPARENT);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        BottomSheetBehavior bottomSheetBehavior = this.behavior;
        // A sheet left hidden when the dialog starts again is set back to collapsed.
        if (bottomSheetBehavior != null && bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_HIDDEN) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
    }

    @Override
    public final void setCancelable(boolean cancelable) {
        super.setCancelable(cancelable);
        // Only a real change is passed on. A behavior that already exists gets the new value as
        // its hideable flag, and one built later picks it up in initBottomSheet.
        if (this.cancelable != cancelable) {
            this.cancelable = cancelable;
            BottomSheetBehavior bottomSheetBehavior = this.behavior;
            if (bottomSheetBehavior != null) {
                bottomSheetBehavior.setHideable(cancelable);
            }
        }
    }

    @Override
    public final void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        super.setCanceledOnTouchOutside(canceledOnTouchOutside);
        // Turning cancel-on-touch-outside on also forces the cancelable field to true, which the
        // touch-outside listener and the accessibility delegate read.
        if (canceledOnTouchOutside && !this.cancelable) {
            this.cancelable = true;
        }
        this.canceledOnTouchOutside = canceledOnTouchOutside;
        this.cancelOnTouchSet = true;
    }

    @Override
    public final void setContentView(int layoutResId) {
        // Set through the AppCompat delegate, as AppCompatDialog does; BottomSheetDialog's own
        // setContentView would wrap the built sheet a second time.
        getDelegate().setContentView(attachContent(null, layoutResId, null));
    }

    @Override
    public final void setContentView(View view) {
        getDelegate().setContentView(attachContent(view, 0, null));
    }

    /**
     * The given params apply to the view inside the sheet frame, not to the container that becomes
     * the window content.
     */
    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
        getDelegate().setContentView(attachContent(view, 0, layoutParams));
    }
}
