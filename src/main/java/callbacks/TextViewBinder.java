/*
 * Single-method contract that gives a string, a target TextView, and an int argument to the
 * implementer.
 */
package callbacks;

import android.widget.TextView;

public interface TextViewBinder {

    void bindText(String str, TextView textView, int arg);
}
