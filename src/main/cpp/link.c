/*
 * advance-lib: the packets between the app and the pad, and the natives of HIDChannel and
 * HIDChannelTimer that send them.
 *
 * Bytes go to the pad through HIDChannel.WriteBleHidData and come back through
 * HIDChannel.readBleHidData, one BLE write or notification per packet. A packet is at most
 * 64 bytes, which fits the smaller MTU (67, less 3):
 *
 *     [0]     cmd    the command (CMD_* below)
 *     [1]     tag    1..255, new for each request; the pad copies it into its answer.
 *                    0 in a packet the pad sends on its own (an input report)
 *     [2]     index  of the packet in its transfer, from 0
 *     [3]     count  of packets in the transfer
 *     [4..63]        data, 60 bytes in every packet but the last; a transfer's data is
 *                    its packets' data in order
 *
 * A request is one transfer to the pad, and the pad answers each packet it gets: a packet
 * that is not the last of its transfer with an echo of its four header bytes, the last one
 * with the command's answer, a transfer with the same cmd and tag whose data has the size
 * the command fixes (0 when it only acknowledges). Numbers are little-endian. A slot goes as
 * slot_t (advance.h); a configuration (the "image") as its three slots, or, for a pad with
 * one configuration, as slot 0 then its flag, bar and turn (int64 each). The CRC in a header
 * is the CRC-32 of the pad's three slots.
 *
 *     cmd              request data          answer data
 *      1 VERSION       -                     u32 version: low 16 bits x100, high 16 beta
 *      2 HEADER        -                     u8 mode, u8 active slot, u32 CRC
 *      3 CURSLOT       -                     u8 active slot
 *      4 SLOT          u8 slot               the slot
 *      5 READ          -                     the image
 *      6 WRITE         the image             -
 *      7 FLAGS         -                     int64 flag, int64 reserve (bit 0: profile on)
 *      8 PLATFORM      -                     u8 platform (2: the app may configure)
 *      9 SET_PLATFORM  u8 platform           -      the pad's mode becomes the platform
 *     10 PHONE         -                     -      the host is a phone
 *     11 CONSOLE_OFF   -                     -      drop the console link
 *     12 STATE         u8 config state       -
 *     13 REPORTS       u8 on                 -      on: send a KEYS packet, tag 0, per input
 *     14 KEYS          -                     10 bytes: u32 buttons, lx ly rx ry, r2 l2
 *     15 VIBRATE       u32 level             -
 *     16 GAMEPADS      -                     u8 pad, last pad, platform (USB receiver)
 *     17 PAD_TYPE      u8 type               -
 *     18 BAR           u32 bar               -
 *     19 UNPAIR        -                     -
 *
 * The firmware update (HIDBoot) adds these. The pad's firmware answers only BOOT; the others
 * go to its boot loader, which the pad runs under the name 8bt, on the FF20/FF21 service:
 *
 *     20 BOOT          -                     u8 1 in the boot loader; 0 in the firmware,
 *                                            which then restarts in the boot loader
 *     21 FLASH         the firmware          -      its first u32 is its version, as VERSION
 *     22 JUMP          -                     -      restart in the firmware, under its name
 *     23 FIRMWARE      -                     u32 the version of the firmware the pad holds
 *     24 PID           -                     u32 the pad's PID
 *
 * One request is in flight at a time; the others wait in a queue, which drops a request equal
 * to one already waiting (polls coalesce). Each packet sent starts a time-out through
 * HIDChannelTimer; when it ends the packet goes again, and after TRIES sends the request is
 * given up and the next one goes. The Java callbacks run from readBleHidData on the main
 * thread, with the lock released. HIDBoot.startUpdate keeps the firmware and sends BOOT; when
 * the boot loader answers, FLASH sends the firmware, with writeFirmwareUnfinished for each
 * packet the pad took and writeFirmwareOnfinished at the end.
 */
#include <jni.h>
#include <string.h>
#include "advance.h"

