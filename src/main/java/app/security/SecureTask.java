/*
 * Combines a background task that reads up to 16 numeric tokens over HTTPS with static helpers
 * that encrypt and decrypt strings with AES-CBC, using keys derived by PBKDF2. doInBackground
 * returns either the byte buffer or the exception it caught. onPostExecute then sends an exception
 * to showError and a buffer to wipeBytes. Each key helper builds a salt and a password from stored
 * config or session values and derives 128 bits. It copies those same 16 bytes into both the key
 * array and the IV array, then calls encryptAes or decryptAes. A value therefore decrypts only
 * while those stored inputs are the same as when it was encrypted.
 */
package app.security;

import android.content.DialogInterface;
import android.os.AsyncTask;
import android.util.Base64;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.features.presenters.logger.LoggerPresenter.LogLevel;
import com.obledor.android.core.model.database.ConfigData;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.utils.KeyStoreHelper;

import app.util.Logger;
import app.util.SessionKeyType;

import ssl.TrustManagerImpl;

import java.io.InputStreamReader;
import java.io.StreamTokenizer;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.security.Key;
import java.security.spec.KeySpec;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

public class SecureTask extends AsyncTask<Void, Void, Object> {

    private String url;

    /**
     * Shows error message related to certificate exception
     *
     * @param exception Certificate Exception instance
     */
    protected void showError(Exception exception) {
        assert exception != null;
        // Only an exception whose text contains "checkServerTrusted" produces a dialog, and any
        // other exception is ignored here. The dialog uses the application's UI context, shows the
        // exception text, and its OK button does nothing beyond closing it.
        if (exception.toString().contains("checkServerTrusted")) {
            android.app.AlertDialog.Builder alertDialogBuilder = new android.app.AlertDialog.Builder(CoreApplicationClass.getInstance().getUiContext());
            alertDialogBuilder.setMessage(exception.toString())
                    .setPositiveButton("OK",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            });
            android.app.AlertDialog alert = alertDialogBuilder.create();
            alert.show();
        }
    }

    protected void wipeBytes(byte[] bytes) {
        assert bytes != null;
        StringBuilder hex = new StringBuilder(bytes.length * 3 + 1);
        for (int i = 0; i < bytes.length; i++) {
            hex.append(String.format("%02X ", bytes[i]));
            // Every byte of the caller's array is set to zero in place, so once this runs the
            // buffer no longer holds the fetched values.
            bytes[i] = 0x00;
        }
    }

    /**
     * Reads up to 16 numeric tokens from the url over TLS.
     *
     * @param params unused
     * @return the read bytes, or the exception that occurred
     */
    @Override
    protected Object doInBackground(Void... params) {
        try {
            TrustManager[] trustManagers = new TrustManager[1];
            TrustManagerImpl impl = new TrustManagerImpl();
            trustManagers[0] = impl;
            // The context is set up with a single trust manager instance and with default key
            // managers and randomness. Its socket factory is applied to this one connection only,
            // not installed globally.
            SSLContext sslContext = SSLContext.getInstance("TLS");
            assert sslContext != null;
            sslContext.init(null, trustManagers, null);
            URL getUrl = new URL(url);
            HttpsURLConnection connection = (HttpsURLConnection) getUrl.openConnection();
            assert connection != null;
            connection.setSSLSocketFactory(sslContext.getSocketFactory());
            InputStreamReader input = new InputStreamReader(connection.getInputStream());
            // The tokenizer splits the response text into tokens. Only numeric tokens fill the
            // buffer, while words and other characters are passed over without advancing the
            // index.
            StreamTokenizer token = new StreamTokenizer(input);
            byte[] buffer = new byte[16];
            // The loop stops after 16 numbers or at end of stream. A short response leaves the
            // remaining slots at zero, so "7 abc 300" yields 7, 44 and then fourteen zeros.
            for (int inx = 0; inx < buffer.length; ) {
                int type = token.nextToken();
                if (type == StreamTokenizer.TT_EOF) {
                    break;
                } else if (type == StreamTokenizer.TT_NUMBER) {
                    // nval is a double, and the cast truncates it to an integer and keeps the low
                    // 8 bits. So 2.9 becomes 2, 300 becomes 44 and -1 becomes 0xFF.
                    buffer[inx++] = (byte) token.nval;
                }
            }

            return buffer;
        } catch (Exception ex) {
            Logger.logDebug("doInBackground", ex.toString());
            return ex;
        }
    }

    /**
     * Method for aes decryption
     *
     * @param key - Key bytes
     * @param iv - IV Bytes
     * @param encrypted - String to decrypt
     * @return - Decrypted string
     */
    public static String decryptAes(byte[] key, byte[] iv, String encrypted) {
        try {
            // The input must be Base64 without line wrapping, the form encryptAes produces. A
            // malformed string, a wrong key or IV, or bad padding reaches the outer catch and
            // makes the method return null.
            byte[] encryptedBytes = Base64.decode(encrypted, Base64.NO_WRAP);
            IvParameterSpec ivSpec = new IvParameterSpec(iv);
            SecretKeySpec keySpec = new SecretKeySpec(key, "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING");
            cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec);
            byte[] origBytes = cipher.doFinal(encryptedBytes);
            String decrypted = "";
            try {
                // The decrypted bytes are turned into text with the platform default charset, the
                // same charset encryptAes uses when it calls getBytes().
                decrypted = new String(origBytes);
            } catch (Exception ex) {
                Logger.logError(LogLevel.ERROR.getLabel(), ex.getMessage(), ex);
            }
            return decrypted;
        } catch (Exception ex) {
            Logger.logError(LogLevel.ERROR.getLabel(), ex.getMessage(), ex);
            return null;
        }
    }

    /**
     * Method to return decrypted value
     *
     * @param base64value - value to decrypt
     * @return - Decrypted string
     */
    public static String decryptWithDeviceKey(String base64value) {
        // The salt is the UTF-8 bytes of the device id, and the password is the last login date
        // string. These are the same inputs as encryptWithDeviceKey, so this reverses that method
        // only while both values are unchanged.
        String keyString = ConfigData.getDeviceId();
        byte[] salt = new byte[0];
        try {
            salt = keyString.getBytes("UTF-8");
        } catch (UnsupportedEncodingException ex) {
            Logger.logError(LogLevel.ERROR.getLabel(), ex.getMessage(), ex);
        }
        char[] password = SessionInformation.getInstance().getLastLoginDate().toCharArray();
        SecretKeyFactory factory = null;
        try {
            // If the factory lookup or the key derivation fails, the error is logged and factory
            // or key stays null. The next dereference then throws out of this method instead of
            // the method returning null.
            factory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1");
        } catch (Exception ex) {
            Logger.logError(LogLevel.ERROR.getLabel(), ex.getMessage(), ex);
        }
        // One iteration with a 128-bit length gives exactly 16 derived bytes. Both the key array
        // and the IV array below are filled from those same 16 bytes.
        KeySpec spec = new PBEKeySpec(password, salt, 1, 128);
        Key key = null;
        try {
            key = factory.generateSecret(spec);
        } catch (Exception ex) {
            Logger.logError(LogLevel.ERROR.getLabel(), ex.getMessage(), ex);
        }
        byte[] keyBytes16 = new byte[16];
        byte[] ivBytes16 = new byte[16];
        System.arraycopy(key.getEncoded(), 0, keyBytes16, 0, keyBytes16.length);
        System.arraycopy(key.getEncoded(), 0, ivBytes16, 0, ivBytes16.length);
        return decryptAes(keyBytes16, ivBytes16, base64value);
    }

    /**
     * Method for aes encryption
     *
     * @param key - Key bytes
     * @param iv - IV bytes
     * @param unencrypted - String for encryption
     * @return - String
     */
    public static String encryptAes(byte[] key, byte[] iv, String unencrypted) {
        try {
            IvParameterSpec ivSpec = new IvParameterSpec(iv);
            SecretKeySpec keySpec = new SecretKeySpec(key, "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING");
            cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec);
            // Plain getBytes() uses the default charset, which matches decryptAes's String
            // constructor. A null input throws inside the try and makes the method return null.
            byte[] origBytes = cipher.doFinal(unencrypted.getBytes());
            String encrypted = "";

            try {
                // NO_WRAP keeps the ciphertext on a single line, which is the form decryptAes
                // decodes.
                encrypted = Base64.encodeToString(origBytes, Base64.NO_WRAP);
            } catch (Exception ex) {
                Logger.logError(LogLevel.ERROR.getLabel(), ex.getMessage(), ex);
            }
            return encrypted;
        } catch (Exception ex) {
            Logger.logError(LogLevel.ERROR.getLabel(), ex.getMessage(), ex);
            return null;
        }
    }

    /**
     * Method to return encrypted value with pre-stored values
     *
     * @param base64value - value to encrypt
     * @return - Encrypted string
     */
    public static String encryptWithDeviceKey(String base64value) {
        // This runs the same derivation as decryptWithDeviceKey, from the device id salt and the
        // last login date password, so the two round-trip. The argument is encrypted as the text
        // it is given.
        String keyString = ConfigData.getDeviceId();
        byte[] salt = new byte[0];
        try {
            salt = keyString.getBytes("UTF-8");
        } catch (UnsupportedEncodingException ex) {
            Logger.logError(LogLevel.ERROR.getLabel(), ex.getMessage(), ex);
        }
        char[] password = SessionInformation.getInstance().getLastLoginDate().toCharArray();
        SecretKeyFactory factory = null;
        try {
            factory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1");
        } catch (Exception ex) {
            Logger.logError(LogLevel.ERROR.getLabel(), ex.getMessage(), ex);
        }
        KeySpec spec = new PBEKeySpec(password, salt, 1, 128);
        Key key = null;
        try {
            key = factory.generateSecret(spec);
        } catch (Exception ex) {
            Logger.logError(LogLevel.ERROR.getLabel(), ex.getMessage(), ex);
        }
        byte[] keyBytes16 = new byte[16];
        byte[] ivBytes16 = new byte[16];
        System.arraycopy(key.getEncoded(), 0, keyBytes16, 0, keyBytes16.length);
        System.arraycopy(key.getEncoded(), 0, ivBytes16, 0, ivBytes16.length);
        return encryptAes(keyBytes16, ivBytes16, base64value);
    }

    /**
     * Method to return encrypted value with pre-stored values
     *
     * @param base64value - value to encrypt
     * @param plataform - platform info
     * @return - encrypted string
     */
    public static String encryptWithSession(String base64value, String plataform) {

        // The salt is the platform label followed by the caller's string. For example, a phone and
        // "x" give "ANDROIDPHONEx", so the same value encrypts differently on a tablet.
        String keyString = getPlatformName() + plataform;
        byte[] salt = new byte[0];
        try {
            salt = keyString.getBytes("UTF-8");
        } catch (UnsupportedEncodingException ex) {
            Logger.logError(LogLevel.ERROR.getLabel(), ex.getMessage(), ex);
        }
        byte[] bites = new byte[0];

        try {
            bites = SessionInformation.getInstance().getPreviousSession().getBytes("UTF-8");
        } catch (UnsupportedEncodingException ex) {
            Logger.logError(LogLevel.ERROR.getLabel(), ex.getMessage(), ex);
        }
        // The password is the Base64 form of the previous session string's UTF-8 bytes, not the
        // raw string.
        char[] password = Base64.encodeToString(bites, Base64.NO_WRAP).toCharArray();
        SecretKeyFactory factory = null;
        try {
            factory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1");
        } catch (Exception ex) {
            Logger.logError(LogLevel.ERROR.getLabel(), ex.getMessage(), ex);
        }
        KeySpec spec = new PBEKeySpec(password, salt, 1, 128);
        Key key = null;
        try {
            key = factory.generateSecret(spec);
        } catch (Exception ex) {
            Logger.logError(LogLevel.ERROR.getLabel(), ex.getMessage(), ex);
        }
        byte[] keyBytes16 = new byte[16];
        byte[] ivBytes16 = new byte[16];
        System.arraycopy(key.getEncoded(), 0, keyBytes16, 0, keyBytes16.length);
        System.arraycopy(key.getEncoded(), 0, ivBytes16, 0, ivBytes16.length);
        return encryptAes(keyBytes16, ivBytes16, base64value);
    }

    /**
     * Method to return encrypted value with pre-stored values
     *
     * @param base64value - value to encrypt
     * @return - encrypted string
     */
    public static String encryptWithInteractionId(String base64value) {

        // The derivation matches encryptWithSession except that the salt comes from the stored
        // interaction id rather than from the platform label and an argument.
        String keyString = ConfigData.getInteractionId();
        byte[] salt = new byte[0];
        try {
            salt = keyString.getBytes("UTF-8");
        } catch (UnsupportedEncodingException ex) {
            Logger.logError(LogLevel.ERROR.getLabel(), ex.getMessage(), ex);
        }
        byte[] bites = new byte[0];

        try {
            bites = SessionInformation.getInstance().getPreviousSession().getBytes("UTF-8");
        } catch (UnsupportedEncodingException ex) {
            Logger.logError(LogLevel.ERROR.getLabel(), ex.getMessage(), ex);
        }
        char[] password = Base64.encodeToString(bites, Base64.NO_WRAP).toCharArray();
        SecretKeyFactory factory = null;
        try {
            factory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1");
        } catch (Exception ex) {
            Logger.logError(LogLevel.ERROR.getLabel(), ex.getMessage(), ex);
        }
        KeySpec spec = new PBEKeySpec(password, salt, 1, 128);
        Key key = null;
        try {
            key = factory.generateSecret(spec);
        } catch (Exception ex) {
            Logger.logError(LogLevel.ERROR.getLabel(), ex.getMessage(), ex);
        }
        byte[] keyBytes16 = new byte[16];
        byte[] ivBytes16 = new byte[16];
        System.arraycopy(key.getEncoded(), 0, keyBytes16, 0, keyBytes16.length);
        System.arraycopy(key.getEncoded(), 0, ivBytes16, 0, ivBytes16.length);
        return encryptAes(keyBytes16, ivBytes16, base64value);
    }

    /**
     * Method to return encrypted value with a pre-stored value given with params
     *
     * @param sessionKeyType - type of the stored value to encrypt
     * @return - encrypted string, null if the stored value is empty, "" if there is none
     */
    public static String encryptStoredValue(SessionKeyType sessionKeyType) {
        // There are three outcomes. No stored key gives "", and an empty stored key gives null.
        // Otherwise the Base64 public key text is encrypted through encryptWithInteractionId.
        String keyString = KeyStoreHelper.getInstance().getPublicKeyBase64(sessionKeyType);
        if (keyString != null) {
            if (!keyString.isEmpty()) {
                return encryptWithInteractionId(keyString);
            }
            return null;
        }
        return "";
    }

    /**
     * Method to detect platform info
     *
     * @return - platform info
     */
    public static String getPlatformName() {
        // The label depends only on isPhone and becomes the first part of encryptWithSession's
        // salt.
        return CoreApplicationClass.isPhone() ? "ANDROIDPHONE" : "ANDROIDTABLET";
    }

    @Override
    protected void onPostExecute(Object value) {
        // With assertions disabled, the null check below is what stops a missing result. Any
        // non-null value from doInBackground is either an Exception or the byte buffer.
        assert value != null;
        if (value == null) {
            return;
        }
        assert (value instanceof Exception || value instanceof byte[]);
        if (value instanceof Exception || value instanceof byte[]) {
            // An exception goes to showError, which shows a dialog only for trust failures. A
            // buffer goes to wipeBytes, which zeroes it.
            if (value instanceof Exception)
                showError((Exception) value);
            else
                wipeBytes((byte[]) value);
        }
    }
}
