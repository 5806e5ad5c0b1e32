/*
 * Part of the stand-in for the bank's server, which can't be had here (see BankServer). The ciphers
 * of the app's wire protocol (app/security/SecureTask), seen from the server's side: AES/CBC/PKCS5
 * with a 16-byte key that is also the IV, derived by PBKDF2WithHmacSHA1 (one iteration, 128 bits).
 *  - login passwords: password Base64(session key), salt platform name + username;
 *  - PINs and credentials after the session opened: password Base64(session key), salt the
 *    interaction id (the ITS_MTS_SESSION_ID cookie);
 *  - whole bodies when body encryption is on: password the device key, salt the device id.
 *  - hard-token codes: the time-based one-time code (RFC 6238: HMAC-SHA1, 30-second steps, six
 *    digits) of the secret a customer's token shares with the bank.
 * The keys are this machine's settings (system properties dfcu.session.key and dfcu.device.key, the
 * same ones the native stand-in hands the app), not values of the bank.
 */
package stubs.server;

import java.nio.charset.StandardCharsets;
import java.security.spec.KeySpec;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

public final class Crypto {

    private Crypto() {
    }

    /** The six-digit code a hard token with that (hex) secret shows at that time. */
    public static String hardTokenCode(String hexSecret, long millis) {
        try {
            javax.crypto.Mac mac = javax.crypto.Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(new java.math.BigInteger(hexSecret, 16).toByteArray(), "HmacSHA1"));
            byte[] hash = mac.doFinal(java.nio.ByteBuffer.allocate(8).putLong(millis / 30000).array());
            int offset = hash[hash.length - 1] & 0xf;
            int code = ((hash[offset] & 0x7f) << 24 | (hash[offset + 1] & 0xff) << 16 | (hash[offset + 2] & 0xff) << 8
                    | (hash[offset + 3] & 0xff)) % 1000000;
            return String.format("%06d", code);
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The session key setting, read like the native stand-in does (property, environment, default). */
    public static String sessionKey() {
        return setting("dfcu.session.key", "DFCU_SESSION_KEY", "local-session-key");
    }

    /** The device key setting (the app's "EncryptTextKey"). */
    public static String deviceKey() {
        return setting("dfcu.device.key", "DFCU_DEVICE_KEY", "local-device-key");
    }

    private static String setting(String property, String variable, String fallback) {
        String value = System.getProperty(property);
        if (value == null) {
            value = System.getenv(variable);
        }
        return value != null ? value : fallback;
    }

    private static String sessionPassword() {
        return Base64.getEncoder().encodeToString(sessionKey().getBytes(StandardCharsets.UTF_8));
    }

    /** Encrypts as SecureTask.encryptWithSession(value, username) does on a device of that platform. */
    public static String encryptWithSession(String value, String platform, String username) {
        return encrypt(sessionPassword(), platform + username, value);
    }

    public static String decryptWithSession(String value, String platform, String username) {
        return decrypt(sessionPassword(), platform + username, value);
    }

    /** As SecureTask.encryptWithInteractionId, for the session whose cookie value is interactionId. */
    public static String encryptWithInteractionId(String value, String interactionId) {
        return encrypt(sessionPassword(), interactionId, value);
    }

    public static String decryptWithInteractionId(String value, String interactionId) {
        return decrypt(sessionPassword(), interactionId, value);
    }

    /** As SecureTask.encryptWithDeviceKey, for the device that sent deviceId (header ITSAPP-DEVICEID). */
    public static String encryptWithDeviceKey(String value, String deviceId) {
        return encrypt(deviceKey(), deviceId, value);
    }

    public static String decryptWithDeviceKey(String value, String deviceId) {
        return decrypt(deviceKey(), deviceId, value);
    }

    /** Encrypts text; null when it can't (no salt, no text). */
    public static String encrypt(String password, String salt, String text) {
        try {
            return Base64.getEncoder().encodeToString(cipher(Cipher.ENCRYPT_MODE, password, salt)
                    .doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            return null;
        }
    }

    /** Decrypts text; null when it was not encrypted with this password and salt. */
    public static String decrypt(String password, String salt, String base64) {
        try {
            byte[] plain = cipher(Cipher.DECRYPT_MODE, password, salt).doFinal(Base64.getMimeDecoder().decode(base64));
            return new String(plain, StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    private static Cipher cipher(int mode, String password, String salt) throws Exception {
        KeySpec spec = new PBEKeySpec(password.toCharArray(), salt.getBytes(StandardCharsets.UTF_8), 1, 128);
        byte[] key = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(spec).getEncoded();
        byte[] key16 = new byte[16];
        System.arraycopy(key, 0, key16, 0, 16);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key16, "AES"), new IvParameterSpec(key16));
        return cipher;
    }
}
