/*
 * Hooks a RegisterLoyaltyFragment up to its RegisterLoyaltyViewModel's uiState and outputFlow.
 * invoke builds a fresh instance through create, which records the first argument as scope, then
 * runs invokeSuspend on it. There uiState is paired with a new LoyaltySuccessHandler and
 * outputFlow with a new OverlayEventHandler; each pair and the scope go to u6.m_2.k0 and
 * u6.m_2.e0, and Unit is returned.
 */
package com.galnevik.android.modules.myaccount.presentation.ui.screens;

import com.galnevik.android.modules.myaccount.presentation.logic.viewmodels.RegisterLoyaltyViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RegisterLoyaltyCollector extends fu.i_2 implements Function2 {
    public final RegisterLoyaltyFragment owner;
    /**
     * Filled only by create and read once by invokeSuspend.
     */
    public Object scope;

    @Override
    public final Object invoke(Object o, Object o2) {
        return ((RegisterLoyaltyCollector) create((hx.e0_2) o, (du.f_2) o2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final du.f_2 create(Object obj, du.f_2 continuation) {
        RegisterLoyaltyCollector registerLoyaltyCollector = new RegisterLoyaltyCollector(owner, continuation);
        registerLoyaltyCollector.scope = obj;
        return registerLoyaltyCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        eu.a_2 coroutineSingletons = eu.a_2.COROUTINE_SUSPENDED;
        u6.m_2.D0(obj);
        hx.e0_2 coroutineScope = (hx.e0_2) scope;
        int stability = RegisterLoyaltyFragment.stability;
        kx.t0_2 uiState = ((RegisterLoyaltyViewModel) owner.viewModel.getValue()).uiState;
        u6.m_2.e0(u6.m_2.k0(new LoyaltySuccessHandler(owner, null), uiState), coroutineScope);
        // The view model is looked up again through owner.viewModel.getValue() for this second
        // stream.
        kx.s0_2 outputFlow = ((RegisterLoyaltyViewModel) owner.viewModel.getValue()).outputFlow;
        u6.m_2.e0(u6.m_2.k0(new OverlayEventHandler(owner, null), outputFlow), coroutineScope);
        return Unit.INSTANCE;
    }

    public RegisterLoyaltyCollector(RegisterLoyaltyFragment registerLoyaltyFragment, du.f_2 continuation) {
        super(2, continuation);
        owner = registerLoyaltyFragment;
    }
}
