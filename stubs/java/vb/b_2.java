// Stand-in for Play core split installer's split file (not served).
package vb;

public class b_2 {
}
