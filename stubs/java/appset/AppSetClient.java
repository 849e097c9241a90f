// Stand-in for the Play services AppSet client (internals not served): the service it is bound to.
package appset;

public class AppSetClient implements gmsclient.ServiceClient {
    public AppSetServiceProxy service;

    @Override
    public Object getService() {
        return service;
    }
}
