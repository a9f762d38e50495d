/*
 * JNI side of advance-lib: JNI_OnLoad registers the 205 natives of HIDChannel, HIDBoot,
 * HIDChannelTimer, the six *Advance classes (mode/structure) and the six *UI classes
 * (gamepad). One C function serves a method in every class that declares it; the jclass
 * it is called with tells the family.
 *
 * HIDChannel, HIDChannelTimer and HIDBoot (but getVersion) are the packet layer's, in link.c.
 */
#include <jni.h>
#include <string.h>
#include "advance.h"

#define PKG "com/sybevex/advance/"
#define R "Lcom/sybevex/advance/mode/structure/"

enum { C_UI = NFAM, C_HID = 2 * NFAM, C_BOOT, C_TIMER, C_JOY, C_TRIG, C_RUMBLE, C_SPECIAL,
       C_MAP, C_MAPT, C_MACROS, C_MACRO, C_GAMEPAD, C_BAR, C_TURN, C_N };
static const char *const NAMES[C_N] = {
    PKG "mode/structure/S_Pro2Advance", PKG "mode/structure/UltimateBTAdvance",
    PKG "mode/structure/UltimateWiredAdvance", PKG "mode/structure/XboxWiredAdvance",
    PKG "mode/structure/UsbRR2GAdvance", PKG "mode/structure/MicroAdvance",
    PKG "gamepad/Pro2AdvanceUI", PKG "gamepad/UltimateBTUI", PKG "gamepad/UltimateWiredAdvanceUI",
    PKG "gamepad/XboxWiredUI", PKG "gamepad/UsbRR2GAdvanceUI", PKG "gamepad/MicroUI",
    PKG "utils/HIDChannel", PKG "utils/HIDBoot", PKG "utils/HIDChannelTimer",
    PKG "mode/structure/JoyRecord", PKG "mode/structure/TriggerRecord",
    PKG "mode/structure/RumbleRecord", PKG "mode/structure/JoyTriggerSpecialRecord",
    PKG "mode/structure/MapKeyRecord", PKG "mode/structure/MapKeyT",
    PKG "mode/structure/MacroFunRecord", PKG "mode/structure/MacroKeyRecord",
    PKG "mode/structure/GamePadRecord", PKG "mode/structure/BarRecord",
    PKG "mode/structure/MicroTurnRecord",
};
static jclass K[C_N];

static int fam_of(JNIEnv *e, jclass c)
{
    int i;
    for (i = 0; i < 2 * NFAM; i++)
        if ((*e)->IsSameObject(e, c, K[i]))
            return i % NFAM;
    return PRO2;
}

/* Locks the model and returns the family of the calling class. */
static family_t *lockf(JNIEnv *e, jclass c)
{
    int f = fam_of(e, c);
    model_lock();
    return &M.f[f];
}

/* ---- Java objects and arrays ---- */

static jobject make(JNIEnv *e, int c)
{
    return (*e)->NewObject(e, K[c], (*e)->GetMethodID(e, K[c], "<init>", "()V"));
}

static jfieldID fid(JNIEnv *e, int c, const char *n, const char *s) { return (*e)->GetFieldID(e, K[c], n, s); }
static jlong getJ(JNIEnv *e, jobject o, int c, const char *n) { return (*e)->GetLongField(e, o, fid(e, c, n, "J")); }
static jint getI(JNIEnv *e, jobject o, int c, const char *n) { return (*e)->GetIntField(e, o, fid(e, c, n, "I")); }
static jobject getL(JNIEnv *e, jobject o, int c, const char *n, const char *s) { return (*e)->GetObjectField(e, o, fid(e, c, n, s)); }
static void setJ(JNIEnv *e, jobject o, int c, const char *n, jlong v) { (*e)->SetLongField(e, o, fid(e, c, n, "J"), v); }
static void setI(JNIEnv *e, jobject o, int c, const char *n, jint v) { (*e)->SetIntField(e, o, fid(e, c, n, "I"), v); }

static void setL(JNIEnv *e, jobject o, int c, const char *n, const char *s, jobject v)
{
    (*e)->SetObjectField(e, o, fid(e, c, n, s), v);
    (*e)->DeleteLocalRef(e, v);
}

