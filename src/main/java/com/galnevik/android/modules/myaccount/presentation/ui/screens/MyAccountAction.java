/*
 * A no-argument Kotlin function object bound to a MyAccountFragment and an index, so it can be
 * passed wherever a Function0 callback is expected. Invoking it opens one of four screens from
 * that fragment. invoke always delegates to performAction and returns Unit.
 */
package com.galnevik.android.modules.myaccount.presentation.ui.screens;

import com.galnevik.android.R;
import com.galnevik.android.fragments.login.SocialLoginFragment;
import com.galnevik.android.modules.otp.presentation.business.OtpOrigin;

import app.auth.modal.RegisterFragment;
import androidx.navigation.fragment.NavHostFragment;
import otp.OtpFragmentFactory;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MyAccountAction extends kotlin.jvm.internal.Lambda implements Function0 {
    /**
     * Chooses the screen: 0 opens OTP account validation, 1 navigates to the cart, 2 opens account
     * creation, and any other value opens social login; it is fixed at construction.
     */
    public final int $actionIndex;
    public final MyAccountFragment fragment;

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.$actionIndex) {
            case 0:
                performAction();
                return Unit.INSTANCE;
            case 1:
                performAction();
                return Unit.INSTANCE;
            case 2:
                performAction();
                return Unit.INSTANCE;
            default:
                performAction();
                return Unit.INSTANCE;
        }
    }

    /**
     * Dialogs use the fragment's child fragment manager, so they belong to that fragment; the
     * fragment must be attached when this runs, since both the manager and the nav controller come
     * from it.
     */
    public final void performAction() {
        switch (this.$actionIndex) {
            case 0:
                OtpFragmentFactory.newInstance(OtpOrigin.FROM_MY_ACCOUNT_VALIDATE_ACCOUNT).show(this.fragment.getChildFragmentManager(), "Otp");
                return;
            case 1:
                MyAccountFragment.navigateToHome(NavHostFragment.findNavController(this.fragment), R.id.global_cartActivity, null);
                return;
            case 2:
                new RegisterFragment().show(this.fragment.getChildFragmentManager(), "CreateAccount");
                return;
            default:
                SocialLoginFragment.newInstance(null).show(this.fragment.getChildFragmentManager(), "SocialLogin");
                return;
        }
    }

    public MyAccountAction(MyAccountFragment myAccountFragment, int actionIndex) {
        // Arity 0 matches Function0.
        super(0);
        this.$actionIndex = actionIndex;
        this.fragment = myAccountFragment;
    }
}