#define PKG "com/sybevex/advance/utils/"
#define DATA 60
#define NPKT(n) ((n) ? ((n) + DATA - 1) / DATA : 1)
#define IMAGE_MAX (sizeof(slot_t) * NSLOT)
#define TIMEOUT 1000
#define TRIES 3
#define QMAX 16
#define FIRMWARE_MAX (255 * DATA)

enum { VERSION = 1, HEADER, CURSLOT, SLOT, READ, WRITE, FLAGS, PLATFORM, SET_PLATFORM, PHONE,
       CONSOLE_OFF, STATE, REPORTS, KEYS, VIBRATE, GAMEPADS, PAD_TYPE, BAR, UNPAIR,
       BOOT, FLASH, JUMP, FIRMWARE, PID };
/* Java callbacks, static on HIDChannel, from F_BOOTVERSION on HIDBoot */
enum { F_VERSION, F_HEAD, F_CURSLOT, F_SLOT, F_READ, F_WRITE, F_KEYS, F_BAR, F_PADTYPE,
       F_PLATFORM, F_FLAGS, F_STATE, F_GAMEPADS, F_SETPLATFORM,
       F_BOOTVERSION, F_PID, F_PROGRESS, F_FLASHED, F_N };
static const char *const CALLBACK[F_N][2] = {
    { "readVersionDone", "()V" }, { "readheadCustomConfigDone", "()V" },
    { "readCurslotConfigDone", "()V" }, { "readCurrentSlotConfigDone", "()V" },
    { "readCustomConfigDone", "()V" }, { "writeCustomConfigDone", "()V" },
    { "readKeysAndJoyBlock", "([B)V" }, { "SetBarDone", "([B)V" }, { "SetGamepadTypeSDone", "()V" },
    { "GetPlatFormDone", "(B)V" }, { "readXboxDone", "()V" }, { "setConfigStateDone", "(I)V" },
    { "ReadGamePadDone", "()V" }, { "SetPlatFormDone", "()V" },
    { "readVersionInBootDone", "()V" }, { "readPIDInBootDone", "(I)V" },
    { "writeFirmwareUnfinished", "(JJ)V" }, { "writeFirmwareOnfinished", "()V" },
};

typedef struct { int32_t cmd, fam, quiet, arg; } req_t;
typedef struct { int f, n; jint i; uint8_t b[10]; } fire_t;

static struct {                        /* behind model_lock() */
    req_t q[QMAX];                     /* q[0] is in flight while busy */
    int n, busy, chunk, chunks, tries, txn, got, fwn;
    uint8_t tag, tx[FIRMWARE_MAX], rx[IMAGE_MAX], seen[NPKT(IMAGE_MAX)], fw[FIRMWARE_MAX];
} L;

static jclass HID, BOOTS, TIMER, MSG;
static jmethodID WRITE_ID, START, END, OBTAIN, SEND, CB[F_N];
static jobject handler, wakeup;

/* Looks up the Java side once, from the main thread (the first call is setGamepadType): the
 * lookup of HIDChannelTimer.start initialises that class, whose handler must be the main one. */
