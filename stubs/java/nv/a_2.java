// Stand-in for kotlin-reflect's resolver components (library internal with no public counterpart), members called by m1.CallbackLambda only.
package nv;

public class a_2 {
}
