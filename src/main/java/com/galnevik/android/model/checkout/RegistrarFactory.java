/*
 * Acts as both a component factory and a throwable fallback, and the fixed type field decides the
 * behaviour of each. create builds or returns a component from the container for types 0 to 10,
 * and any other type gets the remote config component. apply sends a Throwable to one of two
 * CheckoutOrderManager fallbacks depending on whether type is 0.
 */
package com.galnevik.android.model.checkout;

import androidx.appcompat.widget.s3_2;

import com.google.firebase.abt.component.AbtRegistrar;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.firestore.FirestoreRegistrar;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.google.firebase.messaging.FirebaseMessagingRegistrar;
import com.google.firebase.perf.FirebasePerfRegistrar;
import com.google.firebase.remoteconfig.RemoteConfigRegistrar;

import components.ExecutorHolder;
import components.Factory;

import dependencies.ServiceDependency;

import executors.ExecutorInstance;

import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;

import platform.AppInstance;

import reactive.Registrar;

import registry.ComponentCollector;
import registry.ComponentSet;
import registry.SingletonHolder;

import services.ConfigService;

public final class RegistrarFactory implements Registrar, Factory {
    public final int type;

    @Override
    public final Object create(s3_2 container) {
        // Any type outside 0 to 10, including negatives, falls to the default branch.
        switch (this.type) {
            case 0:
                return AbtRegistrar.a(container);
            case 1:
                // Creates a new ConfigService on each call from an AppInstance and a
                // ServiceDependency resolved from the container.
                return new ConfigService((AppInstance) container.b(AppInstance.class), container.d(ServiceDependency.class));
            case 2:
                // Cases 2 to 4 each return an executor from a different static holder, cast to
                // ScheduledExecutorService.
                return (ScheduledExecutorService) ExecutorsRegistrar.a.get();
            case 3:
                return (ScheduledExecutorService) ExecutorsRegistrar.c.get();
            case 4:
                return (ScheduledExecutorService) ExecutorsRegistrar.b.get();
            case 5: {
                ExecutorHolder lazyExecutor = ExecutorsRegistrar.a;
                // Returns the shared instance instead of creating an executor.
                return ExecutorInstance.INSTANCE;
            }
            case 6:
                return TransportRegistrar.a(container);
            case 7:
                return FirestoreRegistrar.a(container);
            case 8:
                return FirebaseInstallationsRegistrar.a(container);
            case 9:
                return FirebaseMessagingRegistrar.a(container);
            case 10:
                return FirebasePerfRegistrar.a(container);
            case 11: {
                Set set = container.n(ComponentSet.class);
                // lazily created shared holder, guarded by double-checked locking
                SingletonHolder singletonHolder = SingletonHolder.instance;
                if (singletonHolder == null) {
                    synchronized (SingletonHolder.class) {
                        // The re-read inside the lock keeps a second thread that also saw null
                        // from replacing the first thread's holder.
                        singletonHolder = SingletonHolder.instance;
                        if (singletonHolder == null) {
                            singletonHolder = new SingletonHolder(0, 0);
                            SingletonHolder.instance = singletonHolder;
                        }
                    }
                }
                // A new collector is made on each call, but all collectors share the single
                // holder.
                return new ComponentCollector(set, singletonHolder);
            }
            default:
                return RemoteConfigRegistrar.a(container);
        }
    }

    @Override
    public final Object apply(Object obj) {
        // Type 0 uses the second fallback and every other type uses the third. A non-Throwable
        // argument fails the cast.
        int i = this.type;
        Throwable th = (Throwable) obj;
        if (i == 0) {
            return CheckoutOrderManager.callLambdaCmsFallbackSecond(th);
        }
        return CheckoutOrderManager.callLambdaCmsFallbackThird(th);
    }

    public RegistrarFactory(int type) {
        this.type = type;
    }
}
