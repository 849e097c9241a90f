/*
 * Registers a gallery launcher and a camera-preview launcher on the fragment when the object is
 * built, so it must be created before the fragment starts; camera bitmaps go to onResult.
 */
package app.media

import android.content.res.Resources
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts

class PickerLauncher(
    val resources: Resources,
    val fragment: androidx.fragment.app.Fragment
) {
    var view: View? = null

    var onResult: (Any?) -> Unit = {}

    val galleryLauncher =
        fragment.registerForActivityResult(ActivityResultContracts.GetContent()) { result ->
        }

    val cameraLauncher =
        fragment.registerForActivityResult(ActivityResultContracts.TakePicturePreview()) { result ->
            onResult(result)
        }
}
