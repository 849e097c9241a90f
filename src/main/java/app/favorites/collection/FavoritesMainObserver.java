/*
 * Subscribes the main favorites fragment to its view model when run as a coroutine in a scope. The
 * view state goes to one handler and the side effects to another, and each runs as a separate
 * collector in that scope. create stores the scope on a fresh copy, and invoke runs create before
 * invokeSuspend, which reads it.
 */
package app.favorites.collection;

import com.galnevik.android.modules.favorites.presentation.business.viewmodels.FavoritesViewModel;
import com.galnevik.android.modules.favorites.presentation.ui.screens.FavoritesMainFragment;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import app.coroutines.CoroutineUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FavoritesMainObserver extends SuspendLambda implements Function2<Object, Object, Object> {

    public Object scope;
    public final FavoritesMainFragment fragment;


    public FavoritesMainObserver(FavoritesMainFragment favoritesMainFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = favoritesMainFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        FavoritesMainObserver favoritesMainObserver = new FavoritesMainObserver(this.fragment, continuation);
        favoritesMainObserver.scope = obj;
        return favoritesMainObserver;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Casts the first argument to CoroutineScope, so an argument of any other type fails here
        // with ClassCastException.
        return ((FavoritesMainObserver) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineUtils.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        FavoritesMainFragment favoritesMainFragment = this.fragment;
        // Both collectors start in the order written, but once launched they run independently;
        // the body returns Unit without waiting on either.
        CoroutineUtils.launchIn(CoroutineUtils.transform(new FavoritesMainStateHandler(favoritesMainFragment), favoritesMainFragment.getViewModel().getViewState()), coroutineScope);
        CoroutineUtils.launchIn(CoroutineUtils.transform(new FavoritesMainEventHandler(favoritesMainFragment), favoritesMainFragment.getViewModel().getSideEffects()), coroutineScope);
        return Unit.INSTANCE;
    }
}
