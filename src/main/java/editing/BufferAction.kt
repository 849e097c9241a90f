package editing

import buffers.EditBuffer

/** An action applied to an edit buffer. */
interface BufferAction {
    fun clearBuffer(buffer: EditBuffer)
}
