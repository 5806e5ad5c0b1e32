package common;

/**
 * What a barcode decoder read: the text, the raw bytes, the error-correction level and
 * format-specific metadata (or null).
 */
public final class DecodingResult {

    private final String text;
    private final byte[] rawBytes;
    private final String ecLevel;
    private final Object metadata;

    public DecodingResult(String text, byte[] rawBytes, String ecLevel, Object metadata) {
        this.text = text;
        this.rawBytes = rawBytes;
        this.ecLevel = ecLevel;
        this.metadata = metadata;
    }

    public String getText() {
        return text;
    }

    public byte[] getRawBytes() {
        return rawBytes;
    }

    public String getEcLevel() {
        return ecLevel;
    }

    public Object getMetadata() {
        return metadata;
    }
}