static void init(JNIEnv *e)
{
    jclass d, t;
    jobject o, timer;
    int i;

    if (HID)
        return;
    HID = (*e)->NewGlobalRef(e, (*e)->FindClass(e, PKG "HIDChannel"));
    BOOTS = (*e)->NewGlobalRef(e, (*e)->FindClass(e, PKG "HIDBoot"));
    TIMER = (*e)->NewGlobalRef(e, (*e)->FindClass(e, PKG "HIDChannelTimer"));
    MSG = (*e)->NewGlobalRef(e, (*e)->FindClass(e, "android/os/Message"));
    WRITE_ID = (*e)->GetStaticMethodID(e, HID, "WriteBleHidData", "([B)V");
    for (i = 0; i < F_N; i++)
        CB[i] = (*e)->GetStaticMethodID(e, i < F_BOOTVERSION ? HID : BOOTS, CALLBACK[i][0], CALLBACK[i][1]);
    START = (*e)->GetStaticMethodID(e, TIMER, "start", "(III)V");
    END = (*e)->GetStaticMethodID(e, TIMER, "end", "(II)V");
    OBTAIN = (*e)->GetStaticMethodID(e, MSG, "obtain", "(Landroid/os/Handler;ILjava/lang/Object;)Landroid/os/Message;");
    SEND = (*e)->GetMethodID(e, MSG, "sendToTarget", "()V");
    handler = (*e)->NewGlobalRef(e, (*e)->GetStaticObjectField(e, TIMER,
        (*e)->GetStaticFieldID(e, TIMER, "handler", "Landroid/os/Handler;")));
    /* wake(): a timer entry (0, 0) whose java.util.Timer is already cancelled */
    d = (*e)->FindClass(e, PKG "HIDChannelTimer$HIDChannelData");
    t = (*e)->FindClass(e, "java/util/Timer");
    o = (*e)->NewObject(e, d, (*e)->GetMethodID(e, d, "<init>", "()V"));
    timer = (*e)->NewObject(e, t, (*e)->GetMethodID(e, t, "<init>", "(Z)V"), JNI_TRUE);
    (*e)->CallVoidMethod(e, timer, (*e)->GetMethodID(e, t, "cancel", "()V"));
    (*e)->SetObjectField(e, o, (*e)->GetFieldID(e, d, "timer", "Ljava/util/Timer;"), timer);
    wakeup = (*e)->NewGlobalRef(e, o);
}

static void check(JNIEnv *e)
{
    if ((*e)->ExceptionCheck(e)) {    /* a listener's exception must not reach FastBle */
        (*e)->ExceptionDescribe(e);
        (*e)->ExceptionClear(e);
    }
}

static void fire(JNIEnv *e, const fire_t *x)
{
    jbyteArray a;
    jclass k = x->f < F_BOOTVERSION ? HID : BOOTS;

    if (x->f == F_KEYS || x->f == F_BAR) {
        a = (*e)->NewByteArray(e, x->n);
        (*e)->SetByteArrayRegion(e, a, 0, x->n, (const jbyte *)x->b);
        (*e)->CallStaticVoidMethod(e, k, CB[x->f], a);
        (*e)->DeleteLocalRef(e, a);
    } else if (x->f == F_PLATFORM)
        (*e)->CallStaticVoidMethod(e, k, CB[x->f], (jbyte)x->i);
    else if (x->f == F_PROGRESS)
        (*e)->CallStaticVoidMethod(e, k, CB[x->f], (jlong)x->i, (jlong)x->n);
    else
        (*e)->CallStaticVoidMethod(e, k, CB[x->f], x->i);
    check(e);
}

static void timer(JNIEnv *e, jmethodID m, int key, int cmd)
{
    if (m == START)
        (*e)->CallStaticVoidMethod(e, TIMER, m, key, cmd, TIMEOUT);
    else
        (*e)->CallStaticVoidMethod(e, TIMER, m, key, cmd);
    check(e);
}

static int key(void) { return L.tag << 16 | L.chunk << 8 | L.tries; }
static int image_size(int fam) { return model_nslot(fam) == NSLOT ? IMAGE_MAX : sizeof(slot_t) + 24; }

/* config_t keeps flag, bar and turn right after the slots */
static void image(config_t *c, int fam, uint8_t *b, int out)
{
    size_t n = model_nslot(fam) == NSLOT ? IMAGE_MAX : sizeof(slot_t);
    if (out)
        memcpy(b, c->s, n);
    else
        memcpy(c->s, b, n);
    if (n == sizeof(slot_t)) {
        if (out)
            memcpy(b + n, &c->flag, 24);
        else
            memcpy(&c->flag, b + n, 24);
    }
}

static int answer_size(const req_t *r)
{
    switch (r->cmd) {
    case VERSION: case FIRMWARE: case PID: return 4;
    case HEADER: return 6;
    case CURSLOT: case PLATFORM: case BOOT: return 1;
    case SLOT: return sizeof(slot_t);
    case READ: return image_size(r->fam);
    case FLAGS: return 16;
    case KEYS: return 10;
    case GAMEPADS: return 3;
    default: return 0;
    }
}

