// Stand-in for kotlin-reflect's Java classifier type (internal); only the members m1.CallbackLambda calls.
package rv;

public interface i_2 {
}
