/*
 * Contract for a client connection: start it, connect with options and a set of scopes, query its
 * active, connecting and connected state and int state, register listeners, dump diagnostics, tag
 * it and disconnect.
 */
package client;

import android.content.Intent;

import connection.ConnectionListener;
import connection.ConnectionOptions;

import java.io.PrintWriter;
import java.util.Set;

public interface ConnectionClient {

    void onStart();

    void connectWith(ConnectionOptions options, Set scopes);

    boolean isActive();

    boolean isConnecting();

    boolean isConnected();

    void addListener(ConnectionListener listener);

    void dump(String prefix, PrintWriter writer);

    void disconnect();

    int getState();

    Intent getLaunchIntent();

    Set getPermissions();

    void setTag(String tag);
}
