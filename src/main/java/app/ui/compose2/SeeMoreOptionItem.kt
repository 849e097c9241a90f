/*
 * Renders one vertically centred label inside a caller's row. The flag is fixed at construction
 * and picks either the see-more or the see-less string.
 */
package app.ui.compose2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import com.galnevik.android.R
import androidx.compose.ui.Alignment

// Content of the see-more option item: shows the "see more" or "see less" label.
class SeeMoreOptionItem(val hasSeeMore: Boolean) {

    /**
     * Must be called during composition with the enclosing Row's RowScope, because the align
     * modifier is only available in that scope.
     */
    @Composable
    fun invoke(r: RowScope) {
        val labelRes = if (hasSeeMore) R.string.label_seeMore else R.string.label_seeLess

        Text(
            text = stringResource(id = labelRes),
            modifier = with(r) { Modifier.align(Alignment.CenterVertically) },
            color = MaterialTheme.colors.primary,
            fontSize = 16.sp
        )
    }
}
