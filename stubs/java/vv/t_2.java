// Stand-in for kotlin-reflect's proto entry (not served): g is its name index.
package vv;

public class t_2 {
    public int g;
}