static int len(JNIEnv *e, jarray a, int max)
{
    int n = a ? (*e)->GetArrayLength(e, a) : 0;
    return n < max ? n : max;
}

/* Java arrays in: at most n values, the rest zero. */
static void ints_in(JNIEnv *e, jintArray a, int32_t *v, int n)
{
    memset(v, 0, n * sizeof *v);
    if (a)
        (*e)->GetIntArrayRegion(e, a, 0, len(e, a, n), (jint *)v);
}

static jintArray ints_out(JNIEnv *e, const int32_t *v, int n)
{
    jintArray a = (*e)->NewIntArray(e, n);
    (*e)->SetIntArrayRegion(e, a, 0, n, (const jint *)v);
    return a;
}

static jlongArray longs_out(JNIEnv *e, const int64_t *v, int n)
{
    jlongArray a = (*e)->NewLongArray(e, n);
    (*e)->SetLongArrayRegion(e, a, 0, n, (const jlong *)v);
    return a;
}

/* ---- records: j_* builds the Java object, c_* reads one ---- */

static const char *const RANGE[4] = { "leftStartValue", "leftEndValue", "rightStartValue", "rightEndValue" };

static jobject j_range(JNIEnv *e, int f, int c, const range_t *r)
{
    jobject o = make(e, c);
    int i;
    setJ(e, o, c, "flag", r->flag);
    for (i = 0; i < 4; i++)
        setI(e, o, c, RANGE[i], r->v[i]);
    return o;
}

static void c_range(JNIEnv *e, int f, int c, jobject o, range_t *r)
{
    int i;
    r->flag = getJ(e, o, c, "flag");
    for (i = 0; i < 4; i++)
        r->v[i] = getI(e, o, c, RANGE[i]);
}

static jobject j_rumble(JNIEnv *e, int f, int c, const rumble_t *r)
{
    jobject o = make(e, c);
    jfloatArray a = (*e)->NewFloatArray(e, 4);
    (*e)->SetFloatArrayRegion(e, a, 0, 4, r->z);
    setJ(e, o, c, "flag", r->flag);
    setL(e, o, c, "zoomOut", "[F", a);
    return o;
}

static void c_rumble(JNIEnv *e, int f, int c, jobject o, rumble_t *r)
{
    jfloatArray a = getL(e, o, c, "zoomOut", "[F");
    memset(r, 0, sizeof *r);
    r->flag = getJ(e, o, c, "flag");
    if (a)
        (*e)->GetFloatArrayRegion(e, a, 0, len(e, a, 4), r->z);
}

static jobject j_special(JNIEnv *e, int f, int c, const special_t *r)
{
    jobject o = make(e, c);
    setJ(e, o, c, "flag", r->flag);
    setJ(e, o, c, "featrue", r->feat);
    return o;
}

static void c_special(JNIEnv *e, int f, int c, jobject o, special_t *r)
{
    r->flag = getJ(e, o, c, "flag");
    r->feat = getJ(e, o, c, "featrue");
}

static jobject j_map(JNIEnv *e, int f, int c, const mapkey_t *r)
{
    jobject o = make(e, c), t = make(e, C_MAPT);
    int64_t k[NKEY];
    int i, n = f == MICRO ? 80 : 20;
    for (i = 0; i < n; i++)
        k[i] = r->key[i];
    setL(e, t, C_MAPT, "key", "[J", longs_out(e, k, n));
    setJ(e, o, c, "flag", r->flag);
    setL(e, o, c, "mode", R "MapKeyT;", t);
    return o;
}

static void c_map(JNIEnv *e, int f, int c, jobject o, mapkey_t *r)
{
    jobject t = getL(e, o, c, "mode", R "MapKeyT;");
    jlongArray a = t ? getL(e, t, C_MAPT, "key", "[J") : NULL;
    jlong k[NKEY] = { 0 };
    int i;
    if (a)
        (*e)->GetLongArrayRegion(e, a, 0, len(e, a, f == MICRO ? 80 : 20), k);
    r->flag = getJ(e, o, c, "flag");
    for (i = 0; i < NKEY; i++)
        r->key[i] = (int32_t)k[i];
}

static const char *const STEPS[3] = { "intervaltimeindex", "keyindex", "digtalJoy" };

