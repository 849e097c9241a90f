/*
 * Saves the suspended state of SettingsEventCollector.emit in three slots, a label and the result.
 * invokeSuspend stores the result, sets label's sign bit as a resume flag and re-enters emit with
 * this object.
 */
package app.notification.settings;

public final class CatalogContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object saved1;
    public Object saved2;
    public Object saved3;
    public int label;
    public Object result;
    public final SettingsEventCollector owner;

    public CatalogContinuation(SettingsEventCollector settingsEventCollector, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = settingsEventCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
