/*
 * Shared part of the P2P stand-ins (qv-p2p-v1.c, qv-p2p-v2.c), which replace the vendor's P2P
 * libraries libqv-p2p-v1.so / libqv-p2p-v2.so.
 *
 * A device UID is "reached" through a local TCP port where a device stand-in listens on
 * 127.0.0.1. The map UID -> port is read, at each call, from the Java system property
 * "qv.p2p.map" (tests set it with System.setProperty) or else from the environment variable
 * QV_P2P_MAP (the start command sets it), both in the form "UID1=port1,UID2=port2".
 * A device is online when its port accepts a TCP connection; a LAN search finds the online
 * devices of the map. Server queries find no servers.
 */
#include <jni.h>
#include <stdlib.h>
#include <string.h>
#include <unistd.h>
#include <arpa/inet.h>
#include <netinet/in.h>
#include <sys/socket.h>
#include <sys/time.h>

#define MAP_MAX 64

/* the current map text into buf: the system property, else the environment variable */
static void map_text(JNIEnv *env, char *buf, size_t size) {
    buf[0] = 0;
    jclass sys = (*env)->FindClass(env, "java/lang/System");
    jmethodID get = sys ? (*env)->GetStaticMethodID(env, sys, "getProperty", "(Ljava/lang/String;)Ljava/lang/String;") : NULL;
    if (get) {
        jstring key = (*env)->NewStringUTF(env, "qv.p2p.map");
        jstring val = (jstring) (*env)->CallStaticObjectMethod(env, sys, get, key);
        if (val) {
            const char *s = (*env)->GetStringUTFChars(env, val, NULL);
            strncpy(buf, s, size - 1);
            buf[size - 1] = 0;
            (*env)->ReleaseStringUTFChars(env, val, s);
        }
    }
    if ((*env)->ExceptionCheck(env)) (*env)->ExceptionClear(env);
    if (!buf[0] && getenv("QV_P2P_MAP")) {
        strncpy(buf, getenv("QV_P2P_MAP"), size - 1);
        buf[size - 1] = 0;
    }
}

/* the port of uid in the map, or -1 */
static int map_port(JNIEnv *env, const char *uid) {
    char text[4096];
    map_text(env, text, sizeof text);
    size_t n = strlen(uid);
    for (char *p = text; p && *p; ) {
        char *end = strchr(p, ',');
        if (end) *end = 0;
        while (*p == ' ') p++;
        if (strncmp(p, uid, n) == 0 && p[n] == '=') return atoi(p + n + 1);
        p = end ? end + 1 : NULL;
    }
    return -1;
}

/* the UIDs and ports of the map; returns how many */
static int map_all(JNIEnv *env, char uids[][128], int *ports) {
    char text[4096];
    int count = 0;
    map_text(env, text, sizeof text);
    for (char *p = text; p && *p && count < MAP_MAX; ) {
        char *end = strchr(p, ',');
        if (end) *end = 0;
        while (*p == ' ') p++;
        char *eq = strchr(p, '=');
        if (eq && eq - p < 127) {
            memcpy(uids[count], p, eq - p);
            uids[count][eq - p] = 0;
            ports[count++] = atoi(eq + 1);
        }
        p = end ? end + 1 : NULL;
    }
    return count;
}

/* 1 when 127.0.0.1:port accepts a connection within a second */
static int port_answers(int port) {
    if (port <= 0 || port > 65535) return 0;
    int fd = socket(AF_INET, SOCK_STREAM, 0);
    if (fd < 0) return 0;
    struct timeval tv = {1, 0};
    setsockopt(fd, SOL_SOCKET, SO_SNDTIMEO, &tv, sizeof tv);
    struct sockaddr_in addr;
    memset(&addr, 0, sizeof addr);
    addr.sin_family = AF_INET;
    addr.sin_port = htons((unsigned short) port);
    addr.sin_addr.s_addr = htonl(INADDR_LOOPBACK);
    int ok = connect(fd, (struct sockaddr *) &addr, sizeof addr) == 0;
    close(fd);
    return ok;
}

static int uid_online(JNIEnv *env, jstring juid) {
    if (!juid) return 0;
    const char *uid = (*env)->GetStringUTFChars(env, juid, NULL);
    int port = map_port(env, uid);
    (*env)->ReleaseStringUTFChars(env, juid, uid);
    return port_answers(port);
}

static int uid_port(JNIEnv *env, jstring juid) {
    if (!juid) return -1;
    const char *uid = (*env)->GetStringUTFChars(env, juid, NULL);
    int port = map_port(env, uid);
    (*env)->ReleaseStringUTFChars(env, juid, uid);
    return port;
}

static void set_int(JNIEnv *env, jobject o, jclass c, const char *name, int v) {
    jfieldID f = (*env)->GetFieldID(env, c, name, "I");
    if (f) (*env)->SetIntField(env, o, f, v);
    else (*env)->ExceptionClear(env);
}

static void set_str(JNIEnv *env, jobject o, jclass c, const char *name, const char *v) {
    jfieldID f = (*env)->GetFieldID(env, c, name, "Ljava/lang/String;");
    if (f) (*env)->SetObjectField(env, o, f, (*env)->NewStringUTF(env, v));
    else (*env)->ExceptionClear(env);
}

/* the online devices of the map as QvLanSearchInfo[] (on 127.0.0.1, stream and CGI on the port) */
static jobjectArray lan_search(JNIEnv *env) {
    static char uids[MAP_MAX][128];
    int ports[MAP_MAX], online[MAP_MAX], n = map_all(env, uids, ports), found = 0;
    for (int i = 0; i < n; i++) found += online[i] = port_answers(ports[i]);
    jclass c = (*env)->FindClass(env, "com/taltalia/publico/entity/QvLanSearchInfo");
    if (!c) return NULL;
    jmethodID init = (*env)->GetMethodID(env, c, "<init>", "()V");
    jobjectArray arr = (*env)->NewObjectArray(env, found, c, NULL);
    for (int i = 0, k = 0; i < n; i++) {
        if (!online[i]) continue;
        jobject o = (*env)->NewObject(env, c, init);
        set_str(env, o, c, "uid", uids[i]);
        set_str(env, o, c, "type", "IPC");
        set_str(env, o, c, "oemId", "C0000");   /* the vendor's own OEM id, which the app accepts */
        set_str(env, o, c, "ipInfo", "127.0.0.1");
        set_str(env, o, c, "maskInfo", "255.0.0.0");
        set_str(env, o, c, "gateWayInfo", "127.0.0.1");
        set_str(env, o, c, "version", "1.0");
        set_int(env, o, c, "streamPort", ports[i]);
        set_int(env, o, c, "cgiPort", ports[i]);
        set_int(env, o, c, "channel", 1);
        set_int(env, o, c, "cloudType", 1);
        set_int(env, o, c, "directMode", 1);
        (*env)->SetObjectArrayElement(env, arr, k++, o);
        (*env)->DeleteLocalRef(env, o);
    }
    return arr;
}
