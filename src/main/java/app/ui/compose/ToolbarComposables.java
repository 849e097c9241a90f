/*
 * Creates three composable lambda instances through wb.e_2.o when the class loads. Two are kept as
 * fields, and the third call's result is dropped.
 */
package app.ui.compose;

/**
 * Remembered composable lambda instances.
 */
public abstract class ToolbarComposables {

    public static final n0.b_2 toolbarContent = wb.e_2.o(1271770224, e0.l1_2.r, false);

    public static final n0.b_2 subtitleContent = wb.e_2.o(-1450667304, s1.v_2.C, false);

    static {
        wb.e_2.o(1230948068, s1.v_2.D, false);
    }

}
