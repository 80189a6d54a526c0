/*
 * Stand-in for libqv-p2p-v2.so (the vendor's P2P client, version 2) behind
 * com.taltalia.p2pv2.QvP2PV2Api. No P2P network: a device UID is reached on the local port the
 * map gives it (see qv_p2p_map.h: system property qv.p2p.map or env QV_P2P_MAP,
 * "UID1=port1,UID2=port2"); online means the port answers; the LAN search lists the online ones;
 * server queries answer with no servers.
 */
#include "qv_p2p_map.h"

#define F(name) Java_com_taltalia_p2pv2_QvP2PV2Api_##name

/* tells the Java side a device's online state, as the real library does after a query */
static void report_status(JNIEnv *env, jclass cls, jstring uid) {
    jmethodID m = (*env)->GetStaticMethodID(env, cls, "setDeviceOnlineStatus", "(Ljava/lang/String;I)V");
    if (m) (*env)->CallStaticVoidMethod(env, cls, m, uid, uid_online(env, uid));
    if ((*env)->ExceptionCheck(env)) (*env)->ExceptionClear(env);
}

JNIEXPORT void JNICALL F(initLog)(JNIEnv *env, jclass cls) {}

JNIEXPORT jint JNICALL F(createP2PClient)(JNIEnv *env, jclass cls, jstring service, jstring ust, jstring testUst,
        jstring ca, jstring key, jstring cert, jstring oem, jstring clientId, jstring deviceType,
        jstring softwareType, jint forceTrans) { return 0; }

/* PortInfo(port, type 1 = P2P), port -1 for a UID the map doesn't know */
JNIEXPORT jobject JNICALL F(addPortByP2P)(JNIEnv *env, jclass cls, jstring uid, jint localPort, jint serverPort,
        jint readOnly, jint serviceType, jint mtu, jint timeout) {
    int p = uid_port(env, uid);
    jclass c = (*env)->FindClass(env, "com/taltalia/publico/entity/PortInfo");
    if (!c) return NULL;
    jobject o = (*env)->NewObject(env, c, (*env)->GetMethodID(env, c, "<init>", "()V"));
    set_int(env, o, c, "port", p > 0 ? p : -1);
    set_int(env, o, c, "type", 1);
    return o;
}

JNIEXPORT jint JNICALL F(deletePortByP2P)(JNIEnv *env, jclass cls, jint port) { return 0; }
JNIEXPORT void JNICALL F(delCurrentDevP2pLink)(JNIEnv *env, jclass cls, jstring uid) {}

JNIEXPORT jint JNICALL F(addDeviceListStatusQuery)(JNIEnv *env, jclass cls, jobjectArray uids) {
    jsize n = uids ? (*env)->GetArrayLength(env, uids) : 0;
    for (jsize i = 0; i < n; i++) {
        jstring uid = (jstring) (*env)->GetObjectArrayElement(env, uids, i);
        report_status(env, cls, uid);
        (*env)->DeleteLocalRef(env, uid);
    }
    return 0;
}

JNIEXPORT jint JNICALL F(addDeviceStatusQuery)(JNIEnv *env, jclass cls, jstring uid) {
    report_status(env, cls, uid);
    return 0;
}

JNIEXPORT jint JNICALL F(deviceAwaken)(JNIEnv *env, jclass cls, jstring uid) { return 0; }
/* 1: P2P link */
JNIEXPORT jint JNICALL F(getDeviceConnectType)(JNIEnv *env, jclass cls, jstring uid) { return uid_online(env, uid) ? 1 : -1; }
JNIEXPORT jint JNICALL F(getDeviceStatus)(JNIEnv *env, jclass cls, jstring uid) { return uid_online(env, uid); }
JNIEXPORT jint JNICALL F(getDirectDeviceStatus)(JNIEnv *env, jclass cls, jstring uid) { return uid_online(env, uid); }

JNIEXPORT void JNICALL F(release)(JNIEnv *env, jclass cls) {}
JNIEXPORT void JNICALL F(reconnect)(JNIEnv *env, jclass cls) {}
JNIEXPORT void JNICALL F(reset)(JNIEnv *env, jclass cls) {}
JNIEXPORT jint JNICALL F(setConfigJson)(JNIEnv *env, jclass cls, jstring json) { return 0; }
JNIEXPORT void JNICALL F(setDefaultServiceMask)(JNIEnv *env, jclass cls, jint mask) {}

JNIEXPORT jint JNICALL F(queryServiceAddress)(JNIEnv *env, jclass cls, jint type, jint timeout) { return 0; }

/* answers at once with no servers found */
JNIEXPORT jint JNICALL F(queryServiceAddressEx)(JNIEnv *env, jclass cls, jint mask, jint timeout, jobject callback) {
    jclass info = (*env)->FindClass(env, "com/taltalia/p2pv2/QvP2PV2ServiceInfo");
    if (!callback || !info) return -1;
    jobjectArray none = (*env)->NewObjectArray(env, 0, info, NULL);
    jmethodID m = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, callback), "onQuery", "([Lcom/taltalia/p2pv2/QvP2PV2ServiceInfo;)V");
    if (m) (*env)->CallVoidMethod(env, callback, m, none);
    if ((*env)->ExceptionCheck(env)) (*env)->ExceptionClear(env);
    return 0;
}

JNIEXPORT jint JNICALL F(lanSearchDeviceStart)(JNIEnv *env, jclass cls) { return 0; }
JNIEXPORT jobjectArray JNICALL F(lanSearchDeviceGet)(JNIEnv *env, jclass cls) { return lan_search(env); }
JNIEXPORT jint JNICALL F(lanSearchDeviceStop)(JNIEnv *env, jclass cls) { return 0; }
JNIEXPORT void JNICALL F(lanSearchDeviceClear)(JNIEnv *env, jclass cls) {}

/* 1: connected to the P2P server */
JNIEXPORT jint JNICALL F(getP2PConnectStatus)(JNIEnv *env, jclass cls) { return 1; }
/* a tunnel port is usable when it answers */
JNIEXPORT jboolean JNICALL F(checkPort)(JNIEnv *env, jclass cls, jint port) { return port_answers(port) ? JNI_TRUE : JNI_FALSE; }
JNIEXPORT jstring JNICALL F(getMqttPassword)(JNIEnv *env, jclass cls) { return (*env)->NewStringUTF(env, ""); }
