/*
 * Static table mapping CartUpdateType ordinals to case numbers 1 through 5. It is built once at
 * class load so switch statements can branch on a fixed index.
 */
package processing;

import go.CartUpdateType;

public abstract class ActionMappings {
	// Ordinal lookup table used by switches over ItemUpdateType.
	public static final int[] $SwitchMap$contract$ItemUpdateType;

	static {
		// Sized to the enum's constant count, so any entry not set below stays 0.
		int[] mapping = new int[CartUpdateType.values().length];
		try {
			// Each entry is guarded separately, so a NoSuchFieldError for one constant is
			// swallowed and the remaining entries are still filled.
			mapping[CartUpdateType.ADD_ITEM.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			mapping[CartUpdateType.REMOVE_ITEM.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			mapping[CartUpdateType.UPDATE_REASON.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
		try {
			mapping[CartUpdateType.UPDATE_ACTION.ordinal()] = 4;
		} catch (NoSuchFieldError e) {}
		try {
			mapping[CartUpdateType.UPDATE_COMMENTS.ordinal()] = 5;
		} catch (NoSuchFieldError e) {}
		$SwitchMap$contract$ItemUpdateType = mapping;
	}
}
