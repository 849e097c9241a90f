/*
 * Declares an interface with no members, so it serves purely as a type.
 */
package com.galnevik.android.modules.myaccount.presentation.ui.screens;

public interface FragmentEntryPointC {}
