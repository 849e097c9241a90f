package com.galnevik.android.modules.myaccount.presentation.ui.screens

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Base of the address bottom sheets: a plain bottom sheet dialog fragment, whose dialog is a
 * BottomSheetDialog.
 */
abstract class CheckoutFragmentTag : BottomSheetDialogFragment()