static uint32_t u32(const uint8_t *b) { return b[0] | b[1] << 8 | b[2] << 16 | (uint32_t)b[3] << 24; }
static int slot_of(int v) { return v >= 0 && v <= 4 ? v : 4; }

/* Sends packet L.chunk of the request in flight and starts its time-out. */
static void send(JNIEnv *e)
{
    uint8_t p[4 + DATA];
    int n, k, cmd;
    jbyteArray a;

    model_lock();
    if (!L.busy) {
        model_unlock();
        return;
    }
    n = L.txn - L.chunk * DATA;
    n = n < 0 ? 0 : n > DATA ? DATA : n;
    cmd = L.q[0].cmd;
    p[0] = cmd; p[1] = L.tag; p[2] = L.chunk; p[3] = L.chunks;
    memcpy(p + 4, L.tx + L.chunk * DATA, n);
    k = key();
    model_unlock();
    a = (*e)->NewByteArray(e, 4 + n);
    (*e)->SetByteArrayRegion(e, a, 0, 4 + n, (const jbyte *)p);
    (*e)->CallStaticVoidMethod(e, HID, WRITE_ID, a);
    check(e);
    (*e)->DeleteLocalRef(e, a);
    timer(e, START, k, cmd);
}

/* Starts the next request when none is in flight. */
static void kick(JNIEnv *e)
{
    req_t *r = &L.q[0];

    model_lock();
    if (L.busy || !L.n) {
        model_unlock();
        return;
    }
    L.busy = 1;
    L.tag = L.tag == 255 ? 1 : L.tag + 1;
    L.chunk = L.tries = L.got = 0;
    memset(L.seen, 0, sizeof L.seen);
    L.txn = r->cmd == WRITE ? image_size(r->fam) : r->cmd == FLASH ? L.fwn : r->cmd == VIBRATE || r->cmd == BAR ? 4
        : r->cmd == SLOT || r->cmd == SET_PLATFORM || r->cmd == STATE || r->cmd == REPORTS || r->cmd == PAD_TYPE;
    if (r->cmd == WRITE)
        image(&M.f[r->fam].work, r->fam, L.tx, 1);
    else if (r->cmd == FLASH)
        memcpy(L.tx, L.fw, L.fwn);
    else
        memcpy(L.tx, &r->arg, 4);
    L.chunks = NPKT(L.txn);
    model_unlock();
    send(e);
}

/* Queues a request, under the lock. */
static void put(int cmd, int fam, int quiet, int arg)
{
    req_t r = { cmd, fam, quiet, arg };
    int i, dup = 0;

    for (i = L.busy; i < L.n; i++)
        dup |= !memcmp(&L.q[i], &r, sizeof r);
    if (!dup && L.n < QMAX)
        L.q[L.n++] = r;
}

static void drop(void)
{
    memmove(L.q, L.q + 1, --L.n * sizeof *L.q);
    L.busy = 0;
}

