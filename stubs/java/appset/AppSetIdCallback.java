// Stand-in for the Play services AppSet id callback binder (internals not served): the result
// goes to the completion source it holds.
package appset;

import android.os.Binder;
import com.google.android.gms.tasks.TaskCompletionSource;

public class AppSetIdCallback extends Binder {
    public final TaskCompletionSource<Object> source;

    public AppSetIdCallback(TaskCompletionSource<Object> source) {
        this.source = source;
    }
}
