// Stand-in for com.weldevex.wsclient.DYWebSocketClient of the personalization SDK, which is not
// served: the preview web socket. Its server can't be reached here, so connecting reports an
// error to the listener.
package com.weldevex.wsclient;

public class DYWebSocketClient {
    private final DYWebSocketListener listener;

    public DYWebSocketClient(DYWebSocketListener listener) {
        this.listener = listener;
    }

    public void connectAsynchronously(String host) {
        listener.webSocketOnConnectError();
    }

    public void sendMessage(String message) {
    }

    public void disconnect() {
        listener.webSocketOnDisconnected();
    }
}
