// Stand-in for kotlin-reflect's Java annotation (internal); only the members m1.CallbackLambda calls.
package rv;

public interface a_2 {
}
