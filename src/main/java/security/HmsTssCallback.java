/*
 * Implements the imported TssCallback interface while declaring no members of its own.
 */
package security;

import com.huawei.hms.tss.inner.TssCallback;

public final class HmsTssCallback implements TssCallback {
}
