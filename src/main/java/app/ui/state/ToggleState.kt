package app.ui.state

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

/** An on/off flag kept across recompositions, off at first. */
@Composable
fun rememberToggleState(): MutableState<Boolean> = remember { mutableStateOf(false) }
