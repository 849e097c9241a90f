/*
 * Serves as an RxJava error mapper that turns any Throwable into a new empty list of stored cards.
 * The stream then goes on with no cards instead of ending in error.
 */
package com.galnevik.android.model.customer;

import java.util.ArrayList;
import java.util.List;
import app.payment.model.StoredCardResponse;

public final class ErrorToEmptyListMapper implements io.reactivex.functions.Function {
    final ClickAndBuyPresenter clickAndBuyPresenter;

    @Override
    public Object apply(Object o) throws Exception {
        // The raw Function interface passes an Object, so this bridge casts it to Throwable. Any
        // other input type throws ClassCastException.
        return apply((Throwable) o);
    }

    // The error is dropped and an empty list is emitted instead.
    public List<StoredCardResponse> apply(Throwable ignored) {
        ignored.getLocalizedMessage();
        return new ArrayList<StoredCardResponse>();
    }

    public ErrorToEmptyListMapper(ClickAndBuyPresenter clickAndBuyPresenter) {
        this.clickAndBuyPresenter = clickAndBuyPresenter;
    }
}
