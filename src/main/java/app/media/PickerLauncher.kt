package app.media

import android.content.res.Resources
import android.view.View
import b.d_2
import b.e_2

class PickerLauncher(
    val resources: Resources,
    val fragment: androidx.fragment.app.Fragment
) {
    var view: View? = null

    var onResult: (Any?) -> Unit = {}

    val galleryLauncher =
        fragment.registerForActivityResult(d_2(0)) { result ->
        }

    /**
     * registerForActivityResult must run before the fragment is created, so build this object
     * while the fragment is still being constructed.
     */
    val cameraLauncher =
        fragment.registerForActivityResult(e_2()) { result ->
            onResult(result)
        }
}
