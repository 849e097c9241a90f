package com.galnevik.android.modules.myaccount.presentation.ui.screens;

/**
 * Marker type that the fragment component is cast to before DeleteAccountResultFragment is injected.
 */
public interface DeleteAccountResultFragment_GeneratedInjector {}
