/*
 * Serves as an RxJava error mapper that turns any error into a new FastLaneOptions built by its
 * no-argument constructor. The stream then goes on instead of terminating.
 */
package com.galnevik.android.model.customer;

import com.galnevik.android.model.customer.fastlane.FastLaneOptions;

public final class ErrorToFastLaneConfigMapper implements io.reactivex.functions.Function {
    final ClickAndBuyPresenter clickAndBuyPresenter;

    @Override
    public Object apply(Object o) throws Exception {
        // Raw Function bridge: the argument is cast to Throwable before the typed overload runs.
        return apply((Throwable) o);
    }

    // The error is dropped and default options are emitted instead.
    public FastLaneOptions apply(Throwable ignored) {
        ignored.getLocalizedMessage();
        return new FastLaneOptions();
    }

    public ErrorToFastLaneConfigMapper(ClickAndBuyPresenter clickAndBuyPresenter) {
        this.clickAndBuyPresenter = clickAndBuyPresenter;
    }
}
