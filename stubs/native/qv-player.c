/*
 * Stand-in for libqv-player.so, the vendor's player library behind com.taltalia.qvplayer.jni.QvJniFunc
 * and QvJniApi. Nothing is decoded, drawn or played aloud:
 *
 * - A player (live, remote playback, local file) "opens" when its device answers: it sends GET
 *   /native/login to the URL's ip:port (see below); no answer gives play state -1, HTTP 401 gives
 *   -29 (password refused), any other answer 4 (playing). Its position runs with the wall clock
 *   (times the playback speed) from the start time, stops while paused (6) and at the end of the
 *   files or local recording (5); a seek plays on from there. The Java side polls the state.
 * - A live or playback player's device orders (transparent, transparentEx) go to its device as
 *   GET /native/order?ch=C&stream=S&cmd=N&data=<hex> from a thread of the player's own; the answer's
 *   lines "cmd=N&data=<hex>" go to the player's callback object as onDeviceCallBack(N, bytes). The
 *   login answer's lines do too (the device's notices), and "record=avi" there makes the player call
 *   onDeviceRecordFormatChangeCallBack(RECORD_FORMAT_AVI).
 * - A snapshot is a 160x90 mid-grey JPEG. A recording is an MP4 (ftyp, moov with mvhd holding the
 *   start and length, and a free box) or, for a .avi name, a RIFF AVI (hdrl with avih, whose frame
 *   time and frame count give the length, and IDIT, the start, then a JUNK chunk); it grows
 *   by the stream's bit rate (main 1 Mbit/s, sub 256 kbit/s), so very short ones stay under the
 *   size the app keeps. A local recording plays for the length its mvhd or avih gives. A file download
 *   writes the same kind of file (picture or recording of the files' length) once the device
 *   answers, and reports 100%; into a folder (a pathname ending in '/') it is named by the first
 *   file's save name.
 * - Device control (QvDeviceCtrlCore, QvDeviceCgiCtrlCore, PTZ of a player) is a plain HTTP/1.0
 *   GET on the device's port, whatever the URL's scheme: /native/<command>?<args>, with the URL's
 *   user and password as Basic authorization. A reply is 200 with a text body, 401 for a wrong
 *   password, 404 for an unknown command; a refusal comes back as the negative HTTP status, no
 *   answer as -1. Commands and bodies (a record is "name=value&name=value", records one a line):
 *     login?ch=C                                 "ok", then the lines a player hands on (above)
 *     order?ch=C&stream=S&cmd=N&data=<hex>       the lines a player hands on
 *     ptz?ch=C&cmd=N&param=P&start=0|1           N: QvPlayerCore.PTZ_CMD_*
 *     preset?ch=C&op=add|delete&no=N
 *     channels                                   "4" (the channel count)
 *     channeltype?ch=C                           "0" analog, "1" digital
 *     channeltypes                               records channel=, channelType=, name=
 *     smartlight?ch=C[&mode=M]                   "1,0,1" (three flags) when read
 *     alarmout[?portId=&type=&name=&status=]     records portId=, type=, name=, status= when read
 *     alarmevents?ch=C&audio=0|1                 records eventType=, isEnable=0|1
 *     ability                                    the ability bytes in hex
 *     https[?use=0|1]                            "0" or "1"
 *     reboot, led?on=0|1
 *     recorddays?channels=K&stream=S&year=Y&month=M  "1,5,20": the days of the month with recordings
 *                                                of the channels in bit mask K
 *     systeminfo                                 a record: model=, serialNumber=, softwareVersion=, ...
 *     streamkey                                  the device's stream key: a LAN connection to 127.0.0.1 where
 *                                                nothing listens (the app's fixed media port) goes to the
 *                                                mapped camera with the key the player was given
 * - QvJniApi's device states and LAN search come from the P2P stand-ins' UID -> port map
 *   (qv_p2p_map.h): online when the port answers.
 */
#include "qv_p2p_map.h"
#include <ctype.h>
#include <pthread.h>
#include <stdio.h>
#include <strings.h>
#include <sys/stat.h>
#include <time.h>

#define F(name) Java_com_taltalia_qvplayer_jni_QvJniFunc_##name
#define A(name) Java_com_taltalia_qvplayer_jni_QvJniApi_##name
#define DATE_TIME "com/taltalia/qvplayer/publico/entity/QvDateTime"

enum { LIVE = 1, PLAYBACK, LOCAL, DEVICE, TALK, DOWNLOAD };

typedef struct orders orders;

/* one open player, talk, download or device connection; its handle is its index + 1 */
typedef struct {
    int kind, state, channel, stream, speed, audio, sending, progress, picture, port;
    char user[128], pwd[128], host[64];   /* a password may be a 64-digit SHA-256 */
    char file[512];                 /* local file, or the download's target */
    long long begin, end;           /* the media's time range in ms (a local file: 0..length) */
    long long length;               /* a download's total length in ms */
    long long pos, wall;            /* the position at wall-clock time 'wall' */
    long long origin;               /* a local file's start (epoch ms) */
    char rec[512];                  /* the recording in progress */
    long long rec_start;
    orders *orders;                 /* a live or playback player's device orders */
} obj;

static obj objs[256];
static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;

static jlong obj_new(int kind) {
    jlong h = 0;
    pthread_mutex_lock(&lock);
    for (int i = 0; i < 256 && !h; i++) {
        if (objs[i].kind) continue;
        memset(&objs[i], 0, sizeof objs[i]);
        objs[i].kind = kind;
        objs[i].speed = 1;
        h = i + 1;
    }
    pthread_mutex_unlock(&lock);
    return h;
}

static obj *get(jlong h) {
    return h > 0 && h <= 256 && objs[h - 1].kind ? &objs[h - 1] : NULL;
}

static void orders_stop(orders *l);

static void obj_free(jlong h) {
    if (!get(h)) return;
    if (objs[h - 1].orders) orders_stop(objs[h - 1].orders);
    objs[h - 1].kind = 0;
}

static long long now_ms(void) {
    struct timeval tv;
    gettimeofday(&tv, NULL);
    return tv.tv_sec * 1000LL + tv.tv_usec / 1000;
}

/* the value of "name=" in a URL or query, up to the next '&' */
static void url_arg(const char *url, const char *name, char *out, size_t size) {
    const char *p = strstr(url, name);
    size_t n = 0;
    if (p) for (p += strlen(name); *p && *p != '&' && n + 1 < size; p++) out[n++] = *p;
    out[n] = 0;
}

