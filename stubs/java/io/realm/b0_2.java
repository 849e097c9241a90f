// Stand-in for a shrunk-named Realm internal (Realm is not served): only its type is named.
package io.realm;

public class b0_2 {
}
