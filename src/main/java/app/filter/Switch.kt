/*
 * A FilterItem for one MembershipProgram, carrying an image string and a selection flag.
 */
package app.filter

data class SwitchOption(
    val type: MembershipProgram,
    val image: String,
    val isSelected: Boolean,
    val localizedLabel: String = ""
) : FilterItem()
