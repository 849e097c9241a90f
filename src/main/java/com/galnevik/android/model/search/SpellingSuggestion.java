package com.galnevik.android.model.search;

/**
 * Object with response data about spelling suggestions
 */
public final class SpellingSuggestion {

    private SearchResults original;
    private SearchResults didYouMean;

    public SearchResults getDidYouMean() {
        return didYouMean;
    }

    public SearchResults getOriginal() {
        return original;
    }

}
