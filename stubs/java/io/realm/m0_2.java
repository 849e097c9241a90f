// Stand-in for Realm's cache of open realms (Realm is not served): the configuration it opens
// with, where m says whether the realm is read-only.
package io.realm;

public final class m0_2 {
    public final Config c = new Config();

    public static final class Config {
        public boolean m;
    }
}
