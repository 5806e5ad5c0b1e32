/*
 * Turns an encrypted, signed integrity token into an IntegrityObj and grades it. The constructor
 * decodes both Base64 keys and unwraps the token straight away, so a bad key or token makes the
 * constructor throw. getVerdict then maps the parsed app, device and licensing fields to one of
 * three verdicts. It falls back to NOK when nothing was parsed.
 */
package app.ui;

import android.util.Base64;

import com.obledor.android.dfcumobile.objects.integrity.IntegrityObj;
import com.google.gson.Gson;

import org.jose4j.jwe.JsonWebEncryption;
import org.jose4j.jws.JsonWebSignature;
import org.jose4j.jwx.JsonWebStructure;

import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;
import java.util.List;

import javax.crypto.spec.SecretKeySpec;

import org.jose4j.lang.JoseException;

public class IntegrityChecker {

    public enum IntegrityVerdict { OK, OK_BUT, NOK }

    private String aesKeyBase64;
    private String publicKeyBase64;
    private IntegrityObj integrityObj;

    public IntegrityChecker (String integrity, String aesKeyBase64, String publicKeyBase64) {
        this.aesKeyBase64 = aesKeyBase64;
        this.publicKeyBase64 = publicKeyBase64;
        parseIntegrity(integrity);
    }

    private void parseIntegrity(String integrity) {
        // AES Key
        byte[] rawKey = Base64.decode(aesKeyBase64, 0);
        // The whole decoded byte array becomes the AES key; flag 0 is Base64.DEFAULT.
        SecretKeySpec aesKey = new SecretKeySpec(rawKey, 0, rawKey.length, "AES");

        // Public Key
        byte[] keyBytes = Base64.decode(publicKeyBase64, 0);

        try {
            PublicKey publicKey = KeyFactory.getInstance("EC")
                    .generatePublic(new X509EncodedKeySpec(keyBytes));

            // The outer token is read with the AES key, the inner one with the EC public key
            JsonWebEncryption jwe = (JsonWebEncryption) JsonWebStructure.fromCompactSerialization(integrity);
            jwe.setKey(aesKey);

            // The decrypted JWE payload is itself a compact JWS string; a token of another kind
            // makes either cast throw ClassCastException, which is not wrapped.
            JsonWebSignature jws = (JsonWebSignature) JsonWebStructure.fromCompactSerialization(jwe.getPayload());
            jws.setKey(publicKey);

            String resp = jws.getPayload();

            Gson gson = new Gson();
            integrityObj = gson.fromJson(resp, IntegrityObj.class);

        } catch (InvalidKeySpecException | NoSuchAlgorithmException | JoseException e) {
            // Checked key and JOSE errors are rethrown unchecked, so construction fails instead of
            // leaving a half-parsed object.
            throw new RuntimeException(e);
        }
    }

    /**
     * Checks run in order and the first match wins: a rejected app result, then no device entries,
     * then exactly one device entry (OK_BUT), then unevaluated licensing. OK needs a passing app
     * result, at least two device entries and licensing other than UNEVALUATED. For example, two
     * device entries with licensing evaluated give OK.
     */
    public IntegrityVerdict getVerdict() {
        if (integrityObj != null) {
            String appRecognitionVerdict = integrityObj.getAppIntegrity().getAppRecognitionVerdict();
            List<String> deviceRecognitionVerdict = integrityObj.getDeviceIntegrity().getDeviceRecognitionVerdict();
            if (appRecognitionVerdict.equals("UNRECOGNIZED_VERSION") || appRecognitionVerdict.equals("UNEVALUATED")) {
                return IntegrityVerdict.NOK;
            } else  if (deviceRecognitionVerdict == null || deviceRecognitionVerdict.isEmpty()){
                return IntegrityVerdict.NOK;
            } else if (deviceRecognitionVerdict.size() == 1) {
                return IntegrityVerdict.OK_BUT;
            } else if (integrityObj.getAccountDetails().getAppLicensingVerdict().equals("UNEVALUATED")) {
                return IntegrityVerdict.NOK;
            } else {
                return IntegrityVerdict.OK;
            }

        }
        return IntegrityVerdict.NOK;
    }

}
