// Stand-in for the measurement SDK's "app went to the background" task (Firebase is not served): the callback
// it belongs to, the event time and the elapsed-realtime of the transition.
package background;

public class BackgroundTransition {
    public Object callback;
    public long eventTime;
    public long realtime;

    public BackgroundTransition(Object callback, long eventTime, long realtime) {
        this.callback = callback;
        this.eventTime = eventTime;
        this.realtime = realtime;
    }
}
