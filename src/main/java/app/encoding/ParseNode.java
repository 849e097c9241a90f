/*
 * Holds one immutable step of an encoding search: the command chain so far, the current mode, the
 * count of bytes not yet flushed and the estimated bit cost. Each method returns a new node and
 * leaves the receiver unchanged, so nodes can share chain prefixes. Each SWITCH_CODES entry packs
 * a bit count in its high 16 bits and a code value in its low 16 bits.
 */
package app.encoding;

public final class ParseNode {
  public final Command command;
  public final int mode;
  public final int byteCount;
  public final int bitCost;

  public ParseNode(Command command, int mode, int byteCount, int bitCost) {
    this.command = command;
    this.mode = mode;
    this.byteCount = byteCount;
    this.bitCost = bitCost;
  }

  /**
   * Advances by one character.
   */
  public ParseNode advance(int stringPos) {
    Command command = this.command;
    int mode = this.mode;
    int bitCost = this.bitCost;
    // Shift back to mode 0.
    if (mode == 4 || mode == 2) {
      // Before a byte is taken from mode 4 or 2, the switch code back to mode 0 is added.
      int v = ModeTables.SWITCH_CODES[mode][0];
      int bitDelta = v >> 16;
      command = new RawBits(command, v & 0xFFFF, bitDelta);
      bitCost += bitDelta;
      mode = 0;
    }
    int byteCount = this.byteCount;
    // The per-byte cost matches LiteralRun's output. Bytes 0 and 31 cost 18 bits (8 plus a 10-bit
    // header), and byte 62 costs 9. For 63 bytes the estimate is 63*8+10+10+1 = 525, which equals
    // 63*8+5+16.
    int delta = byteCount == 0 || byteCount == 31 ? 18 : (byteCount == 62 ? 9 : 8);
    byteCount++;
    bitCost += delta;
    ParseNode result = new ParseNode(command, mode, byteCount, bitCost);
    if (byteCount == 2078) {
      // When the count reaches 2078, the run is cut off so that it ends after the current
      // character.
      result = result.flushLiterals(stringPos + 1);
    }
    return result;
  }

  public ParseNode flushLiterals(int stringPos) {
    if (byteCount == 0) {
      return this;
    }
    // The run covers the stringPos-byteCount to stringPos-1 range, and the pending count goes back
    // to 0 while the cost stays the same.
    Command command = new LiteralRun(this.command, stringPos - byteCount, byteCount);
    return new ParseNode(command, mode, 0, bitCost);
  }

  public boolean isWithinBudget(ParseNode target) {
    int bitDelta = ModeTables.SWITCH_CODES[mode][target.mode] >> 16;
    int bitCost = this.bitCost + bitDelta;
    int targetByteCount = target.byteCount;
    if (targetByteCount > 0 && (byteCount == 0 || byteCount > targetByteCount)) {
      // Ten extra bits are added when the target has pending bytes and this node has none, or more
      // than the target.
      bitCost += 10;
    }
    return bitCost <= target.bitCost;
  }

  /**
   * The pending byte count resets to 0 without writing a LiteralRun, so pending bytes must be
   * flushed first.
   */
  public ParseNode withModeSwitch(int mode, int value) {
    Command command = this.command;
    int bitCost = this.bitCost;
    if (mode != this.mode) {
      int cINCmode = ModeTables.SWITCH_CODES[this.mode][mode];
      int bitDelta = cINCmode >> 16;
      command = new RawBits(command, cINCmode & 0xFFFF, bitDelta);
      bitCost += bitDelta;
    }
    int bitDelta = mode == 2 ? 4 : 5;
    command = new RawBits(command, value, bitDelta);
    bitCost += bitDelta;
    return new ParseNode(command, mode, 0, bitCost);
  }

  public ParseNode withDistance(int size, int value) {
    int mode = this.mode;
    int bitDelta = mode == 2 ? 4 : 5;
    // The code is written in 4 bits in mode 2 and in 5 bits otherwise, and is followed by a 5-bit
    // value; the mode does not change.
    int index = ModeTables.PREFIX_CODES[mode][size];
    Command command = new RawBits(this.command, index, bitDelta);
    command = new RawBits(command, value, 5);
    int bitCost = this.bitCost + bitDelta + 5;
    return new ParseNode(command, mode, 0, bitCost);
  }

  public static final ParseNode START = new ParseNode(Command.EMPTY, 0, 0, 0);

  @Override
  public String toString() {
    return String.format("%s bits=%d bytes=%d", ModeTables.MODE_NAMES[mode], bitCost, byteCount);
  }
}
