/*
 * Pairs four message kinds with fixed integer codes that can be read with getCode and mapped back
 * with fromCode.
 */
package device.telemetry;

public enum MessageType {

    ATOMODEL_MESSAGE(104),
    WEBVIEW_MESSAGE(95),

    GSFID_MESSAGE(70),
    KNOWNAPPS_MESSAGE(23);

    private final int code;

    public int getCode() {
        return code;
    }

    MessageType(int code) {
        this.code = code;
    }

    /**
     * Compares the code with each constant's code in turn. Any other value, for example 0, falls
     * through to null, so callers must check the result.
     */
    public static MessageType fromCode(int code) {
        if (code == ATOMODEL_MESSAGE.getCode()) return ATOMODEL_MESSAGE;
        if (code == WEBVIEW_MESSAGE.getCode()) return WEBVIEW_MESSAGE;
        if (code == GSFID_MESSAGE.getCode()) return GSFID_MESSAGE;
        if (code == KNOWNAPPS_MESSAGE.getCode()) return KNOWNAPPS_MESSAGE;
        return null;
    }
}
