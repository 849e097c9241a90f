package app.myaccount.repository;

import du.f_2;
import fu.c_2;

import kotlin.jvm.internal.IntCompanionObject;

public final class GetMenuItemsContinuation extends c_2 {
    public MenuRepository L$0;
    public MenuRepository L$1;
    public Object result;
    public int label;
    public final MenuRepository this$0;

    public GetMenuItemsContinuation(MenuRepository menuRepository, f_2 continuation) {
        super(continuation);
        this.this$0 = menuRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets label's sign bit, keeping the low 31 bits (1 becomes -2147483647). getMenuItems
        // then gets null plus this object.
        this.label |= IntCompanionObject.MIN_VALUE;
        return this.this$0.getMenuItems(null, this);
    }
}
