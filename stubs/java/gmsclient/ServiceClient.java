// Stand-in for a Play services client (AppSet internals are not served): its bound service.
package gmsclient;

public interface ServiceClient {
    Object getService();
}
