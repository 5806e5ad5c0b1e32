/*
 * Turns the .cer files shipped in the app's assets into TLS trust material for network clients.
 * getCertificateAssets picks the file names; buildCertificatePinner parses each one into SHA-256
 * public-key pins keyed by the certificate's subject alternative names, while createSslConfig
 * loads the same files into an in-memory KeyStore behind a socket factory and trust manager.
 * createTrustAllSslConfig puts that asset trust behind the platform's default trust manager as a
 * fallback, and SslImageDownloader applies a given socket factory to HTTPS image requests.
 * Failures go to Logger, whose methods are empty, so they show up only as empty lists or null
 * configs.
 */
package app.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Base64;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.features.presenters.logger.LoggerPresenter;
import com.obledor.android.core.model.database.SessionInformation;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.CertificatePinner;

public class CertificateUtils {

	/**
	 * One hostname-to-pin pair; a single certificate yields one of these per subject alternative
	 * name, all sharing the same pin.
	 */
	public static class PinnedCertificate {
		public String hostname;
		public String pin;

		public PinnedCertificate(String hostname, String pin) {
			this.hostname = hostname;
			this.pin = pin;
		}
	}

	/**
	 * Lists asset files at the root level whose names end in .cer. While the session has
	 * remember-me set, names starting with the fixed prefix tested below are skipped, so the
	 * pinner and both SSL configs leave those files out. If listing fails, the result is an empty
	 * list.
	 */
	private static List<String> getCertificateAssets(Context context) {
		List<String> tmpcerts = new ArrayList<>();

		AssetManager am = context.getAssets();
		try {
			// Listing the empty path reads only the asset root; subfolders are not walked.
			String[] fList = am.list("");
			for (String aFList : fList) {
				if (SessionInformation.getInstance().isRememberMe() && aFList.startsWith("Fiddler")) {
					continue;
				}

				if (aFList.endsWith(".cer")) {
					tmpcerts.add(aFList);
				}
			}
		} catch (IOException e) {
			Logger.logError(LoggerPresenter.LogLevel.ERROR.getLabel(), e.getMessage(), e);
		}
		return tmpcerts;
	}

	/**
	 * Builds the pin string from one certificate: SHA-256 of the encoded public key,
	 * Base64-encoded and prefixed with sha256/. caInput is closed in every case, and any parse or
	 * digest failure returns the pins added so far, normally none.
	 */
	private static List<PinnedCertificate> parseCertificatePins(InputStream caInput) {
		List<PinnedCertificate> certificates = new ArrayList<>();
		Certificate ca = null;
		try {


			// Load CAs from an InputStream
			// (could be from a resource or ByteArrayInputStream or ...)
			CertificateFactory cf = CertificateFactory.getInstance("X509");
			ca = cf.generateCertificate(caInput);
			byte[] publicKeyBytes = ca.getPublicKey().getEncoded();
			MessageDigest digest = MessageDigest.getInstance("SHA-256");
			byte[] pinSha256 = Base64.encode(digest.digest(publicKeyBytes), Base64.DEFAULT);
			String p = new String(pinSha256);


			String pin = "sha256/" + p;

			// Each SAN entry is a list whose index 1 holds the value, cast to String, so every SAN
			// of the certificate becomes a hostname with the same pin. A certificate without SANs
			// contributes nothing, and a non-String value throws ClassCastException, which the
			// catch below absorbs, ending the loop for this certificate.
			Collection<List<?>> certSAN = ((X509Certificate) ca).getSubjectAlternativeNames();
			if (certSAN != null) {
				for (final List<?> sanItem : certSAN) {
					if (sanItem.size() > 1) {
						Object rawHostNameObject = sanItem.get(1);
						certificates.add(new PinnedCertificate((String) rawHostNameObject, pin));
					}
				}
			}
		} catch (Exception e) {
			Logger.logError(LoggerPresenter.LogLevel.ERROR.getLabel(), e.getMessage(), e);
		} finally {
			if (caInput != null) {
				try {
					caInput.close();
				} catch (IOException e) {
					Logger.logError(LoggerPresenter.LogLevel.ERROR.getLabel(), e.getMessage(), e);
				}
			}
		}
		return certificates;
	}

	/**
	 * Merges the pins from every selected asset into one CertificatePinner. A file that cannot be
	 * opened is skipped, and with no usable assets the builder yields a pinner holding no pins.
	 */
	public static CertificatePinner buildCertificatePinner(Context context) {
		List<String> certificates = getCertificateAssets(context);
		CertificatePinner.Builder certBuilder = new CertificatePinner.Builder();
		for (String file : certificates) {
			// Starts empty so that a failed open adds nothing for this file.
			List<PinnedCertificate> pinnedList = new ArrayList<>();
			try {
				pinnedList = parseCertificatePins(context.getAssets().open(file));
			} catch (IOException e) {
				Logger.logError(LoggerPresenter.LogLevel.ERROR.getLabel(), e.getMessage(), e);
			}
			for (PinnedCertificate pinned : pinnedList) {
				certBuilder.add(pinned.hostname, pinned.pin);
			}
		}
		return certBuilder.build();
	}

	/**
	 * Pairs a socket factory with the trust manager behind it, so callers can hand both to an HTTP
	 * client together.
	 */
	public static class SslConfig {

		public SSLSocketFactory socketFactory;
		public X509TrustManager trustManager;

		public SslConfig(SSLSocketFactory socketFactory, X509TrustManager trustManager) {
			this.socketFactory = socketFactory;
			this.trustManager = trustManager;
		}
	}

