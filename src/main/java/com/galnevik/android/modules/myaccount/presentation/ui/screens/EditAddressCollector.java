/*
 * Hooks an EditAddressFragment up to its EditAddressViewModel's state and effects streams. invoke
 * builds a fresh instance through create, which records the first argument as scope, then runs
 * invokeSuspend on it. invokeSuspend pairs state with a new AddressFormStateCollector and effects
 * with a new MyAccountEventHandler, hands each pair and the scope to u6.m_2.k0 and u6.m_2.e0, and
 * returns Unit.
 */
package com.galnevik.android.modules.myaccount.presentation.ui.screens;

import com.galnevik.android.modules.myaccount.presentation.logic.viewmodels.EditAddressViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class EditAddressCollector extends fu.i_2 implements Function2 {
    public final EditAddressFragment owner;
    /**
     * Filled only by create; invokeSuspend casts it back to the scope type before passing it on.
     */
    public Object scope;

    @Override
    public final Object invoke(Object o, Object o2) {
        return ((EditAddressCollector) create((hx.e0_2) o, (du.f_2) o2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final du.f_2 create(Object obj, du.f_2 continuation) {
        EditAddressCollector editAddressCollector = new EditAddressCollector(owner, continuation);
        editAddressCollector.scope = obj;
        return editAddressCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        eu.a_2 coroutineSingletons = eu.a_2.COROUTINE_SUSPENDED;
        u6.m_2.D0(obj);
        hx.e0_2 coroutineScope = (hx.e0_2) scope;
        int stability = EditAddressFragment.stability;
        kx.t0_2 state = ((EditAddressViewModel) owner.viewModel.getValue()).state;
        u6.m_2.e0(u6.m_2.k0(new AddressFormStateCollector(owner, null), state), coroutineScope);
        kx.s0_2 effects = ((EditAddressViewModel) owner.viewModel.getValue()).effects;
        u6.m_2.e0(u6.m_2.k0(new MyAccountEventHandler(owner, null), effects), coroutineScope);
        return Unit.INSTANCE;
    }

    public EditAddressCollector(EditAddressFragment editAddressFragment, du.f_2 continuation) {
        super(2, continuation);
        owner = editAddressFragment;
    }
}
