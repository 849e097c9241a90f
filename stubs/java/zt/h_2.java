// Stand-in for a library's lazy value holder (unidentified internal); only the members m1.CallbackLambda calls.
package zt;

public class h_2 {
}
