/*
 * Builds a table at class load, indexed by BulkAction ordinal, that gives SELECT_ITEMS 1,
 * SELECT_ACTION 2 and ADD_COMMENTS 3, with other ordinals left at 0.
 */
package app.comments;

import go.BulkAction;

/**
 * Maps wizard step ordinals to switch case indexes.
 */
public abstract class CommentActionSwitchMap {
    public static final int[] $SwitchMap$wizard$WizardStep;

    static {
        int[] ordinals = new int[BulkAction.values().length];
        try {
            ordinals[BulkAction.SELECT_ITEMS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[BulkAction.SELECT_ACTION.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[BulkAction.ADD_COMMENTS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        // The table is published to the final field only after all of its slots are filled.
        $SwitchMap$wizard$WizardStep = ordinals;
    }
}
