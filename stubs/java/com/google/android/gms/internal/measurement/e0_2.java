// Stands in for the measurement SDK's direct executor (the measurement SDK is not served here).
package com.google.android.gms.internal.measurement;

import java.util.concurrent.Executor;

public class e0_2 implements Executor {
    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
