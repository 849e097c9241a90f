// Stand-in for the measurement SDK's API interface (Google Analytics for Firebase is not served): the
// calls that measurement.MeasurementBase's implementations (DelegatingMeasurement) answer.
package measurementcore;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

public interface MeasurementApi {
    void endSession(String name);

    void beginSession(String name);

    List getConditionalUserProperties(String origin, String name);

    Map getUserProperties(String origin, String name, boolean flag);

    void setDefaultParameters(Bundle defaultParameters);

    void logEvent(String origin, String name, Bundle bundle);

    void setConditionalUserProperty(String origin, String name, Bundle bundle);

    String getCurrentScreenName();

    String getGmpAppId();

    String getCurrentScreenClass();

    int getMaxUserProperties(String origin);

    long getLastLogTime();

    String getAppInstanceId();
}
