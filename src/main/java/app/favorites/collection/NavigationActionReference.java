/*
 * A zero-argument function reference whose target is picked by kind. Kind 0 opens the
 * create-collection dialog from a CollectionListFragment, 1 logs out from a MyAccountFragment, 2
 * shows social login from a ProductListNavigator, 3 dismisses a SearchFragment, and 4 and 5 build
 * a JSON names map from a SerialDescriptor. The constructor passes the matching owner class, name
 * and signature to FunctionReferenceImpl. invoke sends kinds 0 to 3 to runAction, and the bound
 * receiver is cast to whatever type each branch expects.
 */
package app.favorites.collection;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.galnevik.android.fragments.login.SocialLoginFragment;
import com.galnevik.android.modules.favorites.presentation.ui.screens.CollectionListFragment;
import com.galnevik.android.modules.myaccount.presentation.ui.screens.MyAccountFragment;
import com.galnevik.android.modules.search.presentation.ui.SearchFragment;
import com.galnevik.android.views.BaseActivity;

import app.action.AnalyticsEventType;
import app.action.AnalyticsTracker;
import app.collections.ItemAction;
import app.di.StoreSessionCache;
import app.plp.ProductListNavigator;
import kotlinx.serialization.descriptors.SerialDescriptor;
import android.os.Bundle;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.internal.JsonNamesMapKt;
import kotlin.jvm.internal.FunctionReferenceImpl;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NavigationActionReference extends FunctionReferenceImpl implements Function0 {

    /**
     * Selects both the reference metadata and the branch taken by invoke and runAction; it is
     * fixed at construction.
     */
    public final int kind;


    public NavigationActionReference(int kind, Object binding) {
        // Example: kind 2 gives owner ProductListNavigator, name login, signature login()V and
        // flags 0. Kinds 4 and 5 get flags 1, and any value other than 1 to 5 gets the
        // createCollection metadata.
        super(0,
                binding,
                kind == 1 ? MyAccountFragment.class :
                        kind == 2 ? ProductListNavigator.class :
                                kind == 3 ? SearchFragment.class :
                                        kind == 4 || kind == 5 ? JsonNamesMapKt.class :
                                                CollectionListFragment.class,
                kind == 1 ? "logout" :
                        kind == 2 ? "login" :
                                kind == 3 ? "dismiss" :
                                        kind == 4 || kind == 5 ? "buildAlternativeNamesMap" :
                                                "createCollection",
                kind == 1 ? "logout()V" :
                        kind == 2 ? "login()V" :
                                kind == 3 ? "dismiss()V" :
                                        kind == 4 || kind == 5 ? "buildAlternativeNamesMap(Lkotlinx/serialization/descriptors/SerialDescriptor;)Ljava/util/Map;" :
                                                "createCollection()V",
                (kind == 4 || kind == 5) ? 1 : 0);
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        Object obj = this.receiver;
        // Kinds 0 to 3 yield Unit; 4, 5 and any other value return the map built with Json.Default
        // for the receiver.
        switch (this.kind) {
            case 0:
            case 1:
            case 2:
            case 3:
                runAction();
                return Unit.INSTANCE;
            case 4:
                return JsonNamesMapKt.deserializationNamesMap(Json.Default, (SerialDescriptor) obj);
            case 5:
            default:
                return JsonNamesMapKt.deserializationNamesMap(Json.Default, (SerialDescriptor) obj);
        }
    }

    public final void runAction() {
        BaseActivity activity = null;
        Object obj = this.receiver;
        switch (this.kind) {
            case 0: {
                Fragment fragment = (CollectionListFragment) obj;
                EditCollectionFragment createDialog = new EditCollectionFragment();
                Bundle createArgs = new Bundle();
                // Only two arguments are set: an empty title and the CREATE action.
                createArgs.putString("COLLECTION_TITLE", "");
                createArgs.putSerializable("IS_EDIT_COLLECTION", ItemAction.CREATE);
                createDialog.setArguments(createArgs);
                createDialog.show(fragment.getChildFragmentManager(), "CreateCollection");
                return;
            }
            case 1: {
                Fragment fragment = (MyAccountFragment) obj;
                AnalyticsTracker tracker = AnalyticsTracker.getInstance();
                AnalyticsEventType eventType = AnalyticsEventType.Logout;
                Objects.toString(eventType);
                // The Logout event is posted before the activity is touched, so it goes out even
                // when the host is not a BaseActivity.
                tracker.eventBus.post(eventType);
                FragmentActivity fragmentActivity = fragment.getActivity();
                // A host that is not a BaseActivity, or a fragment with no activity, skips the UI
                // reset below.
                if (fragmentActivity instanceof BaseActivity) {
                    activity = (BaseActivity) fragmentActivity;
                }
                if (activity != null) {
                    activity.onLogout();
                    activity.resetUserViews();
                    activity.reloadMenu();
                }
                // The session-changed flag is set on every logout path, whether or not an activity
                // was found.
                StoreSessionCache.getInstance().sessionChanged = Boolean.TRUE;
                return;
            }
            case 2: {
                ProductListNavigator navigator = (ProductListNavigator) obj;
                SocialLoginFragment.newInstance(null).show(navigator.getChildFragmentManager(), "SocialLogin");
                return;
            }
            // Kind 3, and any value not handled above, ends here with the receiver cast to
            // SearchFragment.
            default:
                ((SearchFragment) obj).dismiss();
                return;
        }
    }

}
