package app.codec;

import encoding.BinaryCodec;

public class ByteCodec {

    public static byte[] decode(String value) {
        return createCodec().decode(value);
    }

    public static String encode(byte[] bytes) {
        return createCodec().encodeToString(bytes);
    }

    /**
     * Each call builds a new BinaryCodec, so no codec instance is shared between calls.
     */
    private static BinaryCodec createCodec() {
        return new BinaryCodec();
    }
}
