package app.favorites.collection

import android.view.View

/**
 * Both kinds open the same create-collection sheet under the tag "EditCollection".
 */
class FragmentClickListener(
    val fragment: ChooseCollectionFragment,
    val kind: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> with(fragment) {
                sb.j_2.B("", rj.y_2.CREATE).b1(
                    childFragmentManager,
                    "EditCollection",
                )
            }

            else -> with(fragment) {
                sb.j_2.B("", rj.y_2.CREATE).b1(
                    childFragmentManager,
                    "EditCollection",
                )
            }
        }
    }
}
