/*
 * Creates threads named from a fixed prefix plus a running count. The name must be non-null, or
 * newThread throws NullPointerException.
 */
package com.weldevex.dyutils.threads;

import java.util.concurrent.ThreadFactory;

public class DYThreadFactory implements ThreadFactory {

    private int mCounter = 0;
    private String mName;

    public DYThreadFactory(String name) {
        this.mName = name;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        if (mName.equals("DYJSHandler")){
        }

        // Post-increment makes the first thread "prefix-0", then "prefix-1", and so on.
        return new Thread(runnable, mName + "-" + mCounter++);
    }
}
