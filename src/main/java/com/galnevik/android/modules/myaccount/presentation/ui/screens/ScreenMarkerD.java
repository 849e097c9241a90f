/*
 * Empty interface with no members; implementing it adds no behaviour.
 */
package com.galnevik.android.modules.myaccount.presentation.ui.screens;

public interface ScreenMarkerD {
}
