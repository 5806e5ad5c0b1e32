/*
 * Holds the app's session state as one shared object and gives callers field-level access to it.
 * `getInstance` creates that object on first use under a class lock, and `setInstance` can swap in
 * another copy. The object can be flattened into an Android `Parcel` and rebuilt from one, field
 * by field in a fixed order. A later group of configuration and user fields is kept only in memory
 * and is not parcelled. Two helpers are created lazily and cached: an image loader, whose
 * downloader depends on whether the shared session is signed in, and a settings `DatabaseHelper`.
 */
package com.obledor.android.core.model.database;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import app.alias.AliasAvailableCredentialsOutput;
import app.model2.AuthenticationType;
import app.settings.DatabaseHelper;
import util.AppLogger;
import app.util.CertificateUtils;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.model.network.objects.favourites.Favourite;
import com.obledor.android.core.model.network.objects.generic.LanguageRegionDefinition;
import com.obledor.android.core.model.network.objects.generic.MobileMenu;
import com.obledor.android.core.model.network.objects.login.LoginAccounts;
import com.obledor.android.core.model.network.objects.login.UserProfile;
import com.obledor.android.core.model.network.objects.loyaltyCards.LoyaltyCardCategory;
import com.obledor.android.core.model.network.objects.garlaNix.GarlaNixSubscriptionData;
import com.obledor.android.core.model.network.objects.transactionConfiguration.TransactionConfigurationItem;
import com.obledor.android.core.model.network.response.login.ResponseLogin;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.utils.StorageUtils;

import login.UserProfileCache;

import java.io.File;
import java.util.ArrayList;

import okhttp3.Interceptor;

public class SessionInformation implements Parcelable {

    private final static String TAG = SessionInformation.class.getSimpleName();
    /**
     * The shared object that `getInstance`, `getSession` and `getCurrent` hand out. Once it is
     * set, the private constructor refuses to run, so only `setInstance` can replace it.
     */
    private static SessionInformation instance;
    private ArrayList<MobileMenu> mobileMenus;
    private ArrayList<Integer> pendingIds;
    private ArrayList<TransactionConfigurationItem> transactionConfigItems;
    private ArrayList<UserProfile> userProfiles;
    private boolean enabled = true;
    private String sessionId;
    private String userId;
    private String sessionToken;
    private Bitmap avatar;
    private ImageLoader imageLoader;
    private LanguageRegionDefinition currentLanguage;
    private ResponseLogin.ResponseLoginResult loginResult;
    private String serverUrl;
    private LanguageRegionDefinition defaultLanguage;
    /**
     * Stays null until `initSettings` runs, either from the parcel constructor or lazily from
     * `getSettings`.
     */
    private DatabaseHelper settings = null;
    private String serviceUrl;
    /**
     * Starts empty, not null, and `clearUserData` resets it to empty again, so `getAuthToken` and
     * `getUserJwt` return an empty value rather than null before login.
     */
    private String authToken = "";
    private String deviceName;
    private int screenWidth;
    private int timeout;
    private String locale;
    private int retryCount;
    private boolean biometricEnabled;
    private boolean loggedIn = false;
    private boolean fingerprintEnabled = false;
    private boolean touchIdEnabled = false;
    private boolean sessionActive = false;
    private boolean notificationsEnabled;
    private Integer attemptCount;
    private int sequence;
    private String previousUser;
    private String previousSession;
    /**
     * Boxed, so it can hold null as well as true or false; the parcel keeps null through
     * `writeValue`/`readValue`.
     */
    private Boolean rememberFlag = false;
    private Favourite favourite;
    private boolean pinRequired = true;
    private boolean rememberMe;
    private String pendingAction;
    private LoginAccounts loginAccounts;
    private String otpCode;
    private String otpReference;
    private String transactionRef;
    private Integer lastErrorCode;
    private ArrayList<String> notificationTags;
    private boolean signedIn;
    private boolean termsAccepted;
    private boolean mfaRequired;
    private boolean kycCompleted;
    private AliasAvailableCredentialsOutput bankingConfig;
    private String lastLoginDate;
    private boolean newsletterOptIn = false;
    /**
     * Parcelled as its enum ordinal, or -1 for null. Reordering the enum's constants therefore
     * changes which value a stored ordinal restores.
     */
    private app.model2.AuthenticationType authType = app.model2.AuthenticationType.PASSWORD;
    private LoyaltyCardCategory loyaltyCategory;
    private boolean emailVerified;
    private boolean autoLogin;
    private boolean offlineSynced;
    private boolean pushEnabled;
    private boolean debugMode;
    private String apiKey;
    private boolean pendingSync;
    private String extraData;
    private GarlaNixSubscriptionData subscriptionData;
    private int maxAttempts;
    private boolean sessionExpired = false;
    private boolean autoRefresh = false;
    /**
     * Written to the parcel only when the object happens to implement `Serializable`; otherwise
     * null is written and a restored copy has no interceptor.
     */
    private Interceptor interceptor;
    /**
     * `locked`, `offlineMode`, `loginStep` and `loginStepLimit` are not written to the parcel. A
     * restored copy starts with false, false, 1 and 2.
     */
    private boolean locked = false;
    private boolean offlineMode;
    private int loginStep = 1;
    private int loginStepLimit = 2;

