/*
 * Replacement for libfusion-jni.so, the Fusion SDK's prebuilt native core, which can't be had here.
 * It holds only the natives that the Java code calls:
 *  - the Activity and Application hooks, which only observe (a key or back press is never consumed);
 *  - FusionSDKDelegate.nativeIsActivated: false, this build has no native channel, so the Java plugins run;
 *  - FusionSDK.i keeps the plugin helpers and starts the user helper; FusionSDK.a starts a pay through the
 *    kept pay helper; FusionSDK.s encodes the role-data payload (Base64 of its UTF-8 text);
 *    FusionSDK.f is told that a web window closed, which needs nothing here.
 */
#include <jni.h>
#include <stdlib.h>
#include <string.h>

#define HOOK(cls, name, ...) \
    JNIEXPORT void JNICALL Java_com_galsavan_android_common_##cls##_##name(JNIEnv *env, jobject self, ##__VA_ARGS__) {}
#define ACTIVITY_HOOK(name, ...) HOOK(ActivityDelegate, name, jobject activity, ##__VA_ARGS__)
#define APPLICATION_HOOK(name, ...) HOOK(ApplicationDelegate, name, jobject app, ##__VA_ARGS__)

ACTIVITY_HOOK(nativeOnPreCreate, jobject state)
ACTIVITY_HOOK(nativeOnPostCreate, jobject state)
ACTIVITY_HOOK(nativeOnPreStart)
ACTIVITY_HOOK(nativeOnPostStart)
ACTIVITY_HOOK(nativeOnPreStop)
ACTIVITY_HOOK(nativeOnPostStop)
ACTIVITY_HOOK(nativeOnPreResume)
ACTIVITY_HOOK(nativeOnPostResume)
ACTIVITY_HOOK(nativeOnPrePause)
ACTIVITY_HOOK(nativeOnPostPause)
ACTIVITY_HOOK(nativeOnPreDestroy)
ACTIVITY_HOOK(nativeOnPostDestroy)
ACTIVITY_HOOK(nativePreAttachBaseContext, jobject base)
ACTIVITY_HOOK(nativePostAttachBaseContext, jobject base)
ACTIVITY_HOOK(nativeOnPreNewIntent, jobject intent)
ACTIVITY_HOOK(nativeOnPostNewIntent, jobject intent)
ACTIVITY_HOOK(nativeOnPreActivityResult, jint request, jint result, jobject data)
ACTIVITY_HOOK(nativeOnPostActivityResult, jint request, jint result, jobject data)
ACTIVITY_HOOK(nativeOnPreConfigurationChanged, jobject config)
ACTIVITY_HOOK(nativeOnPostConfigurationChanged, jobject config)
ACTIVITY_HOOK(nativeOnPostBackPressed)
ACTIVITY_HOOK(nativeOnPreWindowFocusChanged, jboolean focus)
ACTIVITY_HOOK(nativeOnPostWindowFocusChanged, jboolean focus)
ACTIVITY_HOOK(nativeOnPreSaveInstanceState, jobject state)
ACTIVITY_HOOK(nativeOnPostSaveInstanceState, jobject state)
ACTIVITY_HOOK(nativeOnPreRestoreInstanceState, jobject state)
ACTIVITY_HOOK(nativeOnPostRestoreInstanceState, jobject state)
ACTIVITY_HOOK(nativeOnPreRestart)
ACTIVITY_HOOK(nativeOnPostRestart)
ACTIVITY_HOOK(nativeOnPreRequestPermissionsResult, jint request, jobjectArray names, jintArray results)
ACTIVITY_HOOK(nativeOnPostRequestPermissionsResult, jint request, jobjectArray names, jintArray results)

JNIEXPORT jboolean JNICALL Java_com_galsavan_android_common_ActivityDelegate_nativeOnPreKeyDown(
        JNIEnv *env, jobject self, jobject activity, jint code, jobject event) { return JNI_FALSE; }
