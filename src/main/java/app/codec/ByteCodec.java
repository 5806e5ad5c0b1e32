package app.codec;

import encoding.Base64Codec;

public class ByteCodec {

    public static byte[] decode(String value) {
        return createCodec().decode(value);
    }

    public static String encode(byte[] bytes) {
        return createCodec().encodeToString(bytes);
    }

    /**
     * Each call builds a new Base64Codec, so no codec instance is shared between calls.
     */
    private static Base64Codec createCodec() {
        return new Base64Codec();
    }
}
