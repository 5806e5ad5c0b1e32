/*
 * Manages Android Keystore signing keys for the session key types and a separate AES check key
 * that detects invalidated credentials. getInstance returns the single instance and reloads the
 * shared static KeyStore. createKeyIfMissing then generates an RSA pair per SessionKeyType,
 * through KeyGenParameterSpec on Android 6.0 and later or KeyPairGeneratorSpec before. Signing
 * returns Base64 text either directly or, for signDataForFingerprint, through
 * KeyStoreAuthCallback; when a key needs fresh user authentication, startDeviceCredentialAuth
 * stores a static booleanCallback and launches KeyStoreAuthenticationActivity, which reports back
 * through it. validateKeys uses the check key to decide whether the keys must be deleted and
 * recreated.
 */
package com.obledor.android.core.utils;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.security.KeyPairGeneratorSpec;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyPermanentlyInvalidatedException;
import android.security.keystore.KeyProperties;
import android.security.keystore.UserNotAuthenticatedException;
import android.util.Base64;
import android.util.Log;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.features.presenters.logger.LoggerPresenter;
import com.obledor.android.core.model.database.SessionInformation;

import app.logging.LogUploader;
import app.util.Logger;
import app.util.SessionKeyType;

import java.io.IOException;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.UnrecoverableEntryException;
import java.security.spec.RSAKeyGenParameterSpec;
import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.security.auth.x500.X500Principal;

public class KeyStoreHelper implements Serializable {

    /**
     * Receives the result of the device-credential screen; the activity reads it from the static
     * field below.
     */
    public interface KeyStoreBooleanCallback {
        void onAuthenticationResult(Boolean result);
    }

    /**
     * Internal step between obtaining an initialized Signature and producing the signed text.
     */
    private interface SignatureCallback {
        void onSignatureReady(Signature signature);

        void onSignFailed();
    }

    /**
     * onSigned carries Base64 signed data, or null on failure; onAuthenticated means the user
     * confirmed the device credential.
     */
    public interface KeyStoreAuthCallback {
        void onSigned(String signedData);

        void onAuthenticated();
    }

    private static KeyStoreHelper instance;
    /**
     * Set by signDataForFingerprint and read later by the signature callback and
     * getSignatureForKey, so a newer call replaces the callback of an older pending one.
     */
    private KeyStoreAuthCallback authCallback;
    /**
     * Static and shared by all methods; reassigned and reloaded on every getInstance call.
     */
    private static KeyStore keyStore;
    protected static KeyStoreBooleanCallback booleanCallback;

    /**
     * Alias of the AES check key, kept apart from the RSA session keys named by SessionKeyType.
     */
    private final String keyAlias = "CheckKeyValid";

    /**
     * Reads authCallback when the signature is ready, not when this callback is built. The UTF-8
     * bytes of data are signed and encoded with Base64.DEFAULT, which wraps lines. A
     * SignatureException opens the credential prompt, whose success only calls onAuthenticated and
     * yields no signed data.
     */
    private SignatureCallback createSignatureCallback(final String data) {
        return new SignatureCallback() {
            @Override
            public void onSignatureReady(Signature signature) {
                if (signature != null) {
                    try {
                        signature.update(data.getBytes("UTF-8"));
                        authCallback.onSigned(Base64.encodeToString(signature.sign(), Base64.DEFAULT));
                    } catch (final SignatureException e) {
                        startDeviceCredentialAuth(authCallback);
                        LogUploader.writeDailyLog("KEYSTORE|ENCRYPT|" + Log.getStackTraceString(e).trim(), LoggerPresenter.LogLevel.ERROR);
                    } catch (final UnsupportedEncodingException e1) {
                        authCallback.onSigned(null);
                        LogUploader.writeDailyLog("KEYSTORE|ENCRYPT|" + Log.getStackTraceString(e1).trim(), LoggerPresenter.LogLevel.ERROR);
                    }
                } else {
                    authCallback.onSigned(null);
                }
            }

            @Override
            public void onSignFailed() {
                authCallback.onSigned(null);
            }
        };
    }

