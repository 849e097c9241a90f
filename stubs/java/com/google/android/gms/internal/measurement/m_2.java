// Stand-in for a measurement SDK script interpreter value (not served) that the interpreter
// resolves further before it is returned.
package com.google.android.gms.internal.measurement;

public class m_2 implements n_2 {
}
