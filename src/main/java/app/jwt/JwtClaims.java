package app.jwt;

import java.util.LinkedHashMap;
import java.util.Map;

import org.jose4j.lang.JoseException;

import app.codec.StringCodec;
import app.json.JsonCodec;
import app.jwk.PublicJwk;
import app.mapvalues.MapValues;

public class JwtClaims {

    protected StringCodec encoder = new StringCodec();
    private Map<String, Object> claims = new LinkedHashMap<>();

    /**
     * Both are cached on first use and never cleared. Only restoreFrom replaces them, together
     * with the claims.
     */
    private String encodedPayload;
    private String digest;

    public String getDigest() {
        if (this.digest == null) {
            String payload = this.getEncodedPayload();
            // The digest is the encoder's UTF-8 encoding of the JSON payload. restoreFrom goes the
            // other way.
            digest = encoder.encodeUtf8(payload);
        }
        return digest;
    }

    public String getEncodedPayload() {
        if (encodedPayload == null) {
            encodedPayload = JsonCodec.toJson(claims);
        }
        return encodedPayload;
    }

    /**
     * Gets the value of a claim as a {@code Long}
     *
     * @param claimName the name of the claim
     * @return the value of the claim as a {@code Long} or null if the claim is not set
     */
    public Long getLongClaim(String claimName) {
        return MapValues.getLong(claims, claimName);
    }

    public Object getClaim(String claimName) {
        return claims.get(claimName);
    }

    /**
     * Gets the value of a header parameter that is expected to hold a public JWK,
     * e.g. "jwk", "epk", or "apv".
     *
     * @param headerName the name of the header parameter for the of JWK to get
     * @return the JWK from the header, or null if the header is not set
     * @throws JoseException if the JWK in the header contains a private key
     */
    public PublicJwk getJwkHeader(String headerName, String keyType)
            throws JoseException {
        PublicJwk jwk = null;
        // Unchecked cast: a claim holding a non-map value throws ClassCastException.
        Map<String, Object> jwkParams = (Map<String, Object>) getClaim(headerName);
        if (jwkParams != null) {
            jwk = PublicJwk.Factory.create(jwkParams, keyType);
            // Only public keys are accepted. A JWK that carries private key material is rejected.
            if (jwk.getPrivateKey() != null) {
                throw new JoseException(headerName + " header contains a private key, which it most definitely should not.");
            }
        }
        return jwk;
    }

    /**
     * Gets the value of a claim as a {@code String}
     *
     * @param claimName the name of the claim
     * @return the value of the claim as a {@code String} or null if the claim is not set
     */
    public String getStringClaim(String claimName) {
        return MapValues.getString(claims, claimName);
    }

    void restoreFrom(String rawData) throws JoseException {
        // The raw input is kept as the digest, so getDigest returns it unchanged instead of
        // re-encoding the payload.
        digest = rawData;
        encodedPayload = encoder.decodeUtf8(rawData);
        claims = JsonCodec.parseJson(encodedPayload);
    }
}
