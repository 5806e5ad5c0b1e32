/*
 * Stand-in for the app's native library "keysMobile", which can't be had here. The real library hands
 * MobileApplicationClass its settings through native getters and hides them from a reader; this one
 * holds none of them: each getter returns a setting of this machine, read from a Java system property,
 * else from an environment variable of the same name in upper case with dots as underscores
 * (dfcu.server.url, DFCU_SERVER_URL), else a default that points the app at the bank's server replacement
 * in stubs/ on loopback.
 */
#include <jni.h>
#include <stdlib.h>

static jstring setting(JNIEnv *env, const char *property, const char *variable, const char *fallback) {
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jmethodID getProperty = (*env)->GetStaticMethodID(env, system, "getProperty", "(Ljava/lang/String;)Ljava/lang/String;");
    jstring value = (jstring) (*env)->CallStaticObjectMethod(env, system, getProperty, (*env)->NewStringUTF(env, property));
    if (value != NULL) {
        return value;
    }
    const char *environment = getenv(variable);
    return (*env)->NewStringUTF(env, environment != NULL ? environment : fallback);
}

#define GETTER(method, property, variable, fallback)                                                              \
    JNIEXPORT jstring JNICALL Java_com_obledor_android_dfcumobile_MobileApplicationClass_##method(      \
            JNIEnv *env, jobject self) {                                                                \
        (void) self;                                                                                    \
        return setting(env, property, variable, fallback);                                                        \
    }

GETTER(getProjectEndpointRelease, "dfcu.server.url", "DFCU_SERVER_URL", "http://127.0.0.1:8089/")
GETTER(getRsaServerAdressRelease, "dfcu.server.public.key", "DFCU_SERVER_PUBLIC_KEY", "")
GETTER(getObledorTextKey, "dfcu.session.key", "DFCU_SESSION_KEY", "local-session-key")
GETTER(getEncryptTextKey, "dfcu.device.key", "DFCU_DEVICE_KEY", "local-device-key")
GETTER(getGoogleProjectNumber, "dfcu.project.number", "DFCU_PROJECT_NUMBER", "")
GETTER(getWikitudeApiKey, "dfcu.ar.key", "DFCU_AR_KEY", "")
GETTER(getStorePackageName, "dfcu.store.package", "DFCU_STORE_PACKAGE", "com.android.vending")
GETTER(getRsaPublicKey, "dfcu.device.name", "DFCU_DEVICE_NAME", "robolectric")
GETTER(getSignatureKey, "dfcu.signature.sha1", "DFCU_SIGNATURE_SHA1", "")
GETTER(getSecurityBreachRootAlert, "dfcu.breach.action", "DFCU_BREACH_ACTION", "com.dfcu.android.dfcumobile.SECURITY_BREACH")
