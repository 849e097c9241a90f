package app.ui.compose;

/**
 * Holds a remembered composable lambda instance.
 */
public abstract class EmptyStateComposables {

    /**
     * This is built once when the class loads and is shared by every use.
     */
    public static final n0.b_2 emptyStateContent = wb.e_2.o(2003298959, s1.v_2.B, false);

}
