/*
 * Empty interface with no members, so implementing it adds no methods or state.
 */
package com.galnevik.android.modules.myaccount.presentation.ui.screens;

public interface ChangeEmailFragment_GeneratedInjector {}
