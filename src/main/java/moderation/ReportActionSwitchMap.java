package moderation;

import app.reviews.action.ReviewAction;

// Maps ReportAction constants to the case indices used by switches over them
public abstract class ReportActionSwitchMap {
    public static final int[] $SwitchMap$reports$ReportAction;

    static {
        // Filled as a local, then assigned once to the final field. Missing constants stay 0.
        int[] map = new int[ReviewAction.values().length];
        try {
            map[ReviewAction.REPORT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[ReviewAction.BLOCK.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$reports$ReportAction = map;
    }
}
