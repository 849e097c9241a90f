/*
 * Holds one static value built at class load from searchSectionHeader.
 */
package app.screens;

import veldara.ComposableSingletonsLambdas;

public abstract class Composables {
    public static final n0.b_2 screenContent = wb.e_2.o(-702759952, ComposableSingletonsLambdas.searchSectionHeader, false);

}