/* user, password, host and port of "scheme://user[:password]@host:port/..." ('@' in a password is "@@") */
static void parse_url(obj *o, const char *url) {
    const char *s = strstr(url, "://"), *at = strrchr(url, '@'), *p;
    s = s ? s + 3 : url;
    if (at && at > s) {
        size_t n = 0;
        const char *colon = memchr(s, ':', at - s);
        for (p = s; p < (colon ? colon : at) && n < 127; p++) o->user[n++] = *p;
        o->user[n] = 0;
        for (n = 0, p = colon ? colon + 1 : at; p < at && n < 127; p++) {
            o->pwd[n++] = *p;
            if (*p == '@' && p[1] == '@') p++;
        }
        o->pwd[n] = 0;
        s = at + 1;
    }
    size_t n = 0;
    for (p = s; *p && *p != ':' && *p != '/' && n < 63; p++) o->host[n++] = *p;
    o->host[n] = 0;
    o->port = *p == ':' ? atoi(p + 1) : 80;
    char v[16];
    url_arg(url, "idc=", v, sizeof v);
    o->channel = atoi(v);
    url_arg(url, "ids=", v, sizeof v);
    o->stream = v[0] ? atoi(v) : 2;
}

/* ---- the device's HTTP port ---- */

static int dial(const char *host, int port) {
    struct sockaddr_in addr;
    memset(&addr, 0, sizeof addr);
    addr.sin_family = AF_INET;
    addr.sin_port = htons((unsigned short) port);
    if (port <= 0 || port > 65535 || inet_pton(AF_INET, host, &addr.sin_addr) != 1) return -1;
    int fd = socket(AF_INET, SOCK_STREAM, 0);
    struct timeval tv = {3, 0};
    if (fd < 0) return -1;
    setsockopt(fd, SOL_SOCKET, SO_SNDTIMEO, &tv, sizeof tv);
    setsockopt(fd, SOL_SOCKET, SO_RCVTIMEO, &tv, sizeof tv);
    if (connect(fd, (struct sockaddr *) &addr, sizeof addr) == 0) return fd;
    close(fd);
    return -1;
}

static void base64(const char *in, char *out) {
    static const char *abc = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";
    size_t n = strlen(in), k = 0;
    for (size_t i = 0; i < n; i += 3) {
        unsigned v = (unsigned char) in[i] << 16 | (i + 1 < n ? (unsigned char) in[i + 1] << 8 : 0)
                | (i + 2 < n ? (unsigned char) in[i + 2] : 0);
        out[k++] = abc[v >> 18 & 63];
        out[k++] = abc[v >> 12 & 63];
        out[k++] = i + 1 < n ? abc[v >> 6 & 63] : '=';
        out[k++] = i + 2 < n ? abc[v & 63] : '=';
    }
    out[k] = 0;
}

/* GET /native/<cmd>; returns the HTTP status (-1: no answer) and the body in out */
static int device_get(obj *o, const char *cmd, char *out, size_t size) {
    char cred[260], auth[360], req[1024], *buf;
    if (out) out[0] = 0;
    int fd = dial(o->host, o->port);
    if (fd < 0) return -1;
    snprintf(cred, sizeof cred, "%s:%s", o->user, o->pwd);
    base64(cred, auth);
    int n = snprintf(req, sizeof req, "GET /native/%s HTTP/1.0\r\nHost: %s:%d\r\nAuthorization: Basic %s\r\n"
            "Connection: close\r\n\r\n", cmd, o->host, o->port, auth);
    size_t got = 0, max = 16384;
    ssize_t r = send(fd, req, n, 0) == n ? 1 : -1;
    buf = malloc(max);
    while (r > 0 && got + 1 < max && (r = recv(fd, buf + got, max - 1 - got, 0)) > 0) got += r;
    buf[got] = 0;
    close(fd);
    int status = -1;
    if (sscanf(buf, "HTTP/%*s %d", &status) != 1) status = -1;
    char *body = strstr(buf, "\r\n\r\n");
    if (out && body) snprintf(out, size, "%s", body + 4);
    free(buf);
    return status;
}

/* a command's result: 0 done, the negative HTTP status when refused, -1 no answer */
static int device_cmd(jlong h, const char *cmd, char *out, size_t size) {
    obj *o = get(h);
    if (!o) return -1;
    int status = device_get(o, cmd, out, size);
    return status == 200 ? 0 : status > 0 ? -status : -1;
}

/* a command whose body is a number: the number, or the error */
static int device_int(jlong h, const char *cmd) {
    char body[64];
    int ret = device_cmd(h, cmd, body, sizeof body);
    return ret == 0 ? atoi(body) : ret;
}

/* sets the int, boolean and String fields named in "name=value&name=value" */
static void fill(JNIEnv *env, jobject o, char *record) {
    jclass c = (*env)->GetObjectClass(env, o);
    char *save;
    for (char *pair = strtok_r(record, "&", &save); pair; pair = strtok_r(NULL, "&", &save)) {
        char *eq = strchr(pair, '=');
        if (!eq) continue;
        *eq = 0;
        jfieldID f;
        if ((f = (*env)->GetFieldID(env, c, pair, "I"))) (*env)->SetIntField(env, o, f, atoi(eq + 1));
        else if ((*env)->ExceptionClear(env), (f = (*env)->GetFieldID(env, c, pair, "Z")))
            (*env)->SetBooleanField(env, o, f, atoi(eq + 1) != 0);
        else if ((*env)->ExceptionClear(env), (f = (*env)->GetFieldID(env, c, pair, "Ljava/lang/String;")))
            (*env)->SetObjectField(env, o, f, (*env)->NewStringUTF(env, eq + 1));
        else (*env)->ExceptionClear(env);
    }
}

/* adds one object of class cls per line of body to list */
static void fill_list(JNIEnv *env, jobject list, const char *cls, char *body) {
    jclass c = (*env)->FindClass(env, cls);
    jmethodID add = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, list), "add", "(Ljava/lang/Object;)Z");
    char *save;
    for (char *line = strtok_r(body, "\r\n", &save); line; line = strtok_r(NULL, "\r\n", &save)) {
        jobject o = (*env)->AllocObject(env, c);
        fill(env, o, line);
        (*env)->CallBooleanMethod(env, list, add, o);
        (*env)->DeleteLocalRef(env, o);
    }
}

/* a list command: the records of the reply go into list */
static int device_list(JNIEnv *env, jlong h, const char *cmd, jobject list, const char *cls) {
    char *body = malloc(16384);
    int ret = device_cmd(h, cmd, body, 16384);
    if (ret == 0) fill_list(env, list, cls, body);
    free(body);
    return ret;
}

/* ---- files: the JPEG snapshot, the MP4/AVI recording ---- */

static void mkdirs(const char *dir) {
    char path[512];
    snprintf(path, sizeof path, "%s", dir);
    for (char *p = path + 1; *p; p++) {
        if (*p != '/') continue;
        *p = 0;
        mkdir(path, 0755);
        *p = '/';
    }
    mkdir(path, 0755);
}

static void put32(FILE *f, unsigned v) {
    fputc(v >> 24, f), fputc(v >> 16 & 255, f), fputc(v >> 8 & 255, f), fputc(v & 255, f);
}

static void put32le(FILE *f, unsigned v) {
    fputc(v & 255, f), fputc(v >> 8 & 255, f), fputc(v >> 16 & 255, f), fputc(v >> 24, f);
}

static void zeros(FILE *f, long long n) {
    static const char z[4096];
    for (; n > 0; n -= sizeof z) fwrite(z, 1, (size_t) (n < 4096 ? n : 4096), f);
}

