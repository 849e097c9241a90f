package network

import java.io.IOException

/** A request could not reach the server because the device has no connection. */
class NoConnectionException : IOException("No connection")