    @SuppressLint("MissingPermission")
    private void createCheckKey() {
        FingerprintManager mFingerprintManager = (FingerprintManager) CoreApplicationClass.getInstance().getUiContext()
                .getSystemService(Context.FINGERPRINT_SERVICE);
        // The check key is created only when fingerprints are enrolled and its alias is absent.
        if (mFingerprintManager != null && mFingerprintManager.hasEnrolledFingerprints()) {
            if (!containsAliases(keyAlias)) {
                KeyGenerator keyGenerator = null;
                try {
                    keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
                } catch (NoSuchAlgorithmException | NoSuchProviderException e) {
                    throw new RuntimeException("Failed to get KeyGenerator instance", e);
                }
                try {
                    // Requires user authentication with no validity window; the Keystore
                    // permanently invalidates such a key when enrolled fingerprints change or the
                    // secure lock screen is removed, and validateKeys detects this.
                    keyGenerator.init(new KeyGenParameterSpec.Builder(keyAlias, KeyProperties.PURPOSE_ENCRYPT |
                            KeyProperties.PURPOSE_DECRYPT)
                            .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                            .setUserAuthenticationRequired(true)
                            .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                            .build());
                    keyGenerator.generateKey();
                } catch (InvalidAlgorithmParameterException e) {
                    throw new RuntimeException(e);
                }
            }
        }
    }

    private void startDeviceCredentialAuth(final KeyStoreAuthCallback callback) {
        // Stored before the activity starts because the activity reads it when the prompt returns;
        // false becomes onSigned(null).
        booleanCallback = new KeyStoreBooleanCallback() {
            @Override
            public void onAuthenticationResult(Boolean result) {
                if (result) {
                    callback.onAuthenticated();
                } else {
                    callback.onSigned(null);
                }
            }
        };
        // Started from the UI context, hence the new-task flag that createIntent sets.
        CoreApplicationClass.getInstance().getUiContext().startActivity(KeyStoreAuthenticationActivity.createIntent());
    }

    private void signWithAuthentication(final SignatureCallback callback, final SessionKeyType sessionKeyType) {
        KeyStore.Entry entry;
        PrivateKey privateKey;
        try {
            String keyAlias = sessionKeyType.getSessionKey();
            // A missing alias yields null, which fails the instanceof check and reports
            // onSignFailed.
            entry = keyStore.getEntry(keyAlias, null);
            if (entry instanceof KeyStore.PrivateKeyEntry) {
                privateKey = ((KeyStore.PrivateKeyEntry) entry).getPrivateKey();
                Signature s = null;
                s = Signature.getInstance("SHA256withRSA");
                s.initSign(privateKey);
                callback.onSignatureReady(s);
            } else {
                callback.onSignFailed();
            }
        } catch (Exception e) {
            // Thrown when the key's authentication window has lapsed. After the prompt succeeds
            // the whole lookup runs again; a refused prompt reports onSignFailed.
            if (e instanceof UserNotAuthenticatedException) {
                // Ask for the device credential, then retry signing
                startDeviceCredentialAuth(new KeyStoreAuthCallback() {
                    @Override
                    public void onSigned(String signedData) {
                        callback.onSignFailed();
                    }

                    @Override
                    public void onAuthenticated() {
                        signWithAuthentication(callback, sessionKeyType);
                    }
                });
            } else {
                callback.onSignFailed();
            }
            // Logged for every exception, including the one that opens the prompt.
            LogUploader.writeDailyLog("KEYSTORE|GET SIGNATURE FINGERPRINT KEY|" + Log.getStackTraceString(e).trim(), LoggerPresenter.LogLevel.ERROR);
        }
    }

    /**
     * Path for versions before Android 6.0; the pair carries a self-signed certificate valid
     * thirty years from now.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    private void createLegacyKeyPair(final SessionKeyType keyName) throws InvalidAlgorithmParameterException, NoSuchAlgorithmException, NoSuchProviderException {
        KeyPairGenerator kpg;
        Calendar start = new GregorianCalendar();
        Calendar end = new GregorianCalendar();
        end.add(Calendar.YEAR, 30);
        // The serial number comes from the alias string's hash, so the same alias always yields
        // the same serial.
        KeyPairGeneratorSpec spec = new KeyPairGeneratorSpec.Builder(CoreApplicationClass.getInstance().getUiContext())
                .setAlias(keyName.getSessionKey())
                .setSubject(new X500Principal("CN=" + keyName.getSessionKey()))
                .setSerialNumber(BigInteger.valueOf(Math.abs(keyName.getSessionKey().hashCode())))
                .setStartDate(start.getTime())
                .setEndDate(end.getTime())
                .setAlgorithmParameterSpec(new RSAKeyGenParameterSpec(2048, RSAKeyGenParameterSpec.F4))
                .build();
        kpg = KeyPairGenerator.getInstance("RSA", "AndroidKeyStore");
        kpg.initialize(spec);
        KeyPair kp = kpg.generateKeyPair();
        Logger.logVerbose("NewKeyStoreHelper", "Public Key is: " + kp.getPublic().toString());
        Logger.logVerbose("NewKeyStoreHelper", "Public Key is: " + "" + Base64.encodeToString(kp.getPublic().getEncoded(), Base64.NO_WRAP));
    }

    /**
     * True only if every alias exists; no aliases gives true, and a KeyStoreException gives false.
     */
    private boolean containsAliases(String... aliases) {
        try {
            for (String alias : aliases) {
                if (!keyStore.containsAlias(alias)) {
                    return false;
                }
            }
            return true;
        } catch (KeyStoreException e) {
            LogUploader.writeDailyLog("KEYSTORE|EXIST ALL KEYS|" + Log.getStackTraceString(e).trim(), LoggerPresenter.LogLevel.ERROR);
            return false;
        }
    }