JNIEXPORT jboolean JNICALL Java_com_galsavan_android_common_ActivityDelegate_nativeOnPostKeyDown(
        JNIEnv *env, jobject self, jobject activity, jint code, jobject event) { return JNI_FALSE; }
JNIEXPORT jboolean JNICALL Java_com_galsavan_android_common_ActivityDelegate_nativeOnPreBackPressed(
        JNIEnv *env, jobject self, jobject activity) { return JNI_FALSE; }

APPLICATION_HOOK(nativeAttachBaseContext, jobject base)
APPLICATION_HOOK(nativeOnCreate)
APPLICATION_HOOK(nativeOnTerminate)
APPLICATION_HOOK(nativeOnLowMemory)
APPLICATION_HOOK(nativeOnTrimMemory, jint level)
APPLICATION_HOOK(nativeOnConfigurationChanged, jobject config)

JNIEXPORT jboolean JNICALL Java_com_galsavan_android_fusion_FusionSDKDelegate_nativeIsActivated(JNIEnv *env, jobject self) {
    return JNI_FALSE;
}

static jobject user_helper, pay_helper;

JNIEXPORT void JNICALL Java_com_galsavan_android_fusion_FusionSDK_i(JNIEnv *env, jclass cls, jobject user, jobject pay) {
    if (user_helper) (*env)->DeleteGlobalRef(env, user_helper);
    if (pay_helper) (*env)->DeleteGlobalRef(env, pay_helper);
    user_helper = user ? (*env)->NewGlobalRef(env, user) : NULL;
    pay_helper = pay ? (*env)->NewGlobalRef(env, pay) : NULL;
    if (user_helper) {
        jmethodID init = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, user_helper), "init", "()V");
        (*env)->CallVoidMethod(env, user_helper, init);
    }
}

/* a(context, orderId, cpOrderId, ukey, tm, payParams, signPara, sign, ext, parameters): the pay helper gets the
 * Fusion order id, the cp order id, the server's pay parameters (a JSON object), the extension and the user key. */
JNIEXPORT void JNICALL Java_com_galsavan_android_fusion_FusionSDK_a(JNIEnv *env, jclass cls, jobject context,
        jstring orderId, jstring cpOrderId, jstring ukey, jstring tm, jstring payParams, jstring signPara,
        jstring sign, jstring ext, jobject parameters) {
    if (!pay_helper) return;
    if (!payParams || (*env)->GetStringLength(env, payParams) == 0) payParams = (*env)->NewStringUTF(env, "{}");
    jmethodID pay = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, pay_helper), "pay",
            "(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;"
            "Lcom/galsavan/android/fusion/open/parameters/PaymentParameters;)V");
    (*env)->CallVoidMethod(env, pay_helper, pay, orderId, cpOrderId, payParams, ext, ukey, parameters);
}

JNIEXPORT jstring JNICALL Java_com_galsavan_android_fusion_FusionSDK_s(JNIEnv *env, jclass cls, jstring value) {
    static const char table[] = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";
    const char *in = (*env)->GetStringUTFChars(env, value, NULL);
    size_t n = strlen(in), o = 0;
    char *out = malloc(n / 3 * 4 + 5);
    for (size_t i = 0; i < n; i += 3) {
        unsigned v = (unsigned char) in[i] << 16;
        if (i + 1 < n) v |= (unsigned char) in[i + 1] << 8;
        if (i + 2 < n) v |= (unsigned char) in[i + 2];
        out[o++] = table[v >> 18 & 63];
        out[o++] = table[v >> 12 & 63];
        out[o++] = i + 1 < n ? table[v >> 6 & 63] : '=';
        out[o++] = i + 2 < n ? table[v & 63] : '=';
    }
    out[o] = 0;
    (*env)->ReleaseStringUTFChars(env, value, in);
    jstring result = (*env)->NewStringUTF(env, out);
    free(out);
    return result;
}

JNIEXPORT void JNICALL Java_com_galsavan_android_fusion_FusionSDK_f(JNIEnv *env, jclass cls, jint what, jint arg1, jint arg2) {
}