/* a 160x90 mid-grey baseline JPEG: each 8x8 block is DC difference 0 and end-of-block, both coded
 * by one-symbol Huffman tables as a 0 bit, so the 20x12 blocks are 480 zero bits */
static void put_jpeg(FILE *f) {
    static const unsigned char start[] = {
        0xFF, 0xD8,                                                     /* SOI */
        0xFF, 0xE0, 0, 16, 'J', 'F', 'I', 'F', 0, 1, 1, 0, 0, 1, 0, 1, 0, 0,  /* APP0 JFIF */
        0xFF, 0xDB, 0, 67, 0,                                           /* DQT 0, then 64 ones */
    };
    static const unsigned char frame[] = {
        0xFF, 0xC0, 0, 11, 8, 0, 90, 0, 160, 1, 1, 0x11, 0,             /* SOF0: 8 bit, 160x90, grey */
        0xFF, 0xC4, 0, 38,                                              /* DHT: DC 0 and AC 0 */
        0x00, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0x00,
        0x10, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0x00,
        0xFF, 0xDA, 0, 8, 1, 1, 0x00, 0, 63, 0,                         /* SOS */
    };
    fwrite(start, 1, sizeof start, f);
    for (int i = 0; i < 64; i++) fputc(1, f);
    fwrite(frame, 1, sizeof frame, f);
    zeros(f, 480 / 8);
    fputc(0xFF, f), fputc(0xD9, f);                                     /* EOI */
}

/* an MP4 of start (epoch ms) and length (ms), padded by a free box to about bytes */
static void put_mp4(FILE *f, long long start, long long length, long long bytes) {
    static const unsigned matrix[9] = {0x10000, 0, 0, 0, 0x10000, 0, 0, 0, 0x40000000};
    unsigned t = (unsigned) (start / 1000 + 2082844800LL);             /* seconds since 1904 */
    fwrite("\0\0\0\x18" "ftypisom\0\0\2\0" "isommp41", 1, 24, f);
    put32(f, 116), fwrite("moov", 1, 4, f);
    put32(f, 108), fwrite("mvhd", 1, 4, f), put32(f, 0);
    put32(f, t), put32(f, t), put32(f, 1000), put32(f, (unsigned) length);
    put32(f, 0x10000), put32(f, 0x01000000), put32(f, 0), put32(f, 0);  /* rate, volume */
    for (int i = 0; i < 9; i++) put32(f, matrix[i]);
    for (int i = 0; i < 6; i++) put32(f, 0);
    put32(f, 1);                                                        /* next track id */
    long long pad = bytes - 140 < 8 ? 8 : bytes - 140;
    put32(f, (unsigned) pad), fwrite("free", 1, 4, f);
    zeros(f, pad - 8);
}

static const char *DAYS = "SunMonTueWedThuFriSat", *MONTHS = "JanFebMarAprMayJunJulAugSepOctNovDec";

/* an AVI of start (epoch ms) and length (ms) at 25 frames a second, padded by a JUNK chunk to about
 * bytes: hdrl holds avih (frame time, frame count) and IDIT (the start, "Mon Jan 01 12:00:00 2024\n", UTC) */
static void put_avi(FILE *f, long long start, long long length, long long bytes) {
    time_t t = (time_t) (start / 1000);
    struct tm tm;
    char idit[26] = {0};
    gmtime_r(&t, &tm);
    snprintf(idit, sizeof idit, "%.3s %.3s %02d %02d:%02d:%02d %04d\n", DAYS + 3 * tm.tm_wday, MONTHS + 3 * tm.tm_mon,
            tm.tm_mday, tm.tm_hour, tm.tm_min, tm.tm_sec, tm.tm_year + 1900);
    long long pad = bytes - 130 < 0 ? 0 : bytes - 130;
    fwrite("RIFF", 1, 4, f), put32le(f, (unsigned) (pad + 122)), fwrite("AVI LIST", 1, 8, f), put32le(f, 102);
    fwrite("hdrlavih", 1, 8, f), put32le(f, 56);
    put32le(f, 40000), put32le(f, 0), put32le(f, 0), put32le(f, 0);    /* µs a frame, rates, flags */
    put32le(f, (unsigned) ((length + 20) / 40)), put32le(f, 0), put32le(f, 1);   /* frames, initial, streams */
    for (int i = 0; i < 7; i++) put32le(f, 0);                         /* buffer, size, reserved */
    fwrite("IDIT", 1, 4, f), put32le(f, sizeof idit), fwrite(idit, 1, sizeof idit, f);
    fwrite("JUNK", 1, 4, f), put32le(f, (unsigned) pad);
    zeros(f, pad);
}

static int ends_with(const char *s, const char *end) {
    size_t n = strlen(s), m = strlen(end);
    return n >= m && strcasecmp(s + n - m, end) == 0;
}

/* writes a picture, or a recording (MP4, AVI by the name) of start, length and size; 0 or -1 */
static int write_media(const char *path, int picture, long long start, long long length, long long bytes) {
    char dir[512];
    snprintf(dir, sizeof dir, "%s", path);
    if (strrchr(dir, '/')) *strrchr(dir, '/') = 0, mkdirs(dir);
    FILE *f = fopen(path, "wb");
    if (!f) return -1;
    if (picture) put_jpeg(f);
    else if (ends_with(path, ".avi")) put_avi(f, start, length, bytes);
    else put_mp4(f, start, length, bytes);
    return fclose(f) == 0 ? 0 : -1;
}

static unsigned le32(const unsigned char *p) {
    return (unsigned) p[3] << 24 | p[2] << 16 | p[1] << 8 | p[0];
}

/* start (epoch ms) and length (ms) from the avih and IDIT of an AVI */
static void read_avi(const unsigned char *b, size_t n, long long *start, long long *length) {
    char day[4], mon[4];
    struct tm tm = {0};
    for (size_t i = 12; i + 40 <= n; i++) {
        if (!memcmp(b + i, "avih", 4)) *length = (long long) le32(b + i + 8) * le32(b + i + 24) / 1000;
        if (memcmp(b + i, "IDIT", 4) || sscanf((const char *) b + i + 8, "%3s %3s %d %d:%d:%d %d", day, mon, &tm.tm_mday,
                &tm.tm_hour, &tm.tm_min, &tm.tm_sec, &tm.tm_year) != 7 || !strstr(MONTHS, mon)) continue;
        tm.tm_mon = (int) (strstr(MONTHS, mon) - MONTHS) / 3;
        tm.tm_year -= 1900;
        *start = (long long) timegm(&tm) * 1000;
    }
}

/* start (epoch ms) and length (ms) from the mvhd of an MP4 or the avih of an AVI in the first 64 KB;
 * 0 when there is no file */
