/*
 * Replacement for libnetcore-jni.so, the prebuilt native network engine, which can't be had here.
 * It holds only the natives that the Java code calls:
 *  - NetcoreNativeWrapper: the engine's life (a, b, c, d) and ranged downloads (l creates a task, x starts it on
 *    its own thread, y stops it), done with libcurl. A task tells its HttpAdapterObserverHelper, in order:
 *    onHttpValid(status, full file size) once, onBlock(absolute offset, bytes, length) per block of the size that
 *    onHttpValid answered (0: as they come), and onComplete(bytes now in the file, true for an error or a stop).
 *  - MD5Buffer and HashAlgorithms: MD5 with libcrypto.
 *  - Cares: the official (canonical) name of a host, with c-ares.
 */
#include <jni.h>
#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <strings.h>
#include <pthread.h>
#include <sys/select.h>
#include <curl/curl.h>
#include <openssl/evp.h>
#include <ares.h>
#include <netdb.h>

#define MAX_TASKS 64

typedef struct task task_t;

typedef struct {
    int running;
    pthread_mutex_t lock;
    task_t *tasks[MAX_TASKS];
} engine_t;

struct task {
    engine_t *engine;
    int id;
    JavaVM *vm;
    JNIEnv *env;
    jobject helper;
    jmethodID on_valid, on_block, on_complete;
    char *url;
    long long start, end;
    volatile int stopped;
    int status, validated, failed;
    long long total, position;
    int block;
    char *pending;
    size_t pending_len;
};

static engine_t *engine_of(jlong handle) {
    return (engine_t *) (intptr_t) handle;
}

JNIEXPORT jlong JNICALL Java_com_sydevo_android_netcore_NetcoreNativeWrapper_a(JNIEnv *env, jclass cls) {
    engine_t *engine = calloc(1, sizeof(engine_t));
    pthread_mutex_init(&engine->lock, NULL);
    curl_global_init(CURL_GLOBAL_DEFAULT);
    return (jlong) (intptr_t) engine;
}

JNIEXPORT void JNICALL Java_com_sydevo_android_netcore_NetcoreNativeWrapper_b(JNIEnv *env, jclass cls, jlong netcore) {
    free(engine_of(netcore));
}

JNIEXPORT jboolean JNICALL Java_com_sydevo_android_netcore_NetcoreNativeWrapper_c(JNIEnv *env, jclass cls, jlong netcore) {
    engine_of(netcore)->running = 1;
    return JNI_TRUE;
}

JNIEXPORT void JNICALL Java_com_sydevo_android_netcore_NetcoreNativeWrapper_d(JNIEnv *env, jclass cls, jlong netcore) {
    engine_of(netcore)->running = 0;
}

static task_t *take_task(engine_t *engine, int id, int remove) {
    task_t *task = NULL;
    if (id < 0 || id >= MAX_TASKS) return NULL;
    pthread_mutex_lock(&engine->lock);
    task = engine->tasks[id];
    if (remove) engine->tasks[id] = NULL;
    pthread_mutex_unlock(&engine->lock);
    return task;
}

/* l(netcore, url, ranges, pairs, helper): a download of ranges[0]..ranges[1] (-1: to the end), not started yet. */
JNIEXPORT jint JNICALL Java_com_sydevo_android_netcore_NetcoreNativeWrapper_l(JNIEnv *env, jclass cls, jlong netcore,
        jstring url, jlongArray ranges, jint pairs, jobject helper) {
    engine_t *engine = engine_of(netcore);
    if (pairs < 1 || !url || !helper) return -1;
    task_t *task = calloc(1, sizeof(task_t));
    jlong range[2];
    (*env)->GetLongArrayRegion(env, ranges, 0, 2, range);
    task->start = range[0];
    task->end = range[1];
    const char *text = (*env)->GetStringUTFChars(env, url, NULL);
    task->url = strdup(text);
    (*env)->ReleaseStringUTFChars(env, url, text);
    (*env)->GetJavaVM(env, &task->vm);
    task->helper = (*env)->NewGlobalRef(env, helper);
    jclass type = (*env)->GetObjectClass(env, helper);
    task->on_valid = (*env)->GetMethodID(env, type, "onHttpValid", "(IJ)I");
    task->on_block = (*env)->GetMethodID(env, type, "onBlock", "(J[BI)I");
    task->on_complete = (*env)->GetMethodID(env, type, "onComplete", "(JZ)V");
    task->engine = engine;
    task->id = -1;
    pthread_mutex_lock(&engine->lock);
    for (int i = 0; i < MAX_TASKS; i++) {
        if (!engine->tasks[i]) {
            engine->tasks[i] = task;
            task->id = i;
            break;
        }
    }
    pthread_mutex_unlock(&engine->lock);
    if (task->id < 0) {
        (*env)->DeleteGlobalRef(env, task->helper);
        free(task->url);
        free(task);
        return -1;
    }
    return task->id;
}

