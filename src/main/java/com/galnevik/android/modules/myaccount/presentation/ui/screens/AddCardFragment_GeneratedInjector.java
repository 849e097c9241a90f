/*
 * Empty interface; HiltInjectedFragment casts its generated component to this type before it
 * injects fields.
 */
package com.galnevik.android.modules.myaccount.presentation.ui.screens;

public interface AddCardFragment_GeneratedInjector {}