static int read_mp4(const char *path, long long *start, long long *length) {
    FILE *f = fopen(path, "rb");
    *start = *length = 0;
    if (!f) return 0;
    unsigned char *b = calloc(1, 65536 + 1);
    size_t n = fread(b, 1, 65536, f);
    fclose(f);
    if (n >= 12 && !memcmp(b, "RIFF", 4) && !memcmp(b + 8, "AVI ", 4)) read_avi(b, n, start, length), n = 0;
    for (size_t i = 0; i + 28 <= n; i++) {
        if (memcmp(b + i, "mvhd", 4) || b[i + 4]) continue;             /* version 0 only */
        unsigned char *p = b + i + 8;
        unsigned t = (unsigned) p[0] << 24 | p[1] << 16 | p[2] << 8 | p[3];
        unsigned scale = (unsigned) p[8] << 24 | p[9] << 16 | p[10] << 8 | p[11];
        unsigned d = (unsigned) p[12] << 24 | p[13] << 16 | p[14] << 8 | p[15];
        *start = ((long long) t - 2082844800LL) * 1000;
        *length = scale ? (long long) d * 1000 / scale : 0;
        break;
    }
    free(b);
    return 1;
}

/* the file of a local play URL "filer://local/type=rec&format=mp4&filename=<path>" */
static void local_file(JNIEnv *env, jstring url, char *out, size_t size) {
    const char *u = (*env)->GetStringUTFChars(env, url, NULL);
    const char *p = strstr(u, "filename=");
    snprintf(out, size, "%s", p ? p + 9 : "");
    (*env)->ReleaseStringUTFChars(env, url, u);
}

/* ---- Java objects the player reads ---- */

static jobject call(JNIEnv *env, jobject o, const char *name, const char *sig) {
    if (!o) return NULL;
    jmethodID m = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, o), name, sig);
    return (*env)->CallObjectMethod(env, o, m);
}

static long long time_ms(JNIEnv *env, jobject t) {
    if (!t) return 0;
    return (*env)->CallLongMethod(env, t, (*env)->GetMethodID(env, (*env)->GetObjectClass(env, t), "parseTime", "()J"));
}

/* the files of a QvSearchMedia: how many, the device of the first, their time range and total length */
static int media_files(JNIEnv *env, jobject media, obj *o, long long *total) {
    jobject list = call(env, media, "getFileList", "()Ljava/util/List;");
    if (!list) return 0;
    jclass lc = (*env)->GetObjectClass(env, list);
    int n = (*env)->CallIntMethod(env, list, (*env)->GetMethodID(env, lc, "size", "()I"));
    jmethodID at = (*env)->GetMethodID(env, lc, "get", "(I)Ljava/lang/Object;");
    *total = 0;
    for (int i = 0; i < n; i++) {
        jobject file = (*env)->CallObjectMethod(env, list, at, i);
        jobject st = call(env, file, "getStartTime", "()L" DATE_TIME ";"), et = call(env, file, "getEndTime", "()L" DATE_TIME ";");
        long long s = time_ms(env, st), e = time_ms(env, et);
        *total += e - s;
        if (i == 0) {
            jstring url = (jstring) call(env, file, "getUrl", "()Ljava/lang/String;");
            const char *u = (*env)->GetStringUTFChars(env, url, NULL);
            parse_url(o, u);
            (*env)->ReleaseStringUTFChars(env, url, u);
            o->begin = s;
            jstring sn = o->kind == DOWNLOAD && ends_with(o->file, "/") ? (jstring) call(env, file, "getSaveFileName", "()Ljava/lang/String;") : NULL;
            if (sn) {                                   /* a download into a folder: the first file's save name */
                const char *t = (*env)->GetStringUTFChars(env, sn, NULL);
                strncat(o->file, t, sizeof o->file - strlen(o->file) - 1);
                (*env)->ReleaseStringUTFChars(env, sn, t);
            }
        }
        if (i == n - 1) o->end = e;
        (*env)->DeleteLocalRef(env, file);
        if (st) (*env)->DeleteLocalRef(env, st);
        if (et) (*env)->DeleteLocalRef(env, et);
    }
    return n;
}

/* ---- players ---- */

/* 4 when the device lets the user in, -29 when it refuses the password, -1 when it doesn't answer;
 * the answer into out */
static int login(obj *o, char *out, size_t size) {
    char q[32];
    snprintf(q, sizeof q, "login?ch=%d", o->channel);
    int status = device_get(o, q, out, size);
    return status < 0 ? -1 : status == 401 ? -29 : 4;
}

static long long bit_rate(obj *o) {
    return o->state == 4 || o->state == 6 ? (o->stream == 1 ? 1024000 : 256000) : 0;
}

/* the media position now; a playback or local file ends (state 5) at its end */
static long long position(obj *o) {
    long long p = o->pos + (o->state == 4 ? (now_ms() - o->wall) * o->speed : 0);
    if (o->kind != LIVE && p >= o->end && o->state == 4) o->state = 5, o->pos = o->end;
    if (o->kind != LIVE && p > o->end) p = o->end;
    return p < o->begin ? o->begin : p;
}

static void rebase(obj *o) {
    o->pos = position(o);
    o->wall = now_ms();
}

static jlong open_player(int kind, JNIEnv *env, jstring url) {
    jlong h = obj_new(kind);
    obj *o = get(h);
    if (!o) return 0;
    o->wall = now_ms();
    if (url) {
        const char *u = (*env)->GetStringUTFChars(env, url, NULL);
        parse_url(o, u);
        (*env)->ReleaseStringUTFChars(env, url, u);
    }
    return h;
}

/* A LAN connection goes to the device's fixed media port on its LAN address. On the stand-ins' LAN
 * every camera shares 127.0.0.1, so when nothing listens there the connection goes to the mapped
 * camera whose stream key (GET /native/streamkey) is the key the player was given. */
static void lan_stream(JNIEnv *env, obj *o, jstring key) {
    char uids[MAP_MAX][128], body[128];
    int ports[MAP_MAX], fd = o && key && !strcmp(o->host, "127.0.0.1") ? dial(o->host, o->port) : 0;
    if (fd != -1) {
        if (fd > 0) close(fd);
        return;
    }
    const char *k = (*env)->GetStringUTFChars(env, key, NULL);
    int n = map_all(env, uids, ports), old = o->port;
    o->port = -1;
    for (int i = 0; i < n && o->port == -1; i++) {
        o->port = ports[i];
        if (!k[0] || device_get(o, "streamkey", body, sizeof body) != 200 || strcmp(body, k)) o->port = -1;
    }
    if (o->port == -1) o->port = old;
    (*env)->ReleaseStringUTFChars(env, key, k);
}

/* ---- a player's device orders ---- */

/* A player's orders (transparent, transparentEx) go one at a time, in order, to its device as
 * GET /native/order?ch=C&stream=S&cmd=N&data=<hex>, from a thread of the library's own. Each line
 * "cmd=N&data=<hex>" of an answer, and of the login answer (the device's notices on connecting),
 * goes to the player's callback object as onDeviceCallBack(N, bytes); a line "record=avi" (or
 * "record=mp4") as onDeviceRecordFormatChangeCallBack(1) (0). The thread holds a global reference
 * to the callback object and ends, releasing it, when the player stops. */
