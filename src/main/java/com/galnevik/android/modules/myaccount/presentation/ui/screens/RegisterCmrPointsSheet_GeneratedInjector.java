package com.galnevik.android.modules.myaccount.presentation.ui.screens;

/**
 * Marker type that the fragment component is cast to before RegisterCmrPointsSheet is injected.
 */
public interface RegisterCmrPointsSheet_GeneratedInjector {}