/* Puts the answer of the request in flight into the model; returns the callbacks to fire. */
static int apply(const req_t *r, fire_t *x)
{
    family_t *f = &M.f[r->fam];
    uint8_t *b = L.rx;
    int n = 1, i;

    memset(x, 0, 2 * sizeof *x);
    switch (r->cmd) {
    case VERSION:
        f->version = u32(b);
        x->f = F_VERSION;
        break;
    case HEADER:
        model_header(r->fam, b[0], b[1], b[1], (int32_t)u32(b + 2));
        x->f = F_HEAD;
        n = !r->quiet;
        break;
    case CURSLOT:
        f->readslot = slot_of(b[0]);
        if (r->fam == BT)
            M.f[PRO2].readslot = f->readslot;
        x->f = F_CURSLOT;
        break;
    case SLOT:
        memcpy(&f->dev.s[r->arg], b, sizeof(slot_t));
        model_slot_read(r->fam, r->arg);
        x[0].f = F_SLOT;
        x[1].f = F_READ;   /* MainActivity waits for the whole configuration */
        n = f->loaded == 7 ? 2 : 1;
        break;
    case READ:
        image(&f->dev, r->fam, b, 0);
        f->work = f->dev;
        f->loaded = (1 << model_nslot(r->fam)) - 1;
        x->f = F_READ;
        break;
    case WRITE:
        model_written(r->fam);
        x->f = F_WRITE;
        break;
    case FLAGS:
        memcpy(&f->dev.flag, b, 8);
        f->work.flag = f->dev.flag;
        memcpy(&f->reserve, b + 8, 8);
        x->f = F_FLAGS;
        break;
    case PLATFORM: x->f = F_PLATFORM; x->i = b[0]; break;
    case SET_PLATFORM: x->f = F_SETPLATFORM; break;
    case STATE: x->f = F_STATE; x->i = r->arg; break;
    case KEYS: x->f = F_KEYS; x->n = 10; memcpy(x->b, b, 10); break;
    case GAMEPADS:
        for (i = 0; i < 3; i++)
            M.gamepad[i] = b[i];
        x->f = F_GAMEPADS;
        break;
    case PAD_TYPE: x->f = F_PADTYPE; break;
    case UNPAIR: M.gamepad[0] = M.gamepad[1] = 0; n = 0; break;   /* the receiver forgot its pad */
    case BAR: x->f = F_BAR; x->n = 4; memcpy(x->b, &r->arg, 4); break;
    case BOOT:                        /* the boot loader takes the firmware */
        if (b[0] == 1 && L.fwn)
            put(FLASH, r->fam, 0, 0);
        n = 0;
        break;
    case FLASH: x->f = F_FLASHED; break;
    case FIRMWARE: M.boot_version = u32(b); x->f = F_BOOTVERSION; break;
    case PID: x->f = F_PID; x->i = u32(b); break;
    default: n = 0;
    }
    return n;
}

static void receive(JNIEnv *e, jclass c, jbyteArray a)
{
    uint8_t p[4 + DATA];
    int len = a ? (*e)->GetArrayLength(e, a) : 0, size, m, k, n, i;
    req_t r;
    fire_t x[2];

    if (len < 4 || len > 4 + DATA)
        return;
    (*e)->GetByteArrayRegion(e, a, 0, len, (jbyte *)p);
    init(e);
    if (p[1] == 0) {                  /* an input report */
        if (p[0] == KEYS && len == 14) {
            x->f = F_KEYS; x->n = 10;
            memcpy(x->b, p + 4, 10);
            fire(e, x);
        }
        return;
    }
    model_lock();
    if (!L.busy || p[0] != L.q[0].cmd || p[1] != L.tag) {
        model_unlock();
        return;
    }
    k = key();
    if (L.chunk < L.chunks - 1) {     /* the echo of a packet before the last */
        if (len == 4 && p[2] == L.chunk && p[3] == L.chunks) {
            L.chunk++;
            L.tries = 0;
            x->f = F_PROGRESS;
            x->i = L.chunk * DATA;
            x->n = L.txn;
            model_unlock();
            timer(e, END, k, p[0]);
            if (p[0] == FLASH)
                fire(e, x);
            send(e);
        } else
            model_unlock();
        return;
    }
    size = answer_size(&L.q[0]);
    m = NPKT(size);
    if (p[3] != m || p[2] >= m || len - 4 != (p[2] < m - 1 ? DATA : size - DATA * (m - 1))) {
        model_unlock();
        return;
    }
    memcpy(L.rx + p[2] * DATA, p + 4, len - 4);
    L.got += !L.seen[p[2]];
    L.seen[p[2]] = 1;
    if (L.got < m) {
        model_unlock();
        return;
    }
    r = L.q[0];
    n = apply(&r, x);
    drop();
    model_unlock();
    timer(e, END, k, r.cmd);
    for (i = 0; i < n; i++)
        fire(e, &x[i]);
    kick(e);
}

/* HIDChannelTimer: a packet's time-out ended (or wake() asked for the main thread). */
static void timeout(JNIEnv *e, jclass c, jint k, jint cmd)
{
    init(e);
    model_lock();
    if (k && L.busy && k == key() && cmd == L.q[0].cmd) {
        if (++L.tries < TRIES) {
            model_unlock();
            send(e);
            return;
        }
        drop();                       /* given up; no Java callback reports a failure */
    }
    model_unlock();
    kick(e);
}

