// Stand-in for Firebase's com.google.firebase.components.ComponentFactory (Firebase is not
// served): builds one component from a container.
package com.google.firebase.components;

public interface ComponentFactory<T> {

    T create(ComponentContainer container);
}
