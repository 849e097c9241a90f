package com.galnevik.android.modules.myaccount.presentation.ui.screens;

/**
 * Declares an empty interface; implementing it demands no methods whatsoever.
 */
public interface LoyaltyActionsCallbacks {
}
