/*
 * Collapses the zipped review responses into a single true, ignoring their contents, so success
 * fires only once all uploads have emitted.
 */
package com.galnevik.android.model.entities;

import io.reactivex.functions.Function;

public final class ReviewsZipFunction implements Function<Object[], Object> {

    final ReviewSender reviewSender;

    public ReviewsZipFunction(final ReviewSender reviewSender){
        this.reviewSender = reviewSender;
    }

    @Override
    public Object apply(final Object[] responses) throws Exception {
        return true;
    }
}
