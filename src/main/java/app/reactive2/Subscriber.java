/*
 * Callbacks for a subscription handle, each value, a failure and completion.
 */
package app.reactive2;

public interface Subscriber {
    void onComplete();

    void onError(Throwable error);

    void onNext(Object value);

    void onSubscribe(Subscription subscription);
}