    /**
     * Lets Android rebuild the session from a parcel through the protected constructor.
     */
    public static final Creator<SessionInformation> CREATOR = new Creator<SessionInformation>() {
        @Override
        public SessionInformation createFromParcel(Parcel in) {
            return new SessionInformation(in);
        }

        @Override
        public SessionInformation[] newArray(int size) {
            return new SessionInformation[size];
        }
    };

    /**
     * The guard only stops a second object once `instance` is set. It does not apply to the parcel
     * constructor, so a restored copy can exist beside the shared one until it is passed to
     * `setInstance`.
     */
    private SessionInformation() {
        if (instance != null) {
            throw new RuntimeException("Use getSingleton() method to get the single instance of this class.");
        }
    }

    /**
     * Reads fields in exactly the order `writeToParcel` writes them; adding, removing or moving a
     * field on one side without the other misaligns every later read. After reading, it also
     * builds the image loader and a fresh settings helper, neither of which is parcelled.
     */
    protected SessionInformation(Parcel in) {
        loginResult = (ResponseLogin.ResponseLoginResult) in.readSerializable();
        // `readList` fills the list given to it. A list that was null when written was stored as a
        // -1 count, so it comes back as an empty list rather than null.
        mobileMenus = new ArrayList<>();
        in.readList(mobileMenus, MobileMenu.class.getClassLoader());
        pendingIds = new ArrayList<>();
        in.readList(pendingIds, Integer.class.getClassLoader());
        userProfiles = new ArrayList<>();
        in.readList(userProfiles, UserProfile.class.getClassLoader());
        // Booleans travel as one byte, 1 or 0, and any nonzero byte reads back as true.
        enabled = in.readByte() != 0;
        transactionConfigItems = new ArrayList<>();
        in.readList(transactionConfigItems, TransactionConfigurationItem.class.getClassLoader());
        sessionId = in.readString();
        userId = in.readString();
        sessionToken = in.readString();
        // A null avatar is written as a null parcelable and read back as null.
        avatar = in.readParcelable(Bitmap.class.getClassLoader());
        // Not read from the parcel. `imageLoader` is still null here, so this builds and
        // initialises the library's shared loader. The signed-in check inside reads the shared
        // instance (creating it if absent), not this object, whose `signedIn` is read further
        // down.
        imageLoader = getImageLoader();
        authToken = in.readString();
        currentLanguage = (LanguageRegionDefinition) in.readSerializable();
        serverUrl = in.readString();
        defaultLanguage = (LanguageRegionDefinition) in.readSerializable();
        serviceUrl = in.readString();
        deviceName = in.readString();
        screenWidth = in.readInt();
        timeout = in.readInt();
        locale = in.readString();
        retryCount = in.readInt();
        biometricEnabled = in.readByte() != 0;
        // `readValue` keeps the Integer boxed, so a null error code survives the trip; the same
        // applies to `attemptCount` and `rememberFlag`.
        lastErrorCode = (Integer) in.readValue(Integer.class.getClassLoader());
        notificationsEnabled = in.readByte() != 0;
        loggedIn = in.readByte() != 0;
        fingerprintEnabled = in.readByte() != 0;
        touchIdEnabled = in.readByte() != 0;
        sessionActive = in.readByte() != 0;
        attemptCount = (Integer) in.readValue(Integer.class.getClassLoader());
        sequence = in.readInt();
        previousUser = in.readString();
        previousSession = in.readString();
        rememberFlag = (Boolean) in.readValue(Boolean.class.getClassLoader());
        favourite = (Favourite) in.readSerializable();
        pinRequired = in.readByte() != 0;
        rememberMe = in.readByte() != 0;
        pendingAction = in.readString();
        loginAccounts = (LoginAccounts) in.readSerializable();
        otpCode = in.readString();
        otpReference = in.readString();
        transactionRef = in.readString();
        // A null tag list is written with a -1 count and comes back as null, unlike the lists read
        // through `readList`.
        notificationTags = in.createStringArrayList();
        signedIn = in.readByte() != 0;
        termsAccepted = in.readByte() != 0;
        mfaRequired = in.readByte() != 0;
        kycCompleted = in.readByte() != 0;
        bankingConfig = (AliasAvailableCredentialsOutput) in.readSerializable();
        lastLoginDate = in.readString();
        newsletterOptIn = in.readByte() != 0;
        int tmpAuthType = in.readInt();
        // -1 restores null. Any other number indexes `values()`, so it must be a valid ordinal of
        // the current enum.
        authType = tmpAuthType == -1 ? null : app.model2.AuthenticationType.values()[tmpAuthType];
        loyaltyCategory = (LoyaltyCardCategory) in.readSerializable();
        emailVerified = in.readByte() != 0;
        autoLogin = in.readByte() != 0;
        offlineSynced = in.readByte() != 0;
        pushEnabled = in.readByte() != 0;
        debugMode = in.readByte() != 0;
        apiKey = in.readString();
        pendingSync = in.readByte() != 0;
        extraData = in.readString();
        subscriptionData = in.readParcelable(GarlaNixSubscriptionData.class.getClassLoader());
        maxAttempts = in.readInt();
        sessionExpired = in.readByte() != 0;
        autoRefresh = in.readByte() != 0;
        // Null when the written interceptor was not serializable.
        interceptor = (Interceptor) in.readSerializable();
        // Replaces any helper with a new `DatabaseHelper`; the settings object itself is never
        // parcelled.
        initSettings();
    }

