// Stand-in for kotlin-reflect's Java classifier type (library internal with no public counterpart), members called by m1.CallbackLambda only.
package rv;

public interface i_2 {
}
