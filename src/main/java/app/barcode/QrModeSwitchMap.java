package app.barcode;

/**
 * Maps encoding mode ordinals to switch case indexes.
 */
public abstract class QrModeSwitchMap {
    /**
     * Sized from the enum's current length so every ordinal has a slot; unmapped constants stay 0.
     */
    public static final int[] $SwitchMap$qrcode$EncodingMode = new int[qrcode.EncodingMode.values().length];

    static {
        try {
            // Each entry sits in its own try so a constant missing at runtime leaves the others
            // mapped.
            $SwitchMap$qrcode$EncodingMode[qrcode.EncodingMode.NUMERIC.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$qrcode$EncodingMode[qrcode.EncodingMode.ALPHANUMERIC.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$qrcode$EncodingMode[qrcode.EncodingMode.BYTE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$qrcode$EncodingMode[qrcode.EncodingMode.KANJI.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
    }
}
