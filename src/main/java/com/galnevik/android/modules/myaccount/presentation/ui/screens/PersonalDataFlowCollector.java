/*
 * Links a PersonalDataFragment to its view model: given a scope, it routes state to one
 * PersonalDataStateCollector and events to one PersonalDataEventHandler, both created once per run
 * and passed to CoroutineUtils.onEach before each stream. It returns Unit once both are wired.
 */
package com.galnevik.android.modules.myaccount.presentation.ui.screens;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.StateFlow;
import app.coroutines.CoroutineUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class PersonalDataFlowCollector extends
    SuspendLambda implements Function2<Object, Object, Object> {
  /**
   * Scope stored by create and read by invokeSuspend as the target of both collections.
   */
  public Object L$0;
  public final PersonalDataFragment this$0;

  public PersonalDataFlowCollector(PersonalDataFragment fragment,
      Continuation continuation) {
    super(2, continuation);
    this.this$0 = fragment;
  }

  @Override
  public final Continuation create(Object value,
      Continuation continuation) {
    // Each call yields a new instance bound to the same fragment, so concurrent runs do not share
    // a scope.
    PersonalDataFlowCollector collector = new PersonalDataFlowCollector(this.this$0, continuation);
    collector.L$0 = value;
    return collector;
  }

  @Override
  public final Object invoke(Object scope, Object continuation) {
    // Casts the arguments. A scope of another type throws ClassCastException.
    return ((PersonalDataFlowCollector) create((CoroutineScope) scope,
        (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object result) {
    // Rethrows a failed resumed result. The invoke path passes Unit.
    CoroutineUtils.throwOnFailure(result);
    CoroutineScope coroutineScope = (CoroutineScope) this.L$0;
    PersonalDataFragment myPersonalDataFragment = this.this$0;
    // getViewModel is called once for state and again for events. Both calls are expected to
    // return the same instance.
    StateFlow state = myPersonalDataFragment.getViewModel().getState();
    CoroutineUtils.collectIn(CoroutineUtils.onEach(new PersonalDataStateCollector(myPersonalDataFragment),
        state), coroutineScope);
    SharedFlow eventFlow = myPersonalDataFragment.getViewModel().getEventFlow();
    CoroutineUtils.collectIn(CoroutineUtils.onEach(new PersonalDataEventHandler(myPersonalDataFragment),
        eventFlow), coroutineScope);
    return Unit.INSTANCE;
  }
}
