package ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.galnevik.android.R

/**
 * The product page's "recommended by the store" badge.
 */
@Composable
fun AddressHelper() {
    Text(
        text = stringResource(R.string.label_recommendedGalnevik),
        fontWeight = FontWeight.Bold,
        modifier = Modifier.padding(vertical = 4.dp)
    )
}
