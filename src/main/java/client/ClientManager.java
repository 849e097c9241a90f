/*
 * Abstract base for a client manager: subclasses supply connecting, stopping, dumping, context,
 * looper and callback registration, and a shared set tracks active clients. Three optional
 * operations throw UnsupportedOperationException unless a subclass overrides them.
 */
package client;

import android.content.Context;
import android.os.Looper;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import apicore.InvoiceModel;

import feature.Feature;

public abstract class ClientManager {

    /**
     * Backed by a WeakHashMap, so an entry disappears once nothing else references it; the set
     * does no locking of its own.
     */
    public static final Set activeClients = Collections.newSetFromMap(new WeakHashMap());
    public ClientManager() {
    }
    public abstract void connect();

    public abstract void onStop();

    public abstract void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args);

    public abstract Context getContext();

    public abstract Looper getLooper();

    public abstract void registerCallbacks(InvoiceModel model);

    public static Set getActiveClients() {
        Set activeClients = ClientManager.activeClients;
        // The lock is held only while the field is read and is released on return, so the caller
        // gets the live set with no lock held.
        synchronized(activeClients) {
            return activeClients;
        }
    }

    public ConnectionClient createClient(ClientOptions options){
        throw new UnsupportedOperationException();
    }
    public void onSuspend(){
        throw new UnsupportedOperationException();
    }

    public boolean canUse(Feature options){
        throw new UnsupportedOperationException();
    }
}