#define ORDERS 16

struct orders {
    pthread_mutex_t m;
    pthread_cond_t c;
    int stop, head, count;
    char q[ORDERS][640];            /* the orders waiting */
    char *first;                    /* the login answer, handed on first */
    obj dev;                        /* the device's address and user */
    jobject callback;
};

static JavaVM *jvm;

static int unhex(const char *p, jbyte *out, int max) {
    int n = 0;
    for (; n < max && isxdigit((unsigned char) p[0]) && isxdigit((unsigned char) p[1]); p += 2) {
        char hex[3] = {p[0], p[1], 0};
        out[n++] = (jbyte) strtol(hex, NULL, 16);
    }
    return n;
}

/* hands the messages of an answer to the callback object, attached to the JVM meanwhile */
static void deliver(orders *l, char *body) {
    JNIEnv *env;
    jbyte data[512];
    char v[16], *save;
    if ((*jvm)->AttachCurrentThreadAsDaemon(jvm, (void **) &env, NULL) != JNI_OK) return;
    jclass c = (*env)->GetObjectClass(env, l->callback);
    jmethodID order = (*env)->GetMethodID(env, c, "onDeviceCallBack", "(I[B)V");
    (*env)->ExceptionClear(env);
    jmethodID format = (*env)->GetMethodID(env, c, "onDeviceRecordFormatChangeCallBack", "(I)V");
    (*env)->ExceptionClear(env);
    for (char *line = strtok_r(body, "\r\n", &save); line; line = strtok_r(NULL, "\r\n", &save)) {
        if (!strncmp(line, "record=", 7) && format) {
            (*env)->CallVoidMethod(env, l->callback, format, strcmp(line + 7, "avi") ? 0 : 1);
        } else if (!strncmp(line, "cmd=", 4) && order) {
            const char *d = strstr(line, "data=");
            int n = d ? unhex(d + 5, data, sizeof data) : 0;
            jbyteArray a = (*env)->NewByteArray(env, n);
            (*env)->SetByteArrayRegion(env, a, 0, n, data);
            url_arg(line, "cmd=", v, sizeof v);
            (*env)->CallVoidMethod(env, l->callback, order, atoi(v), a);
            (*env)->DeleteLocalRef(env, a);
        }
        if ((*env)->ExceptionCheck(env)) (*env)->ExceptionDescribe(env);
    }
    (*env)->DeleteLocalRef(env, c);
    (*jvm)->DetachCurrentThread(jvm);
}

static void *orders_run(void *arg) {
    orders *l = arg;
    char *body = malloc(16384), q[640];
    pthread_mutex_lock(&l->m);
    while (!l->stop) {
        if (l->first) {
            char *first = l->first;
            l->first = NULL;
            pthread_mutex_unlock(&l->m);
            deliver(l, first);
            free(first);
        } else if (l->count) {
            snprintf(q, sizeof q, "%s", l->q[l->head]);
            l->head = (l->head + 1) % ORDERS;
            l->count--;
            pthread_mutex_unlock(&l->m);
            if (device_get(&l->dev, q, body, 16384) == 200) deliver(l, body);
        } else {
            pthread_cond_wait(&l->c, &l->m);
            continue;
        }
        pthread_mutex_lock(&l->m);
    }
    pthread_mutex_unlock(&l->m);
    JNIEnv *env;
    if ((*jvm)->AttachCurrentThreadAsDaemon(jvm, (void **) &env, NULL) == JNI_OK) {
        (*env)->DeleteGlobalRef(env, l->callback);
        (*jvm)->DetachCurrentThread(jvm);
    }
    pthread_mutex_destroy(&l->m);
    pthread_cond_destroy(&l->c);
    free(l->first);
    free(body);
    free(l);
    return NULL;
}

/* starts a player's order thread, which first hands on the login answer */
static void orders_start(JNIEnv *env, obj *o, jobject callback, const char *answer) {
    pthread_t t;
    orders *l = callback ? calloc(1, sizeof *l) : NULL;
    if (!l) return;
    pthread_mutex_init(&l->m, NULL);
    pthread_cond_init(&l->c, NULL);
    l->dev = *o;
    l->first = strdup(answer);
    (*env)->GetJavaVM(env, &jvm);
    l->callback = (*env)->NewGlobalRef(env, callback);
    if (pthread_create(&t, NULL, orders_run, l) != 0) {
        (*env)->DeleteGlobalRef(env, l->callback);
        free(l->first);
        free(l);
        return;
    }
    pthread_detach(t);
    o->orders = l;
}

static void orders_stop(orders *l) {
    pthread_mutex_lock(&l->m);
    l->stop = 1;
    pthread_cond_signal(&l->c);
    pthread_mutex_unlock(&l->m);
}

/* queues an order for the device; -1 when the player has no order thread or ORDERS wait */
static int orders_send(JNIEnv *env, jlong h, jint cmd, jbyteArray data, jint n) {
    obj *o = get(h);
    orders *l = o ? o->orders : NULL;
    jbyte b[256];
    if (!l || !data) return -1;
    if (n > (*env)->GetArrayLength(env, data)) n = (*env)->GetArrayLength(env, data);
    n = n < 0 ? 0 : n > 256 ? 256 : n;
    (*env)->GetByteArrayRegion(env, data, 0, n, b);
    pthread_mutex_lock(&l->m);
    int ret = l->count < ORDERS ? 0 : -1;
    if (ret == 0) {
        char *q = l->q[(l->head + l->count++) % ORDERS];
        int k = snprintf(q, sizeof l->q[0], "order?ch=%d&stream=%d&cmd=%d&data=", o->channel, o->stream, cmd);
        for (int i = 0; i < n; i++) k += snprintf(q + k, sizeof l->q[0] - k, "%02x", (unsigned char) b[i]);
        pthread_cond_signal(&l->c);
    }
    pthread_mutex_unlock(&l->m);
    return ret;
}

JNIEXPORT jlong JNICALL F(startPlay)(JNIEnv *env, jclass c, jstring url, jstring key, jobject callback) {
    jlong h = open_player(LIVE, env, url);
    obj *o = get(h);
    char answer[4096];
    lan_stream(env, o, key);
    if (o) o->pos = now_ms(), o->state = login(o, answer, sizeof answer);
    if (o && o->state == 4) orders_start(env, o, callback, answer);
    return h;
}

JNIEXPORT jlong JNICALL F(startPlayback)(JNIEnv *env, jclass c, jobject media, jstring key, jobject start, jobject callback) {
    jlong h = open_player(PLAYBACK, env, NULL);
    obj *o = get(h);
    long long total;
    if (!o) return 0;
    if (media_files(env, media, o, &total) == 0) {
        o->state = -1;
    } else {
        char answer[4096];
        o->pos = start ? time_ms(env, start) : o->begin;
        lan_stream(env, o, key);
        o->state = login(o, answer, sizeof answer);
        if (o->state == 4) orders_start(env, o, callback, answer);
    }
    return h;
}