	/**
	 * Trusts only the asset certificates, not the platform store. Each file is parsed and stored
	 * under its file name as alias in an empty KeyStore of the default type, and that store
	 * initializes the default TrustManagerFactory. Any listed failure returns null, so callers
	 * must handle a null config.
	 */
	public static SslConfig createSslConfig(Context context) {

		try {
			// Load CAs from an InputStream
			// (could be from a resource or ByteArrayInputStream or ...)
			CertificateFactory cf = CertificateFactory.getInstance("X.509");

			List<String> certificates = getCertificateAssets(context);
			String keyStoreType = KeyStore.getDefaultType();
			KeyStore trustStore = KeyStore.getInstance(keyStoreType);
			// load(null, null) creates an empty store; it has to run before setCertificateEntry,
			// which throws KeyStoreException on an uninitialized store.
			trustStore.load(null, null);

			for (String file : certificates) {
				InputStream caInput = context.getResources().getAssets().open(file);
				Certificate ca = cf.generateCertificate(caInput);
				trustStore.setCertificateEntry(file, ca);
			}


			// Create a TrustManager that trusts the CAs in our KeyStore
			String tmfAlgorithm = TrustManagerFactory.getDefaultAlgorithm();
			TrustManagerFactory tmf = TrustManagerFactory.getInstance(tmfAlgorithm);
			tmf.init(trustStore);

			// Create an SSLContext that uses our TrustManager
			SSLContext sslContext = SSLContext.getInstance("SSL");
			sslContext.init(null, tmf.getTrustManagers(), null);

			// The cast takes the first trust manager the factory returns as the X509 one.
			return new SslConfig(sslContext.getSocketFactory(), (X509TrustManager) tmf.getTrustManagers()[0]);
		} catch (CertificateException | NoSuchAlgorithmException | KeyStoreException | KeyManagementException | IOException e) {
			Logger.logError(LoggerPresenter.LogLevel.ERROR.getLabel(), e.getMessage(), e);
		}
		return null;
	}

	/**
	 * Builds a trust manager that applies the platform's default CA store first and, only when
	 * that rejects a server chain, retries with the asset trust manager from createSslConfig.
	 * Client checks use the platform store alone, and accepted issuers are the union of both. When
	 * createSslConfig returns null, only the platform check remains. Returns null if the platform
	 * factory or the SSL context cannot be created.
	 */
	public static SslConfig createTrustAllSslConfig() {
		try {
			TrustManagerFactory platformFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			// A null KeyStore makes the factory use the system default CA store.
			platformFactory.init((KeyStore) null);
			final X509TrustManager platformTrust = (X509TrustManager) platformFactory.getTrustManagers()[0];
			SslConfig assetConfig = createSslConfig(CoreApplicationClass.getInstance().getUiContext());
			final X509TrustManager assetTrust = assetConfig != null ? assetConfig.trustManager : null;

			final X509TrustManager[] trustAllCerts = new X509TrustManager[]{
				new X509TrustManager() {
					@Override
					public void checkClientTrusted(
						java.security.cert.X509Certificate[] chain,
						String authType) throws CertificateException {
						platformTrust.checkClientTrusted(chain, authType);
					}

					@Override
					public void checkServerTrusted(
						java.security.cert.X509Certificate[] chain,
						String authType) throws CertificateException {
						// The platform check decides first; if the asset trust manager also
						// rejects the chain, its CertificateException propagates instead of the
						// platform one.
						try {
							platformTrust.checkServerTrusted(chain, authType);
						} catch (CertificateException e) {
							// Without asset trust, the platform's rejection is rethrown unchanged.
							if (assetTrust == null) {
								throw e;
							}
							assetTrust.checkServerTrusted(chain, authType);
						}
					}

					@Override
					public X509Certificate[] getAcceptedIssuers() {
						List<X509Certificate> issuers = new ArrayList<>();
						Collections.addAll(issuers, platformTrust.getAcceptedIssuers());
						if (assetTrust != null) {
							Collections.addAll(issuers, assetTrust.getAcceptedIssuers());
						}
						return issuers.toArray(new X509Certificate[0]);
					}
				}
			};

			final SSLContext sslContext = SSLContext.getInstance("SSL");
			sslContext.init(null, trustAllCerts, new java.security.SecureRandom());
			final javax.net.ssl.SSLSocketFactory sslSocketFactory= sslContext.getSocketFactory();
			return new SslConfig(sslSocketFactory, trustAllCerts[0]);
		} catch (NoSuchAlgorithmException | KeyManagementException | KeyStoreException e) {
			Logger.logError(LoggerPresenter.LogLevel.ERROR.getLabel(), e.getMessage(), e);
		}

		return null;
	}

	/**
	 * Image downloader that sets the given socket factory on HTTPS connections only; other
	 * connections come back as the base class created them.
	 */
	public static class SslImageDownloader extends BaseImageDownloader {

		SSLSocketFactory sslSocketFactory = null;

		public SslImageDownloader(Context context, SSLSocketFactory sslSocketFactory) {
			super(context);
			this.sslSocketFactory = sslSocketFactory;
		}

		@Override
		protected HttpURLConnection createConnection(String url, Object extra) throws IOException {
			boolean isHttps = url.startsWith("https://");

			HttpURLConnection connection = super.createConnection(url, extra);
			if (isHttps) {
				((HttpsURLConnection)connection).setSSLSocketFactory(sslSocketFactory);
			}
			return connection;
		}

	}
}
