/*
 * Stand-in for the app's native library "keysCore", which can't be had here. RootUtils only loads it and
 * declares no native method, so this library exports nothing.
 */
#include <jni.h>

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved) {
    (void) vm;
    (void) reserved;
    return JNI_VERSION_1_6;
}
