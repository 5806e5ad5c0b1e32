package app.jwk;

import org.jose4j.jwk.PublicJsonWebKey;
import org.jose4j.lang.JoseException;

import java.security.PrivateKey;
import java.security.PublicKey;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A public JSON Web Key (RSA or EC) read from its JSON members. A key whose members also carry
 * private material exposes it through getPrivateKey.
 */
public final class PublicJwk {

    public static final String KEY_TYPE_PARAMETER = "kty";
    public static final String KEY_ID_PARAMETER = "kid";

    private final Map<String, Object> params;
    private final PublicJsonWebKey key;

    private PublicJwk(Map<String, Object> params, PublicJsonWebKey key) {
        this.params = Collections.unmodifiableMap(new LinkedHashMap<>(params));
        this.key = key;
    }

    public static final class Factory {

        private Factory() {
        }

        /**
         * @param params  the JWK members ("kty", "n", "e", "crv", "x", "y", ...)
         * @param keyType the key type the JWK must have ("RSA", "EC"), or null for any
         * @throws JoseException when the members do not describe a public key of that type
         */
        public static PublicJwk create(Map<String, Object> params, String keyType) throws JoseException {
            if (params == null) {
                throw new JoseException("No JWK members");
            }
            Object kty = params.get(KEY_TYPE_PARAMETER);
            if (keyType != null && !keyType.equals(kty)) {
                throw new JoseException("Expected a JWK of type " + keyType + " but got " + kty);
            }
            return new PublicJwk(params, PublicJsonWebKey.Factory.newPublicJwk(params));
        }
    }

    public String getKeyType() {
        Object kty = params.get(KEY_TYPE_PARAMETER);
        return kty != null ? kty.toString() : null;
    }

    public String getKeyId() {
        Object kid = params.get(KEY_ID_PARAMETER);
        return kid != null ? kid.toString() : null;
    }

    public PublicKey getPublicKey() {
        return key.getPublicKey();
    }

    /** The private key when the JWK carried one, otherwise null. */
    public PrivateKey getPrivateKey() {
        return key.getPrivateKey();
    }

    public Map<String, Object> getParams() {
        return params;
    }
}
