// Stand-in for Firebase's com.google.firebase.inject.Provider (Firebase is not served): a value
// given on request.
package com.google.firebase.inject;

public interface Provider<T> {

    T get();
}
