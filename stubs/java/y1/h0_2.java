// Stand-in for the Compose ui text-input service of the old plugin API (shrunk y1.h0_2).
package y1;

import android.view.View;

public class h0_2 {
    public final View view;
    public final u_2 platformTextInput;

    public h0_2(View view, u_2 platformTextInput) {
        this.view = view;
        this.platformTextInput = platformTextInput;
    }
}
