package buffer

/**
 * Growable byte buffer backed by a plain [ByteArray] with a shared
 * read/write [position].
 *
 * [ensureCapacity] grows the array to the next power of two above the
 * required size. The companion [writeBytes] is the bulk-copy helper that
 * appends a whole array at the current position.
 */
class ByteBuilder(@JvmField var data: ByteArray) {

  @JvmField
  var position: Int = 0

  constructor(initialCapacity: Int) : this(ByteArray(initialCapacity))

  constructor(position: Int, data: ByteArray) : this(data) {
    this.position = position
  }

  constructor() : this(32)

  /** Grow [data] so it can hold [extra] more bytes starting at [position]. */
  fun ensureCapacity(extra: Int) {
    // With position 30 and extra 5 on a 32-byte array, required is 35, so the array must grow.
    val required = position + extra
    if (required <= data.size) return
    // Doubling the highest set bit of required: 35 gives 32 shl 1 = 64; an exact power like 64
    // gives 128.
    val newCap = Integer.highestOneBit(required) shl 1
    val newData = ByteArray(newCap)
    data.copyInto(newData)
    data = newData
  }

  /** Append a single byte. */
  fun writeByte(value: Int) {
    ensureCapacity(1)
    // Only the low 8 bits of value are kept.
    data[position++] = value.toByte()
  }

  /** Consume a single byte. Returns -1 at end of buffer. */
  fun readByte(): Int {
    // Masking with 0xFF returns 0..255, so a stored byte never collides with the -1 end marker.
    return if (position < data.size) data[position++].toInt() and 0xFF else -1
  }

  companion object {
    /** Bulk-copy [buffer] into [target] at its current position. */
    @JvmStatic
    fun writeBytes(target: ByteBuilder, buffer: ByteArray) {
      val count = buffer.size
      if (buffer.size < 0 || count < 0 || count > buffer.size - 0) throw IndexOutOfBoundsException()
      if (count == 0) return
      target.ensureCapacity(count)
      // Copies after growing, so target.data is the enlarged array here.
      buffer.copyInto(target.data, target.position, 0, count)
      target.position += count
    }
  }
}