    private static void initKeyStore() {
        try {
            keyStore = KeyStore.getInstance("AndroidKeyStore");
            // The Keystore must be loaded before any lookup; load(null) does so without a
            // password.
            keyStore.load(null);
        } catch (final Exception e) {
            Logger.logError(LoggerPresenter.LogLevel.ERROR.getLabel(), e.getMessage(), e);
            throw new RuntimeException("Failed to get Keystore instance", e);
        }
    }

    /**
     * Creates the RSA 2048 signing pair for keyType when its alias is absent. Only FINGERPRINT_KEY
     * requires user authentication, with the validity window in seconds taken from
     * getMaxAttempts().
     */
    private void createKey(final SessionKeyType keyType) {
        KeyPairGenerator keyPairGenerator = null;
        try {
            keyPairGenerator = KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_RSA, "AndroidKeyStore");
        } catch (NoSuchAlgorithmException | NoSuchProviderException e) {
            throw new RuntimeException("Failed to get KeyGenerator instance", e);
        }
        try {
            final boolean isFingerPrintKey = keyType.equals(SessionKeyType.FINGERPRINT_KEY);
            if (!containsAliases(keyType.getSessionKey())) {
                keyPairGenerator.initialize(new KeyGenParameterSpec.Builder(keyType.getSessionKey(), KeyProperties.PURPOSE_SIGN |
                        KeyProperties.PURPOSE_VERIFY)
                        .setUserAuthenticationRequired(isFingerPrintKey)
                        .setUserAuthenticationValidityDurationSeconds(SessionInformation.getInstance().getMaxAttempts())
                        .setSignaturePaddings(KeyProperties.SIGNATURE_PADDING_RSA_PKCS1)
                        .setDigests(KeyProperties.DIGEST_SHA256, KeyProperties.DIGEST_SHA512)
                        .setAlgorithmParameterSpec(new RSAKeyGenParameterSpec(2048, RSAKeyGenParameterSpec.F4))
                        .build());
                keyPairGenerator.generateKeyPair();
            }
            // Runs even when the pair already exists: on Android 7.0 and later, once terms are
            // accepted, the fingerprint key type also ensures the check key, which is how
            // createKeyIfMissing restores a lost check key.
            if (SessionInformation.getInstance().isTermsAccepted()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    if (keyType == SessionKeyType.FINGERPRINT_KEY)
                        createCheckKey();
                }
            }
        } catch (InvalidAlgorithmParameterException e) {
            throw new RuntimeException(e);
        }
    }

    private KeyStoreHelper() {
        // A second construction throws; getInstance is the way to obtain the object.
        if (instance != null) {
            throw new RuntimeException("Use getSingleton() method to get the single instance of this class.");
        }
    }

    /**
     * Returns null when the alias is missing, the entry is not a private key, or any exception
     * occurs. On UserNotAuthenticatedException it also opens the prompt with the current
     * authCallback, but the caller still receives null.
     */
    private Signature getSignatureForKey(final SessionKeyType keyType) {
        KeyStore.Entry entry;
        PrivateKey privateKey;
        Signature s = null;
        try {
            String sessionKey = keyType.getSessionKey();
            entry = keyStore.getEntry(sessionKey, null);
            if (entry instanceof KeyStore.PrivateKeyEntry) {
                privateKey = ((KeyStore.PrivateKeyEntry) entry).getPrivateKey();
                s = Signature.getInstance("SHA256withRSA");
                s.initSign(privateKey);
            }
        } catch (final Exception e) {
            if (e instanceof UserNotAuthenticatedException) {
                startDeviceCredentialAuth(authCallback);
            }
            LogUploader.writeDailyLog("KEYSTORE|GET SIGNATURE|" + Log.getStackTraceString(e).trim(), LoggerPresenter.LogLevel.ERROR);
        }
        return s;
    }

    /**
     * After terms are accepted on Android 7.0 or later the check key must exist too, so its loss
     * makes createKeyIfMissing run again.
     */
    private boolean hasKeys(final SessionKeyType sessionKeyType) {
        if (SessionInformation.getInstance().isTermsAccepted() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return containsAliases(sessionKeyType.getSessionKey(), keyAlias);
        } else {
            return containsAliases(sessionKeyType.getSessionKey());
        }
    }

    public static KeyStoreHelper getInstance() {
        // Only creation is locked; initKeyStore runs on every call, outside the lock.
        synchronized (KeyStoreHelper.class) {
            if (instance == null) {
                instance = new KeyStoreHelper();
            }
        }
        initKeyStore();
        return instance;
    }

    public boolean containsKey(final SessionKeyType key) {
        try {
            // Checks only the session alias, unlike hasKeys, which may also require the check key.
            return keyStore.containsAlias(key.getSessionKey());
        } catch (KeyStoreException e) {
            LogUploader.writeDailyLog("KEYSTORE|CHECK KEY EXISTENCE|" + Log.getStackTraceString(e).trim(), LoggerPresenter.LogLevel.ERROR);
            return false;
        }
    }

    public void createKeyIfMissing(final SessionKeyType sessionKeyType) {
        // Example: terms accepted on Android 7.0, FINGERPRINT_KEY present but check key missing
        // makes hasKeys false; createKey then skips the pair and recreates only the check key.
        if (!hasKeys(sessionKeyType)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                createKey(sessionKeyType);
            } else {
                try {
                    createLegacyKeyPair(sessionKeyType);
                } catch (NoSuchProviderException | NoSuchAlgorithmException | InvalidAlgorithmParameterException e) {
                    Logger.logError(LoggerPresenter.LogLevel.ERROR.getLabel(), e.getMessage(), e);
                    throw new RuntimeException("Failed to create keys", e);
                }
            }
        }
    }

    public void deleteCheckKeys() {
        try {
            // Does nothing before terms are accepted or below Android 7.0; otherwise it removes
            // the check key and both session keys so createKeyIfMissing rebuilds them.
            if (SessionInformation.getInstance().isTermsAccepted()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    keyStore.deleteEntry(keyAlias);
                    if (keyStore.containsAlias(SessionKeyType.AUTHENTICATION_KEY.getSessionKey())) {
                        keyStore.deleteEntry(SessionKeyType.AUTHENTICATION_KEY.getSessionKey());
                    }
                    if (keyStore.containsAlias(SessionKeyType.FINGERPRINT_KEY.getSessionKey())) {
                        keyStore.deleteEntry(SessionKeyType.FINGERPRINT_KEY.getSessionKey());
                    }
                }
            }
        } catch (final KeyStoreException e) {
            LogUploader.writeDailyLog("KEYSTORE|DELETE CHECK KEY|" + Log.getStackTraceString(e).trim(), LoggerPresenter.LogLevel.ERROR);
        }
    }

    public void deleteKey(final SessionKeyType key) {
        try {
            // Both deletions share one try block, so a failure on the session key leaves the check
            // key in place.
            keyStore.deleteEntry(key.getSessionKey());
            keyStore.deleteEntry(keyAlias);
        } catch (KeyStoreException e) {
            LogUploader.writeDailyLog("KEYSTORE|DELETE KEY|" + Log.getStackTraceString(e).trim(), LoggerPresenter.LogLevel.ERROR);
        }
    }

    /**
     * Synchronous signing that returns Base64 text or null; on Android 7.0 and later a lapsed
     * authentication starts the prompt, but this call still returns null.
     */
    public String signWithPrivateKey(final SessionKeyType sessionKeyType, final String data) {
        Signature s = null;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                s = getSignatureForKey(sessionKeyType);
            } else {
                PrivateKey privateKey = (PrivateKey) keyStore.getKey(sessionKeyType.getSessionKey(), null);
                s = Signature.getInstance("SHA256withRSA");
                s.initSign(privateKey);
            }
            if (s != null) {
                s.update(data.getBytes("UTF-8"));
                return Base64.encodeToString(s.sign(), Base64.DEFAULT);
            }
        } catch (KeyStoreException | IOException | NoSuchAlgorithmException | InvalidKeyException | UnrecoverableEntryException | SignatureException e) {
            LogUploader.writeDailyLog("ENCRYPTION|ENCRYPT WITH PRIVATE KEY AND ENCODE DATA|" + Log.getStackTraceString(e).trim(), LoggerPresenter.LogLevel.ERROR);
        }
        return null;
    }

    public void signDataForFingerprint(final String data, final KeyStoreAuthCallback callback, final SessionKeyType sessionKeyType) {
        String signedData = null;
        try {
            // Stored before signing because the signature callback and the prompt paths read this
            // field.
            authCallback = callback;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // On Android 7.0 and later the result arrives later through the callback, possibly
                // after the credential prompt.
                signWithAuthentication(createSignatureCallback(data), sessionKeyType);
            } else {
                PrivateKey privateKey = (PrivateKey) keyStore.getKey(sessionKeyType.getSessionKey(), null);
                Signature s = Signature.getInstance("SHA256withRSA");
                s.initSign(privateKey);
                s.update(data.getBytes("UTF-8"));
                signedData = Base64.encodeToString(s.sign(), Base64.DEFAULT);
                callback.onSigned(signedData);
            }
        } catch (KeyStoreException | IOException | NoSuchAlgorithmException | InvalidKeyException | UnrecoverableEntryException | SignatureException e) {
            // Every checked exception arises before signedData is assigned, so this always reports
            // null.
            callback.onSigned(signedData);
            LogUploader.writeDailyLog("ENCRYPTION|ENCRYPT WITH PRIVATE KEY AND ENCODE DATA, ONLY FOR FINGERPRINT|" + Log.getStackTraceString(e).trim(), LoggerPresenter.LogLevel.ERROR);
        }
    }

    public String getPublicKeyBase64(final SessionKeyType sessionKeyType) {
        String publicBase64 = null;
        try {
            // A missing certificate raises a NullPointerException, caught below, so the result is
            // null; NO_WRAP keeps the text on one line.
            publicBase64 = Base64.encodeToString(keyStore.getCertificate(sessionKeyType.getSessionKey()).getPublicKey().getEncoded(), Base64.NO_WRAP);
        } catch (Exception e) {
            LogUploader.writeDailyLog("ENCRYPTION|GET PUBLIC KEY BASE64|" + Log.getStackTraceString(e).trim(), LoggerPresenter.LogLevel.ERROR);
            Logger.logDebug("NewKeyStoreHelper", e.getMessage());
        }
        return publicBase64;
    }

    public Boolean validateKeys() {
        // Returns true without checking before terms are accepted or below Android 7.0.
        if (SessionInformation.getInstance().isTermsAccepted() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            final Cipher cipher;
            try {
                cipher = Cipher.getInstance(KeyProperties.KEY_ALGORITHM_AES + "/"
                        + KeyProperties.BLOCK_MODE_CBC + "/"
                        + KeyProperties.ENCRYPTION_PADDING_PKCS7);
            } catch (NoSuchAlgorithmException | NoSuchPaddingException e) {
                LogUploader.writeDailyLog("KEYSTORE|VALIDATE KEYS|" + Log.getStackTraceString(e).trim(), LoggerPresenter.LogLevel.ERROR);
                return false;
            }
            if (keyStore == null)
                return false;
            try {
                // A missing check key gives null and init fails, so the result is false; a
                // successful init shows the key is still usable.
                SecretKey sekretKey = (SecretKey) keyStore.getKey(keyAlias, null);
                cipher.init(Cipher.ENCRYPT_MODE, sekretKey);
                return true;
            } catch (Exception e) {
                // An invalidated check key means the lock screen or enrolled fingerprints changed,
                // so the check key and both session keys are deleted for recreation.
                if (e instanceof KeyPermanentlyInvalidatedException) {
                    deleteCheckKeys();
                }
                LogUploader.writeDailyLog("KEYSTORE|VALIDATE KEYS|" + Log.getStackTraceString(e).trim(), LoggerPresenter.LogLevel.ERROR);
                return false;
            }
        } else {
            return true;
        }
    }
}
