package buffers

/** A text field's edit buffer, which a buffer action can empty. */
interface EditBuffer {
    fun clear()
}
