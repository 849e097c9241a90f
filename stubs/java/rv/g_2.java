// Stand-in for kotlin-reflect's Java class (internal); only the members m1.CallbackLambda calls.
package rv;

public interface g_2 {
}
