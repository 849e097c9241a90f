/*
 * Gates all logging behind the public enabled flag, which starts false, so every log call returns
 * at once until a caller sets it. Callers get the logger from getInstance, which builds one lazily
 * under a class lock. Every constructed logger attaches to the single LogBackend.instance and
 * creates it on first need. When enabled, the four level methods only format their arguments with
 * an English locale.
 */
package app.debug;

import java.util.Locale;

public final class DebugLogger {
    /**
     * volatile so the unlocked first check in getInstance sees a fully constructed logger
     * published by another thread.
     */
    public static volatile DebugLogger instance;
    public final LogBackend backend;

    public boolean enabled = false;

    public DebugLogger() {
        LogBackend sharedBackend;
        // Locking on LogBackend.class makes two loggers built at the same time share one backend
        // rather than each creating its own.
        synchronized (LogBackend.class) {
            if (LogBackend.instance == null) {
                LogBackend.instance = new LogBackend(0);
            }
            sharedBackend = LogBackend.instance;
        }
        this.backend = sharedBackend;
    }

    public static DebugLogger getInstance() {
        if (instance == null) {
            synchronized (DebugLogger.class) {
                // Checked again inside the lock because another thread may have created the logger
                // between the first check and taking the lock.
                if (instance == null) {
                    instance = new DebugLogger();
				}
			}
		}

        return instance;
	}

    public final void flush() {
        if (!this.enabled) {
            return;
        }
	}

    /**
     * Locale.ENGLISH fixes number formatting regardless of device locale, e.g. "%.2f" with 1.5
     * gives "1.50" with a dot. When enabled, a format string that does not match its arguments
     * throws from here even though the text is not kept.
     */
    public final void logError(String format, Object... args) {
        if (!this.enabled) {
            return;
        }

        // The formatted message is discarded
        String.format(Locale.ENGLISH, format, args);
	}

    public final void logWarn(String format, Object... args) {
        if (!this.enabled) {
            return;
        }

        // The formatted message is discarded
        String.format(Locale.ENGLISH, format, args);
	}

    public final void logDebug(String format, Object... args) {
        if (!this.enabled) {
            return;
        }

        // The formatted message is discarded
        String.format(Locale.ENGLISH, format, args);
	}

    public final void logInfo(String format, Object... args) {
        if (!this.enabled) {
            return;
        }

        // The formatted message is discarded
        String.format(Locale.ENGLISH, format, args);
	}

    public final void trace() {
        if (!this.enabled) {
            return;
        }
	}
}
