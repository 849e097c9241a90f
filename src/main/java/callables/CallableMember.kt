package callables

/** A callable member (function or property) whose visibility an error reporter is told about. */
interface CallableMember
