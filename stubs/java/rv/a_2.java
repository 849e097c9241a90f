// Stand-in for kotlin-reflect's Java annotation (library internal with no public counterpart), members called by m1.CallbackLambda only.
package rv;

public interface a_2 {
}
