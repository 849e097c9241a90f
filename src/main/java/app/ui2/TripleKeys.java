/*
 * Three static keys are built once at class load, each by wb.e_2.o from a fixed int, a
 * SingletonLambda member and false.
 */
package app.ui2;

import app.screen.SingletonLambda;

abstract public class TripleKeys {
static public final n0.b_2 firstKey;
static public final n0.b_2 secondKey;
static public final n0.b_2 thirdKey;

static {
   firstKey = wb.e_2.o(
      -429794606, SingletonLambda.requestNotificationTitleLambda, false);
   secondKey = wb.e_2.o(
      -568805121, SingletonLambda.requestNotificationRetryLambda, false);
   thirdKey = wb.e_2.o(
      1569324954, SingletonLambda.requestNotificationCancelLambda, false);
}
}
