/*
 * Implements the XZ SimpleFilter for x86 branch conversion in the decoding direction. code scans a
 * buffer for CALL/JMP opcodes and rewrites each accepted 32-bit operand in place from an absolute
 * address to a relative one. It returns how many bytes it handled. prevMask and nowPos carry over
 * between calls, so chunks must be fed in stream order, and up to the last four bytes of a chunk
 * are left for the next call.
 */
package app.screen;

import org.tukaani.xz.simple.SimpleFilter;

public final class X86BranchConverter implements SimpleFilter {
    public static final boolean[] BRANCH_ALLOWED = {true, true, true, false, true, false, false, false};
    public static final int[] BYTE_COUNT_CODE_BY_STATE = {0, 1, 2, 2, 3, 3, 3, 3};
    /**
     * A three-bit history kept in 0..7 and used as the index into both tables above.
     */
    public int prevMask;
    public int nowPos;

    public X86BranchConverter() {
        this.prevMask = 0;
        this.nowPos = 5;
    }

    public X86BranchConverter(int nowPos, int prevMask) {
        this.nowPos = nowPos;
        this.prevMask = prevMask;
    }

    @Override
    public int code(byte[] output, int position, int length) {
        int start = position;
        int prevPos = position - 1;
        int end = (position + length) - 5;
        int i = position;
        for (; i <= end; i++) {
            // 0xE8 / 0xE9: CALL / JMP with a 32-bit relative operand
            if ((output[i] & 254) != 232) {
                continue;
            }
            int distance = i - prevPos;
            // A gap of four or more bytes since the previous candidate clears the history;
            // distance 5 shares a bit with -4. Gaps of 1 to 3 shift the history instead, so
            // distance 2 turns mask 1 into 2.
            if ((distance & (-4)) != 0) {
                this.prevMask = 0;
            } else {
                this.prevMask = (this.prevMask << (distance - 1)) & 7;
                if (this.prevMask != 0) {
                    if (!BRANCH_ALLOWED[this.prevMask]) {
                        this.prevMask = (this.prevMask << 1) | 1;
                        prevPos = i;
                        continue;
                    }
                    int opCodeNum = output[(i + 4) - BYTE_COUNT_CODE_BY_STATE[this.prevMask]] & 255;
                    if (opCodeNum == 0 || opCodeNum == 255) {
                        this.prevMask = (this.prevMask << 1) | 1;
                        prevPos = i;
                        continue;
                    }
                }
            }
            int opCodePos = i + 4;
            byte high = output[opCodePos];
            int opCodeNum2 = high & 255;
            // Only an operand whose top byte is 0x00 or 0xFF is converted. Any other candidate is
            // recorded in prevMask and the scan goes on.
            if (opCodeNum2 == 0 || opCodeNum2 == 255) {
                int src = (output[i + 1] & 255) | ((output[i + 2] & 255) << 8) | ((output[i + 3] & 255) << 16) | ((high & 255) << 24);
                int dest;
                // Repeats while the byte that BYTE_COUNT_CODE_BY_STATE selects is still 0x00 or
                // 0xFF, flipping low bits of src. A count of 1, for example, tests bits 16 to 23
                // and XORs with 0xFFFFFF.
                while (true) {
                    dest = src - ((this.nowPos + i) - start);
                    if (this.prevMask == 0) {
                        break;
                    }
                    int index = BYTE_COUNT_CODE_BY_STATE[this.prevMask] * 8;
                    int opCodeNum3 = ((byte) (dest >>> (24 - index))) & 255;
                    if (!(opCodeNum3 == 0 || opCodeNum3 == 255)) {
                        break;
                    }
                    src = dest ^ ((1 << (32 - index)) - 1);
                }
                output[i + 1] = (byte) dest;
                output[i + 2] = (byte) (dest >>> 8);
                output[i + 3] = (byte) (dest >>> 16);
                // The top byte is rebuilt from bit 24 of dest: a set bit gives 0xFF and a clear
                // bit gives 0x00.
                output[i + 4] = (byte) (~(((dest >>> 24) & 1) - 1));
                prevPos = i;
                // Jumping to the last operand byte makes the loop's i++ resume just after the
                // instruction.
                i = opCodePos;
            } else {
                this.prevMask = (this.prevMask << 1) | 1;
                prevPos = i;
            }
        }
        int i4 = i - prevPos;
        this.prevMask = (i4 & (-4)) != 0 ? 0 : this.prevMask << (i4 - 1);
        int converted = i - start;
        this.nowPos += converted;
        return converted;
    }
}
