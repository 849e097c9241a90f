package descriptors

/** A class as the deserializer describes it, for the error reporter. */
interface ClassDescriptor
