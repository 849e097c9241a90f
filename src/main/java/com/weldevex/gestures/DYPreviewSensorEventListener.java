/*
 * Detects a preview gesture from rotation-vector readings: each reading is copied and handed to an
 * executor, turned into a roll angle in degrees, and fed into a state machine that counts flips
 * from upside down back to portrait. The executor tasks share the last orientation, the time of
 * the last flip and whether the current upside-down phase lasted long enough. Three counted flips,
 * or a local "dy_start_preview" broadcast, dispatch DY_GESTURE_RECOGNIZED with
 * PREVIEW_EXP_GESTURE.
 */
package com.weldevex.gestures;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.weldevex.dylogger.DYLogger;
import com.weldevex.engine.DYEngine;
import com.weldevex.eventsdispatcher.DYEventMsgHolder;
import com.weldevex.eventsdispatcher.DYEvents;
import com.weldevex.eventsdispatcher.DYEventsDispatcher;
import com.weldevex.eventsdispatcher.msgs.DYGestureRecognizedMsg;

import java.util.concurrent.Executor;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class DYPreviewSensorEventListener implements SensorEventListener {

	public enum DYScreenOriantation {
		DY_LANDSCAPE_UNKNOWN,
		DY_LANDSCAPE_RIGHT,
		DY_LANDSCAPE_LEFT,
		DY_PORTRAIT,
		DY_UPSIDE_DOWN
	}

	/**
	 * Multiplying radians by this approximates degrees (180/π is about 57.3) and flips the sign of
	 * the roll.
	 */
	private static final int FROM_RADS_TO_DEGS = -57;


	private DYEventsDispatcher mDispatcher;
	private DYScreenOriantation mOrientation;
	private long mLastUpdate;
	private int mRotationTimes;
	private boolean mConditionsOK;
	private Executor mExecutor;

	public DYPreviewSensorEventListener(DYEventsDispatcher dispatcher, Executor executor) {

		mDispatcher = dispatcher;
		mOrientation = DYScreenOriantation.DY_LANDSCAPE_UNKNOWN;
		// Starting at 0 rather than -1 means the first reading finds the 5000 ms reset window
		// exceeded and calls resetState.
		mLastUpdate = 0L;
		mRotationTimes = 0;
		mConditionsOK = false;
		mExecutor = executor;

		//register broadcast
		LocalBroadcastManager manager = LocalBroadcastManager.getInstance(DYEngine.getContext());
		IntentFilter intentFilter = new IntentFilter("dy_start_preview");
		manager.registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {

				mDispatcher.onEvent(new DYEventMsgHolder(
						DYEvents.DY_GESTURE_RECOGNIZED,
						new DYGestureRecognizedMsg(DYGestureRecognizedMsg.DYGesture.PREVIEW_EXP_GESTURE)));
			}
		}, intentFilter);
	}

	/**
	 * Builds a rotation matrix from a unit quaternion whose x, y, z are the first three values;
	 * with only three values, w is recovered as sqrt(1 - x² - y² - z²), clamped to 0. A 9-element
	 * R gets the 3x3 form, a 16-element R the 4x4 form, and any other length is left untouched;
	 * (0, 0, 0) gives w = 1 and the identity.
	 */
	private void getRotationMatrixFromVector(float[] R, float[] rotationVector) {

		float q0;
		float q1 = rotationVector[0];
		float q2 = rotationVector[1];
		float q3 = rotationVector[2];

		if(rotationVector.length >= 4) {

			q0 = rotationVector[3];
		}
		else {

			q0 = 1 - q1*q1 - q2*q2 - q3*q3;
			q0 = (q0 > 0) ? (float) Math.sqrt(q0) : 0;
		}

		float sq_q1 = 2 * q1 * q1;
		float sq_q2 = 2 * q2 * q2;
		float sq_q3 = 2 * q3 * q3;
		float q1_q2 = 2 * q1 * q2;
		float q3_q0 = 2 * q3 * q0;
		float q1_q3 = 2 * q1 * q3;
		float q2_q0 = 2 * q2 * q0;
		float q2_q3 = 2 * q2 * q3;
		float q1_q0 = 2 * q1 * q0;

		if(R.length == 9) {

			R[0] = 1 - sq_q2 - sq_q3;
			R[1] = q1_q2 - q3_q0;
			R[2] = q1_q3 + q2_q0;

			R[3] = q1_q2 + q3_q0;
			R[4] = 1 - sq_q1 - sq_q3;
			R[5] = q2_q3 - q1_q0;

			R[6] = q1_q3 - q2_q0;
			R[7] = q2_q3 + q1_q0;
			R[8] = 1 - sq_q1 - sq_q2;
		}
		else if(R.length == 16) {

			R[0] = 1 - sq_q2 - sq_q3;
			R[1] = q1_q2 - q3_q0;
			R[2] = q1_q3 + q2_q0;
			R[3] = 0.0f;

			R[4] = q1_q2 + q3_q0;
			R[5] = 1 - sq_q1 - sq_q3;
			R[6] = q2_q3 - q1_q0;
			R[7] = 0.0f;

			R[8] = q1_q3 - q2_q0;
			R[9] = q2_q3 + q1_q0;
			R[10] = 1 - sq_q1 - sq_q2;
			R[11] = 0.0f;

			R[12] = R[13] = R[14] = 0.0f;
			R[15] = 1.0f;
		}
	}

	private void resetState(long timestamp) {

		mRotationTimes = 0;
		mConditionsOK = false;
		mOrientation = DYScreenOriantation.DY_LANDSCAPE_UNKNOWN;
		// -1 disables both the reset check and the 500 ms hold test until the next move from
		// portrait to upside down records a time.
		mLastUpdate = -1;
		DYLogger.v(" Settings reseted");
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {

	}

	@Override
	public void onSensorChanged(SensorEvent event) {

		processValuesFromOrientation(event);
	}

	private float update(float[] vectors) {

		float[] rotationMatrix = new float[9];
		getRotationMatrixFromVector(rotationMatrix, vectors);
		float [] out = new float[9];
		SensorManager.remapCoordinateSystem(rotationMatrix, SensorManager.AXIS_X,
				SensorManager.AXIS_Z, out);
		float [] outD = new float[3];
		SensorManager.getOrientation(out, outD);

		// getOrientation fills azimuth, pitch and roll in radians; only the roll, index 2, is
		// used.
		return outD[2]*FROM_RADS_TO_DEGS;
	}

	/**
	 * A flip counts only if the preceding upside-down phase was marked long enough; reaching
	 * exactly 3 dispatches the gesture and restarts the count.
	 */
	public void updateRotationTimes() {

		if (mConditionsOK) {
			mRotationTimes++;
			mConditionsOK = false;
		}

		DYLogger.d("sensor mRotationTimes: ", mRotationTimes);
		if (mRotationTimes == 3) {
			mRotationTimes = 0;
			mDispatcher.onEvent(new DYEventMsgHolder(
					DYEvents.DY_GESTURE_RECOGNIZED,
					new DYGestureRecognizedMsg(DYGestureRecognizedMsg.DYGesture.PREVIEW_EXP_GESTURE)));
		}
	}

	private void processValuesFromOrientation(final SensorEvent event) {

		// The values are copied because the event object belongs to the sensor framework and the
		// work runs later on the executor.
		final float[] values = event.values.clone();
		mExecutor.execute(new Runnable() {
			@Override
			public void run() {

				try {

					long currentTimestamp = System.currentTimeMillis();
					final float PORTRAIT = 20;
					final float UPSIDE_DOWN = 165;
					final int RISING_DELTA = 500;
					final int DELTA_TO_RESET = 5000;

					//reset when the last rotation is too old
					if (mLastUpdate != -1 && (currentTimestamp - mLastUpdate) > DELTA_TO_RESET) {

						resetState(currentTimestamp);
					}

					float degRotated = update(values);

					// Roll within ±20 degrees is portrait, beyond ±165 upside down, and angles
					// between change nothing. E.g. from portrait, upside down at t=0, another
					// upside-down reading at t=600 (over 500 ms) sets mConditionsOK, and portrait
					// at t=900 counts one flip.
					if (degRotated > -PORTRAIT && degRotated < PORTRAIT) {

						if (mOrientation == DYScreenOriantation.DY_UPSIDE_DOWN) {

							mLastUpdate = currentTimestamp;
							updateRotationTimes();
						}

						mOrientation = DYScreenOriantation.DY_PORTRAIT;
					}
					else if (degRotated < -UPSIDE_DOWN || degRotated > UPSIDE_DOWN) {

						if (mOrientation == DYScreenOriantation.DY_PORTRAIT) {

							mLastUpdate = currentTimestamp;
						}
						else if (mOrientation == DYScreenOriantation.DY_UPSIDE_DOWN && mLastUpdate != -1 && (currentTimestamp - mLastUpdate) > RISING_DELTA) {

							mConditionsOK = true;
						}

						mOrientation = DYScreenOriantation.DY_UPSIDE_DOWN;
					}
				}
				catch (Exception e) {
				}
			}
		});
	}
}
