/*
 * Abstract base that takes on the MeasurementApi contract without adding members.
 */
package measurement;

import measurementcore.MeasurementApi;

public abstract class MeasurementBase implements MeasurementApi {
}
