// Stand-in for kotlin-reflect's variance (internal); only the members m1.CallbackLambda calls.
package rw;

public enum r1_2 {
    INVARIANT,
    IN_VARIANCE,
    OUT_VARIANCE
}