static void queue(int cmd, int fam, int quiet, int arg)
{
    model_lock();
    put(cmd, fam, quiet, arg);
    model_unlock();
}

static void request(JNIEnv *e, int cmd, int fam, int quiet, int arg)
{
    init(e);
    queue(cmd, fam, quiet, arg);
    kick(e);
}

/* From another thread (the lamp page's java.util.Timer): HIDChannelTimer's handler calls
 * outTimerBlock(0, 0) on the main thread, which sends what waits. */
static void wake(JNIEnv *e)
{
    jobject m;

    if (!HID)
        return;
    m = (*e)->CallStaticObjectMethod(e, MSG, OBTAIN, handler, 0, wakeup);
    (*e)->CallVoidMethod(e, m, SEND);
    check(e);
    (*e)->DeleteLocalRef(e, m);
}

/* ---- natives ---- */

/* The first call of every connection: what the last link left waiting is dropped. */
static void setType(JNIEnv *e, jclass c, jint t)
{
    init(e);
    model_lock();
    M.type = t;
    L.n = L.busy = 0;
    model_unlock();
}

static jint getType(JNIEnv *e, jclass c) { jint v; model_lock(); v = M.type; model_unlock(); return v; }

/* A slot is read once per header: SearchActivity asks for slot 0 again when all are in. */
static void slot(JNIEnv *e, int fam, jint s)
{
    int skip;
    model_lock();
    skip = s < 0 || s >= NSLOT || M.f[fam].loaded == 7;
    model_unlock();
    if (!skip)
        request(e, SLOT, fam, 0, s);
}

static void full(JNIEnv *e, int fam)
{
    init(e);
    queue(HEADER, fam, 1, 0);
    request(e, READ, fam, 0, 0);
}

static void bar(JNIEnv *e, jclass c, jlong v)
{
    queue(BAR, USB, 0, (int32_t)v);
    wake(e);
}

static void nothing(JNIEnv *e, jclass c) { }

/* HIDBoot.startUpdate, from the main thread or OkHttp's: keeps the firmware for FLASH. */
static void update(JNIEnv *e, jclass c, jbyteArray a)
{
    int n = a ? (*e)->GetArrayLength(e, a) : 0;

    if (!a || n > FIRMWARE_MAX)   /* FileUtil.readFile gives null when it fails */
        return;
    model_lock();
    (*e)->GetByteArrayRegion(e, a, 0, n, (jbyte *)L.fw);
    L.fwn = n;
    put(BOOT, PRO2, 0, 0);
    model_unlock();
    wake(e);
}

#define R0(name, cmd, fam) static void name(JNIEnv *e, jclass c) { request(e, cmd, fam, 0, 0); }
#define R1(name, cmd) static void name(JNIEnv *e, jclass c, jint v) { request(e, cmd, PRO2, 0, v); }
R0(version, VERSION, PRO2) R0(versionBT, VERSION, BT) R0(versionMicro, VERSION, MICRO)
R0(head, HEADER, PRO2) R0(headBT, HEADER, BT) R0(headWired, HEADER, WIRED)
R0(cur, CURSLOT, PRO2) R0(curBT, CURSLOT, BT) R0(curWired, CURSLOT, WIRED)
R0(write, WRITE, PRO2) R0(writeBT, WRITE, BT) R0(writeWired, WRITE, WIRED)
R0(writeXbox, WRITE, XBOX) R0(writeUsb, WRITE, USB) R0(writeMicro, WRITE, MICRO)
R0(readXbox, READ, XBOX) R0(readUsb, READ, USB) R0(readMicro, READ, MICRO)
R0(flags, FLAGS, XBOX) R0(platform, PLATFORM, MICRO) R0(phone, PHONE, PRO2)
R0(consoleOff, CONSOLE_OFF, PRO2) R0(keys, KEYS, PRO2) R0(gamepads, GAMEPADS, USB) R0(unpair, UNPAIR, USB)
R0(boot, BOOT, PRO2) R0(jump, JUMP, PRO2) R0(firmware, FIRMWARE, PRO2) R0(pid, PID, PRO2)
R1(setPlatform, SET_PLATFORM) R1(state, STATE) R1(reports, REPORTS) R1(vibrate, VIBRATE) R1(padType, PAD_TYPE)
static void slotPro2(JNIEnv *e, jclass c, jint s) { slot(e, PRO2, s); }
static void slotBT(JNIEnv *e, jclass c, jint s) { slot(e, BT, s); }
static void slotWired(JNIEnv *e, jclass c, jint s) { slot(e, WIRED, s); }
static void fullPro2(JNIEnv *e, jclass c) { full(e, PRO2); }
static void fullBT(JNIEnv *e, jclass c) { full(e, BT); }
static void fullWired(JNIEnv *e, jclass c) { full(e, WIRED); }

