// Stand-in for a lazy value holder (library internal with no public counterpart), members called by m1.CallbackLambda only.
package zt;

public class h_2 {
}
