package deserialization

import callables.CallableMember
import descriptors.ClassDescriptor

/** Told of what deserialization could not resolve. */
interface ErrorReporter {
    fun reportIncompleteHierarchy(descriptor: ClassDescriptor?, unresolvedSuperClasses: ArrayList<*>?)

    fun reportCannotInferVisibility(descriptor: CallableMember?)
}
