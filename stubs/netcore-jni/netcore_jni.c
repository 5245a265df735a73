/*
 * Replacement for libnetcore-jni.so, the prebuilt native network engine, which can't be had here.
 * It holds only the natives that the Java code calls: the engine's life (NetcoreNativeWrapper a, b, c, d).
 */
#include <jni.h>
#include <stdint.h>
#include <stdlib.h>

typedef struct {
    int running;
} engine_t;

JNIEXPORT jlong JNICALL Java_com_sydevo_android_netcore_NetcoreNativeWrapper_a(JNIEnv *env, jclass cls) {
    return (jlong) (intptr_t) calloc(1, sizeof(engine_t));
}

JNIEXPORT void JNICALL Java_com_sydevo_android_netcore_NetcoreNativeWrapper_b(JNIEnv *env, jclass cls, jlong netcore) {
    free((engine_t *) (intptr_t) netcore);
}

JNIEXPORT jboolean JNICALL Java_com_sydevo_android_netcore_NetcoreNativeWrapper_c(JNIEnv *env, jclass cls, jlong netcore) {
    ((engine_t *) (intptr_t) netcore)->running = 1;
    return JNI_TRUE;
}

JNIEXPORT void JNICALL Java_com_sydevo_android_netcore_NetcoreNativeWrapper_d(JNIEnv *env, jclass cls, jlong netcore) {
    ((engine_t *) (intptr_t) netcore)->running = 0;
}
