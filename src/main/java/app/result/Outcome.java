/*
 * Holds the result of an operation as a success flag and an optional exception, with one shared
 * SUCCESS instance and failure factories that always set success to false.
 */
package app.result;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class Outcome {

    public final static Outcome SUCCESS = new Outcome(true, null, null);

    public final boolean success;
    @Nullable
    public final Throwable error;

    public static Outcome failure(@NonNull String message) {
        return new Outcome(false, message, null);
    }

    public static Outcome failure(@NonNull String message, @NonNull Exception e) {
        return new Outcome(false, message, e);
    }

    public Outcome(boolean success, @Nullable String message, @Nullable Exception e) {
        this.success = success;
        this.error = e;
    }

    public void reset() {

    }
}