    /**
     * Creates the shared object lazily. The second null check inside the lock stops two threads
     * that both saw null from each constructing one.
     */
    public static SessionInformation getInstance() {
        if (SessionInformation.instance == null) {
            synchronized (SessionInformation.class) {
                if (SessionInformation.instance == null) {
                    SessionInformation.instance = new SessionInformation();
                }
            }
        }
        return SessionInformation.instance;
    }

    /**
     * Replaces the shared object without locking, for example with a copy rebuilt from a parcel.
     * Passing null lets the next `getInstance` build a new empty session.
     */
    public static void setInstance(SessionInformation instance) {
        SessionInformation.instance = instance;
    }

    public void setSignedIn(boolean signedIn) {
        this.signedIn = signedIn;
    }

    public void setSessionExpired(boolean sessionExpired) {
        this.sessionExpired = sessionExpired;
    }

    public ResponseLogin.ResponseLoginResult getLoginResult() {
        return loginResult;
    }

    public void setPinRequired(boolean pinRequired) {
        this.pinRequired = pinRequired;
    }

    public ArrayList<MobileMenu> getMobileMenus() {
        return mobileMenus;
    }

    public void setPendingIds(ArrayList<Integer> pendingIds) {
        this.pendingIds = pendingIds;
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public void setBiometricEnabled(boolean biometricEnabled) {
        this.biometricEnabled = biometricEnabled;
    }

    public void setInterceptor(Interceptor interceptor) {
        this.interceptor = interceptor;
    }

    public Boolean getRememberFlag() {
        return rememberFlag;
    }

    /**
     * Stores the address in `sessionToken`, the same field `getSessionToken` and `getBaseUrl` read
     * and the parcel carries as the session token.
     */
    public void setBaseUrl(String baseUrl) {
        this.sessionToken = baseUrl;
    }

    public int getLoginStepLimit() {
        return loginStepLimit;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setDefaultLanguage(LanguageRegionDefinition defaultLanguage) {
        this.defaultLanguage = defaultLanguage;
    }

    public Bitmap getAvatar() {
        return avatar;
    }

    public void setAuthType(app.model2.AuthenticationType authType) {
        this.authType = authType;
    }

    public void setPreviousSession(String previousSession) {
        this.previousSession = previousSession;
    }

    public String getServerUrl() {
        return serverUrl;
    }

    public void setLastLoginDate(String lastLoginDate) {
        this.lastLoginDate = lastLoginDate;
    }

    public boolean isFingerprintEnabled() {
        return fingerprintEnabled;
    }

    public void setAutoLogin(boolean autoLogin) {
        this.autoLogin = autoLogin;
    }

    public void setFavourite(Favourite favourite) {
        this.favourite = favourite;
    }

    public boolean isTouchIdEnabled() {
        return touchIdEnabled;
    }

    public void setEmailVerified(boolean emailVerified) {
        this.emailVerified = emailVerified;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public void setPushEnabled(boolean pushEnabled) {
        this.pushEnabled = pushEnabled;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setPreviousUser(String previousUser) {
        this.previousUser = previousUser;
    }

    public void setSessionActive(boolean sessionActive) {
        this.sessionActive = sessionActive;
    }

    public GarlaNixSubscriptionData getSubscriptionData() {
        return subscriptionData;
    }

    public void setOfflineMode(boolean offlineMode) {
        this.offlineMode = offlineMode;
    }

    public ArrayList<TransactionConfigurationItem> getTransactionConfigItems() {
        return transactionConfigItems;
    }

    public void setMaxAttempts(int maxAttempts) {
        this.maxAttempts = maxAttempts;
    }

    /**
     * Comes from `UserProfileCache`, not from the `userProfiles` list held here, so setting that
     * list does not change the result.
     */
    public UserProfile getCurrentUserProfile() {
        return UserProfileCache.getCurrent();
    }

    public void setCurrentLanguage(LanguageRegionDefinition currentLanguage) {
        this.currentLanguage = currentLanguage;
    }

    public ArrayList<UserProfile> getUserProfiles() {
        return userProfiles;
    }

    public void setLoginAccounts(LoginAccounts loginAccounts) {
        this.loginAccounts = loginAccounts;
    }

    public String getUserId() {
        return userId;
    }

    public void setLoginResult(ResponseLogin.ResponseLoginResult loginResult) {
        this.loginResult = loginResult;
    }

    /**
     * Each call discards the current helper and makes a new one; `getSettings` calls it only when
     * none exists yet.
     */
    public void initSettings() {
        settings = new DatabaseHelper();
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public boolean isPinRequired() {
        return pinRequired;
    }

    public void setMobileMenus(ArrayList<MobileMenu> mobileMenus) {
        this.mobileMenus = mobileMenus;
    }

    public String getAuthToken() {
        return authToken;
    }

    public boolean isBiometricEnabled() {
        return biometricEnabled;
    }

    public void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }

    public AliasAvailableCredentialsOutput getBankingConfig() {
        return bankingConfig;
    }

    public boolean isAutoLogin() {
        return autoLogin;
    }

    public void setRememberFlag(Boolean rememberFlag) {
        this.rememberFlag = rememberFlag;
    }

    public Integer getAttemptCount() {
        return attemptCount;
    }

    public boolean isEmailVerified() {
        return emailVerified;
    }

    public void setAvatar(Bitmap avatar) {
        this.avatar = avatar;
    }

    public String getServiceUrl() {
        return serviceUrl;
    }

    public boolean isPushEnabled() {
        return pushEnabled;
    }

    /**
     * Removes at most one trailing slash: "host/api/" becomes "host/api", while "host//" becomes
     * "host/". Null and empty values are stored unchanged.
     */
    public void setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;

        // strip a single trailing slash
        if (this.serverUrl != null && this.serverUrl.length() > 0)
            if (this.serverUrl.endsWith("/"))
                this.serverUrl = this.serverUrl.substring(0, this.serverUrl.length() - 1);
    }

    /**
     * 0 declares that the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getExtraData() {
        return extraData;
    }

    public boolean isAutoRefresh() {
        return autoRefresh;
    }

    public void setFingerprintEnabled(boolean fingerprintEnabled) {
        this.fingerprintEnabled = fingerprintEnabled;
    }

    public String getApiKey() {
        return apiKey;
    }

    public boolean isPendingSync() {
        return pendingSync;
    }

    public void setTouchIdEnabled(boolean touchIdEnabled) {
        this.touchIdEnabled = touchIdEnabled;
    }

    public Integer getLastErrorCode() {
        return lastErrorCode;
    }

    public boolean isMfaRequired() {
        return mfaRequired;
    }

    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }

    public ArrayList<String> getNotificationTags() {
        return notificationTags;
    }

    public boolean isKycCompleted() {
        return kycCompleted;
    }

    public void setNotificationsEnabled(boolean notificationsEnabled) {
        this.notificationsEnabled = notificationsEnabled;
    }

    public ArrayList<Integer> getPendingIds() {
        return pendingIds;
    }

    public boolean isTermsAccepted() {
        return termsAccepted;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public boolean isDebugMode() {
        return debugMode;
    }

    public void setAutoRefresh(boolean autoRefresh) {
        this.autoRefresh = autoRefresh;
    }

    /**
     * Built once and cached. Whether the signed-in downloader is used depends on the shared
     * session's state at the first call, and signing in or out later does not rebuild the loader.
     */
    public ImageLoader getImageLoader() {
        if (imageLoader == null) {
            File cacheDir = StorageUtils.getCacheDirectory(CoreApplicationClass.getInstance().getUiContext());
            AppLogger.logVerbose(TAG, "CACHEDIR = " + cacheDir);

            // Default display options for every request: memory and disk caching, 16-bit RGB_565
            // bitmaps, orientation from EXIF data, and scaling to the exact target size.
            DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .considerExifParams(true)
                    .imageScaleType(ImageScaleType.EXACTLY)
                    .build();

            ImageLoaderConfiguration.Builder builder;
            // Both branches use the same limits: 800×800 for disk-cached images, an 8 MB weak
            // memory cache (8 × 1024 × 1024 = 8,388,608 bytes), a 50 MB disk cache (52,428,800
            // bytes) holding up to 100 files, and 3 download threads.
            if (SessionInformation.getInstance().isSignedIn()) {
                // signed-in sessions download images through the app's own SSL socket factory
                CertificateUtils.SslConfig sslConfig = CertificateUtils.createSslConfig(CoreApplicationClass.getInstance().getUiContext());
                // Only the signed-in branch adds a downloader, using the socket factory from
                // `CertificateUtils` for the UI context.
                builder = new ImageLoaderConfiguration.Builder(CoreApplicationClass.getInstance().getUiContext())
                        .denyCacheImageMultipleSizesInMemory()
                        .diskCacheExtraOptions(800, 800, null)
                        .memoryCache(new WeakMemoryCache())
                        .memoryCacheSize(8 * 1024 * 1024)
                        .diskCacheSize(50 * 1024 * 1024)
                        .diskCacheFileCount(100)
                        .threadPoolSize(3)
                        .imageDownloader(new CertificateUtils.SslImageDownloader(CoreApplicationClass.getInstance().getUiContext(), sslConfig.socketFactory));

            } else {
                builder = new ImageLoaderConfiguration.Builder(CoreApplicationClass.getInstance().getUiContext())
                        .denyCacheImageMultipleSizesInMemory()
                        .diskCacheExtraOptions(800, 800, null)
                        .memoryCache(new WeakMemoryCache())
                        .memoryCacheSize(8 * 1024 * 1024)
                        .diskCacheSize(50 * 1024 * 1024)
                        .diskCacheFileCount(100)
                        .threadPoolSize(3);
            }
            ImageLoaderConfiguration config = builder
                    .defaultDisplayImageOptions(defaultOptions)
                    .build();

            // The loader is the library's process-wide instance; this object keeps a reference to
            // it after `init` applies the configuration.
            imageLoader = ImageLoader.getInstance();
            imageLoader.init(config);
        }
        return imageLoader;
    }

    public boolean isNewsletterOptIn() {
        return newsletterOptIn;
    }

    public void setPendingAction(String pendingAction) {
        this.pendingAction = pendingAction;
    }

    public int getTimeout() {
        return timeout;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setPendingSync(boolean pendingSync) {
        // Stays false while `extraData` is null, so `setExtraData` must run before this for a true
        // value to stick. For example, `setPendingSync(true)` with no extra data stores false.
        this.pendingSync = getExtraData() == null ? false : pendingSync;
    }

    public Interceptor getInterceptor() {
        return interceptor;
    }

    public boolean isSignedIn() {
        return signedIn;
    }

    public void setMfaRequired(boolean mfaRequired) {
        this.mfaRequired = mfaRequired;
    }

    public boolean isRememberMe() {
        return rememberMe;
    }

    public void setKycCompleted(boolean kycCompleted) {
        this.kycCompleted = kycCompleted;
    }

    public String getSessionToken() {
        return sessionToken;
    }

    public boolean isLocked() {
        return locked;
    }

    public void setTermsAccepted(boolean termsAccepted) {
        this.termsAccepted = termsAccepted;
    }

    public String getSessionId() {
        return sessionId;
    }

    public boolean isOfflineMode() {
        return offlineMode;
    }

    public void setDebugMode(boolean debugMode) {
        // Stays false unless an API key is already set, so `setApiKey` must come first. The parcel
        // constructor restores `debugMode` directly and skips this check.
        this.debugMode = this.apiKey != null && debugMode;
    }

    /**
     * Creates the helper on first use if neither the parcel constructor nor `initSettings` has
     * done so.
     */
    public DatabaseHelper getSettings() {
        if (settings == null) {
            initSettings();
        }
        return settings;
    }

    public boolean isOfflineSynced() {
        return offlineSynced;
    }

    public void setNewsletterOptIn(boolean newsletterOptIn) {
        this.newsletterOptIn = newsletterOptIn;
    }

    public LanguageRegionDefinition getDefaultLanguage() {
        return defaultLanguage;
    }

    public boolean isSessionExpired() {
        return sessionExpired;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public AuthenticationType getAuthType() {
        return authType;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public void setSubscriptionData(GarlaNixSubscriptionData subscriptionData) {
        this.subscriptionData = subscriptionData;
    }

    public String getPreviousSession() {
        return previousSession;
    }

    public void setBankingConfig(AliasAvailableCredentialsOutput bankingConfig) {
        this.bankingConfig = bankingConfig;
    }

    public void setTransactionConfigItems(ArrayList<TransactionConfigurationItem> transactionConfigItems) {
        this.transactionConfigItems = transactionConfigItems;
    }

    public String getLastLoginDate() {
        return lastLoginDate;
    }

    public void setAttemptCount(Integer attemptCount) {
        this.attemptCount = attemptCount;
    }

    public void setRememberMe(boolean rememberMe) {
        this.rememberMe = rememberMe;
    }

    public Favourite getFavourite() {
        return favourite;
    }

    public void setServiceUrl(String serviceUrl) {
        this.serviceUrl = serviceUrl;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public boolean isSessionActive() {
        return sessionActive;
    }

    public void setExtraData(String extraData) {
        this.extraData = extraData;
    }

    public void setUserProfiles(ArrayList<UserProfile> userProfiles) {
        this.userProfiles = userProfiles;
    }

    /**
     * Must keep the same field order and encodings as the parcel constructor. Fields declared
     * after `setTransactionRef`, together with `locked`, `offlineMode`, the login-step counters,
     * `settings` and `imageLoader`, are left out.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Serializable fields such as `loginResult`, the language definitions, `favourite`,
        // `loginAccounts`, `bankingConfig` and `loyaltyCategory` require their objects to be
        // serializable.
        dest.writeSerializable(loginResult);
        dest.writeList(mobileMenus);
        dest.writeList(pendingIds);
        dest.writeList(userProfiles);
        dest.writeByte((byte) (enabled ? 1 : 0));
        dest.writeList(transactionConfigItems);
        dest.writeString(sessionId);
        dest.writeString(userId);
        dest.writeString(sessionToken);
        dest.writeParcelable(avatar, flags);
        dest.writeString(authToken);
        dest.writeSerializable(currentLanguage);
        dest.writeString(serverUrl);
        dest.writeSerializable(defaultLanguage);
        dest.writeString(serviceUrl);
        dest.writeString(deviceName);
        dest.writeInt(screenWidth);
        dest.writeInt(timeout);
        dest.writeString(locale);
        dest.writeInt(retryCount);
        dest.writeByte((byte) (biometricEnabled ? 1 : 0));
        dest.writeValue(lastErrorCode);
        dest.writeByte((byte) (notificationsEnabled ? 1 : 0));
        dest.writeByte((byte) (loggedIn ? 1 : 0));
        dest.writeByte((byte) (fingerprintEnabled ? 1 : 0));
        dest.writeByte((byte) (touchIdEnabled ? 1 : 0));
        dest.writeByte((byte) (sessionActive ? 1 : 0));
        dest.writeValue(attemptCount);
        dest.writeInt(sequence);
        dest.writeString(previousUser);
        dest.writeString(previousSession);
        dest.writeValue(rememberFlag);
        dest.writeSerializable(favourite);
        dest.writeByte((byte) (pinRequired ? 1 : 0));
        dest.writeByte((byte) (rememberMe ? 1 : 0));
        dest.writeString(pendingAction);
        dest.writeSerializable(loginAccounts);
        dest.writeString(otpCode);
        dest.writeString(otpReference);
        dest.writeString(transactionRef);
        dest.writeStringList(notificationTags);
        dest.writeByte((byte) (signedIn ? 1 : 0));
        dest.writeByte((byte) (termsAccepted ? 1 : 0));
        dest.writeByte((byte) (mfaRequired ? 1 : 0));
        dest.writeByte((byte) (kycCompleted ? 1 : 0));
        dest.writeSerializable(bankingConfig);
        dest.writeString(lastLoginDate);
        dest.writeByte((byte) (newsletterOptIn ? 1 : 0));
        // Writes -1 for null so the reader can tell it apart from ordinal 0.
        dest.writeInt(authType == null ? -1 : authType.ordinal());
        dest.writeSerializable(loyaltyCategory);
        dest.writeByte((byte) (emailVerified ? 1 : 0));
        dest.writeByte((byte) (autoLogin ? 1 : 0));
        dest.writeByte((byte) (offlineSynced ? 1 : 0));
        dest.writeByte((byte) (pushEnabled ? 1 : 0));
        dest.writeByte((byte) (debugMode ? 1 : 0));
        dest.writeString(apiKey);
        dest.writeByte((byte) (pendingSync ? 1 : 0));
        dest.writeString(extraData);
        dest.writeParcelable(subscriptionData, flags);
        dest.writeInt(maxAttempts);
        dest.writeByte((byte) (sessionExpired ? 1 : 0));
        dest.writeByte((byte) (autoRefresh ? 1 : 0));
        // The `instanceof` test writes null for an interceptor that is not serializable, instead
        // of passing it to `writeSerializable`.
        dest.writeSerializable(interceptor instanceof java.io.Serializable ? (java.io.Serializable) interceptor : null);
    }

    /**
     * Returns the same value as `getMaxAttempts`.
     */
    public int getMaxAttemptsValue() {
        return maxAttempts;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public LanguageRegionDefinition getCurrentLanguage() {
        return currentLanguage;
    }

    public void setLastErrorCode(Integer lastErrorCode) {
        this.lastErrorCode = lastErrorCode;
    }

    public void setOfflineSynced(boolean offlineSynced) {
        this.offlineSynced = offlineSynced;
    }

    public LoginAccounts getLoginAccounts() {
        return loginAccounts;
    }

    public void setNotificationTags(ArrayList<String> notificationTags) {
        this.notificationTags = notificationTags;
    }

    public void setTransactionRef(String transactionRef) {
        this.transactionRef = transactionRef;
    }

    // ---- Values stored by SessionConfigPresenter.saveSession and the login flow, which are not
    // ---- part of the parcel (a restored copy gets them again from the next configuration).

    private String imei;
    /**
     * This group is set from configuration and login code and stays at Java defaults (null, false,
     * 0) until then; `encryptBodyExceptions` has no setter here, so it stays null.
     */
    private Integer configSessionId;
    private boolean rootVerify;
    private boolean screenCaptureNotAllowed;
    private ArrayList<String> imeiList;
    private boolean configDebugMode;
    private boolean useIntegrityHeader;
    private boolean pushConfigured;
    private boolean pushPopupDisplayed;
    private boolean refreshToken;
    private boolean showDeveloperOptions;
    private boolean signUpWithIdentityBundle;
    private boolean savedOfflineBundle;
    private boolean runOfflineBundleOnStart;
    private int maxRegisteredDevices;
    private boolean offlineModeAllowed;
    private boolean certificatePinningEnabled;
    private ArrayList<String> encryptBodyExceptions;
    private String customerId;
    private String customerName;
    private String username;
    private boolean firstLogin;

    /**
     * The shared instance, under the names some callers use.
     */
    public static SessionInformation getSession() {
        return getInstance();
    }

    public static SessionInformation getCurrent() {
        return getInstance();
    }

    /**
     * The server address every service path is resolved against. It is stored by setBaseUrl, from
     * the project endpoint of the configuration.
     */
    public String getBaseUrl() {
        // Reads `sessionToken`, so it returns whatever `setBaseUrl` last stored.
        return sessionToken;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setConfigSessionId(Integer configSessionId) {
        this.configSessionId = configSessionId;
    }

    public void setRootVerify(boolean rootVerify) {
        this.rootVerify = rootVerify;
    }

    public int getMaxAttempts() {
        return maxAttempts;
    }

    public void setScreenCaptureNotAllowed(boolean screenCaptureNotAllowed) {
        this.screenCaptureNotAllowed = screenCaptureNotAllowed;
    }

    public void setImeiList(ArrayList<String> imeiList) {
        this.imeiList = imeiList;
    }

    public void setConfigDebugMode(boolean configDebugMode) {
        this.configDebugMode = configDebugMode;
    }

    public void setUseIntegrityHeader(boolean useIntegrityHeader) {
        this.useIntegrityHeader = useIntegrityHeader;
    }

    public void setPushConfigured(boolean pushConfigured) {
        this.pushConfigured = pushConfigured;
    }

    public void setPushPopupDisplayed(boolean pushPopupDisplayed) {
        this.pushPopupDisplayed = pushPopupDisplayed;
    }

    public void setRefreshToken(boolean refreshToken) {
        this.refreshToken = refreshToken;
    }

    /** The default access-code type: the login's credentials read its code through getLastErrorCode. */
    public void setDefaultAccessCodeType(AuthenticationType authenticationType) {
        setAuthType(authenticationType);
        // A null type clears both the stored type and the code.
        setLastErrorCode(authenticationType != null ? authenticationType.getCode() : null);
    }

    public void setAuthenticationType(AuthenticationType authenticationType) {
        setAuthType(authenticationType);
    }

    public void setShowDeveloperOptions(boolean showDeveloperOptions) {
        this.showDeveloperOptions = showDeveloperOptions;
    }

    public void setSignUpWithIdentityBundle(boolean signUpWithIdentityBundle) {
        this.signUpWithIdentityBundle = signUpWithIdentityBundle;
    }

    public void setSavedOfflineBundle(boolean savedOfflineBundle) {
        this.savedOfflineBundle = savedOfflineBundle;
    }

    public void setRunOfflineBundleOnStart(boolean runOfflineBundleOnStart) {
        this.runOfflineBundleOnStart = runOfflineBundleOnStart;
    }

    public void setMaxRegisteredDevices(int maxRegisteredDevices) {
        this.maxRegisteredDevices = maxRegisteredDevices;
    }

    public void setOfflineModeAllowed(boolean offlineModeAllowed) {
        this.offlineModeAllowed = offlineModeAllowed;
    }

    public void setCertificatePinningEnabled(boolean useSSLPinning) {
        this.certificatePinningEnabled = useSSLPinning;
    }

    public boolean isCertificatePinningEnabled() {
        return certificatePinningEnabled;
    }

    /**
     * The pinned certificates are trusted through a custom SSL configuration, so it follows the
     * pinning flag.
     */
    public boolean isCustomSslEnabled() {
        return certificatePinningEnabled;
    }

    /**
     * Forgets the user of the previous session (login result, menus, profiles, configurations,
     * flags); the configuration values (base URL, timeouts, language) stay.
     */
    public void clearUserData() {
        // Configuration fields, notification tags, OTP values and the configuration group are
        // untouched. The lists become null here rather than empty, so callers of their getters
        // must handle null after a clear.
        loginResult = null;
        mobileMenus = null;
        pendingIds = null;
        transactionConfigItems = null;
        userProfiles = null;
        loginAccounts = null;
        favourite = null;
        avatar = null;
        // Back to empty, matching the field's starting value.
        authToken = "";
        userId = null;
        customerId = null;
        customerName = null;
        username = null;
        loggedIn = false;
        signedIn = false;
        sessionActive = false;
        sessionExpired = false;
        firstLogin = false;
        attemptCount = null;
        lastErrorCode = null;
    }

    /**
     * The customer's id, sent with the requests that act for the customer (favourites...).
     */
    public String getCurrentCustomerId() {
        return customerId;
    }

    /**
     * The key under which data of the current user is kept apart.
     */
    public String getCurrentUserKey() {
        // Falls back to the username when no user id is set; if both are unset, the key is null.
        return userId != null ? userId : username;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getCustomerInfo() {
        return customerId;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUserName() {
        return username;
    }

    public String getCurrentUser() {
        return username;
    }

    public void setFirstLogin(boolean firstLogin) {
        this.firstLogin = firstLogin;
    }

    public String getUserJwt() {
        return authToken;
    }

    public UserProfile getUserProfile() {
        return getCurrentUserProfile();
    }

    public AliasAvailableCredentialsOutput getAliasCredentials() {
        return bankingConfig;
    }

    public AliasAvailableCredentialsOutput getAliasAvailableCredentials() {
        return bankingConfig;
    }

    /**
     * The transaction ids the selected profile may use (stored through setPendingIds).
     */
    public ArrayList<Integer> getAvailableTransactionIds() {
        return pendingIds;
    }

    public ArrayList<TransactionConfigurationItem> getTransactionConfigurations() {
        return transactionConfigItems;
    }

    public LoginAccounts getLoginInformation() {
        return loginAccounts;
    }

    /**
     * A customer who has logged in is taken to hold accounts.
     */
    public boolean hasAccounts() {
        // True as soon as either a login result or login accounts are stored. `clearUserData`
        // nulls both, making it false.
        return loginResult != null || loginAccounts != null;
    }

    /**
     * Both timeouts return the same stored int, widened to long; the unit is whatever the
     * configuration stored through `setTimeout`.
     */
    public long getReadTimeout() {
        return timeout;
    }

    public long getConnectTimeout() {
        return timeout;
    }

    public java.util.Locale getLocale() {
        if (locale != null && !locale.isEmpty()) {
            // Accepts underscore-separated values by turning them into language tags, so "en_US"
            // becomes "en-US" before parsing.
            return java.util.Locale.forLanguageTag(locale.replace('_', '-'));
        }
        // Used when no locale string is stored or it is empty.
        return java.util.Locale.getDefault();
    }

    /**
     * The folder of the app's files on the external storage, named after the service.
     */
    public String getStorageFolder() {
        // Returns the stored service URL value as is.
        return serviceUrl;
    }

    public ArrayList<String> getEncryptBodyExceptions() {
        return encryptBodyExceptions;
    }

    public DatabaseHelper getDatabaseHelper() {
        return getSettings();
    }

    /**
     * The passphrase of the settings database: the encryption text value copied from the native
     * library at start-up (setLastLoginDate), empty before that.
     */
    public String getDatabaseKey() {
        // Never null: an unset value yields an empty string.
        return lastLoginDate != null ? lastLoginDate : "";
    }
}
