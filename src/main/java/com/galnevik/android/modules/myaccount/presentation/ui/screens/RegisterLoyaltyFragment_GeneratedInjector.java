package com.galnevik.android.modules.myaccount.presentation.ui.screens;

/**
 * Marker type that the fragment component is cast to before RegisterLoyaltyFragment is injected.
 */
public interface RegisterLoyaltyFragment_GeneratedInjector {}