static int java_failed(JNIEnv *env) {
    if ((*env)->ExceptionCheck(env)) {
        (*env)->ExceptionDescribe(env);
        (*env)->ExceptionClear(env);
        return 1;
    }
    return 0;
}

static size_t on_header(char *line, size_t size, size_t count, void *data) {
    task_t *task = data;
    size_t n = size * count;
    int status;
    long long from, to, total;
    if (n > 5 && strncmp(line, "HTTP/", 5) == 0) {
        const char *space = memchr(line, ' ', n);
        if (space && sscanf(space, " %d", &status) == 1) task->status = status;
        task->total = -1;
    } else if (n > 14 && strncasecmp(line, "Content-Range:", 14) == 0) {
        if (sscanf(line + 14, " bytes %lld-%lld/%lld", &from, &to, &total) == 3) task->total = total;
    } else if (n > 15 && strncasecmp(line, "Content-Length:", 15) == 0 && task->total < 0) {
        if (sscanf(line + 15, " %lld", &total) == 1) task->total = total;
    }
    return n;
}

/* Tells the observer that the headers are in; false when it drops the transfer. */
static int validate(task_t *task) {
    JNIEnv *env = task->env;
    task->validated = 1;
    if (task->status != 206) task->position = 0; /* the server sent the whole file */
    jint block = (*env)->CallIntMethod(env, task->helper, task->on_valid, (jint) task->status, (jlong) task->total);
    if (java_failed(env) || block < 0) return 0;
    task->block = block;
    if (block > 0) task->pending = malloc(block);
    return 1;
}

static int deliver(task_t *task, const char *bytes, size_t length) {
    JNIEnv *env = task->env;
    jbyteArray array = (*env)->NewByteArray(env, (jsize) length);
    (*env)->SetByteArrayRegion(env, array, 0, (jsize) length, (const jbyte *) bytes);
    jint answer = (*env)->CallIntMethod(env, task->helper, task->on_block, (jlong) task->position, array, (jint) length);
    (*env)->DeleteLocalRef(env, array);
    if (java_failed(env) || answer < 0) return 0;
    task->position += length;
    return 1;
}

static size_t on_body(char *bytes, size_t size, size_t count, void *data) {
    task_t *task = data;
    size_t n = size * count, used = 0;
    if (task->stopped || (!task->validated && !validate(task))) return 0;
    if (task->block <= 0) return deliver(task, bytes, n) ? n : 0;
    while (used < n) {
        size_t take = task->block - task->pending_len;
        if (take > n - used) take = n - used;
        memcpy(task->pending + task->pending_len, bytes + used, take);
        task->pending_len += take;
        used += take;
        if (task->pending_len == (size_t) task->block) {
            if (task->stopped || !deliver(task, task->pending, task->pending_len)) return 0;
            task->pending_len = 0;
        }
    }
    return n;
}

/* Called by libcurl even while no data comes: a stopped task ends at once. */
static int on_progress(void *data, curl_off_t total, curl_off_t now, curl_off_t up_total, curl_off_t up_now) {
    return ((task_t *) data)->stopped;
}

