/*
 * Builds Retrofit service proxies on top of OkHttp clients that share process-wide static state:
 * two header maps, one lazily created disk cache, a force-cache flag and a cookie jar persisted as
 * JSON through ConfigData. Each create method fills the header maps and then assembles a fresh
 * client. That client takes its timeouts from SessionInformation, uses TLS 1.2 on devices below
 * API 22, and has an optional cache and optional pinning or custom SSL. The client is wrapped in
 * Retrofit with the Gson settings from gsonConstructor. Per request, the network interceptor adds
 * the mapped headers, may rewrite the path through ServiceEndpointOverrides, marks the response
 * cacheable for 180 seconds and feeds Set-Cookie values into the interaction id. Cookies flow in
 * through the jar, are merged by name, and are pruned of expired entries on each load.
 */
package com.obledor.android.core.model.network;

import android.text.TextUtils;

import api.BankingApi;
import api.Tls12SocketFactory;
import util.AppLogger;
import app.util.CertificateUtils;
import app.util.DeviceInfo2;
import app.util.VersionUtils;
import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.features.presenters.logger.LoggerPresenter;
import com.obledor.android.core.model.database.ConfigData;
import com.obledor.android.core.model.database.SessionInformation;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;

import okhttp3.Cache;
import okhttp3.ConnectionSpec;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.TlsVersion;
import okio.Buffer;
import okio.ByteString;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Every member is static, so one set of headers, cookies and cache serves every client built in
 * the process.
 */
public class NetworkService<T> {

    /**
     * Created by the first factory call that asks for caching and reused by every later client, so
     * cleanCache and cleanResponseFromCache act on all of them; while it is still null both clean
     * methods do nothing.
     */
    public static Cache cache = null;
    /**
     * These three keys are only handed out by the getter methods further down; they are public and
     * not final, so a reassignment changes what those getters return.
     */
    public static String headersChangedKey = "getHeadersChanged";
    public static String headersObjectKey = "headersObject";
    public static String headersInterfaceKey = "headersInterface";
    private static HashMap<String, String> headers = new HashMap<>();
    private static final String TAG = NetworkService.class.getSimpleName();
    /**
     * When set, the next factory call attaches the cache even with isRefresh false; only the
     * three-argument create clears it again, the other factories leave it set.
     */
    private static boolean forceCache = false;
    /**
     * Headers added to every request by interceptors built after they are set; addHeader and
     * removeHeader edit this map in place and it is never replaced wholesale.
     */
    private static HashMap<String, String> defaultHeaders = new HashMap<>();
    /**
     * Per-call headers; addDefaultHeaders replaces this map with a new one when the caller passes
     * null or a non-empty map, but keeps the previous contents when the caller passes an empty
     * map.
     */
    private static HashMap<String, String> extraHeaders = new HashMap<>();


    /**
     * Shared by every client built with cookies enabled; cookies live in ConfigData as JSON rather
     * than in this object, so all those clients see the same stored set.
     */
    private static CookieJar cookieJar =  new CookieJar() {
        @Override
        public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
            // Merges with the stored list by cookie name; see mergeCookies.
            saveCookies(cookies);
        }

