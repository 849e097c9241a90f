package com.galnevik.android.modules.myaccount.presentation.ui.screens;

/**
 * Marker type that the fragment component is cast to before DeleteMyAccountFragment is injected.
 */
public interface DeleteMyAccountFragment_GeneratedInjector {}
