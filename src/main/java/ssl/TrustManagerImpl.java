/*
 * Implements X509TrustManager by handing every check to the platform's default X509 trust manager.
 * That manager is looked up once, in the constructor, and kept in a final field. Each of the three
 * interface methods passes its arguments through unchanged and returns the delegate's result. Any
 * CertificateException thrown by the platform manager propagates to the caller.
 */
package ssl;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * X509 trust manager that checks certificate chains against the device's trusted certificate
 * authorities, through the platform's default trust manager.
 */
public class TrustManagerImpl implements X509TrustManager {

    private final X509TrustManager platformTrustManager;

    public TrustManagerImpl() {
        this.platformTrustManager = findPlatformTrustManager();
    }

    private static X509TrustManager findPlatformTrustManager() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the platform's default certificate store
            // rather than one supplied by the app.
            factory.init((KeyStore) null);
            // The first X509TrustManager among the factory's managers is used, and any later ones
            // are ignored.
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
            throw new IllegalStateException("No X509TrustManager on this platform");
        } catch (NoSuchAlgorithmException | KeyStoreException e) {
            // Lookup failures are rethrown unchecked, so construction fails rather than leaving an
            // instance with no delegate.
            throw new IllegalStateException("Cannot load the platform trust manager", e);
        }
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        platformTrustManager.checkClientTrusted(chain, authType);
    }

    /** @throws CertificateException when the chain does not lead to a trusted authority */
    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        platformTrustManager.checkServerTrusted(chain, authType);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return platformTrustManager.getAcceptedIssuers();
    }
}
