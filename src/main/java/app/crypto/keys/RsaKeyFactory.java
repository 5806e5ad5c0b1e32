/*
 * Builds JCA RSA keys from raw numeric components through the KeyFactory that KeyFactoryBase
 * supplies for "RSA". Both private-key builders fill a spec and hand it to
 * generatePrivateKey(RSAPrivateKeySpec), so private-key conversion and error wrapping happen in
 * one place. Public keys take a separate but parallel path. A rejected spec is rethrown as
 * JoseException carrying the cause.
 */
package app.crypto.keys;

import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.SecureRandom;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.RSAPrivateCrtKeySpec;
import java.security.spec.RSAPrivateKeySpec;
import java.security.spec.RSAPublicKeySpec;

import org.jose4j.lang.JoseException;

public class RsaKeyFactory extends KeyFactoryBase {

    /**
     * Provider name and SecureRandom go straight to KeyFactoryBase; there is no no-argument
     * constructor here.
     */
    public RsaKeyFactory(String providerName, SecureRandom secureRandom) {
        super(providerName, secureRandom);
    }

    @Override
    String getAlgorithm()
    {
        return "RSA";
    }

    /**
     * Accepts any RSAPrivateKeySpec, including the CRT subclass, since both other private-key
     * builders delegate here.
     */
    public RSAPrivateKey generatePrivateKey(RSAPrivateKeySpec spec) throws JoseException {

        try {
            KeyFactory kf = getKeyFactory();
            return (RSAPrivateKey) kf.generatePrivate(spec);
        } catch (InvalidKeySpecException e) {
            String eMsg = "Invalid key spec: " + e;
            throw new JoseException(eMsg, e);
        }
    }

    /**
     * Builds a key from the modulus and private exponent alone, with no CRT values.
     */
    public RSAPrivateKey generatePrivateKey( BigInteger modulus, BigInteger privateExponent) throws JoseException {

        RSAPrivateKeySpec rsaKeySpec = new RSAPrivateKeySpec(modulus, privateExponent);
        return generatePrivateKey(rsaKeySpec);

    }

    /**
     * CRT form: the primes p and q, their exponents and the CRT coefficient pass through
     * unchanged, together with the modulus and both exponents.
     */
    public RSAPrivateKey generatePrivateCrtKey(BigInteger modulus, BigInteger publicExponent,
                                                 BigInteger privateExponent, BigInteger primeP, BigInteger primeQ,
                                                 BigInteger primeExponentP, BigInteger primeExponentQ,
                                                 BigInteger crtCoefficient) throws JoseException {

        RSAPrivateCrtKeySpec rsaKeySpec = new RSAPrivateCrtKeySpec(
                modulus, publicExponent, privateExponent,
                primeP, primeQ, primeExponentP, primeExponentQ,
                crtCoefficient);
        return generatePrivateKey(rsaKeySpec);
    }

    /**
     * Builds a public key from the modulus and public exponent, wrapping InvalidKeySpecException
     * the same way as the private-key path.
     */
    public RSAPublicKey generatePublicKey(BigInteger modulus, BigInteger publicExponent) throws JoseException {

        RSAPublicKeySpec rsaKeySpec = new RSAPublicKeySpec(modulus, publicExponent);
        try {
            KeyFactory kf = getKeyFactory();
            return (RSAPublicKey) kf.generatePublic(rsaKeySpec);
        } catch (InvalidKeySpecException e) {
            String eMsg = "Invalid key spec: " + e;
            throw new JoseException(eMsg, e);
        }
    }
}
