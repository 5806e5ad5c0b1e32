package app.crypto.keys;

import org.jose4j.lang.JoseException;

import java.security.KeyFactory;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;

/**
 * Base of the key factories for one JCA algorithm (RSA, EC), optionally from a named provider.
 */
public abstract class KeyFactoryBase {

    protected final String providerName;
    protected final SecureRandom secureRandom;

    /**
     * @param providerName the JCA provider, or null for the platform's default choice
     * @param secureRandom the randomness for key generation, or null for the default
     */
    protected KeyFactoryBase(String providerName, SecureRandom secureRandom) {
        this.providerName = providerName;
        this.secureRandom = secureRandom;
    }

    /** The JCA algorithm name, for example "RSA". */
    abstract String getAlgorithm();

    protected KeyFactory getKeyFactory() throws JoseException {
        String algorithm = getAlgorithm();
        try {
            return providerName == null ? KeyFactory.getInstance(algorithm) : KeyFactory.getInstance(algorithm, providerName);
        } catch (NoSuchAlgorithmException e) {
            throw new JoseException("Couldn't find " + algorithm + " KeyFactory! " + e, e);
        } catch (NoSuchProviderException e) {
            throw new JoseException("Cannot get KeyFactory instance with provider " + providerName, e);
        }
    }

    protected KeyPairGenerator getKeyPairGenerator() throws JoseException {
        String algorithm = getAlgorithm();
        try {
            return providerName == null ? KeyPairGenerator.getInstance(algorithm) : KeyPairGenerator.getInstance(algorithm, providerName);
        } catch (NoSuchAlgorithmException e) {
            throw new JoseException("Couldn't find " + algorithm + " KeyPairGenerator! " + e, e);
        } catch (NoSuchProviderException e) {
            throw new JoseException("Cannot get KeyPairGenerator instance with provider " + providerName, e);
        }
    }
}