static jobject j_macros(JNIEnv *e, int f, int c, const macros_t *r)
{
    jobject o = make(e, c);
    jobjectArray a = (*e)->NewObjectArray(e, NMACRO, K[C_MACRO], NULL);
    int i, j;
    for (i = 0; i < NMACRO; i++) {
        const macro_t *m = &r->m[i];
        const int32_t *v[3] = { m->interval, m->key, m->joy };
        jobject k = make(e, C_MACRO);
        setJ(e, k, C_MACRO, "keymap", m->keymap);
        setI(e, k, C_MACRO, "maxindex", (jint)m->maxindex);
        for (j = 0; j < 3; j++)
            setL(e, k, C_MACRO, STEPS[j], "[I", ints_out(e, v[j], NSTEP));
        (*e)->SetObjectArrayElement(e, a, i, k);
        (*e)->DeleteLocalRef(e, k);
    }
    setJ(e, o, c, "flag", r->flag);
    setI(e, o, c, "totalCnt", (jint)r->cnt);
    setL(e, o, c, "macroKeyRecords", "[" R "MacroKeyRecord;", a);
    return o;
}

static void c_macros(JNIEnv *e, int f, int c, jobject o, macros_t *r)
{
    jobjectArray a = getL(e, o, c, "macroKeyRecords", "[" R "MacroKeyRecord;");
    int i, j, n = getI(e, o, c, "totalCnt");
    memset(r, 0, sizeof *r);
    r->flag = getJ(e, o, c, "flag");
    r->cnt = n < 0 ? 0 : n > NMACRO ? NMACRO : n;
    for (i = 0, n = len(e, a, (int)r->cnt); i < n; i++) {
        macro_t *m = &r->m[i];
        int32_t *v[3] = { m->interval, m->key, m->joy };
        jobject k = (*e)->GetObjectArrayElement(e, a, i);
        if (!k)
            continue;
        m->keymap = getJ(e, k, C_MACRO, "keymap");
        m->maxindex = getI(e, k, C_MACRO, "maxindex");
        m->maxindex = m->maxindex < 0 ? 0 : m->maxindex > NSTEP ? NSTEP : m->maxindex;
        for (j = 0; j < 3; j++) {
            jintArray s = getL(e, k, C_MACRO, STEPS[j], "[I");
            ints_in(e, s, v[j], NSTEP);
            (*e)->DeleteLocalRef(e, s);
        }
        (*e)->DeleteLocalRef(e, k);
    }
}

/* ---- *Advance natives: slot s of the working copy; single-config classes use slot 0 ---- */

/* Copies slot s; an out-of-range slot reads as an empty one. Returns the family. */
static int snap(JNIEnv *e, jclass c, jint s, slot_t *x)
{
    int f = fam_of(e, c);
    model_lock();
    if (s >= 0 && s < model_nslot(f))
        *x = M.f[f].work.s[s];
    else
        model_empty_slot(x, f);
    model_unlock();
    return f;
}

static void put(JNIEnv *e, jclass c, jint s, size_t off, const void *v, size_t n)
{
    int f = fam_of(e, c);
    model_lock();
    if (s >= 0 && s < model_nslot(f))
        memcpy((char *)&M.f[f].work.s[s] + off, v, n);
    model_unlock();
}

