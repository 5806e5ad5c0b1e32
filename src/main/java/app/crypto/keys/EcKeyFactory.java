/*
 * Turns raw elliptic-curve values plus curve parameters into JCA EC key objects, using the
 * KeyFactory that KeyFactoryBase supplies for the name returned by getAlgorithm. Each builder
 * wraps its values in a spec and asks the factory for a key. An InvalidKeySpecException is
 * rethrown as JoseException, with the original as cause.
 */
package app.crypto.keys;

import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.SecureRandom;
import java.security.interfaces.ECPrivateKey;
import java.security.interfaces.ECPublicKey;
import java.security.spec.ECParameterSpec;
import java.security.spec.ECPoint;
import java.security.spec.ECPrivateKeySpec;
import java.security.spec.ECPublicKeySpec;
import java.security.spec.InvalidKeySpecException;

import org.jose4j.lang.JoseException;

public class EcKeyFactory extends KeyFactoryBase {

    public EcKeyFactory() {
        this(null, null);
    }

    public EcKeyFactory(String providerName, SecureRandom secureRandom) {
        super(providerName, secureRandom);
    }

    @Override
    String getAlgorithm() {
        return "EC";
    }

    /**
     * s is the private scalar, and ecParameterSpec gives the curve it belongs to.
     */
    public ECPrivateKey generatePrivateKey(BigInteger s, ECParameterSpec ecParameterSpec) throws JoseException {
        ECPrivateKeySpec ecPrivateKeySpec = new ECPrivateKeySpec(s, ecParameterSpec);
        try {
            KeyFactory kf = getKeyFactory();
            // The cast expects the factory to yield an ECPrivateKey; any other key type would
            // surface as a ClassCastException, which this catch does not wrap.
            return (ECPrivateKey) kf.generatePrivate(ecPrivateKeySpec);
        } catch (InvalidKeySpecException e) {
            String eMsg = "Invalid key spec: " + e;
            throw new JoseException(eMsg, e);
        }
    }

    public ECPublicKey generatePublicKey(BigInteger x, BigInteger y, ECParameterSpec ecParameterSpec) throws JoseException {
        // The public point W is built from its affine coordinates x and y on the given curve.
        ECPoint w = new ECPoint(x, y);
        ECPublicKeySpec ecPublicKeySpec = new ECPublicKeySpec(w, ecParameterSpec);
        try {
            KeyFactory kf = getKeyFactory();
            return (ECPublicKey) kf.generatePublic(ecPublicKeySpec);
        } catch (InvalidKeySpecException e) {
            String eMsg = "Invalid key spec: " + e;
            throw new JoseException(eMsg, e);
        }
    }

}
