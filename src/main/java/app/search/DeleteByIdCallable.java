/*
 * Defers one of two actions until call: either binding id into the DAO's shared update statement
 * and executing it inside a transaction, or wrapping an Observable with replay(id).
 */
package app.search;

import java.util.concurrent.Callable;

import kotlin.Unit;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.SharedSQLiteStatement;

import io.reactivex.Observable;

/**
 * Task id 0 treats owner as a SearchHistoryDao and runs its update statement for id; any other id
 * treats owner as an Observable.
 */
public final class DeleteByIdCallable implements Callable {
    public final Object owner;
    public final int id;
    public final int taskId;

    public DeleteByIdCallable(Object target, int value, int taskId) {
        this.taskId = taskId;
        this.owner = target;
        this.id = value;
    }

    @Override
    public final Object call() {
        switch (this.taskId) {
            case 0:
                // The casts rely on taskId matching the owner's type; a mismatch throws
                // ClassCastException here or in the default branch.
                SharedSQLiteStatement sharedSQLiteStatement = ((SearchHistoryDao) this.owner).updateAction;
                // The acquired statement is released in the outer finally, after endTransaction,
                // so it goes back to the SharedSQLiteStatement even when the update throws.
                SupportSQLiteStatement supportSQLiteStatement = sharedSQLiteStatement.acquire();
                supportSQLiteStatement.bindLong(1, this.id);
                try {
                    ((SearchHistoryDao) this.owner).database.beginTransaction();
                    try {
                        supportSQLiteStatement.executeUpdateDelete();
                        ((SearchHistoryDao) this.owner).database.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        ((SearchHistoryDao) this.owner).database.endTransaction();
                    }
                } finally {
                    sharedSQLiteStatement.release(supportSQLiteStatement);
                }
            default:
                // replay(id) uses id as the buffer size, so the resulting ConnectableObservable
                // replays at most id items to late subscribers.
                return ((Observable) this.owner).replay(this.id);
        }
    }
}
