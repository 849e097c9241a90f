package app.ui2;

import app.compose2.ComposableLambdas;
import app.screen.SingletonLambda;

/**
 * Holds keyed wrappers built once, when the class is first loaded.
 */
abstract public class PairKeys {
static public final n0.b_2 primaryKey;
static public final n0.b_2 secondaryKey;

static {
   // Each key pairs a fixed integer with one lambda; changing the integer gives a different key.
   primaryKey = wb.e_2.o(
      666139236, SingletonLambda.notificationListVisibilityLambda, false);
   secondaryKey = wb.e_2.o(
      -676298667, SingletonLambda.notificationListSpacerLambda, false);
   // Created for its side effect only; the result is not kept.
   wb.e_2.o(-611980889, ComposableLambdas.notificationListPreview, false);
}
}
