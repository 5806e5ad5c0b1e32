/*
 * Converts non-negative BigIntegers to and from unsigned big-endian byte arrays, optionally
 * left-padded with zeros. It also converts them to and from text by passing those bytes through
 * StringCodec.
 */
package app.crypto.keys;

import java.math.BigInteger;

import app.codec.StringCodec;
import app.util.ByteUtil;

public class BigIntegerUtils {


    public static BigInteger fromEncodedString(String encodedBigInteger) {
        StringCodec stringCodec = new StringCodec();
        return fromUnsignedBytes(stringCodec.toBytes(encodedBigInteger));
    }

    //decode
    public static BigInteger fromUnsignedBytes(byte[] rawOctets) {
        // Signum 1 reads the bytes as a positive magnitude, so {0xFF} yields 255 rather than -1,
        // and an empty array yields zero.
        return new BigInteger(1, rawOctets);
    }

    public static String toEncodedString(BigInteger bigInteger) {
        StringCodec stringCodec = new StringCodec();
        return stringCodec.encodeBytes(toUnsignedBytes(bigInteger));
    }

    public static String toEncodedStringPadded(BigInteger bigInteger, int minLength) {
        StringCodec stringCodec = new StringCodec();
        return stringCodec.encodeBytes(toUnsignedBytesPadded(bigInteger, minLength));
    }

    public static byte[] toUnsignedBytes(BigInteger bigInteger) {
        byte[] octets = bigInteger.toByteArray();

        if (bigInteger.signum() < 0) {
            String msg = "Cannot convert negative values to an unsigned magnitude byte array: " + bigInteger;
            throw new IllegalArgumentException(msg);
        } else if (bigInteger.bitLength() % 8 == 0 && octets[0] == 0 && octets.length > 1) {
            octets = ByteUtil.subArray(octets, 1, octets.length - 1);
        }

        return octets;
    }

    // Left-pads with zero bytes up to minLength bytes
    public static byte[] toUnsignedBytesPadded(BigInteger bigInteger, int minLength) {
        byte[] octets = toUnsignedBytes(bigInteger);

        // A minLength at or below the natural length returns the bytes neither padded nor
        // truncated; 1 with minLength 4 gives {0, 0, 0, 1}.
        if ( minLength > octets.length) {
            byte[] pad = new byte[minLength - octets.length];
            return ByteUtil.concat(pad, octets);
        }  else {
            return octets;
        }

    }
}
