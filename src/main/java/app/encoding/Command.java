/*
 * Forms a backward-linked chain of encoding commands, each writing its own bits into a BitArray.
 */
package app.encoding;

import com.google.zxing.common.BitArray;

public abstract class Command {
  public final Command previous;

  public Command(Command previous) {
    this.previous = previous;
  }

  public abstract void write(BitArray w, byte[] in);

  /**
   * EMPTY writes zero bits and has no predecessor, so it serves as the root of a chain.
   */
  public static final RawBits EMPTY = new RawBits(null, 0, 0);
}
