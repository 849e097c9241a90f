/*
 * Collects a flow of Update objects into a ChangeList, mirroring each addition and removal. emit
 * returns applyUpdate's result directly, so collecting never suspends. applyUpdate picks a set of
 * accepted update types from kind. Additions append the Update object itself, removals pass only
 * its key, and any other type is ignored. Add3, Remove3 and Remove4 are accepted by both kinds.
 */
package app.screen;

import continuation.Continuation;
import flow.FlowCollector;
import snapshots.ChangeList;
import interaction.Add1;
import interaction.Add2;
import interaction.Add3;
import interaction.Add4;
import interaction.Remove1;
import interaction.Remove2;
import interaction.Remove3;
import interaction.Remove4;
import interaction.Remove5;
import interaction.Remove6;
import interaction.Update;

import kotlin.Unit;

public final class UpdateApplier implements FlowCollector {
    public final int kind;
    public final ChangeList list;

    public UpdateApplier(ChangeList receiver, int kind) {
        this.kind = kind;
        this.list = receiver;
    }

    @Override
    public final Object emit(Object value, Continuation cont) {
        // Both branches behave the same way; the value must be an Update or the cast throws
        // ClassCastException.
        switch (this.kind) {
            case 0:
                return applyUpdate((Update) value);
            default:
                return applyUpdate((Update) value);
        }
    }

    public final Object applyUpdate(Update update) {
        int i = this.kind;
        ChangeList changeList = this.list;
        // Kind 0 accepts Add1, Add2, Add3 and Remove1 to Remove4. A Remove5 sent here changes
        // nothing.
        switch (i) {
            case 0:
                if (update instanceof Add1) {
                    changeList.add(update);
                } else {
                    if (update instanceof Remove1) {
                        // A removal passes only the key, so the entry that goes is whichever one
                        // ChangeList.remove matches for that key.
                        changeList.remove(((Remove1) update).key);
                    } else if (update instanceof Add2) {
                        changeList.add(update);
                    } else {
                        if (update instanceof Remove2) {
                            changeList.remove(((Remove2) update).key);
                        } else if (update instanceof Add3) {
                            changeList.add(update);
                        } else {
                            if (update instanceof Remove3) {
                                changeList.remove(((Remove3) update).key);
                            } else if (update instanceof Remove4) {
                                changeList.remove(((Remove4) update).key);
                            }
                        }
                    }
                }
                return Unit.INSTANCE;
            // Every kind other than 0 accepts Add3, Add4 and Remove3 to Remove6. An Add1 sent here
            // is dropped without effect.
            default:
                if (update instanceof Add3) {
                    changeList.add(update);
                } else {
                    if (update instanceof Remove3) {
                        changeList.remove(((Remove3) update).key);
                    } else if (update instanceof Remove4) {
                        changeList.remove(((Remove4) update).key);
                    } else if (update instanceof Add4) {
                        changeList.add(update);
                    } else {
                        if (update instanceof Remove5) {
                            changeList.remove(((Remove5) update).key);
                        } else if (update instanceof Remove6) {
                            changeList.remove(((Remove6) update).key);
                        }
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
