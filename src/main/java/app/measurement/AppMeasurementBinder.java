/*
 * Declares the calls made on an IInterface service to register and unregister an app, log events,
 * read and write user and conditional properties, set consent, reset data and end a session. Most
 * calls pass a zzq with their data; the four that don't name the app by a packageName string
 * instead.
 */
package app.measurement;

import android.os.Bundle;
import android.os.IInterface;

import com.google.android.gms.measurement.internal.zzac;
import com.google.android.gms.measurement.internal.zzaw;
import com.google.android.gms.measurement.internal.zzkw;
import com.google.android.gms.measurement.internal.zzq;

import java.util.List;

public interface AppMeasurementBinder extends IInterface {

	void registerApp(zzq appInfo);

    void logEvent(zzaw event, zzq appInfo);

    byte[] getEventBytes(zzaw event, String packageName);

    void unregisterApp(zzq appInfo);

    /**
     * Returns a raw List, so callers cast each element themselves.
     */
    List getConditionalUserProperties(String origin, String packageName, zzq appInfo);

    String getAppInstanceId(zzq appInfo);

    void setConditionalUserProperty(zzac property, zzq appInfo);

    void logEventAt(long timestamp, String name, String origin, String packageName);

    void setUserProperty(zzkw property, zzq appInfo);

    List getConditionalUserPropertiesByName(String origin, String packageName, String name);

    void resetData(zzq appInfo);

    List getUserProperties(String packageName, String name, boolean includeInternal, zzq appInfo);

    void endSession(zzq appInfo);

    void setConsent(Bundle consent, zzq appInfo);

    List getUserPropertiesByOrigin(String packageName, String origin, String name, boolean includeInternal);

}
