// Stand-in for com.weldevex.wsclient.DYWebSocketListener of the personalization SDK, which is not
// served: hears the preview web socket's state and messages.
package com.weldevex.wsclient;

public interface DYWebSocketListener {
    void webSocketOnConnected();

    void webSocketOnConnectError();

    void webSocketOnTextMessage(String message);

    void webSocketOnDisconnected();
}
