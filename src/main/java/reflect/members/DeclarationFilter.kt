package reflect.members

import descriptors.CallableMember

internal enum class DeclarationFilter {
    DECLARED,
    INHERITED;

    /**
     * DECLARED keeps members with real declarations; INHERITED keeps the rest.
     */
    fun accept(member: CallableMember): Boolean =
        member.declaration().isReal() == (this == DECLARED)
}