JNIEXPORT jlong JNICALL F(startLocalPlay)(JNIEnv *env, jclass c, jstring url) {
    jlong h = open_player(LOCAL, env, NULL);
    obj *o = get(h);
    if (!o) return 0;
    local_file(env, url, o->file, sizeof o->file);
    o->state = read_mp4(o->file, &o->origin, &o->end) ? 4 : -1;
    o->stream = 1;
    return h;
}

JNIEXPORT void JNICALL F(stopPlay)(JNIEnv *env, jclass c, jlong h) { obj_free(h); }

JNIEXPORT jint JNICALL F(getLocalFileTotalTime)(JNIEnv *env, jclass c, jstring url) {
    char file[512];
    long long start, length;
    local_file(env, url, file, sizeof file);
    read_mp4(file, &start, &length);
    return (jint) (length / 1000);
}

JNIEXPORT jlong JNICALL F(getLocalFileStartTime)(JNIEnv *env, jclass c, jstring url) {
    char file[512];
    long long start, length;
    local_file(env, url, file, sizeof file);
    read_mp4(file, &start, &length);
    return start / 1000;
}

JNIEXPORT jint JNICALL F(getPlayerState)(JNIEnv *env, jclass c, jlong h) {
    obj *o = get(h);
    if (!o) return 5;
    position(o);
    return o->state;
}

JNIEXPORT jlong JNICALL F(getPlayerStreamBitRate)(JNIEnv *env, jclass c, jlong h) {
    obj *o = get(h);
    return o ? bit_rate(o) : 0;
}

/* the position as a QvDateTime: wall-clock, or for a local file its offset in hour/minute/second */
static jobject play_time(JNIEnv *env, jlong h, int with_ms) {
    obj *o = get(h);
    if (!o || o->state < 0) return NULL;
    long long p = position(o);
    if (!with_ms) p -= p % 1000;
    jclass dt = (*env)->FindClass(env, DATE_TIME);
    if (o->kind != LOCAL) return (*env)->NewObject(env, dt, (*env)->GetMethodID(env, dt, "<init>", "(J)V"), (jlong) p);
    jobject t = (*env)->NewObject(env, dt, (*env)->GetMethodID(env, dt, "<init>", "()V"));
    (*env)->SetIntField(env, t, (*env)->GetFieldID(env, dt, "hour", "I"), (jint) (p / 3600000));
    (*env)->SetIntField(env, t, (*env)->GetFieldID(env, dt, "minute", "I"), (jint) (p / 60000 % 60));
    (*env)->SetIntField(env, t, (*env)->GetFieldID(env, dt, "second", "I"), (jint) (p / 1000 % 60));
    (*env)->SetIntField(env, t, (*env)->GetFieldID(env, dt, "millisecond", "I"), (jint) (p % 1000));
    return t;
}

JNIEXPORT jobject JNICALL F(getPlaybackTime)(JNIEnv *env, jclass c, jlong h) { return play_time(env, h, 0); }
JNIEXPORT jobject JNICALL F(getPlaybackTimeWithMS)(JNIEnv *env, jclass c, jlong h) { return play_time(env, h, 1); }

JNIEXPORT jint JNICALL F(setPlaybackSpeed)(JNIEnv *env, jclass c, jlong h, jint mode, jint speed) {
    obj *o = get(h);
    if (!o || o->kind == LIVE) return -1;
    rebase(o);
    o->speed = (mode < 0 ? -1 : 1) * (speed > 0 ? speed : 1);
    return 0;
}

JNIEXPORT jint JNICALL F(pausePlayRecord)(JNIEnv *env, jclass c, jlong h) {
    obj *o = get(h);
    if (!o || o->state != 4) return -1;
    rebase(o);
    o->state = 6;
    return 0;
}

JNIEXPORT jint JNICALL F(resumePlayRecord)(JNIEnv *env, jclass c, jlong h) {
    obj *o = get(h);
    if (!o || o->state != 6) return -1;
    o->wall = now_ms();
    o->state = 4;
    return 0;
}

/* plays on from time (a local file: its wall-clock time in the recording) */
JNIEXPORT jint JNICALL F(seekTimePlay)(JNIEnv *env, jclass c, jlong h, jobject time) {
    obj *o = get(h);
    if (!o || o->state < 0 || o->kind == LIVE) return -1;
    o->pos = time_ms(env, time) - (o->kind == LOCAL ? o->origin : 0);
    o->wall = now_ms();
    o->state = 4;
    return 0;
}

JNIEXPORT jint JNICALL F(switchStream)(JNIEnv *env, jclass c, jlong h, jint stream) {
    obj *o = get(h);
    if (!o) return -1;
    o->stream = stream;
    return 0;
}

JNIEXPORT jint JNICALL F(setPreviewStrategy)(JNIEnv *env, jclass c, jlong h, jint strategy) { return get(h) ? 0 : -1; }

JNIEXPORT jint JNICALL F(snapShot)(JNIEnv *env, jclass c, jlong h, jstring dir, jstring name) {
    obj *o = get(h);
    if (!o || o->state < 0) return -1;
    const char *d = (*env)->GetStringUTFChars(env, dir, NULL), *n = (*env)->GetStringUTFChars(env, name, NULL);
    char path[1024];
    snprintf(path, sizeof path, "%s/%s", d, n);
    (*env)->ReleaseStringUTFChars(env, dir, d);
    (*env)->ReleaseStringUTFChars(env, name, n);
    return write_media(path, 1, 0, 0, 0);
}

JNIEXPORT jint JNICALL F(startRecordVideo)(JNIEnv *env, jclass c, jlong h, jstring dir, jstring name) {
    obj *o = get(h);
    if (!o || o->state < 0 || o->rec[0]) return -1;
    const char *d = (*env)->GetStringUTFChars(env, dir, NULL), *n = (*env)->GetStringUTFChars(env, name, NULL);
    snprintf(o->rec, sizeof o->rec, "%s%s", d, n);
    (*env)->ReleaseStringUTFChars(env, dir, d);
    (*env)->ReleaseStringUTFChars(env, name, n);
    o->rec_start = now_ms();
    if (write_media(o->rec, 0, 0, 0, 0) == 0) return 0;
    o->rec[0] = 0;
    return -1;
}

JNIEXPORT jint JNICALL F(stopRecordVideo)(JNIEnv *env, jclass c, jlong h) {
    obj *o = get(h);
    if (!o || !o->rec[0]) return -1;
    long long length = now_ms() - o->rec_start;
    int ret = write_media(o->rec, 0, o->kind == LIVE ? o->rec_start : position(o) - length, length,
            length * bit_rate(o) / 8000);
    o->rec[0] = 0;
    return ret;
}

JNIEXPORT jint JNICALL F(ptzControl)(JNIEnv *env, jclass c, jlong h, jint cmd, jbyteArray buf, jint start) {
    jbyte param = 0;
    char q[128];
    if (buf && (*env)->GetArrayLength(env, buf) > 0) (*env)->GetByteArrayRegion(env, buf, 0, 1, &param);
    obj *o = get(h);
    snprintf(q, sizeof q, "ptz?ch=%d&cmd=%d&param=%d&start=%d", o ? o->channel : 0, cmd, param, start);
    return device_cmd(h, q, NULL, 0);
}

