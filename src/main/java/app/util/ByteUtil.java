package app.util;

/**
 * Byte-array helpers for key material.
 */
public final class ByteUtil {

    private ByteUtil() {
    }

    /** Number of bits in the given number of bytes. */
    public static int bitLength(int byteLength) {
        return byteLength * 8;
    }

    public static int bitLength(byte[] bytes) {
        return bitLength(bytes.length);
    }

    /**
     * Copy of length bytes starting at startPos.
     *
     * @throws ArrayIndexOutOfBoundsException when the range is outside the array
     */
    public static byte[] subArray(byte[] inputBytes, int startPos, int length) {
        byte[] subArray = new byte[length];
        System.arraycopy(inputBytes, startPos, subArray, 0, subArray.length);
        return subArray;
    }

    /** The arrays one after the other, in a new array. */
    public static byte[] concat(byte[]... byteArrays) {
        int totalLength = 0;
        for (byte[] array : byteArrays) {
            totalLength += array.length;
        }
        byte[] result = new byte[totalLength];
        int position = 0;
        for (byte[] array : byteArrays) {
            System.arraycopy(array, 0, result, position, array.length);
            position += array.length;
        }
        return result;
    }
}
