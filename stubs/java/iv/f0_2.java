// Stand-in for kotlin-reflect's Java type parameter (library internal with no public counterpart), members called by m1.CallbackLambda only.
package iv;

public class f0_2 {
}
