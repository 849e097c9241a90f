/*
 * Sends and receives text messages over a TCP socket, wrapping each one between <DY_MSG_START> and
 * <DY_MSG_END> markers. connect resolves the host, opens the socket and its streams, reports the
 * open state to the listener and starts a thread running startListening. That loop buffers
 * incoming chunks in mMsg and hands each complete wrapped message to the listener. On end of
 * stream, error or stop, it closes the streams and socket and reports the closed state.
 * mConnectionOpened makes connect refuse while a connection is open, and mRun is the stop flag
 * shared by stopClient and the listening thread.
 */
package com.weldevex.tcp;

import util.StringUtils;

import com.weldevex.dylogger.DYLogger;
import com.weldevex.dyutils.threads.DYRunnable;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;

public class DYTcpClient {
  private boolean mConnectionOpened;
  /**
   * Read by the listening thread and cleared by stopClient from whichever thread calls it, hence
   * volatile.
   */
  private volatile boolean mRun;
  private BufferedReader mInput;
  private PrintWriter mOutput;
  private Socket mSocket;
  /**
   * Holds received text that does not yet end a wrapped message, carrying partial messages across
   * reads.
   */
  private StringBuilder mMsg;
  private DYTcpListenerITF mListener;

  /**
   * Constructor of the class. The listener is notified of connection status and of messages received from server
   */
  public DYTcpClient(DYTcpListenerITF listener) {
    this.mRun = false;
    this.mListener = listener;
    this.mConnectionOpened = false;
    this.mMsg = new StringBuilder();
  }

  private String addressToIP(String socketIp) {
    String socketAddress = socketIp;
    try {
      if (!validIP(socketIp)) {
        socketAddress = InetAddress.getByName(socketIp).getHostAddress();
      }
    } catch (UnknownHostException e) {
      socketAddress = null;
    }
    return socketAddress;
  }

  private void closeSocket() throws Exception {

    mInput.close();
    mSocket.close();
    setConnectionStatusAndReport(false);
  }

  private boolean msgComplete(String aMsg) {
    return aMsg.contains("<DY_MSG_START>") && aMsg.contains("<DY_MSG_END>");
  }

  /**
   * Handle connection status variable and call listener according to it.
   */
  private void setConnectionStatusAndReport(boolean aStatus) {
    mConnectionOpened = aStatus;
    if (aStatus) {
      mListener.connectionOpened();
    } else {
      mListener.connectionClosed();
    }
  }

  public static boolean validIP(String socketIp) {
    boolean valid = socketIp != null && !socketIp.isEmpty();

    if (valid) {
      int dots = 0;
      String[] split = socketIp.split("\\.");
      dots = split.length;
      valid = dots == 4;
    }
    return valid;
  }

  public boolean connect(String socketIp, int socketPort) {
    boolean results = true;
    try {
      String resolvedIp = addressToIP(socketIp);
      // A null result means the lookup failed; throwing sends control to the catch, which returns
      // false.
      if (resolvedIp == null) {
        throw new UnknownHostException(socketIp);
      }
      InetAddress serverIp = InetAddress.getByName(resolvedIp);

      // check if client is already opened.
      if (mConnectionOpened) {
        return false;
      }

      mSocket = new Socket(serverIp, socketPort);
      mOutput = new PrintWriter(new BufferedWriter(new OutputStreamWriter(mSocket.getOutputStream())), true);
      mInput = new BufferedReader(new InputStreamReader(mSocket.getInputStream()));

      DYLogger.d("TCP: Connected to ", serverIp);
      setConnectionStatusAndReport(true);
    } catch (Throwable e) {
      DYLogger.w("socket cant connect", e);
      return false;
    }

    // The listening thread starts only after a successful connect; if starting it throws, the
    // failure is only logged and connect still returns true.
    try {
      new Thread(new DYRunnable("DYTCPClient") {
        @Override
        public void onRun() {
          startListening();
        }
      }
      ).start();
    } catch (Throwable e) {
      DYLogger.w("socket cant connect", e);
    }
    return results;
  }

  /**
   * Send the message to server
   *
   * @param message text entered by client
   */
  public void sendMessage(String message) {
    // Nothing is sent, and nothing reported, when not connected, when the stream has hit an error,
    // or for a null message.
    if (mOutput != null && !mOutput.checkError() && message != null) {
      // wrap start end keys.
      String msgToSend = "<DY_MSG_START>" + message + "<DY_MSG_END>";
      mOutput.println(msgToSend);
      mOutput.flush();

      DYLogger.d(StringUtils.concat("Sent Message: ", msgToSend));
    }
  }

  public void startListening() {
    char[] buffer;
    int bytes;
    mRun = true;

    try {
      while (mRun) {
        String serverMessage;
        buffer = new char[131072];

        // mRun is checked only between reads, so stopClient takes effect after the next blocking
        // read returns; -1 means the server closed the stream.
        while (mRun && (bytes = mInput.read(buffer)) != -1) {
          serverMessage = new String(buffer, 0, bytes);

          if (mListener != null) {
            // collect chunks until a whole wrapped message has arrived
            mMsg.append(serverMessage);

            String msgtmp = mMsg.toString();
            // Each complete wrapped message in the buffer is delivered on its own; any partial
            // message that follows stays in the buffer.
            while (msgComplete(msgtmp)) {
              // Example: a buffer of <DY_MSG_START>a<DY_MSG_END><DY_MSG_START>b delivers "a" and
              // keeps <DY_MSG_START>b for the next read. lastIndexOf picks the start marker
              // nearest before the end; with none, the text from the buffer start is delivered.
              int end = msgtmp.indexOf("<DY_MSG_END>");
              int start = msgtmp.lastIndexOf("<DY_MSG_START>", end);
              serverMessage = msgtmp.substring(start < 0 ? 0 : start + "<DY_MSG_START>".length(), end);
              msgtmp = msgtmp.substring(end + "<DY_MSG_END>".length());
              mListener.callbackMessageReceiver(serverMessage);
            }
            mMsg = new StringBuilder(msgtmp);
          }
        }
        // The outer loop never repeats: once the inner read loop ends, control leaves and the
        // finally block closes the connection.
        break;
      }
    } catch (Throwable e) {
      DYLogger.w("Error: ", e);
    } finally {
      mOutput.flush();
      mOutput.close();
      try {
        closeSocket();
      } catch (Throwable e) {
        DYLogger.w("Can't close socket: ", e);
      }
      DYLogger.d("Socket Closed");
    }
  }

  /**
   * Only clears the flag; the streams and socket are closed later by the listening thread's
   * finally block.
   */
  public void stopClient() {
    DYLogger.d("Client stopped!");
    mRun = false;
  }

}
