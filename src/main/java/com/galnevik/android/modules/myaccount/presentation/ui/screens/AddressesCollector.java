package com.galnevik.android.modules.myaccount.presentation.ui.screens;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine block started for AddressesFragment. It wires the view model's state and effects into
 * two collectors.
 */
public final class AddressesCollector extends fu.i_2 implements Function2 {
    public final AddressesFragment fragment;
    public Object scope;

    public AddressesCollector(AddressesFragment receiver, du.f_2 continuation) {
        super(2, continuation);
        fragment = receiver;
    }

    @Override
    public final du.f_2 create(Object value, du.f_2 completion) {
        AddressesCollector collector = new AddressesCollector(fragment, completion);
        collector.scope = value;
        return collector;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((AddressesCollector) create((hx.e0_2) p1, (du.f_2) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        eu.a_2 coroutineSuspended = eu.a_2.COROUTINE_SUSPENDED;
        // The resume value is checked before scope is read, so a failed resume stops the block
        // before any collector is launched.
        u6.m_2.D0(result);
        hx.e0_2 coroutineScope = (hx.e0_2) scope;
        int stability = AddressesFragment.stability;
        kx.t0_2 state = fragment.getViewModel().state;
        // State and effects are launched separately in the same scope, so a slow handler on one
        // does not block the other.
        u6.m_2.e0(u6.m_2.k0(new AddressesStateCollector(fragment, null), state), coroutineScope);
        kx.s0_2 effects = fragment.getViewModel().effects;
        u6.m_2.e0(u6.m_2.k0(new AddressesEventCollector(fragment, null), effects), coroutineScope);
        return Unit.INSTANCE;
    }
}
