/*
 * Fills a table at class load, indexed by ZXing QR Mode ordinal: NUMERIC gets 1, ALPHANUMERIC 2,
 * BYTE 3 and KANJI 4, and every other mode keeps 0.
 */
package app.barcode;

/**
 * Maps encoding mode ordinals to switch case indexes.
 */
public abstract class QrModeSwitchMap {
    public static final int[] $SwitchMap$qrcode$EncodingMode = new int[com.google.zxing.qrcode.decoder.Mode.values().length];

    static {
        // Separate try blocks mean a missing enum constant leaves only its own slot at 0 and does
        // not stop class loading.
        try {
            $SwitchMap$qrcode$EncodingMode[com.google.zxing.qrcode.decoder.Mode.NUMERIC.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$qrcode$EncodingMode[com.google.zxing.qrcode.decoder.Mode.ALPHANUMERIC.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$qrcode$EncodingMode[com.google.zxing.qrcode.decoder.Mode.BYTE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$qrcode$EncodingMode[com.google.zxing.qrcode.decoder.Mode.KANJI.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
    }
}
