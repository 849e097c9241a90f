/*
 * A filter action that flips the selection of the matching switch filter.
 */
package app.filters2

import app.filter.SwitchOption

data class SelectSwitchFilter(val filter: SwitchOption): FilterAction()
