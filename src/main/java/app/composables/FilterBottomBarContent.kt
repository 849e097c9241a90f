/*
 * Filter bottom bar with a reset button and an apply button whose label includes the result count;
 * each button only forwards its click to the matching callback.
 */
package app.composables

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.galnevik.android.R
import designsystem.PrimaryButton
import designsystem.SecondaryButton

@Composable
fun FilterBottomBar(
    resultCount: Int,
    onReset: () -> Unit,
    onApply: () -> Unit
) {
    Row(
        modifier = Modifier
            .padding(horizontal = 14.dp, vertical = 20.dp)
    ) {
        // Weights 1 and 2 split the row's inner width, giving reset one third and apply two
        // thirds; the 8dp end padding sits inside reset's third.
        SecondaryButton(
            modifier = Modifier.weight(1f).padding(end = 8.dp),
            onClick = onReset
        ) {
            Text(
                stringResource(id = R.string.label_filter_reset_all),
                textAlign = TextAlign.Center
            )
        }

        PrimaryButton(
            modifier = Modifier.weight(2f),
            onClick = onApply
        ) {
            Text(
                stringResource(id = R.string.label_filter_show_results, resultCount),
                textAlign = TextAlign.Center
            )
        }
    }
}
