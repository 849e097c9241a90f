package app.ui.compose;

/**
 * Holds a remembered composable lambda instance.
 */
public abstract class ErrorComposables {

    /**
     * This is built once when the class loads and is shared by every use.
     */
    public static final n0.b_2 errorContent = wb.e_2.o(1352527343, e0.l1_2.q, false);

}