        @Override
        public List<Cookie> loadForRequest(HttpUrl url) {
            // getCookies has already dropped expired entries; Cookie.matches then keeps only
            // cookies whose domain, path and secure flag fit this URL.
            List<Cookie> matching = new ArrayList<>();
            for (Cookie cookie : getCookies()) {
                if (cookie.matches(url)) {
                    matching.add(cookie);
                }
            }
            return matching;
        }
    };




    /**
     * Same as the three-argument form with cookies enabled, so it also clears forceCache after
     * using it.
     */
    public static BankingApi create(HashMap<String, String> headers, boolean isRefresh) {
        return create(headers, isRefresh, true);
    }

    /**
     * Each call builds a new OkHttpClient and Retrofit, so changes in SessionInformation apply
     * only to services created afterwards. beSendCookies chooses between the shared persistent jar
     * and CookieJar.NO_COOKIES, which neither sends nor stores cookies.
     */
    public static BankingApi create(HashMap<String, String> headers, boolean isRefresh, boolean beSendCookies) {
        // Runs first so the header maps hold this call's values before createHeaderInterceptor
        // copies them below.
        addDefaultHeaders(headers);
        OkHttpClient.Builder clientBuilder = new OkHttpClient().newBuilder();
        // Both timeouts are read in milliseconds from SessionInformation when the client is built.
        clientBuilder.readTimeout(SessionInformation.getInstance().getReadTimeout(), TimeUnit.MILLISECONDS);
        clientBuilder.connectTimeout(SessionInformation.getInstance().getConnectTimeout(), TimeUnit.MILLISECONDS);


        // Set up TLS 1.2
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP_MR1) {
            // Below API 22 the socket factory is wrapped in Tls12SocketFactory, and the spec list
            // puts a TLS-1.2-only variant of MODERN_TLS first, then broader fallbacks, with
            // CLEARTEXT so plain http URLs can still connect.
            try {
                SSLContext sc = SSLContext.getInstance("TLSv1.2");
                // Null arguments make the context use the default key managers, trust managers and
                // random source.
                sc.init(null, null, null);
                clientBuilder.sslSocketFactory(new Tls12SocketFactory(sc.getSocketFactory()));

                ConnectionSpec cs = new ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)
                        .tlsVersions(TlsVersion.TLS_1_2)
                        .build();

                List<ConnectionSpec> specs = new ArrayList<>();
                specs.add(cs);
                specs.add(ConnectionSpec.COMPATIBLE_TLS);
                specs.add(ConnectionSpec.CLEARTEXT);
                specs.add(ConnectionSpec.MODERN_TLS);

                clientBuilder.connectionSpecs(specs);

            } catch (Exception exc) {
                // On failure the builder keeps whatever was already set, so the client falls back
                // to the platform's default TLS setup.
                AppLogger.logError("OkHttpTLSCompat", "Error while setting TLS 1.2", exc);
            }
        }

        // The cache is attached only on refresh or when forced; without it the 180-second
        // Cache-Control written by the interceptor has no effect.
        if (isRefresh || forceCache) {
            // Created at most once: 10 * 1024 * 1024 = 10,485,760 bytes in an httpCache folder
            // under the app cache directory.
            if (cache == null)
                cache = new Cache(new File(CoreApplicationClass.getInstance().getUiContext().getCacheDir(), "httpCache"), 10 * 1024 * 1024);
            clientBuilder.cache(cache);
            // The force flag is consumed here, so enableForceCache affects only the next client
            // built through this method.
            disableForceCache();
        }

        if (headers != null && !headers.isEmpty()) {
            for (String key : headers.keySet()) {
                addExtraHeader(key, headers.get(key));
            }
        }
        // As a network interceptor it runs only for requests that reach the network, so responses
        // served from the cache skip the header, URL and cookie handling, and its Cache-Control
        // rewrite is what the cache stores.
        clientBuilder.addNetworkInterceptor(createHeaderInterceptor(true));

        // The session's application interceptor, when set, runs before the network interceptor and
        // sees the request before the mapped headers are added.
        if (SessionInformation.getInstance().getInterceptor() != null)
            clientBuilder.addInterceptor(SessionInformation.getInstance().getInterceptor());

        // Configurar SSL com certificate pinning se habilitado
        if (SessionInformation.getInstance().isCertificatePinningEnabled() && SessionInformation.getInstance().getBaseUrl().contains("https://")) {
            // Adicionar certificate pinner
            clientBuilder.certificatePinner(CertificateUtils.buildCertificatePinner(CoreApplicationClass.getInstance().getUiContext()));
            
            // A custom SSL config replaces the socket factory, including the TLS 1.2 one set above
            // for older devices, since the builder keeps the last value set.
            if (SessionInformation.getInstance().isCustomSslEnabled()) {
                CertificateUtils.SslConfig sslConfig = CertificateUtils.createSslConfig(CoreApplicationClass.getInstance().getUiContext());
                clientBuilder.sslSocketFactory(sslConfig.socketFactory, sslConfig.trustManager);
            }
        } else if (SessionInformation.getInstance().getBaseUrl().contains("https://") && SessionInformation.getInstance().isCustomSslEnabled()) {
            // Without pinning, the custom SSL config is used only for https base URLs and only
            // when createSslConfig returns one.
            CertificateUtils.SslConfig sslConfig = CertificateUtils.createSslConfig(CoreApplicationClass.getInstance().getUiContext());
            if (sslConfig != null) {
                clientBuilder.sslSocketFactory(sslConfig.socketFactory, sslConfig.trustManager);
            }
        }

        // With NO_COOKIES, Set-Cookie headers are not stored, though the interceptor still reads
        // them for the interaction id.
        OkHttpClient client = clientBuilder.cookieJar(beSendCookies ? cookieJar : CookieJar.NO_COOKIES).build();

        // The converter uses gsonConstructor, so JSON fields map to snake_case names and dates use
        // its pattern; the base URL is read from SessionInformation at this moment.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(SessionInformation.getInstance().getBaseUrl())
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gsonConstructor()))
                .build();

        return retrofit.create(BankingApi.class);
    }

    /**
     * Same pipeline as create, but no cookie jar is set, so OkHttp's default NO_COOKIES applies;
     * unlike create it does not clear forceCache, so a forced cache stays on for later clients.
     */
    public static BankingApi createWithoutCookie(HashMap<String, String> headers, boolean isRefresh) {
        addDefaultHeaders(headers);
        OkHttpClient.Builder clientBuilder = new OkHttpClient().newBuilder();
        clientBuilder.readTimeout(SessionInformation.getInstance().getReadTimeout(), TimeUnit.MILLISECONDS);
        clientBuilder.connectTimeout(SessionInformation.getInstance().getConnectTimeout(), TimeUnit.MILLISECONDS);

        // Set up TLS 1.2
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP_MR1) {
            try {
                SSLContext sc = SSLContext.getInstance("TLSv1.2");
                sc.init(null, null, null);
                clientBuilder.sslSocketFactory(new Tls12SocketFactory(sc.getSocketFactory()));

                ConnectionSpec cs = new ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)
                        .tlsVersions(TlsVersion.TLS_1_2)
                        .build();

                List<ConnectionSpec> specs = new ArrayList<>();
                specs.add(cs);
                specs.add(ConnectionSpec.COMPATIBLE_TLS);
                specs.add(ConnectionSpec.CLEARTEXT);
                specs.add(ConnectionSpec.MODERN_TLS);

                clientBuilder.connectionSpecs(specs);

            } catch (Exception exc) {
                AppLogger.logError("OkHttpTLSCompat", "Error while setting TLS 1.2", exc);
            }
        }

        if (isRefresh || forceCache) {
            if (cache == null)
                cache = new Cache(new File(CoreApplicationClass.getInstance().getUiContext().getCacheDir(), "httpCache"), 10 * 1024 * 1024);
            clientBuilder.cache(cache);
        }

        if (headers != null && !headers.isEmpty()) {
            for (String key : headers.keySet()) {
                addExtraHeader(key, headers.get(key));
            }
        }
        clientBuilder.addNetworkInterceptor(createHeaderInterceptor(true));

        if (SessionInformation.getInstance().getInterceptor() != null)
            clientBuilder.addInterceptor(SessionInformation.getInstance().getInterceptor());

        // Configurar SSL com certificate pinning se habilitado
        if (SessionInformation.getInstance().isCertificatePinningEnabled() && SessionInformation.getInstance().getBaseUrl().contains("https://")) {
            // Adicionar certificate pinner
            clientBuilder.certificatePinner(CertificateUtils.buildCertificatePinner(CoreApplicationClass.getInstance().getUiContext()));
            
            if (SessionInformation.getInstance().isCustomSslEnabled()) {
                CertificateUtils.SslConfig sslConfig = CertificateUtils.createSslConfig(CoreApplicationClass.getInstance().getUiContext());
                clientBuilder.sslSocketFactory(sslConfig.socketFactory, sslConfig.trustManager);
            }
        } else if (SessionInformation.getInstance().getBaseUrl().contains("https://") && SessionInformation.getInstance().isCustomSslEnabled()) {
            CertificateUtils.SslConfig sslConfig = CertificateUtils.createSslConfig(CoreApplicationClass.getInstance().getUiContext());
            if (sslConfig != null) {
                clientBuilder.sslSocketFactory(sslConfig.socketFactory, sslConfig.trustManager);
            }
        }

        // No cookieJar call, so this client neither sends nor stores cookies.
        OkHttpClient client = clientBuilder.build();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(SessionInformation.getInstance().getBaseUrl())
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gsonConstructor()))
                .build();

        return retrofit.create(BankingApi.class);
    }

    /**
     * Builds the same client as create with the shared cookie jar, but returns a proxy for
     * whatever Retrofit interface class the caller passes; forceCache is left set.
     */
    public static <T> T createCustomService(HashMap<String, String> headers, boolean isRefresh, Class<T> createService) {
        addDefaultHeaders(headers);
        OkHttpClient.Builder clientBuilder = new OkHttpClient().newBuilder();
        clientBuilder.readTimeout(SessionInformation.getInstance().getReadTimeout(), TimeUnit.MILLISECONDS);
        clientBuilder.connectTimeout(SessionInformation.getInstance().getConnectTimeout(), TimeUnit.MILLISECONDS);

        // Set up TLS 1.2
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP_MR1) {
            try {
                SSLContext sc = SSLContext.getInstance("TLSv1.2");
                sc.init(null, null, null);
                clientBuilder.sslSocketFactory(new Tls12SocketFactory(sc.getSocketFactory()));

                ConnectionSpec cs = new ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)
                        .tlsVersions(TlsVersion.TLS_1_2)
                        .build();

                List<ConnectionSpec> specs = new ArrayList<>();
                specs.add(cs);
                specs.add(ConnectionSpec.COMPATIBLE_TLS);
                specs.add(ConnectionSpec.CLEARTEXT);
                specs.add(ConnectionSpec.MODERN_TLS);

                clientBuilder.connectionSpecs(specs);
            } catch (Exception exc) {
                AppLogger.logError("OkHttpTLSCompat", "Error while setting TLS 1.2", exc);
            }
        }

        if (isRefresh || forceCache) {
            if (cache == null)
                cache = new Cache(new File(CoreApplicationClass.getInstance().getUiContext().getCacheDir(), "httpCache"), 10 * 1024 * 1024);
            clientBuilder.cache(cache);
        }

        if (headers != null && !headers.isEmpty()) {
            for (String key : headers.keySet()) {
                addExtraHeader(key, headers.get(key));
            }
        }
        clientBuilder.addNetworkInterceptor(createHeaderInterceptor(true));

        if (SessionInformation.getInstance().getInterceptor() != null)
            clientBuilder.addInterceptor(SessionInformation.getInstance().getInterceptor());

        // Configurar SSL com certificate pinning se habilitado
        if (SessionInformation.getInstance().isCertificatePinningEnabled() && SessionInformation.getInstance().getBaseUrl().contains("https://")) {
            // Adicionar certificate pinner
            clientBuilder.certificatePinner(CertificateUtils.buildCertificatePinner(CoreApplicationClass.getInstance().getUiContext()));

            if (SessionInformation.getInstance().isCustomSslEnabled()) {
                CertificateUtils.SslConfig sslConfig = CertificateUtils.createSslConfig(CoreApplicationClass.getInstance().getUiContext());
                clientBuilder.sslSocketFactory(sslConfig.socketFactory, sslConfig.trustManager);
            }
        } else if (SessionInformation.getInstance().getBaseUrl().contains("https://") && SessionInformation.getInstance().isCustomSslEnabled()) {
            CertificateUtils.SslConfig sslConfig = CertificateUtils.createSslConfig(CoreApplicationClass.getInstance().getUiContext());
            if (sslConfig != null) {
                clientBuilder.sslSocketFactory(sslConfig.socketFactory, sslConfig.trustManager);
            }
        }

        // Setting the shared jar before build lets this service send and store the same cookies as
        // create.
        clientBuilder.cookieJar(cookieJar);

        OkHttpClient client = clientBuilder.build();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(SessionInformation.getInstance().getBaseUrl())
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gsonConstructor()))
                .build();

        return retrofit.create(createService);
    }

    /**
     * Points Retrofit at baseUrl when it is non-null. Pinning, the SSL choice and the
     * interceptor's URL rewrite still look at SessionInformation's base URL, so requests to
     * another base are not rewritten unless their URL contains the session base URL followed by a
     * slash.
     */
    public static <T> T createCustomService(HashMap<String, String> headers, boolean isRefresh, Class<T> createService, String baseUrl) {
        addDefaultHeaders(headers);
        OkHttpClient.Builder clientBuilder = new OkHttpClient().newBuilder();
        clientBuilder.readTimeout(SessionInformation.getInstance().getReadTimeout(), TimeUnit.MILLISECONDS);
        clientBuilder.connectTimeout(SessionInformation.getInstance().getConnectTimeout(), TimeUnit.MILLISECONDS);

        // Set up TLS 1.2
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP_MR1) {
            try {
                SSLContext sc = SSLContext.getInstance("TLSv1.2");
                sc.init(null, null, null);
                clientBuilder.sslSocketFactory(new Tls12SocketFactory(sc.getSocketFactory()));

                ConnectionSpec cs = new ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)
                        .tlsVersions(TlsVersion.TLS_1_2)
                        .build();

                List<ConnectionSpec> specs = new ArrayList<>();
                specs.add(cs);
                specs.add(ConnectionSpec.COMPATIBLE_TLS);
                specs.add(ConnectionSpec.CLEARTEXT);
                specs.add(ConnectionSpec.MODERN_TLS);

                clientBuilder.connectionSpecs(specs);
            } catch (Exception exc) {
                AppLogger.logError("OkHttpTLSCompat", "Error while setting TLS 1.2", exc);
            }
        }

        if (isRefresh || forceCache) {
            if (cache == null)
                cache = new Cache(new File(CoreApplicationClass.getInstance().getUiContext().getCacheDir(), "httpCache"), 10 * 1024 * 1024);
            clientBuilder.cache(cache);
        }

        if (headers != null && !headers.isEmpty()) {
            for (String key : headers.keySet()) {
                addExtraHeader(key, headers.get(key));
            }
        }
        clientBuilder.addNetworkInterceptor(createHeaderInterceptor(true));

        if (SessionInformation.getInstance().getInterceptor() != null)
            clientBuilder.addInterceptor(SessionInformation.getInstance().getInterceptor());

        // Configurar SSL com certificate pinning se habilitado
        if (SessionInformation.getInstance().isCertificatePinningEnabled() && SessionInformation.getInstance().getBaseUrl().contains("https://")) {
            // Adicionar certificate pinner
            clientBuilder.certificatePinner(CertificateUtils.buildCertificatePinner(CoreApplicationClass.getInstance().getUiContext()));

            if (SessionInformation.getInstance().isCustomSslEnabled()) {
                CertificateUtils.SslConfig sslConfig = CertificateUtils.createSslConfig(CoreApplicationClass.getInstance().getUiContext());
                clientBuilder.sslSocketFactory(sslConfig.socketFactory, sslConfig.trustManager);
            }
        } else if (SessionInformation.getInstance().getBaseUrl().contains("https://") && SessionInformation.getInstance().isCustomSslEnabled()) {
            CertificateUtils.SslConfig sslConfig = CertificateUtils.createSslConfig(CoreApplicationClass.getInstance().getUiContext());
            if (sslConfig != null) {
                clientBuilder.sslSocketFactory(sslConfig.socketFactory, sslConfig.trustManager);
            }
        }

        OkHttpClient client = clientBuilder.cookieJar(cookieJar).build();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl != null ? baseUrl : SessionInformation.getInstance().getBaseUrl())
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gsonConstructor()))
                .build();

        return retrofit.create(createService);
    }

    /**
     * Like the three-argument createCustomService but with no cookie jar, so OkHttp's default
     * NO_COOKIES applies; forceCache is left set.
     */
    public static <T> T createCustomServiceWithoutCookie(HashMap<String, String> headers, boolean isRefresh, Class<T> createService) {
        addDefaultHeaders(headers);
        OkHttpClient.Builder clientBuilder = new OkHttpClient().newBuilder();
        clientBuilder.readTimeout(SessionInformation.getInstance().getReadTimeout(), TimeUnit.MILLISECONDS);
        clientBuilder.connectTimeout(SessionInformation.getInstance().getConnectTimeout(), TimeUnit.MILLISECONDS);

        // Set up TLS 1.2
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP_MR1) {
            try {
                SSLContext sc = SSLContext.getInstance("TLSv1.2");
                sc.init(null, null, null);
                clientBuilder.sslSocketFactory(new Tls12SocketFactory(sc.getSocketFactory()));

                ConnectionSpec cs = new ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)
                        .tlsVersions(TlsVersion.TLS_1_2)
                        .build();

                List<ConnectionSpec> specs = new ArrayList<>();
                specs.add(cs);
                specs.add(ConnectionSpec.COMPATIBLE_TLS);
                specs.add(ConnectionSpec.CLEARTEXT);
                specs.add(ConnectionSpec.MODERN_TLS);

                clientBuilder.connectionSpecs(specs);
            } catch (Exception exc) {
                AppLogger.logError("OkHttpTLSCompat", "Error while setting TLS 1.2", exc);
            }
        }

        if (isRefresh || forceCache) {
            if (cache == null)
                cache = new Cache(new File(CoreApplicationClass.getInstance().getUiContext().getCacheDir(), "httpCache"), 10 * 1024 * 1024);
            clientBuilder.cache(cache);
        }

        if (headers != null && !headers.isEmpty()) {
            for (String key : headers.keySet()) {
                addExtraHeader(key, headers.get(key));
            }
        }
        clientBuilder.addNetworkInterceptor(createHeaderInterceptor(true));

        if (SessionInformation.getInstance().getInterceptor() != null)
            clientBuilder.addInterceptor(SessionInformation.getInstance().getInterceptor());

        // Configurar SSL com certificate pinning se habilitado
        if (SessionInformation.getInstance().isCertificatePinningEnabled() && SessionInformation.getInstance().getBaseUrl().contains("https://")) {
            // Adicionar certificate pinner
            clientBuilder.certificatePinner(CertificateUtils.buildCertificatePinner(CoreApplicationClass.getInstance().getUiContext()));

            if (SessionInformation.getInstance().isCustomSslEnabled()) {
                CertificateUtils.SslConfig sslConfig = CertificateUtils.createSslConfig(CoreApplicationClass.getInstance().getUiContext());
                clientBuilder.sslSocketFactory(sslConfig.socketFactory, sslConfig.trustManager);
            }
        } else if (SessionInformation.getInstance().getBaseUrl().contains("https://") && SessionInformation.getInstance().isCustomSslEnabled()) {
            CertificateUtils.SslConfig sslConfig = CertificateUtils.createSslConfig(CoreApplicationClass.getInstance().getUiContext());
            if (sslConfig != null) {
                clientBuilder.sslSocketFactory(sslConfig.socketFactory, sslConfig.trustManager);
            }
        }

        OkHttpClient client = clientBuilder.build();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(SessionInformation.getInstance().getBaseUrl())
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gsonConstructor()))
                .build();

        return retrofit.create(createService);
    }

    /**
     * Scans Set-Cookie values for the marker and stores the text between the first '=' and the
     * following ';' as the interaction id. For example "ITS_MTS_SESSION_ID=ab12; Path=/" splits on
     * '=' into ["ITS_MTS_SESSION_ID", "ab12; Path", "/"], and the second piece cut at ';' gives
     * "ab12".
     */
    private static void extractSessionId(List<String> sessions) {

        for (String session : sessions) {

            if (session.contains("ITS_MTS_SESSION_ID")) {

                String[] interactionIdSplit = session.split("=");
                String interactionIdValue = interactionIdSplit[1].split(";")[0];
                ConfigData.setInteractionId(interactionIdValue);
            }
        }
    }

    /**
     * Rewrites the device, OS, version, language and User-Agent entries on every call, so a change
     * in locale or app version reaches the next client built. addHeader skips null or empty
     * values, so the earlier value for such a key stays.
     */
    private static void addDefaultHeaders(HashMap<String, String> headers) {

        NetworkService.addHeader("ITSAPP-DEVICE", DeviceInfo2.getDeviceType());
        NetworkService.addHeader("ITSAPP-DEVICEID", ConfigData.getDeviceId());
        NetworkService.addHeader("ITSAPP-SO", String.valueOf(android.os.Build.VERSION.SDK_INT));
        NetworkService.addHeader("ITSAPP-VER", VersionUtils.getAppVersionName());
        NetworkService.addHeader("ITSAPP-LANG", getHeaderLanguage());
        // With app name App, version 1.2.0 and SDK 30 this yields "App /1.2.0 (<device type>;
        // ANDROID 30)"; the interceptor strips the request's own User-Agent before adding this
        // one.
        NetworkService.addHeader("User-Agent", String.format("%s /%s (%s; %s %s)",
                CoreApplicationClass.getInstance().getAppName(), VersionUtils.getAppVersionName(),
                DeviceInfo2.getDeviceType(), "ANDROID", android.os.Build.VERSION.SDK_INT));

        // Null clears the extra headers, a non-empty map replaces them, and an empty map leaves
        // whatever earlier calls or addExtraHeader put there.
        if(headers == null){
            extraHeaders = new HashMap<>();
        } else if (!headers.isEmpty()){
            extraHeaders = new HashMap<>();
            for (String key : headers.keySet()) {
                addExtraHeader(key, headers.get(key));
            }
        }
    }

    /**
     * For each call the interceptor adds headers, rewrites the endpoint, reads the body, proceeds,
     * rewrites caching headers, tags the request with URL plus body and records the interaction
     * id, in that order.
     */
    private static Interceptor createHeaderInterceptor(final boolean isRefresh) {
        // this service's own headers, as its create call set them: a later create call replaces the shared ones
        final HashMap<String, String> serviceHeaders = new HashMap<>(defaultHeaders);
        final HashMap<String, String> serviceExtraHeaders = new HashMap<>(extraHeaders);
        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request originalRequest = chain.request();
                Request.Builder builder = originalRequest.newBuilder();


                Request request;

                Headers.Builder headersBuilder = new Headers.Builder();

                // addHeader appends rather than replaces, so the request's own User-Agent is
                // removed first to leave only the one from defaultHeaders.
                builder.removeHeader("User-Agent");

                // OkHttp's addHeader throws on null or invalid names or values; the error is
                // logged and the request goes on with the headers added before it.
                try {

                    for (String key : serviceHeaders.keySet()) {
                        builder.addHeader(key, serviceHeaders.get(key));
                    }

                    for (String key : serviceExtraHeaders.keySet()) {
                        builder.addHeader(key, serviceExtraHeaders.get(key));
                    }

                } catch (Exception e) {
                    AppLogger.logError(getTag(), "Error on service: " + builder.build().url().toString(), e);
                }

                request = builder.build();
                String[] newUrl = request.url().toString().split(SessionInformation.getInstance().getBaseUrl() + "/");


                // Only exactly two pieces trigger a rewrite; any other count, such as a URL under
                // a different base, keeps the request URL as it is.
                if (newUrl.length == 2) {
                    HttpUrl baseUrl = HttpUrl.parse(SessionInformation.getInstance().getBaseUrl());
                    if (baseUrl == null) {
                        throw new IllegalArgumentException("Illegal URL: " + SessionInformation.getInstance().getBaseUrl());
                    }
                    request = request.newBuilder().url(baseUrl + ServiceEndpointOverrides.getNewServiceEndpoint(newUrl[1])).build();
                }

                // The body is read before proceeding so it matches what is sent; a body that fails
                // to write gives "". The text is ByteString's toString rendering, not decoded
                // UTF-8.
                ByteString content = request.body() != null ? content(request.body()) : null;
                String body = content != null ? content.toString() : "";

                Response originalResponse = chain.proceed(request);

                Response response = originalResponse.newBuilder()
                        .removeHeader("Pragma")
                        .removeHeader("Cache-Control")
                        .header("Cache-Control", "public, max-age=180")
                        .build();

                // The tag is the final URL with the rendered body appended, stored under
                // String.class on the request the response carries.
                String url = response.request().url().toString() + body;
                response = response.newBuilder().request(response.request().newBuilder().tag(String.class, url).build()).build();

                // This runs whatever jar the client has, so the interaction id is updated even for
                // clients built with NO_COOKIES.
                List<String> cookies = response.headers().values("Set-Cookie");
                processSetCookies(cookies);

                return response;
            }
        };
    }

    /**
     * Returns the live map, not a copy, so edits through it change headers for clients built
     * afterwards.
     */
    static HashMap getHeaders() {
        return defaultHeaders;
    }

    static String getTag() {
        return TAG;
    }

    /**
     * Also the live map; it may be swapped for a new one by the next create call.
     */
    static HashMap getExtraHeaders() {
        return extraHeaders;
    }

    /**
     * Makes the next factory call attach the cache even without isRefresh; see forceCache for
     * which factory clears it.
     */
    public static void enableForceCache() {
        forceCache = true;
    }

    public static void disableForceCache() {
        forceCache = false;
    }

    /**
     * Null or empty values are ignored, leaving any earlier value for the key; otherwise the value
     * replaces the old one. Only clients built after the call pick it up.
     */
    public static void addHeader(String key, String value) {
        try {
            if (!TextUtils.isEmpty(value)) {
                if (defaultHeaders.containsKey(key))
                    defaultHeaders.remove(key);
                defaultHeaders.put(key, value);
            }
        } catch (NullPointerException e) {
            AppLogger.logError(LoggerPresenter.LogLevel.ERROR.getLabel(), e.getMessage(), e);
        }
    }

    /**
     * Removes from defaultHeaders only; addDefaultHeaders puts the standard keys back on the next
     * create call, so removing one of those lasts only until then.
     */
    public static void removeHeader(String key) {
        try {
            defaultHeaders.remove(key);
        } catch (NullPointerException e) {
            AppLogger.logError(LoggerPresenter.LogLevel.ERROR.getLabel(), e.getMessage(), e);
        }
    }

    /**
     * Null or empty values are skipped. The entry can be lost on the next create call, which
     * replaces extraHeaders when passed null or a non-empty map.
     */
    public static void addExtraHeader(String key, String value) {
        try {
            if (!TextUtils.isEmpty(value)) {
            extraHeaders.put(key, value);
            }
        } catch (NullPointerException e) {
            AppLogger.logError(LoggerPresenter.LogLevel.ERROR.getLabel(), e.getMessage(), e);
        }
    }

    public static void removeExtraHeader(String key) {
        try {
            extraHeaders.remove(key);
        } catch (NullPointerException e) {
            AppLogger.logError(LoggerPresenter.LogLevel.ERROR.getLabel(), e.getMessage(), e);
        }
    }

    /**
     * Joins the session locale's language and country with a hyphen, so language pt and country BR
     * give "pt-BR".
     */
    public static String getHeaderLanguage() {
        return SessionInformation.getInstance().getLocale().getLanguage() + "-" + SessionInformation.getInstance().getLocale().getCountry();
    }

    /**
     * Evicts every entry from the shared cache, and does nothing if no client has created it yet;
     * I/O errors are logged and swallowed.
     */
    public static void cleanCache() {
        if (cache != null) {
            try {
                cache.evictAll();
            } catch (IOException e) {
                AppLogger.logError(LoggerPresenter.LogLevel.ERROR.getLabel(), e.getMessage(), e);
            }
        }
    }

    /**
     * Removes each cached response whose URL contains urlRequest as a substring, so "/accounts"
     * removes both .../accounts and .../accounts/list; the cache's URL iterator supports remove
     * for this.
     */
    public static void cleanResponseFromCache(String urlRequest) {
        if (cache != null) {
            try {
                for (Iterator<String> urls = cache.urls(); urls.hasNext(); ) if (urls.next().contains(urlRequest)) urls.remove();
            } catch (IOException e) {
                AppLogger.logError(LoggerPresenter.LogLevel.ERROR.getLabel(), e.getMessage(), e);
            }
        }
    }

    /**
     * Storing null makes Gson return null in loadCookies, which loadValidCookies turns into an
     * empty list, so no cookies are sent afterwards.
     */
    public static void cleanCookies() {
        ConfigData.setCookiesList(null);
    }

    /**
     * Called by the jar for each response's cookies; the merge writes straight to ConfigData.
     */
    static void saveCookies(List<Cookie> cookies) {
        mergeCookies(cookies);
    }

    /**
     * Called by the jar for each request, so every request re-reads and re-parses the stored JSON.
     */
    static List<Cookie> getCookies() {
        return loadValidCookies();
    }

    /**
     * Drops cookies whose expiry is before now and writes the list back only when something was
     * removed; a missing list yields a new empty list. Iterating over a copy lets the loop remove
     * from the original without ConcurrentModificationException.
     */
    private static List<Cookie> loadValidCookies() {

        List<Cookie> cookies = loadCookies();

        Gson gson = new Gson();

        boolean saveCookie = false;
        if (cookies != null) {

            for (Cookie c : new ArrayList<>(cookies)) {
                if (c.expiresAt() < System.currentTimeMillis()) {
                    cookies.remove(c);
                    saveCookie = true;
                }
            }

            if (saveCookie) {
                ConfigData.setCookiesList(gson.toJson(cookies));
            }
        } else {
            return new ArrayList<>();
        }

        return cookies;
    }

    /**
     * Decodes the stored JSON into Cookie objects through Gson; a null stored value gives null,
     * and a parse error is logged and yields an empty list.
     */
    private static List<Cookie> loadCookies() {


        Gson gson = new Gson();
        Type type = new TypeToken<ArrayList<Cookie>>() {
        }.getType();


        List<Cookie> response = new ArrayList<>();
        try {
            response = gson.fromJson(ConfigData.getCookiesList(), type);
        } catch (Exception e) {
            AppLogger.logError(TAG, "Error parse cookie from ConfigData", e);
        }
        return response;
    }

    /**
     * Only the interaction id is taken from these headers; storing cookies is left to the jar.
     */
    static void processSetCookies(List<String> headers) {
        extractSessionId(headers);
    }

    /**
     * Builds a new Gson per call: Java field names map to lower case with underscores, so
     * accountNumber pairs with account_number, and dates are written and parsed with the pattern
     * set here.
     */
    public static Gson gsonConstructor() {

        final GsonBuilder builder = new GsonBuilder();
        builder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);
        builder.setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ");

        return builder.create();
    }

    /**
     * Each of these getters returns the matching public key field as it currently stands.
     */
    public static String getHeadersChanged() {

        return headersChangedKey;
    }

    public static String getHeadersInterface() {

        return headersInterfaceKey;
    }

    public static String getHeadersObject() {

        return headersObjectKey;
    }

    /**
     * Removes stored cookies that share a name with any incoming cookie, then appends all incoming
     * ones, so stored [A=1, B=2] with new [B=3] gives [A=1, B=3]. Names are compared without
     * domain or path, so a same-name cookie from another host also replaces the stored one.
     */
    private static void mergeCookies(List<Cookie> cookiesNew) {
        List<Cookie> cookies = loadCookies();

        String cookieJson;

        Gson gson = new Gson();

        // With nothing stored, or a list that failed to parse, the incoming cookies become the
        // whole stored list.
        if (cookies != null && cookies.size() > 0) {
            // Iterating over a copy lets the inner loop remove from the original list without
            // ConcurrentModificationException.
            for (Cookie c : new ArrayList<>(cookies)) {
                for (Cookie cAdd : cookiesNew) {
                    if (c.name().equals(cAdd.name())) {
                        cookies.remove(c);
                    }
                }
            }
            cookies.addAll(cookiesNew);
            cookieJson = gson.toJson(cookies);
        } else {
            cookieJson = gson.toJson(cookiesNew);
        }

        ConfigData.setCookiesList(cookieJson);
    }


    /** The bytes of a request's body, or null when they can't be read. */
    public static ByteString content(RequestBody body) {
        // The body is written into an in-memory buffer and then read out whole as an immutable
        // ByteString.
        Buffer buffer = new Buffer();
        try {
            body.writeTo(buffer);
        } catch (IOException e) {
            return null;
        }
        return buffer.readByteString();
    }
}
