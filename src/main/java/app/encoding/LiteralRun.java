/*
 * Writes a run of input bytes, each 8 bits wide, preceded by 5-bit headers of 31 and a length
 * field. For example, length 40 writes 31,31 before byte 0 and 31,9 before byte 31, for 340 bits
 * in all. Lengths over 62 get one header: 31 in 5 bits, then length minus 31 in 16 bits.
 */
package app.encoding;

import com.google.zxing.common.BitArray;

public final class LiteralRun extends Command {
  public final short start;
  public final short length;

  public LiteralRun(Command prev, int start, int length) {
    super(prev);
    this.start = (short) start;
    this.length = (short) length;
  }

  @Override
  public void write(BitArray w, byte[] in) {
    for (int i = 0; i < length; i++) {
      if (i == 0 || (i == 31 && length <= 62)) {
        w.appendBits(31, 5);
        if (length > 62) {
          w.appendBits(length - 31, 16);
        } else {
          if (i == 0) {
            w.appendBits(Math.min(length, 31), 5);
          } else {
            w.appendBits(length - 31, 5);
          }
        }
      }
      w.appendBits(in[start + i], 8);
    }
  }

  @Override
  public String toString() {
    return "<" + start + "::" + (start + length - 1) + ">";
  }
}
