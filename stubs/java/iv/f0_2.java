// Stand-in for kotlin-reflect's Java type parameter (internal); only the members m1.CallbackLambda calls.
package iv;

public class f0_2 {
}