JNIEXPORT jint JNICALL F(transparent)(JNIEnv *env, jclass c, jlong h, jint cmd, jbyteArray data, jint n) { return orders_send(env, h, cmd, data, n); }
JNIEXPORT jint JNICALL F(transparentEx)(JNIEnv *env, jclass c, jlong h, jint cmd, jbyteArray data, jint n) { return orders_send(env, h, cmd, data, n); }
JNIEXPORT void JNICALL F(openFrameLog)(JNIEnv *env, jclass c, jboolean a, jboolean b, jboolean d) {}

/* ---- talk and listen ---- */

JNIEXPORT jlong JNICALL F(talkOpen)(JNIEnv *env, jclass c, jstring url, jstring key) {
    jlong h = open_player(TALK, env, url);
    obj *o = get(h);
    lan_stream(env, o, key);
    if (o) o->state = login(o, NULL, 0) == 4 ? 4 : -1;
    return h;
}

JNIEXPORT jint JNICALL F(talkState)(JNIEnv *env, jclass c, jlong h) { return get(h) ? get(h)->state : -1; }
JNIEXPORT void JNICALL F(talkSend)(JNIEnv *env, jclass c, jlong h, jboolean on) { if (get(h)) get(h)->sending = on; }
JNIEXPORT void JNICALL F(talkClose)(JNIEnv *env, jclass c, jlong h) { obj_free(h); }
JNIEXPORT void JNICALL F(audioListen)(JNIEnv *env, jclass c, jlong h, jboolean on) { if (get(h)) get(h)->audio = on; }

/* ---- file download ---- */

JNIEXPORT jlong JNICALL F(fileDownloadCreate)(JNIEnv *env, jclass c, jstring key, jstring url, jobject media) {
    jlong h = obj_new(DOWNLOAD);
    obj *o = get(h);
    if (!o) return -1;
    const char *u = (*env)->GetStringUTFChars(env, url, NULL);
    const char *p = strstr(u, "pathname=");
    snprintf(o->file, sizeof o->file, "%s", p ? p + 9 : "");
    o->picture = strstr(u, "type=pic") != NULL;
    (*env)->ReleaseStringUTFChars(env, url, u);
    if (media_files(env, media, o, &o->length) == 0 || !o->file[0]) {
        obj_free(h);
        return -1;
    }
    lan_stream(env, o, key);
    return h;
}

/* writes the file when the device answers */
JNIEXPORT jint JNICALL F(fileDownloadStart)(JNIEnv *env, jclass c, jlong h) {
    obj *o = get(h);
    if (!o) return -1;
    int fd = dial(o->host, o->port);
    if (fd < 0) return o->progress = -1;
    close(fd);
    if (write_media(o->file, o->picture, o->begin, o->length, o->length * 256000 / 8000) != 0) return o->progress = -1;
    o->progress = 100;
    return 0;
}

JNIEXPORT jint JNICALL F(fileDownloadGetProgress)(JNIEnv *env, jclass c, jlong h) { return get(h) ? get(h)->progress : -1; }
JNIEXPORT void JNICALL F(fileDownloadStop)(JNIEnv *env, jclass c, jlong h) { obj_free(h); }

/* ---- device control ---- */

static jlong open_device(JNIEnv *env, jstring url) {
    jlong h = open_player(DEVICE, env, url);
    obj *o = get(h);
    if (!o) return 0;
    int fd = dial(o->host, o->port);
    if (fd >= 0) return close(fd), h;
    obj_free(h);
    return 0;
}

static int alarm_out(JNIEnv *env, jlong h, jobject out) {
    static const char *names[] = {"type", "name", "status"};
    jclass c = (*env)->GetObjectClass(env, out);
    char q[512], v[128];
    int n = snprintf(q, sizeof q, "alarmout?portId=%d", (*env)->GetIntField(env, out, (*env)->GetFieldID(env, c, "portId", "I")));
    for (int i = 0; i < 3; i++) {
        jstring s = (jstring) (*env)->GetObjectField(env, out, (*env)->GetFieldID(env, c, names[i], "Ljava/lang/String;"));
        const char *t = s ? (*env)->GetStringUTFChars(env, s, NULL) : "";
        size_t k = 0;
        for (const char *p = t; *p && k + 4 < sizeof v; p++) {        /* URL-encoded */
            if (isalnum((unsigned char) *p)) v[k++] = *p;
            else k += snprintf(v + k, sizeof v - k, "%%%02X", (unsigned char) *p);
        }
        v[k] = 0;
        if (s) (*env)->ReleaseStringUTFChars(env, s, t);
        n += snprintf(q + n, sizeof q - n, "&%s=%s", names[i], v);
    }
    return device_cmd(h, q, NULL, 0);
}

static int preset(jlong h, const char *op, int ch, int no) {
    char q[96];
    snprintf(q, sizeof q, "preset?ch=%d&op=%s&no=%d", ch, op, no);
    return device_cmd(h, q, NULL, 0);
}

JNIEXPORT jlong JNICALL F(deviceCtrlOpen)(JNIEnv *env, jclass c, jstring url) { return open_device(env, url); }
JNIEXPORT jlong JNICALL F(deviceCtrlOpen2)(JNIEnv *env, jclass c, jstring url, jstring key) { return open_device(env, url); }
JNIEXPORT void JNICALL F(deviceCtrlClose)(JNIEnv *env, jclass c, jlong h) { obj_free(h); }
JNIEXPORT jlong JNICALL F(deviceCgiCtrlCreat)(JNIEnv *env, jclass c, jstring url) { return open_device(env, url); }
JNIEXPORT void JNICALL F(deviceCgiCtrlDelete)(JNIEnv *env, jclass c, jlong h) { obj_free(h); }

JNIEXPORT jint JNICALL F(deviceQueryHttpsEnable)(JNIEnv *env, jclass c, jlong h) { return device_int(h, "https"); }

JNIEXPORT jint JNICALL F(deviceQueryIsUseHttps)(JNIEnv *env, jclass c, jlong h, jboolean use) {
    return device_int(h, use ? "https?use=1" : "https?use=0");
}

JNIEXPORT jint JNICALL F(queryAlarmOutConfig)(JNIEnv *env, jclass c, jlong h, jobject list) {
    return device_list(env, h, "alarmout", list, "com/taltalia/qvnet/device/entity/QvAlarmOut");
}

JNIEXPORT jint JNICALL F(queryAlarmOutConfigByCgi)(JNIEnv *env, jclass c, jlong h, jobject list) {
    return device_list(env, h, "alarmout", list, "com/taltalia/qvnet/device/entity/QvAlarmOut");
}