static void *run_task(void *data) {
    task_t *task = data;
    JNIEnv *env;
    char range[64];
    (*task->vm)->AttachCurrentThread(task->vm, (void **) &env, NULL);
    task->env = env;
    task->position = task->start;
    task->total = -1;
    CURL *curl = curl_easy_init();
    curl_easy_setopt(curl, CURLOPT_URL, task->url);
    curl_easy_setopt(curl, CURLOPT_NOSIGNAL, 1L);
    curl_easy_setopt(curl, CURLOPT_FOLLOWLOCATION, 1L);
    curl_easy_setopt(curl, CURLOPT_HEADERFUNCTION, on_header);
    curl_easy_setopt(curl, CURLOPT_HEADERDATA, task);
    curl_easy_setopt(curl, CURLOPT_WRITEFUNCTION, on_body);
    curl_easy_setopt(curl, CURLOPT_WRITEDATA, task);
    curl_easy_setopt(curl, CURLOPT_NOPROGRESS, 0L);
    curl_easy_setopt(curl, CURLOPT_XFERINFOFUNCTION, on_progress);
    curl_easy_setopt(curl, CURLOPT_XFERINFODATA, task);
    if (task->start > 0 || task->end >= 0) {
        if (task->end >= 0) snprintf(range, sizeof range, "%lld-%lld", task->start, task->end);
        else snprintf(range, sizeof range, "%lld-", task->start);
        curl_easy_setopt(curl, CURLOPT_RANGE, range);
    }
    CURLcode code = curl_easy_perform(curl);
    int ok = code == CURLE_OK && !task->stopped;
    if (ok && !task->validated) ok = validate(task); /* an empty body */
    if (ok && task->pending_len > 0) ok = deliver(task, task->pending, task->pending_len);
    if (ok && task->status >= 400) ok = 0;
    curl_easy_cleanup(curl);
    take_task(task->engine, task->id, 1);
    (*env)->CallVoidMethod(env, task->helper, task->on_complete, (jlong) task->position, (jboolean) !ok);
    java_failed(env);
    (*env)->DeleteGlobalRef(env, task->helper);
    (*task->vm)->DetachCurrentThread(task->vm);
    free(task->pending);
    free(task->url);
    free(task);
    return NULL;
}

JNIEXPORT jboolean JNICALL Java_com_sydevo_android_netcore_NetcoreNativeWrapper_x(JNIEnv *env, jclass cls, jlong netcore, jint id) {
    task_t *task = take_task(engine_of(netcore), id, 0);
    pthread_t thread;
    if (!task || pthread_create(&thread, NULL, run_task, task) != 0) return JNI_FALSE;
    pthread_detach(thread);
    return JNI_TRUE;
}

JNIEXPORT void JNICALL Java_com_sydevo_android_netcore_NetcoreNativeWrapper_y(JNIEnv *env, jclass cls, jlong netcore, jint id) {
    engine_t *engine = engine_of(netcore);
    if (id < 0 || id >= MAX_TASKS) return;
    pthread_mutex_lock(&engine->lock);
    if (engine->tasks[id]) engine->tasks[id]->stopped = 1;
    pthread_mutex_unlock(&engine->lock);
}

/* MD5Buffer: a digest context per handle. */
static void hex(const unsigned char *digest, unsigned int length, char *out) {
    for (unsigned int i = 0; i < length; i++) sprintf(out + 2 * i, "%02x", digest[i]);
}

JNIEXPORT jlong JNICALL Java_com_sydevo_android_common_MD5Buffer_oOo0Oo00OO0OoO(JNIEnv *env, jclass cls) {
    return (jlong) (intptr_t) EVP_MD_CTX_new();
}

JNIEXPORT void JNICALL Java_com_sydevo_android_common_MD5Buffer_oOo0oO0oOO0OOo(JNIEnv *env, jclass cls, jlong handle) {
    EVP_DigestInit_ex((EVP_MD_CTX *) (intptr_t) handle, EVP_md5(), NULL);
}

JNIEXPORT void JNICALL Java_com_sydevo_android_common_MD5Buffer_oOo0oO0O0O0OoO(JNIEnv *env, jclass cls, jlong handle,
        jbyteArray buffer, jint length) {
    jbyte *bytes = (*env)->GetByteArrayElements(env, buffer, NULL);
    EVP_DigestUpdate((EVP_MD_CTX *) (intptr_t) handle, bytes, (size_t) length);
    (*env)->ReleaseByteArrayElements(env, buffer, bytes, JNI_ABORT);
}

