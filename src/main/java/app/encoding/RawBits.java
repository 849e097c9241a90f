/*
 * Writes a fixed value as the low bits of a short into the output.
 */
package app.encoding;

import com.google.zxing.common.BitArray;

public final class RawBits extends Command {
  public final short value;
  public final short bitCount;

  public RawBits(Command prev, int value, int bitCount) {
    super(prev);
    this.value = (short) value;
    this.bitCount = (short) bitCount;
  }

  @Override
  public String toString() {
    // The marker bit at bitCount keeps leading zeros, and substring(1) then drops it. For value 5
    // with 5 bits, 37 gives "100101", which becomes "00101".
    return "<" +
        Integer.toBinaryString((1 << bitCount) | ((1 << bitCount) - 1 & value | (1 << bitCount)))
            .substring(1) + ">";
  }

  @Override
  public void write(BitArray w, byte[] in) {
    w.appendBits(value, bitCount);
  }
}
