/*
 * Holds an LZ dictionary as a circular byte buffer and copies back-references into it. copyMatch
 * rejects a distance outside what has been filled, copies as many bytes as limit allows, and keeps
 * the rest in pendingLen with dist saved so the copy can resume.
 */
package galdaren;

import org.tukaani.xz.CorruptedInputException;

public final class LzDecoder {
    public final byte[] buf;
    public int dist;
    public final int dictSize;
    public int filled;
    public int limit;
    public int pendingLen;
    public int pos;
    public int writePos;

    public LzDecoder(int dictSize) {
        this.filled = 0;
        this.limit = 0;
        this.pendingLen = 0;
        this.dist = 0;
        this.pos = 0;
        this.writePos = 0;
        this.dictSize = dictSize;
        this.buf = new byte[dictSize];
    }

    public final void copyMatch(int dist, int len) throws CorruptedInputException {
        if (dist < 0 || dist >= this.filled) {
            throw new CorruptedInputException();
        }
        int copySize = this.limit - this.writePos;
        if (copySize > len) {
            copySize = len;
        }
        this.pendingLen = len - copySize;
        this.dist = dist;
        // dist 0 means the byte just written. When the source would fall before index 0 it wraps:
        // dictSize 8, writePos 2 and dist 4 give -3 + 8 = 5.
        int src = (this.writePos - dist) - 1;
        int i = this.dictSize;
        if (dist >= this.writePos) {
            src += i;
        }
        int i2 = src;
        int copySize2 = copySize;
        // Copying one byte at a time lets a match overlap its own output, so dist 0 with length 4
        // repeats the last byte four times.
        do {
            int i3 = this.writePos;
            this.writePos = i3 + 1;
            byte[] bArr = this.buf;
            bArr[i3] = bArr[i2];
            int i4 = this.dictSize;
            if (i2 + 1 == i4) {
                i2 = 0;
            } else {
                i2++;
            }
            copySize2--;
        } while (copySize2 > 0);
        if (this.filled < this.writePos) {
            this.filled = this.writePos;
        }
    }
}
