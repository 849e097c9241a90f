// Stand-in for kotlin-reflect's resolver components (internal); only the members m1.CallbackLambda calls.
package nv;

public class a_2 {
}
