package app.modal

import android.widget.Button
import androidx.fragment.app.Fragment

/**
 * A form screen whose submit button the keyboard's Done action presses (ImeActionListener kind 0).
 */
abstract class FormFragment : Fragment() {
    lateinit var btnSubmit: Button
}
