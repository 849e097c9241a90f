/*
 * Maps cursor positions for text shifted by offset. An original position i becomes i + offset,
 * capped at the text length, and a transformed position becomes i - offset, floored at 0. With
 * offset 2 and length 5, original 4 maps to 5 and transformed 1 maps to 0.
 */
package app.ui.compose2;

public final class OffsetMapping implements androidx.compose.ui.text.input.OffsetMapping {
    public final int offset;
    public final String text;

    public OffsetMapping(int offset, String text) {
        this.offset = offset;
        this.text = text;
    }

    @Override
    public final int transformedToOriginal(int i) {
        return Math.max(i - this.offset, 0);
    }

    @Override
    public final int originalToTransformed(int i) {
        return Math.min(i + this.offset, this.text.length());
    }
}
