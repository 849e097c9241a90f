// Stand-in for com.weldevex.tcp.DYTcpListenerITF of the personalization SDK, which is not served:
// what the SDK's preview TCP client tells its listener.
package com.weldevex.tcp;

public interface DYTcpListenerITF {

    void connectionOpened();

    void connectionClosed();

    void callbackMessageReceiver(String message);
}
