/*
 * Exposes one StateRef, built from StateDefaults.initialState by BundleUtils.createState when the
 * class initializes, and shared by every reader.
 */
package app.state2;

import app.runtime.support.StateRef;

import helpers.BundleUtils;

import defaults.StateDefaults;

public abstract class SharedStateHolder {
	public static final StateRef defaultState = BundleUtils.createState(StateDefaults.initialState);
}