#define RECORD(Name, field, type, conv, cls) \
static jobject get##Name(JNIEnv *e, jclass c, jint s) \
{ slot_t x; int f = snap(e, c, s, &x); return j_##conv(e, f, cls, &x.field); } \
static void set##Name(JNIEnv *e, jclass c, jint s, jobject o) \
{ type v; if (o) { c_##conv(e, fam_of(e, c), cls, o, &v); put(e, c, s, offsetof(slot_t, field), &v, sizeof v); } } \
static jobject get##Name##0(JNIEnv *e, jclass c) { return get##Name(e, c, 0); } \
static void set##Name##0(JNIEnv *e, jclass c, jobject o) { set##Name(e, c, 0, o); }

RECORD(MapKey, map, mapkey_t, map, C_MAP)
RECORD(Joy, joy, range_t, range, C_JOY)
RECORD(Trigger, trig, range_t, range, C_TRIG)
RECORD(Rumble, rumble, rumble_t, rumble, C_RUMBLE)
RECORD(Special, sp, special_t, special, C_SPECIAL)
RECORD(Macrofun, mac, macros_t, macros, C_MACROS)

static jlong getFlag(JNIEnv *e, jclass c, jint s) { slot_t x; snap(e, c, s, &x); return x.flag; }
static void setFlag(JNIEnv *e, jclass c, jint s, jlong v) { int64_t f = v; put(e, c, s, offsetof(slot_t, flag), &f, sizeof f); }
static jintArray getFileName(JNIEnv *e, jclass c, jint s) { slot_t x; snap(e, c, s, &x); return ints_out(e, x.name, 32); }

static void setFileName(JNIEnv *e, jclass c, jint s, jintArray a)
{
    int32_t v[32];
    ints_in(e, a, v, 32);
    put(e, c, s, offsetof(slot_t, name), v, sizeof v);
}

static jint getCurslot(JNIEnv *e, jclass c) { jint v = lockf(e, c)->cur; model_unlock(); return v; }
static jint getReadSlot(JNIEnv *e, jclass c) { jint v = lockf(e, c)->readslot; model_unlock(); return v; }
static jint getMode(JNIEnv *e, jclass c) { jint v = lockf(e, c)->mode; model_unlock(); return v; }
static jint getCRC(JNIEnv *e, jclass c) { jint v = lockf(e, c)->crc; model_unlock(); return v; }
static jlong getReserve(JNIEnv *e, jclass c) { jlong v = lockf(e, c)->reserve; model_unlock(); return v; }
static jlong getFlag0(JNIEnv *e, jclass c) { jlong v = lockf(e, c)->work.flag; model_unlock(); return v; }
static void setFlag0(JNIEnv *e, jclass c, jlong v) { lockf(e, c)->work.flag = v; model_unlock(); }

static void setCurslot(JNIEnv *e, jclass c, jint s)
{
    family_t *f = lockf(e, c);
    if (s >= 0 && s <= 4)   /* Java indexes its slot enums with it */
        f->cur = s;
    model_unlock();
}

static void setMode(JNIEnv *e, jclass c, jint m)
{
    family_t *f = lockf(e, c);
    if (m >= 0 && m <= 5)
        f->mode = m;
    model_unlock();
}

static jboolean loaded(JNIEnv *e, jclass c, int bits) { jboolean v = (lockf(e, c)->loaded & bits) == bits; model_unlock(); return v; }
static jboolean loaded1(JNIEnv *e, jclass c) { return loaded(e, c, 1); }
static jboolean loaded2(JNIEnv *e, jclass c) { return loaded(e, c, 2); }
static jboolean loaded3(JNIEnv *e, jclass c) { return loaded(e, c, 4); }
static jboolean loadedAll(JNIEnv *e, jclass c) { return loaded(e, c, 7); }
static void setSlotOk(JNIEnv *e, jclass c) { lockf(e, c)->loaded = 7; model_unlock(); }
static void emptySlot(JNIEnv *e, jclass c) { int f = fam_of(e, c); model_lock(); model_empty(f); model_unlock(); }
static void deleteSlot(JNIEnv *e, jclass c, jint s) { int f = fam_of(e, c); model_lock(); model_delete(f, s); model_unlock(); }
static void copySlot(JNIEnv *e, jclass c, jint a, jint b) { int f = fam_of(e, c); model_lock(); model_copy(f, a, b); model_unlock(); }

static jlong getVersion(JNIEnv *e, jclass c)
{
    jlong v;
    if ((*e)->IsSameObject(e, c, K[C_BOOT])) {
        model_lock();
        v = M.boot_version;
    } else
        v = lockf(e, c)->version;
    model_unlock();
    return v;
}

static jbyteArray getStructure(JNIEnv *e, jclass c)
{
    int f = fam_of(e, c);
    uint8_t b[STRUCT_SIZE];
    jbyteArray a = (*e)->NewByteArray(e, STRUCT_SIZE);
    model_lock();
    model_structure(f, b);
    model_unlock();
    (*e)->SetByteArrayRegion(e, a, 0, STRUCT_SIZE, (const jbyte *)b);
    return a;
}

static void setStructure(JNIEnv *e, jclass c, jbyteArray a)
{
    int f = fam_of(e, c);
    uint8_t b[STRUCT_SIZE];
    if (!a || (*e)->GetArrayLength(e, a) != STRUCT_SIZE)
        return;
    (*e)->GetByteArrayRegion(e, a, 0, STRUCT_SIZE, (jbyte *)b);
    model_lock();
    model_restore(f, b);
    model_unlock();
}

static jobject getGamePad(JNIEnv *e, jclass c)
{
    int64_t v[3];
    jobject o = make(e, C_GAMEPAD);
    model_lock();
    memcpy(v, M.gamepad, sizeof v);
    model_unlock();
    setL(e, o, C_GAMEPAD, "gamepad", "[J", longs_out(e, v, 3));
    return o;
}

static jobject getBar(JNIEnv *e, jclass c)
{
    jobject o = make(e, C_BAR);
    jlong v = lockf(e, c)->work.bar;
    model_unlock();
    setJ(e, o, C_BAR, "bar", v);
    return o;
}

static void setBar(JNIEnv *e, jclass c, jobject o)
{
    jlong v;
    if (!o)
        return;
    v = getJ(e, o, C_BAR, "bar");
    lockf(e, c)->work.bar = v;
    model_unlock();
}

static jobject getTurn(JNIEnv *e, jclass c)
{
    jobject o = make(e, C_TURN);
    jlong v = lockf(e, c)->work.turn;
    model_unlock();
    setJ(e, o, C_TURN, "turn", v);
    return o;
}

static void setTurn(JNIEnv *e, jclass c, jobject o)
{
    jlong v;
    if (!o)
        return;
    v = getJ(e, o, C_TURN, "turn");
    lockf(e, c)->work.turn = v;
    model_unlock();
}

/* ---- *UI natives ---- */

static jboolean isSync(JNIEnv *e, jclass c) { int f = fam_of(e, c); jboolean v; model_lock(); v = model_dirty(f) != 0; model_unlock(); return v; }
static jboolean isReset(JNIEnv *e, jclass c, jint p) { int f = fam_of(e, c); jboolean v; model_lock(); v = model_resettable(f, p) != 0; model_unlock(); return v; }
static void setReset(JNIEnv *e, jclass c, jint p) { int f = fam_of(e, c); model_lock(); model_reset(f, p); model_unlock(); }

/* ---- registration ---- */

#define N(n, s, f) { (char *)(n), (char *)(s), (void *)(f) }
#define REC2(n, f, rec) N("get" n, "(I)" R rec ";", get##f), N("set" n, "(I" R rec ";)V", set##f)
#define REC1(n, f, rec) N("get" n, "()" R rec ";", get##f##0), N("set" n, "(" R rec ";)V", set##f##0)

static const JNINativeMethod SLOTS[] = {   /* S_Pro2Advance, UltimateBTAdvance, UltimateWiredAdvance */
    N("getFlag", "(I)J", getFlag), N("setFlag", "(IJ)V", setFlag),
    N("getFileName", "(I)[I", getFileName), N("setFileName", "(I[I)V", setFileName),
    REC2("MapKey", MapKey, "MapKeyRecord"), REC2("Joy", Joy, "JoyRecord"),
    REC2("Trigger", Trigger, "TriggerRecord"), REC2("Rumble", Rumble, "RumbleRecord"),
    REC2("SpecialRecord", Special, "JoyTriggerSpecialRecord"),
    N("getCurslot", "()I", getCurslot), N("setCurslot", "(I)V", setCurslot),
    N("get_Read_cur_Slot", "()I", getReadSlot), N("getCRC", "()I", getCRC),
    N("getisLoad_SLOT_1_Done", "()Z", loaded1), N("getisLoad_SLOT_2_Done", "()Z", loaded2),
    N("getisLoad_SLOT_3_Done", "()Z", loaded3), N("isLoad_ALL_SLOT", "()Z", loadedAll),
    N("setSLOTOK", "()V", setSlotOk), N("emptySLOT", "()V", emptySlot),
    N("deleteCurslot", "(I)V", deleteSlot), N("copyConfig", "(II)V", copySlot),
};
static const JNINativeMethod MODES[] = {   /* S_Pro2Advance, UltimateBTAdvance */
    N("getGamepadMode", "()I", getMode), N("setGamepadMode", "(I)V", setMode),
    N("getVersion", "()J", getVersion), REC2("Macrofun", Macrofun, "MacroFunRecord"),
};
static const JNINativeMethod PRO2S[] = { N("getPro2Structure", "()[B", getStructure), N("setPro2Structure", "([B)V", setStructure) };
static const JNINativeMethod BTS[] = { N("getUltimateBTStructure", "()[B", getStructure), N("setUltimateBTStructure", "([B)V", setStructure) };
static const JNINativeMethod WIREDS[] = { N("getMode", "()I", getMode) };
static const JNINativeMethod SINGLE[] = {   /* XboxWiredAdvance, UsbRR2GAdvance; Micro the first four */
    REC1("MapKey", MapKey, "MapKeyRecord"), N("getFlag", "()J", getFlag0), N("setFlag", "(J)V", setFlag0),
    REC1("Joy", Joy, "JoyRecord"), REC1("Trigger", Trigger, "TriggerRecord"),
    REC1("Rumble", Rumble, "RumbleRecord"), REC1("SpecialRecord", Special, "JoyTriggerSpecialRecord"),
    N("getReserve", "()J", getReserve),
};
static const JNINativeMethod USBS[] = {
    N("getGamePadRecord", "()" R "GamePadRecord;", getGamePad), N("getPs4bar", "()" R "BarRecord;", getBar),
    N("setPs4bar", "(" R "BarRecord;)V", setBar), REC1("Macrofun", Macrofun, "MacroFunRecord"),
};
static const JNINativeMethod MICROS[] = {
    N("getTurn", "()" R "MicroTurnRecord;", getTurn), N("setTurn", "(" R "MicroTurnRecord;)V", setTurn),
    N("getVersion", "()J", getVersion),
};
static const JNINativeMethod UI[] = { N("isSync", "()Z", isSync), N("isReset", "(I)Z", isReset), N("setReset", "(I)V", setReset) };
extern const JNINativeMethod LINK_HID[], LINK_TIMER[], LINK_BOOT[];   /* link.c */
extern const int LINK_HID_N;
static const JNINativeMethod BOOT[] = { N("getVersion", "()J", getVersion) };

#define T(c, m) { c, m, sizeof m / sizeof *m }
static const struct { int c; const JNINativeMethod *m; int n; } TABLES[] = {
    T(PRO2, SLOTS), T(PRO2, MODES), T(PRO2, PRO2S), T(BT, SLOTS), T(BT, MODES), T(BT, BTS),
    T(WIRED, SLOTS), T(WIRED, WIREDS), T(XBOX, SINGLE), T(USB, SINGLE), T(USB, USBS),
    { MICRO, SINGLE, 4 }, T(MICRO, MICROS),
    T(C_UI + PRO2, UI), T(C_UI + BT, UI), T(C_UI + WIRED, UI), T(C_UI + XBOX, UI),
    T(C_UI + USB, UI), T(C_UI + MICRO, UI), { C_HID, LINK_HID, 0 /* LINK_HID_N */ }, T(C_BOOT, BOOT), { C_BOOT, LINK_BOOT, 4 },
    { C_TIMER, LINK_TIMER, 1 },
};

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved)
{
    JNIEnv *e;
    int i;

    if ((*vm)->GetEnv(vm, (void **)&e, JNI_VERSION_1_6) != JNI_OK)
        return JNI_ERR;
    for (i = 0; i < C_N; i++) {
        jclass l = (*e)->FindClass(e, NAMES[i]);
        if (!l)
            return JNI_ERR;
        K[i] = (*e)->NewGlobalRef(e, l);
        (*e)->DeleteLocalRef(e, l);
    }
    for (i = 0; i < (int)(sizeof TABLES / sizeof *TABLES); i++)
        if ((*e)->RegisterNatives(e, K[TABLES[i].c], TABLES[i].m, TABLES[i].c == C_HID ? LINK_HID_N : TABLES[i].n))
            return JNI_ERR;
    model_lock();
    for (i = 0; i < NFAM; i++)
        model_empty(i);
    model_unlock();
    return JNI_VERSION_1_6;
}
