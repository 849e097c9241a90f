package app.filter

/**
 * One entry of the filter page: a multi-option list, a price range, a single choice or an on/off
 * switch.
 */
sealed class FilterItem
