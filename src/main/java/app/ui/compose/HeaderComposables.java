/*
 * Builds composable lambda instances with wb.e_2.o when the class loads. Only headerContent is
 * kept in a field.
 */
package app.ui.compose;

/**
 * Shared composable lambda instances.
 */
public abstract class HeaderComposables {

    public static final n0.b_2 headerContent = wb.e_2.o(1727814410, e0.l1_2.p_3, false);

    static {
        wb.e_2.o(2106214340, s1.v_2.A, false);
    }

}
