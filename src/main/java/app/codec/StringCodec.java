/*
 * Converts between the codec's text form and raw bytes or strings in a named charset, using one
 * codec built per instance. Decoding goes text to bytes to a string through
 * StringEncoding.newString; encoding goes string to bytes through StringEncoding.getBytes, then to
 * text. The UTF-8 methods only fix the charset.
 */
package app.codec;

import encoding.Base64Codec;
import text.StringEncoding;

public class StringCodec {

    private Base64Codec codec;

    public StringCodec() {
        codec = new Base64Codec(-1, null, true);
    }

    private static StringCodec newInstance() {
        return new StringCodec();
    }

    public byte[] toBytes(String text) {
        return codec.decode(text);
    }

    public String decode(String text, String charset) {
        return StringEncoding.newString(toBytes(text), charset);
    }

    public String decodeUtf8(String text) {
        return decode(text, "UTF-8");
    }

    public String encode(String text, String charset) {
        return encodeBytes(StringEncoding.getBytes(text, charset));
    }

    public String encodeBytes(byte[] bytes) {
        return codec.encodeToString(bytes);
    }

    public String encodeUtf8(String text) {
        return encode(text, "UTF-8");
    }

    /**
     * Builds a fresh StringCodec, and with it a fresh codec, on every call.
     */
    public static String bytesToString(byte[] bytes) {
        return newInstance().encodeBytes(bytes);
    }
}
