// Stand-in for kotlin-reflect's name resolver (not served).
package xv;

public interface e_2 {
    Object getName(int index);
}
