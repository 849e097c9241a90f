package com.galnevik.android.modules.myaccount.presentation.logic.contracts

import app.address.actions.MyAccountAction

/** The my-account screen's intents are its actions. */
typealias MyAccountIntent = MyAccountAction
