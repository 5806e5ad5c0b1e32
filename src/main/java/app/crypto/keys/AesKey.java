/*
 * Holds raw bytes as a JCA secret key named "AES"; toString reports only a bit length derived from
 * the byte count, never the key bytes.
 */
package app.crypto.keys;

import javax.crypto.spec.SecretKeySpec;

import app.util.ByteUtil;

public class AesKey extends SecretKeySpec {

    public AesKey(byte[] rawKey) {
        super(rawKey, "AES");
    }

    @Override
    public String toString()
    {
        int rawKeyBitLength = ByteUtil.bitLength(getEncoded().length);
        return rawKeyBitLength + " bit AES key";
    }
}
