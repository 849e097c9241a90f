// Stand-in for kotlin-reflect's variance (library internal with no public counterpart), members called by m1.CallbackLambda only.
package rw;

public enum r1_2 {
    INVARIANT,
    IN_VARIANCE,
    OUT_VARIANCE
}
