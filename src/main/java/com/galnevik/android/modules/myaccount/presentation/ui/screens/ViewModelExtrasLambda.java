/*
 * Supplies values for lazy view model creation as a no-argument function, choosing its behaviour
 * by switchIndex. For index 11, invoke returns a ViewModelProvider.Factory: the producer's factory
 * if one is given, else the default factory of the owner held by viewModelLazy. Every other index
 * returns creation extras through createExtras, so extrasProducer is expected to yield a factory
 * for one index and extras for all the others. The owner behind viewModelLazy is resolved only
 * when a fallback is needed, and the producer is invoked again on each call.
 */
package com.galnevik.android.modules.myaccount.presentation.ui.screens;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.j_2;
import androidx.lifecycle.s_2;
import androidx.lifecycle.w1_2;
import creationextras.CreationExtras;
import creationextras.EmptyCreationExtras;
import kotlin.jvm.functions.Function0;
import lambdas.LambdaBase;
import lazy.Lazy;
import owners.FragmentResults;
import storeowners.ViewModelStoreOwnerHolder;

public final class ViewModelExtrasLambda extends LambdaBase implements Function0 {
    /**
     * Selects the branch in invoke and createExtras; only 11 changes the result type.
     */
    public final int switchIndex;
    /**
     * Optional; when it is null, or when it returns null, the owner-based fallback is used.
     */
    public final Function0 extrasProducer;
    /**
     * Source of the owner; it is read only on the fallback paths, so a producer that returns a
     * value leaves it untouched.
     */
    public final Lazy viewModelLazy;

    public ViewModelExtrasLambda(j_2 extrasProducer, Lazy viewModelLazy, int switchIndex) {
        super(0);
        this.switchIndex = switchIndex;
        this.extrasProducer = extrasProducer;
        this.viewModelLazy = viewModelLazy;
    }

    // Uses the producer's extras, else the owner's default creation extras, else the empty extras.
    public final CreationExtras createExtras() {
        Function0 producer;
        Lazy ownerLazy = this.viewModelLazy;
        // All three case groups run identical steps, so the index never changes which extras are
        // returned.
        switch(this.switchIndex) {
            case 0: 
            case 3: 
            case 10: 
            case 13: {
                producer = this.extrasProducer;
                if(producer != null) {
                    // The producer runs on every call, and its result is cast to CreationExtras,
                    // which throws ClassCastException for any other type.
                    CreationExtras producedExtras = (CreationExtras)producer.invoke();
                    if(producedExtras != null) {
                        return producedExtras;
                    }
                }
                w1_2 owner = FragmentResults.resolveOwner(ownerLazy);
                // An owner that is not an s_2 gets null here and therefore ends up with the empty
                // extras.
                s_2 factoryOwner = owner instanceof s_2 ? (s_2)owner : null;
                CreationExtras ownerExtras = factoryOwner == null ? null : factoryOwner.getDefaultViewModelCreationExtras();
                // Example: with a null producer and an owner that is not an s_2, this returns
                // EmptyCreationExtras.INSTANCE.
                return ownerExtras == null ? EmptyCreationExtras.INSTANCE : ownerExtras;
            }
            case 1: 
            case 5: 
            case 6: 
            case 7: 
            case 8: 
            case 9: 
            case 12: {
                producer = this.extrasProducer;
                if(producer != null) {
                    CreationExtras producedExtras = (CreationExtras)producer.invoke();
                    if(producedExtras != null) {
                        return producedExtras;
                    }
                }
                w1_2 owner = FragmentResults.resolveOwner(ownerLazy);
                s_2 factoryOwner = owner instanceof s_2 ? (s_2)owner : null;
                CreationExtras ownerExtras = factoryOwner == null ? null : factoryOwner.getDefaultViewModelCreationExtras();
                return ownerExtras == null ? EmptyCreationExtras.INSTANCE : ownerExtras;
            }
            default: {
                producer = this.extrasProducer;
                if(producer != null) {
                    CreationExtras producedExtras = (CreationExtras)producer.invoke();
                    if(producedExtras != null) {
                        return producedExtras;
                    }
                }
                w1_2 owner = FragmentResults.resolveOwner(ownerLazy);
                s_2 factoryOwner = owner instanceof s_2 ? (s_2)owner : null;
                CreationExtras ownerExtras = factoryOwner == null ? null : factoryOwner.getDefaultViewModelCreationExtras();
                return ownerExtras == null ? EmptyCreationExtras.INSTANCE : ownerExtras;
            }
        }
    }

    @Override
    public final Object invoke() {
        // Indexes 0 to 10, 12, 13 and any other value all delegate to createExtras; only index 11
        // takes its own path.
        switch(this.switchIndex) {
            case 0: {
                return this.createExtras();
            }
            case 1: {
                return this.createExtras();
            }
            case 2: {
                return this.createExtras();
            }
            case 3: {
                return this.createExtras();
            }
            case 4: {
                return this.createExtras();
            }
            case 5: {
                return this.createExtras();
            }
            case 6: {
                return this.createExtras();
            }
            case 7: {
                return this.createExtras();
            }
            case 8: {
                return this.createExtras();
            }
            case 9: {
                return this.createExtras();
            }
            case 10: {
                return this.createExtras();
            }
            case 11: {
                Function0 producer = this.extrasProducer;
                Lazy ownerLazy = this.viewModelLazy;
                // At this index the producer's result is cast to a factory, so a producer that
                // returns extras here would throw ClassCastException.
                ViewModelProvider.Factory factory = producer == null ? null : ((ViewModelProvider.Factory)producer.invoke());
                // getValue forces the lazy only when there is no factory from the producer; the
                // owner must be a ViewModelStoreOwnerHolder or the cast throws.
                return factory == null ? ((ViewModelStoreOwnerHolder)ownerLazy.getValue()).getDefaultViewModelProviderFactory() : factory;
            }
            case 12: {
                return this.createExtras();
            }
            case 13: {
                return this.createExtras();
            }
            default: {
                return this.createExtras();
            }
        }
    }
}
