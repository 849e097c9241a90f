/*
 * Base class for one-row barcode writers. A subclass turns the contents into an array of bars
 * through encodeToBits, and encode scales that array into a BitMatrix. encode first checks its
 * input, then takes the margin from the MARGIN hint if present or from getQuietZone, and fills one
 * column block for each true bit. appendRuns is a helper that subclasses can use to lay
 * alternating runs of bars and gaps into the bit array.
 */
package app.core;

import com.google.zxing.common.BitMatrix;

import java.util.Map;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.Writer;

public abstract class BarcodeWriter implements Writer {
    // Writes alternating runs of the given lengths starting at pos and returns their total length.
    public static int appendRuns(boolean[] target, int pos, int[] runs, boolean color) {
        int total = 0;
        for (int run : runs) {
            int count = 0;
            while (count < run) {
                target[pos] = color;
                count++;
                pos++;
            }
            total += run;
            color = !color;
        }
        return total;
    }

    public abstract boolean[] encodeToBits(String contents);

    public String getEncodingName() {
        return null;
    }

    public String getEndGuard() {
        return null;
    }

    public int getQuietZone() {
        return 10;
    }

    public String getStartGuard() {
        return null;
    }

    @Override
    public BitMatrix encode(String contents, BarcodeFormat format, int width, int height, Map map) {
        if (contents.isEmpty()) {
            throw new IllegalArgumentException("Found empty contents");
        } else if (width < 0 || height < 0) {
            throw new IllegalArgumentException("Negative size is not allowed. Input: " + width + 'x' + height);
        } else {
            int quietZone = getQuietZone();
            if (map != null && map.containsKey(EncodeHintType.MARGIN)) {
                // The hint is read through its string form, so both an Integer and a numeric
                // String work; a non-numeric value throws NumberFormatException.
                quietZone = Integer.parseInt(map.get(EncodeHintType.MARGIN).toString());
            }
            boolean[] bits = encodeToBits(contents);
            int length = bits.length;
            int codeWidth = length + quietZone;
            // Taking the larger of the requested width and codeWidth keeps moduleWidth at least 1,
            // even when the requested width is smaller than the code or zero.
            int matrixWidth = Math.max(width, codeWidth);
            // A requested height of 0 still yields a single row.
            int matrixHeight = Math.max(1, height);
            // each bit is scaled to this many columns
            int moduleWidth = matrixWidth / codeWidth;
            // Example: 60 bits, a margin of 10 and a width of 200 give codeWidth 70, moduleWidth
            // 200/70 = 2 and a start x of (200 − 120)/2 = 40, so the bars are centred.
            int x = (matrixWidth - (length * moduleWidth)) / 2;
            BitMatrix matrix = new BitMatrix(matrixWidth, matrixHeight);
            int index = 0;
            while (index < length) {
                if (bits[index]) {
                    // Each true bit fills a full-height block moduleWidth columns wide; false bits
                    // leave the background cleared.
                    matrix.setRegion(x, 0, moduleWidth, matrixHeight);
                }
                index++;
                x += moduleWidth;
            }
            return matrix;
        }
    }
}