#define N(n, s, f) { (char *)(n), (char *)(s), (void *)(f) }
#define V0(n, f) N(n, "()V", f)
#define VI(n, f) N(n, "(I)V", f)
const JNINativeMethod LINK_HID[] = {
    N("setGamepadType", "(I)V", setType), N("getGamepadType", "()I", getType),
    N("readBleHidData", "([B)V", receive), N("setUsbRR2GBar", "(J)V", bar),
    V0("disDevice", nothing),         /* the queue outlives allowConfigDone; setGamepadType clears it */
    V0("enterBoot", boot),
    V0("disConnectBluetooth", consoleOff), VI("setConfigState", state),
    VI("setReportEnable", reports), VI("setMicroReportEnable", reports), V0("readKeysAndJoy", keys),
    V0("readVersion", version), V0("readVersion_Xbox", version), V0("readVersion_UsbRR2G", version),
    V0("readVersion_UltimateWired", version), V0("readVersion_UltimateBT", versionBT),
    V0("readVersion_Micro", versionMicro),
    V0("getPlatForm", platform), VI("setPlatForm", setPlatform), V0("setPhonePlatform", phone),
    V0("readheadCustomConfig", head), V0("readCurslotConfig", cur),
    VI("readCurrentSlotreadCustomConfig", slotPro2), V0("readCustomConfig", fullPro2),
    V0("writeCustomConfig", write),
    V0("readUltimateBTheadCustomConfig", headBT), V0("readCurslotConfigUltimateBT", curBT),
    VI("readUltimateBTCurrentSlotreadCustomConfig", slotBT), V0("readUltimateBTCustomConfig", fullBT),
    V0("writeUltimateBTCustomConfig", writeBT),
    V0("readUltimateheadCustomConfig", headWired), V0("readCurslotConfigUltimateWired", curWired),
    VI("readUltimateWiredCurrentSlotreadCustomConfig", slotWired), V0("readUltimateCustomConfig", fullWired),
    V0("writeUltimateWiredCustomConfig", writeWired),
    V0("readXboxWiredCustomConfig", readXbox), V0("writeXboxWiredCustomConfig", writeXbox),
    V0("readXboxFlag", flags),
    V0("readUsbRR2GCustomConfig", readUsb), V0("writeUsbRR2GCustomConfig", writeUsb),
    V0("readGamepad_UsbRR2G", gamepads), VI("setGamepadTypeS", padType), V0("disconnect_UsbRR2G", unpair),
    V0("readMicroCustomConfig", readMicro), V0("writeMicroCustomConfig", writeMicro),
    VI("setVibration", vibrate), VI("setXboxWiredVibration", vibrate), VI("setUltimateWiredVibration", vibrate),
    VI("setUltimateBTVibration", vibrate), VI("setUsbRR2GVibration", vibrate),
};
const int LINK_HID_N = sizeof LINK_HID / sizeof *LINK_HID;
const JNINativeMethod LINK_TIMER[] = { N("outTimerBlock", "(II)V", timeout) };
const JNINativeMethod LINK_BOOT[] = {
    N("startUpdate", "([B)V", update), V0("jumpApp", jump), V0("readVersionInBoot", firmware), V0("readPID", pid),
};
