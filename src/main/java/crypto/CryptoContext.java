/*
 * Immutable wrapper around a single JCA/JCE object. Each public constructor sets exactly one of
 * cipher, key or key agreement and leaves the other fields null. Signature and Mac can be set only
 * through the private constructor.
 */
package crypto;

import java.security.Key;
import java.security.Signature;

import javax.crypto.Cipher;
import javax.crypto.KeyAgreement;
import javax.crypto.Mac;

public class CryptoContext {


    private final Signature signature;

    private final Cipher cipher;
    private final Mac mac;

    private final Key key;

    private final KeyAgreement keyAgreement;


    public CryptoContext(Cipher cipher) {
        this(null, cipher, null,null,null);
    }

    public Cipher getCipher() {
        return cipher;
    }

    public Key getKey() {
        return this.key;
    }

    public KeyAgreement getKeyAgreement() {
        return this.keyAgreement;
    }

    public CryptoContext(Key key) {
        this(null, null, null,key,null);
    }

    public CryptoContext(KeyAgreement keyAgreement) {
        this(null, null, null,null,keyAgreement);
    }

    /**
     * Sole place the final fields are assigned; public constructors pass null for everything they
     * don't supply, so the matching getters return null.
     */
    private CryptoContext(Signature signature, Cipher cipher, Mac mac, Key key, KeyAgreement keyAgreement) {
        this.signature = signature;
        this.cipher = cipher;
        this.mac = mac;
        this.key = key;
        this.keyAgreement= keyAgreement;
    }

}
