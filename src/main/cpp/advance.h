/*
 * advance-lib: the configuration model of every pad family the app edits.
 *
 * model.c holds the state in plain C (no JNI); natives.c binds it to the Java classes.
 * All state sits behind model_lock()/model_unlock(); natives copy what they need and
 * release the lock before they touch Java.
 *
 * The packet layer (link.c) fills dev (what the pad holds) and the header fields under the
 * lock, then calls model_slot_read() for each slot it has read, model_header() for a header
 * and model_written() after the pad accepted a write. The CRC a pad reports is the CRC-32 of
 * its three slots, as they stand in structure bytes (model_structure) after the 8-byte head,
 * so the app's cache of structure bytes keyed by CRC stays valid.
 */
#ifndef ADVANCE_H
#define ADVANCE_H

#include <stdint.h>
#include <stddef.h>

#define FLAG_ENABLE 0x20200911LL   /* BasicAdvanceUI.flag_enable */
#define NSLOT 3
#define NKEY 80                    /* 20 buttons; Micro: 20 buttons x 4 keyboard codes */
#define NMACRO 4
#define NSTEP 18

enum { PRO2, BT, WIRED, XBOX, USB, MICRO, NFAM };

/* Every struct is a multiple of 8 bytes with no padding, so memcmp and memcpy are exact. */
typedef struct { int64_t flag; int32_t v[4]; } range_t;   /* JoyRecord, TriggerRecord: lStart lEnd rStart rEnd */
typedef struct { int64_t flag; float z[4]; } rumble_t;
typedef struct { int64_t flag, feat; } special_t;
typedef struct { int64_t flag; int32_t key[NKEY]; } mapkey_t;
typedef struct { int64_t keymap, maxindex; int32_t interval[NSTEP], key[NSTEP], joy[NSTEP]; } macro_t;
typedef struct { int64_t flag, cnt; macro_t m[NMACRO]; } macros_t;
typedef struct {
    int64_t flag;                  /* FLAG_ENABLE: profile in use */
    int32_t name[32];              /* UTF-16LE bytes, all 0xFF = no name */
    mapkey_t map;
    range_t joy, trig;
    rumble_t rumble;
    special_t sp;
    macros_t mac;
} slot_t;
typedef struct {
    slot_t s[NSLOT];               /* single-config families use s[0] */
    int64_t flag, bar, turn;       /* Xbox/UsbRR2G/Micro flag, UsbRR2G lamp, Micro turn */
} config_t;
typedef struct {
    config_t work, dev;            /* what the screens edit, what the pad holds */
    int32_t mode, cur, readslot, crc, loaded;  /* header; loaded: one bit per slot */
    int64_t version, reserve;
} family_t;
typedef struct {
    family_t f[NFAM];
    int64_t gamepad[3];            /* UsbRR2G: pad on the receiver, last pad, platform */
    int64_t boot_version;
    int32_t type;                  /* HIDChannel.setGamepadType */
} model_t;

extern model_t advance_model;
#define M advance_model
void model_lock(void);
void model_unlock(void);

/* The calls below expect the lock to be held. */
int model_nslot(int fam);
int model_cur(int fam);            /* slot the screens edit; -1 when none */
void model_empty_slot(slot_t *s, int fam);
void model_empty(int fam);         /* emptySLOT: no slot loaded, header defaults */
int model_dirty(int fam);          /* isSync */
int model_resettable(int fam, int page);
void model_reset(int fam, int page);
void model_copy(int fam, int src, int dst);
void model_delete(int fam, int slot);
#define STRUCT_SIZE (8 + sizeof(slot_t) * NSLOT)
void model_structure(int fam, uint8_t *out);     /* STRUCT_SIZE bytes: the three working slots */
int model_restore(int fam, const uint8_t *in);   /* 0 if the bytes are not a structure */
uint32_t model_crc(const uint8_t *p, size_t n);
void model_slot_read(int fam, int slot);
void model_header(int fam, int mode, int cur, int readslot, int32_t crc);
void model_written(int fam);

#endif
