package client;

import android.os.Looper;

import apicore.Dispatcher;

import util.ThreadUtil;

public final class ClientHolder {

    public final Dispatcher dispatcher;
    public final Looper looper;

    /**
     * Shared default that pairs a ThreadUtil dispatcher built with 19 and the main looper.
     */
    public static final ClientHolder DEFAULT = new ClientHolder(new ThreadUtil(19), Looper.getMainLooper());


    public ClientHolder(Dispatcher dispatcher, Looper looper) {
        this.dispatcher = dispatcher;
        this.looper = looper;
    }
}
