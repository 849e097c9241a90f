/*
 * Splits callable members by kind: DECLARED accepts those whose kind is real, INHERITED all
 * others.
 */
package reflect.members

import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor as CallableMember

internal enum class DeclarationFilter {
    DECLARED,
    INHERITED;

    fun accept(member: CallableMember): Boolean =
        member.kind.isReal == (this == DECLARED)
}
