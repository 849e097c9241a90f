/*
 * Declares an interface with no members, so implementing it requires nothing.
 */
package com.galnevik.android.modules.myaccount.presentation.ui.screens;

public interface AccountScreenCallbacks {
}
