/*
 * Wires a collection-detail fragment to its view model when run as a coroutine in some scope.
 * Three flows (the state flow, the collection and the side effects) each pass through a handler
 * built around the fragment, and each is launched in that scope. create makes a fresh copy bound
 * to a new continuation and stores the scope on it. invoke runs create before invokeSuspend, so
 * the scope field is set before it is read. The body returns Unit at once, and the collectors keep
 * running until the scope ends.
 */
package app.favorites.collection;

import com.galnevik.android.modules.favorites.presentation.business.viewmodels.CollectionDetailViewModel;
import com.galnevik.android.modules.favorites.presentation.ui.screens.CollectionDetailFragment;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import app.coroutines.CoroutineUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CollectionDetailObserver extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Holds the CoroutineScope passed to create; it stays null on an instance built only through
     * the constructor.
     */
    public Object scope;
    public final CollectionDetailFragment fragment;


    public CollectionDetailObserver(CollectionDetailFragment collectionDetailFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = collectionDetailFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        CollectionDetailObserver collectionDetailObserver = new CollectionDetailObserver(this.fragment, continuation);
        collectionDetailObserver.scope = obj;
        return collectionDetailObserver;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((CollectionDetailObserver) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the resume value carries a failure, before any flow is launched.
        CoroutineUtils.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        CollectionDetailFragment collectionDetailFragment = this.fragment;
        // The list states go to CollectionDetailStateHandler, the collection itself (title, count,
        // products) to CollectionDetailDataHandler.
        CoroutineUtils.launchIn(CoroutineUtils.transform(new CollectionDetailStateHandler(collectionDetailFragment), collectionDetailFragment.getViewModel().getStateFlow()), coroutineScope);
        CoroutineUtils.launchIn(CoroutineUtils.transform(new CollectionDetailDataHandler(collectionDetailFragment), collectionDetailFragment.getViewModel().getCollection()), coroutineScope);
        // Each launchIn starts its own collector, so a slow or failing side-effect stream does not
        // hold up the two launched above it.
        CoroutineUtils.launchIn(CoroutineUtils.transform(new CollectionDetailEventHandler(collectionDetailFragment), collectionDetailFragment.getViewModel().getSideEffects()), coroutineScope);
        return Unit.INSTANCE;
    }

}
