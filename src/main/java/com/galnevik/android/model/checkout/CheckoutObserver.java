/*
 * Reacts to the end of a reactive stream tied to the checkout order manager and ignores every item
 * it emits. On completion and on error alike, it gets the manager's checkout view, casts it to
 * CheckoutMainFragment, and asks it to load saved cards only when the fragment reports it is ready
 * for navigation, so the error does not change the outcome.
 */
package com.galnevik.android.model.checkout;

import com.galnevik.android.fragments.checkout.CheckoutMainFragment;

import app.contracts.CheckoutMainView;

public final class CheckoutObserver extends io.reactivex.observers.DisposableObserver {

    final CheckoutOrderManager presenter;

    public CheckoutObserver(CheckoutOrderManager presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onComplete() {
        CheckoutMainView checkoutView = CheckoutOrderManager.getCheckoutMainViewModelInterface(
                this.presenter);
        // The cast requires the manager's view to be a CheckoutMainFragment; any other
        // CheckoutMainView implementation throws ClassCastException here.
        CheckoutMainFragment fragment = (CheckoutMainFragment) checkoutView;
        if (fragment.isReadyForNavigation()) {
            fragment.loadSavedCards();
        }
    }

    @Override
    public void onError(Throwable err) {
        CheckoutMainView checkoutView = CheckoutOrderManager.getCheckoutMainViewModelInterface(
                this.presenter);
        err.getLocalizedMessage();
        CheckoutMainFragment fragment = (CheckoutMainFragment) checkoutView;
        if (fragment.isReadyForNavigation()) {
            fragment.loadSavedCards();
        }
    }

    @Override
    public void onNext(Object obj) {
    }
}
