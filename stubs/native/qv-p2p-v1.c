/*
 * Stand-in for libqv-p2p-v1.so (the vendor's P2P client, version 1) behind
 * com.taltalia.p2pv1.QvP2PV1Api. No P2P network: a device UID is reached on the local port the
 * map gives it (see qv_p2p_map.h: system property qv.p2p.map or env QV_P2P_MAP,
 * "UID1=port1,UID2=port2"); online means the port answers; the LAN search lists the online ones.
 */
#include "qv_p2p_map.h"

#define F(name) Java_com_taltalia_p2pv1_QvP2PV1Api_##name

/* the Java side's connection-mode callback (1: P2P) */
static void report_mode(JNIEnv *env, jclass cls, jstring uid, int mode) {
    jmethodID m = (*env)->GetStaticMethodID(env, cls, "setDevConnMode", "(Ljava/lang/String;I)V");
    if (m) (*env)->CallStaticVoidMethod(env, cls, m, uid, mode);
    if ((*env)->ExceptionCheck(env)) (*env)->ExceptionClear(env);
}

JNIEXPORT void JNICALL F(initLog)(JNIEnv *env, jclass cls) {}

JNIEXPORT jint JNICALL F(createP2PClient)(JNIEnv *env, jclass cls, jstring apiUrl, jint apiPort, jstring ustUrl,
        jint ustPort, jstring ustUrlTest, jint ustTestPort, jstring ca, jstring key, jstring cert, jstring oem,
        jstring clientId, jstring userId, jstring userPwd, jint timeout) { return 0; }

JNIEXPORT void JNICALL F(release)(JNIEnv *env, jclass cls) {}
JNIEXPORT void JNICALL F(reconnect)(JNIEnv *env, jclass cls) {}

/* the device's local port, or -1 for a UID the map doesn't know */
JNIEXPORT jint JNICALL F(addPort)(JNIEnv *env, jclass cls, jstring uid, jint port, jint channel) {
    int p = uid_port(env, uid);
    if (p > 0) report_mode(env, cls, uid, 1);
    return p > 0 ? p : -1;
}

JNIEXPORT void JNICALL F(deletePort)(JNIEnv *env, jclass cls, jint port) {}

JNIEXPORT jint JNICALL F(getDirectDeviceStatus)(JNIEnv *env, jclass cls, jstring uid) { return uid_online(env, uid); }
JNIEXPORT jint JNICALL F(getDeviceStatus)(JNIEnv *env, jclass cls, jstring uid) { return uid_online(env, uid); }

JNIEXPORT void JNICALL F(addDeviceListStatusQuery)(JNIEnv *env, jclass cls, jobjectArray uids) {}
JNIEXPORT void JNICALL F(addDeviceStatusQuery)(JNIEnv *env, jclass cls, jstring uid) {}
JNIEXPORT void JNICALL F(clearDeviceStatusQuery)(JNIEnv *env, jclass cls) {}

JNIEXPORT jint JNICALL F(queryServiceAddress)(JNIEnv *env, jclass cls, jint type, jint groupId) { return 0; }

JNIEXPORT jint JNICALL F(lanSearchDeviceStart)(JNIEnv *env, jclass cls) { return 0; }
JNIEXPORT jobjectArray JNICALL F(lanSearchDeviceGet)(JNIEnv *env, jclass cls) { return lan_search(env); }
JNIEXPORT jint JNICALL F(lanSearchDeviceStop)(JNIEnv *env, jclass cls) { return 0; }
JNIEXPORT void JNICALL F(lanSearchDeviceClear)(JNIEnv *env, jclass cls) {}

/* 1: connected to the P2P server */
JNIEXPORT jint JNICALL F(getConnectStatus)(JNIEnv *env, jclass cls) { return 1; }
JNIEXPORT jint JNICALL F(setForceTrans)(JNIEnv *env, jclass cls, jboolean force) { return 0; }
