package com.galnevik.android.modules.myaccount.presentation.ui.screens;

import com.galnevik.android.modules.myaccount.presentation.logic.viewmodels.RegisterCmrPointsViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine block run against the sheet. It starts two collectors, one on the view model's state
 * and one on its effects.
 */
public final class RegisterCmrPointsCollector extends fu.i_2 implements Function2 {
    public final RegisterCmrPointsSheet fragment;
    public Object scope;

    @Override
    public final Object invoke(Object o, Object o2) {
        // Each call builds a fresh instance through create, so the captured scope is never shared
        // between runs.
        return ((RegisterCmrPointsCollector) create((hx.e0_2) o, (du.f_2) o2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final du.f_2 create(Object obj, du.f_2 continuation) {
        RegisterCmrPointsCollector registerCmrPointsCollector = new RegisterCmrPointsCollector(fragment, continuation);
        registerCmrPointsCollector.scope = obj;
        return registerCmrPointsCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        eu.a_2 coroutineSingletons = eu.a_2.COROUTINE_SUSPENDED;
        // D0 runs on the resume value before any work starts. This is where a failed resume is
        // meant to surface.
        u6.m_2.D0(obj);
        hx.e0_2 coroutineScope = (hx.e0_2) scope;
        int stability = RegisterCmrPointsSheet.stability;
        kx.t0_2 state = ((RegisterCmrPointsViewModel) fragment.viewModel.getValue()).state;
        // State and effects each collect in their own launch in the same scope. Both stop together
        // when that scope is cancelled.
        u6.m_2.e0(u6.m_2.k0(new DeleteAccountStateHandler2(fragment, null), state), coroutineScope);
        kx.s0_2 effects = ((RegisterCmrPointsViewModel) fragment.viewModel.getValue()).effects;
        u6.m_2.e0(u6.m_2.k0(new DeleteAccountEffectHandler(fragment, null), effects), coroutineScope);
        return Unit.INSTANCE;
    }

    public RegisterCmrPointsCollector(RegisterCmrPointsSheet registerCmrPointsSheet, du.f_2 continuation) {
        super(2, continuation);
        fragment = registerCmrPointsSheet;
    }
}