JNIEXPORT jstring JNICALL Java_com_sydevo_android_common_MD5Buffer_oO0o0oO0OO0OoO(JNIEnv *env, jclass cls, jlong handle) {
    unsigned char digest[EVP_MAX_MD_SIZE];
    unsigned int length = 0;
    char text[2 * EVP_MAX_MD_SIZE + 1];
    EVP_DigestFinal_ex((EVP_MD_CTX *) (intptr_t) handle, digest, &length);
    hex(digest, length, text);
    return (*env)->NewStringUTF(env, text);
}

JNIEXPORT void JNICALL Java_com_sydevo_android_common_MD5Buffer_oOo0o0O0O0OoOO(JNIEnv *env, jclass cls, jlong handle) {
    EVP_MD_CTX_free((EVP_MD_CTX *) (intptr_t) handle);
}

/* HashAlgorithms: the MD5 of a whole file, null when it can't be read. */
JNIEXPORT jstring JNICALL Java_com_sydevo_android_common_HashAlgorithms_oO0oOo0O0O0OoO(JNIEnv *env, jclass cls, jstring path) {
    const char *name = (*env)->GetStringUTFChars(env, path, NULL);
    FILE *file = fopen(name, "rb");
    (*env)->ReleaseStringUTFChars(env, path, name);
    if (!file) return NULL;
    EVP_MD_CTX *ctx = EVP_MD_CTX_new();
    unsigned char buffer[65536], digest[EVP_MAX_MD_SIZE];
    unsigned int length = 0;
    char text[2 * EVP_MAX_MD_SIZE + 1];
    size_t n;
    EVP_DigestInit_ex(ctx, EVP_md5(), NULL);
    while ((n = fread(buffer, 1, sizeof buffer, file)) > 0) EVP_DigestUpdate(ctx, buffer, n);
    int failed = ferror(file);
    fclose(file);
    EVP_DigestFinal_ex(ctx, digest, &length);
    EVP_MD_CTX_free(ctx);
    if (failed) return NULL;
    hex(digest, length, text);
    return (*env)->NewStringUTF(env, text);
}

/* Cares: c-ares' library and the official name of a host. */
JNIEXPORT jint JNICALL Java_com_sydevo_android_common_Cares_oOo0Oo00O00OoO(JNIEnv *env, jclass cls, jint options) {
    return ares_library_init(options);
}

/* On Android c-ares must be handed the ConnectivityManager; on this host it needs nothing. */
JNIEXPORT jboolean JNICALL Java_com_sydevo_android_common_Cares_oOo0Oo00OO0OoO(JNIEnv *env, jclass cls, jobject manager) {
    return JNI_TRUE;
}

JNIEXPORT void JNICALL Java_com_sydevo_android_common_Cares_oOo0Oo000O0OoO(JNIEnv *env, jclass cls) {
    ares_library_cleanup();
}

static void on_host(void *data, int status, int timeouts, struct hostent *host) {
    char **name = data;
    if (status == ARES_SUCCESS && host && host->h_name) *name = strdup(host->h_name);
}

JNIEXPORT jstring JNICALL Java_com_sydevo_android_common_Cares_oOo0Oo000OO0oO(JNIEnv *env, jclass cls, jstring host) {
    ares_channel channel;
    char *name = NULL;
    if (ares_init(&channel) != ARES_SUCCESS) return NULL;
    const char *text = (*env)->GetStringUTFChars(env, host, NULL);
    ares_gethostbyname(channel, text, AF_INET, on_host, &name);
    (*env)->ReleaseStringUTFChars(env, host, text);
    for (;;) {
        fd_set reads, writes;
        struct timeval wait, *timeout;
        FD_ZERO(&reads);
        FD_ZERO(&writes);
        int fds = ares_fds(channel, &reads, &writes);
        if (fds == 0) break;
        timeout = ares_timeout(channel, NULL, &wait);
        select(fds, &reads, &writes, NULL, timeout);
        ares_process(channel, &reads, &writes);
    }
    ares_destroy(channel);
    jstring result = name ? (*env)->NewStringUTF(env, name) : NULL;
    free(name);
    return result;
}