JNIEXPORT jint JNICALL F(setAlarmOutConfig)(JNIEnv *env, jclass c, jlong h, jobject out) { return alarm_out(env, h, out); }
JNIEXPORT jint JNICALL F(setAlarmOutConfigByCgi)(JNIEnv *env, jclass c, jlong h, jobject out) { return alarm_out(env, h, out); }

JNIEXPORT jint JNICALL F(querySystemAbilityInfo)(JNIEnv *env, jclass c, jlong h, jbyteArray ability) {
    char body[256];
    int ret = device_cmd(h, "ability", body, sizeof body);
    jsize n = (*env)->GetArrayLength(env, ability);
    for (jsize i = 0; ret == 0 && i < n && isxdigit((unsigned char) body[2 * i]) && isxdigit((unsigned char) body[2 * i + 1]); i++) {
        char hex[3] = {body[2 * i], body[2 * i + 1], 0};
        jbyte b = (jbyte) strtol(hex, NULL, 16);
        (*env)->SetByteArrayRegion(env, ability, i, 1, &b);
    }
    return ret;
}

JNIEXPORT jint JNICALL F(devicePtzControl)(JNIEnv *env, jclass c, jlong h, jint ch, jint cmd, jint param) {
    char q[96];
    snprintf(q, sizeof q, "ptz?ch=%d&cmd=%d&param=%d&start=%d", ch, cmd, param, cmd != 4);
    return device_cmd(h, q, NULL, 0);
}

JNIEXPORT jint JNICALL F(addPreset)(JNIEnv *env, jclass c, jlong h, jint ch, jint no) { return preset(h, "add", ch, no); }
JNIEXPORT jint JNICALL F(deletePreset)(JNIEnv *env, jclass c, jlong h, jint ch, jint no) { return preset(h, "delete", ch, no); }
JNIEXPORT jint JNICALL F(addPresetByCgi)(JNIEnv *env, jclass c, jlong h, jint ch, jint no) { return preset(h, "add", ch, no); }
JNIEXPORT jint JNICALL F(deletePresetByCgi)(JNIEnv *env, jclass c, jlong h, jint ch, jint no) { return preset(h, "delete", ch, no); }

JNIEXPORT jint JNICALL F(queryChannelNum)(JNIEnv *env, jclass c, jlong h) { return device_int(h, "channels"); }
JNIEXPORT jint JNICALL F(queryChannelNumByCgi)(JNIEnv *env, jclass c, jlong h) { return device_int(h, "channels"); }

JNIEXPORT jint JNICALL F(queryChannelType)(JNIEnv *env, jclass c, jlong h, jint ch) {
    char q[48];
    snprintf(q, sizeof q, "channeltype?ch=%d", ch);
    return device_int(h, q);
}

JNIEXPORT jint JNICALL F(queryAllChannelTypeByCgi)(JNIEnv *env, jclass c, jlong h, jobject list) {
    return device_list(env, h, "channeltypes", list, "com/taltalia/publico/entity/QvDevice$Channel");
}

JNIEXPORT jint JNICALL F(deviceSetSmartLightCfg)(JNIEnv *env, jclass c, jlong h, jint ch, jint mode) {
    char q[64];
    snprintf(q, sizeof q, "smartlight?ch=%d&mode=%d", ch, mode);
    return device_cmd(h, q, NULL, 0);
}

JNIEXPORT jint JNICALL F(deviceQuerySmartLightCfg)(JNIEnv *env, jclass c, jlong h, jint ch, jbooleanArray flags) {
    char q[48], body[64], *p = body;
    snprintf(q, sizeof q, "smartlight?ch=%d", ch);
    int ret = device_cmd(h, q, body, sizeof body);
    for (jsize i = 0; ret == 0 && i < (*env)->GetArrayLength(env, flags) && *p; i++) {
        jboolean on = atoi(p) != 0;
        (*env)->SetBooleanArrayRegion(env, flags, i, 1, &on);
        p = strchr(p, ',') ? strchr(p, ',') + 1 : "";
    }
    return ret;
}

JNIEXPORT jint JNICALL F(deviceCGICtrlReboot)(JNIEnv *env, jclass c, jlong h) { return device_cmd(h, "reboot", NULL, 0); }

JNIEXPORT jint JNICALL F(deviceCGICtrlSetLEDState)(JNIEnv *env, jclass c, jlong h, jboolean on) {
    return device_cmd(h, on ? "led?on=1" : "led?on=0", NULL, 0);
}

JNIEXPORT jint JNICALL F(getAlarmEventListByCgi)(JNIEnv *env, jclass c, jlong h, jint ch, jboolean audio, jobject list) {
    char q[64];
    snprintf(q, sizeof q, "alarmevents?ch=%d&audio=%d", ch, audio);
    return device_list(env, h, q, list, "com/taltalia/qvnet/device/entity/QvAlarmEvent");
}

JNIEXPORT jstring JNICALL F(getRecordSearchByCgi)(JNIEnv *env, jclass c, jlong h, jlong channels, jint stream, jint year, jint month) {
    char q[128], body[512];
    snprintf(q, sizeof q, "recorddays?channels=%lld&stream=%d&year=%d&month=%d", (long long) channels, stream, year, month);
    if (device_cmd(h, q, body, sizeof body) != 0) return NULL;
    body[strcspn(body, "\r\n")] = 0;
    return (*env)->NewStringUTF(env, body);
}

JNIEXPORT jint JNICALL F(getSystemInfoByCGI)(JNIEnv *env, jclass c, jlong h, jobject info) {
    char body[2048];
    int ret = device_cmd(h, "systeminfo", body, sizeof body);
    for (char *p = body; ret == 0 && *p; p++) if (*p == '\r' || *p == '\n') *p = '&';
    if (ret == 0) fill(env, info, body);
    return ret;
}

/* ---- QvJniApi: set-up, device states, LAN search ---- */

JNIEXPORT void JNICALL A(initLog)(JNIEnv *env, jclass c) {}
JNIEXPORT void JNICALL A(init)(JNIEnv *env, jclass c, jstring cbb, jstring oem) {}
JNIEXPORT void JNICALL A(showLog)(JNIEnv *env, jclass c, jboolean show) {}
JNIEXPORT void JNICALL A(destroyP2PClient)(JNIEnv *env, jclass c) {}
JNIEXPORT void JNICALL A(ResetNetPortServer)(JNIEnv *env, jclass c) {}
JNIEXPORT void JNICALL A(lanSearchClear)(JNIEnv *env, jclass c) {}
JNIEXPORT jint JNICALL A(getDevState)(JNIEnv *env, jclass c, jstring uid) { return uid_online(env, uid); }
JNIEXPORT jint JNICALL A(devStateQuery)(JNIEnv *env, jclass c, jstring uid) { return uid_online(env, uid); }
JNIEXPORT jint JNICALL A(getDevConnMode)(JNIEnv *env, jclass c, jstring uid) { return uid_port(env, uid) > 0 ? 1 : 0; }
JNIEXPORT jobjectArray JNICALL A(lanSearchGet)(JNIEnv *env, jclass c) { return lan_search(env); }
