/*
 * Holds raw bytes as a JCA secret key whose algorithm name is "HMAC".
 */
package app.crypto.keys;

import javax.crypto.spec.SecretKeySpec;

public class HmacKey extends SecretKeySpec {

    public HmacKey(byte[] rawKey) {
        super(rawKey, "HMAC");
    }
}
