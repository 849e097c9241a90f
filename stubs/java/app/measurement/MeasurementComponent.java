// Stand-in for a measurement SDK component (Firebase is not served): the runtime it belongs to.
package app.measurement;

public class MeasurementComponent {
    public Object runtime;
}
