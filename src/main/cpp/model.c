/*
 * The model behind the *Advance and *UI classes: per family a working copy the screens
 * edit and a device copy of what the pad holds, the header (mode, slots, CRC), the slot
 * loaded flags, and the Reset and Sync rules. Records whose flag is not FLAG_ENABLE are
 * shown by Java with its own defaults; canon() applies the same defaults here so that
 * a record Java re-stamps every 500 ms (PrepareWrite) compares equal to an unset one.
 */
#include <pthread.h>
#include <string.h>
#include "advance.h"

#define BAR_DEFAULT 0x55FFFFFFLL           /* S_Lamp: white, mark 0x55 */
#define MAGIC 0x31564441u                  /* "ADV1" */
enum { P_NONE, P_SWITCH, P_DINPUT, P_XINPUT, P_MAC };   /* GamepadManager.GamepadPlatform */

model_t M;
_Static_assert(sizeof(slot_t) == 1496, "the structure bytes the app caches depend on this layout");
static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;

void model_lock(void) { pthread_mutex_lock(&lock); }
void model_unlock(void) { pthread_mutex_unlock(&lock); }

int model_nslot(int fam) { return fam == PRO2 || fam == BT || fam == WIRED ? NSLOT : 1; }

int model_cur(int fam)
{
    int c = model_nslot(fam) == 1 ? 0 : M.f[fam].cur;
    return c >= 0 && c < NSLOT ? c : -1;
}

static int nrumble(int fam) { return fam == WIRED || fam == XBOX ? 4 : 2; }

/* GamepadManager.getMode() for the family, which picks Java's default button table. */
static int platform(int fam)
{
    int m = M.f[fam].mode;
    switch (fam) {
    case PRO2: return m == 0 ? P_SWITCH : m == 3 ? P_XINPUT : m == 2 ? P_MAC : P_DINPUT;
    case BT: return m == 0 ? P_SWITCH : m == 3 ? P_XINPUT : P_DINPUT;
    case USB: return M.gamepad[2] == 1 ? P_XINPUT : M.gamepad[2] == 0 ? P_SWITCH : P_DINPUT;
    case WIRED: return P_NONE;
    default: return P_DINPUT;
    }
}

/* What Java shows for unset records (BasicAdvanceUI.getS_*, MicroUI.getS_Mapping), enabled. */
static void defaults(int fam, slot_t *d)
{
    /* A B X Y L1 R1 L2 R2 L3 R3 Select Start Share Logo Up Down Left Right P1 P2 */
    static const int32_t keys[20] = { 0x2000, 0x1000, 0x10, 0x20, 0x400, 0x800, 0x4000, 0x8000,
        0x2, 0x4, 0x8, 0x1, 0x10000, 0x20000, 0x200, 0x100, 0x80, 0x40, 0, 0 };
    static const int32_t micro[20] = { 0x0a, 0x0d, 0x0b, 0x0c, 0x0e, 0x10, 0x0f, 0x15, 0, 0,
        0x11, 0x12, 0x17, 0x16, 0x06, 0x07, 0x08, 0x09, 0, 0 };
    /* UltimateWired firmware >= 1.20 packs start | end << 8 (UltimateWiredAdvanceUI.getVibration) */
    static const float wired[4] = { 25 | 100 << 8, 25 | 100 << 8, 8 | 100 << 8, 8 | 100 << 8 };
    int p = platform(fam), t = (fam == PRO2 || fam == BT) && M.f[fam].mode == 0 ? 77 : 0, i;

    memset(d, 0, sizeof *d);
    for (i = 0; i < 32; i++)
        d->name[i] = 0xFF;
    d->map.flag = d->joy.flag = d->trig.flag = d->rumble.flag = d->sp.flag = d->mac.flag = FLAG_ENABLE;
    for (i = 0; i < 20; i++)
        d->map.key[fam == MICRO ? 4 * i : i] = fam == MICRO ? micro[i] : keys[i];
    if (fam != MICRO && p == P_XINPUT) {
        d->map.key[0] = keys[1]; d->map.key[1] = keys[0];
        d->map.key[2] = keys[3]; d->map.key[3] = keys[2];
    }
    if (fam != MICRO)
        d->map.key[12] = p == P_SWITCH ? 0x400000 : p != P_XINPUT && (fam == XBOX || fam == WIRED) ? 0x8000000 : 0x10000;
    d->joy.v[1] = d->joy.v[3] = 128;
    d->trig.v[0] = d->trig.v[2] = t;
    d->trig.v[1] = d->trig.v[3] = 255;
    for (i = 0; i < nrumble(fam); i++)
        d->rumble.z[i] = fam == WIRED ? wired[i] : 1.0f;
}

/* The slot as Java reads it: unset records become their defaults, unread parts are cleared. */
static void canon(int fam, const slot_t *in, slot_t *o)
{
    slot_t d;
    int i, j;

    defaults(fam, &d);
    *o = *in;
    if (o->map.flag != FLAG_ENABLE) o->map = d.map;
    if (o->joy.flag != FLAG_ENABLE) o->joy = d.joy;
    if (o->trig.flag != FLAG_ENABLE) o->trig = d.trig;
    if (o->rumble.flag != FLAG_ENABLE) o->rumble = d.rumble;
    if (o->sp.flag != FLAG_ENABLE) o->sp = d.sp;
    if (o->mac.flag != FLAG_ENABLE) o->mac = d.mac;
    for (i = 0; i < 4; i++)   /* Wired: 1.0 is the top level in either format */
        if (i >= nrumble(fam) || (fam == WIRED && o->rumble.z[i] == 1.0f))
            o->rumble.z[i] = d.rumble.z[i];
    for (i = 0; i < NMACRO; i++) {
        macro_t *m = &o->mac.m[i];
        if (i >= o->mac.cnt)
            memset(m, 0, sizeof *m);
        for (j = 0; j < NSTEP; j++)   /* interval 0 reads back as the default index 31 */
            if (j >= m->maxindex) m->key[j] = m->joy[j] = m->interval[j] = 0;
            else if (m->interval[j] == 0) m->interval[j] = 31;
    }
}

static int same(int fam, const slot_t *a, const slot_t *b)
{
    slot_t x, y;
    canon(fam, a, &x);
    canon(fam, b, &y);
    return !memcmp(&x, &y, sizeof x);
}

void model_empty_slot(slot_t *s, int fam)
{
    defaults(fam, s);
    s->map.flag = s->joy.flag = s->trig.flag = s->rumble.flag = s->sp.flag = s->mac.flag = 0;
}

void model_empty(int fam)
{
    family_t *f = &M.f[fam];
    int s;

    f->mode = 0; f->cur = f->readslot = 4; f->crc = 0; f->loaded = 0;
    for (s = 0; s < NSLOT; s++)
        model_empty_slot(&f->work.s[s], fam);
    f->work.flag = 0; f->work.bar = BAR_DEFAULT; f->work.turn = 0;
    f->dev = f->work;
}

int model_dirty(int fam)
{
    family_t *f = &M.f[fam];
    int s;

    for (s = 0; s < model_nslot(fam); s++)
        if (!same(fam, &f->work.s[s], &f->dev.s[s]))
            return 1;
    return f->work.bar != f->dev.bar || f->work.turn != f->dev.turn;
}

/* Puts the sections of the page (MainActivity.currentTag) back to Java's defaults. */
static void reset(int fam, int page, slot_t *s, int64_t *bar, int64_t *turn)
{
    slot_t d;

    model_empty_slot(&d, fam);
    switch (page) {
    case 1: case 7: case 8:   /* mapping, back and top mapping */
        s->map = d.map;
        if (fam == MICRO) *turn = 0;
        break;
    case 2: s->joy = d.joy; s->sp.feat &= ~0x351FLL; break;    /* sticks: flips, swap, d-pad, RS, dead zone, Four */
    case 3: s->trig = d.trig; s->sp.feat &= ~0x80LL; break;    /* triggers: swap */
    case 4: s->rumble = d.rumble; s->sp.feat &= ~0xC800LL; break;  /* vibration: motion, trigger, body */
    case 5: s->mac = d.mac; break;
    case 10: *bar = BAR_DEFAULT; break;
    }
}

int model_resettable(int fam, int page)
{
    config_t *w = &M.f[fam].work;
    int c = model_cur(fam);
    slot_t s;
    int64_t bar = w->bar, turn = w->turn;

    if (c < 0)
        return 0;
    s = w->s[c];
    reset(fam, page, &s, &bar, &turn);
    return !same(fam, &s, &w->s[c]) || bar != w->bar || turn != w->turn;
}

void model_reset(int fam, int page)
{
    config_t *w = &M.f[fam].work;
    int c = model_cur(fam);

    if (c >= 0)
        reset(fam, page, &w->s[c], &w->bar, &w->turn);
}

void model_copy(int fam, int src, int dst)
{
    if (src >= 0 && src < model_nslot(fam) && dst >= 0 && dst < model_nslot(fam))
        M.f[fam].work.s[dst] = M.f[fam].work.s[src];
}

void model_delete(int fam, int slot)
{
    if (slot >= 0 && slot < model_nslot(fam))
        model_empty_slot(&M.f[fam].work.s[slot], fam);
}

void model_structure(int fam, uint8_t *out)
{
    uint32_t h[2] = { MAGIC, sizeof(slot_t) };

    memcpy(out, h, 8);
    memcpy(out + 8, M.f[fam].work.s, sizeof(slot_t) * NSLOT);
}

int model_restore(int fam, const uint8_t *in)
{
    family_t *f = &M.f[fam];
    uint32_t h[2];

    memcpy(h, in, 8);
    if (h[0] != MAGIC || h[1] != sizeof(slot_t))
        return 0;
    memcpy(f->work.s, in + 8, sizeof(slot_t) * NSLOT);
    memcpy(f->dev.s, f->work.s, sizeof(slot_t) * NSLOT);
    f->loaded = 7;
    f->crc = (int32_t)model_crc(in + 8, STRUCT_SIZE - 8);
    return 1;
}

uint32_t model_crc(const uint8_t *p, size_t n)
{
    uint32_t c = 0xFFFFFFFFu;
    int k;

    while (n--)
        for (c ^= *p++, k = 0; k < 8; k++)
            c = c >> 1 ^ (0xEDB88320u & -(c & 1));
    return ~c;
}

void model_slot_read(int fam, int slot)
{
    if (slot >= 0 && slot < model_nslot(fam)) {
        M.f[fam].work.s[slot] = M.f[fam].dev.s[slot];
        M.f[fam].loaded |= 1 << slot;
    }
}

void model_header(int fam, int mode, int cur, int readslot, int32_t crc)
{
    family_t *f = &M.f[fam];

    f->mode = mode >= 0 && mode <= 5 ? mode : 5;
    f->cur = cur >= 0 && cur <= 4 ? cur : 4;
    f->readslot = readslot >= 0 && readslot <= 4 ? readslot : 4;
    f->crc = crc;
    f->loaded = 0;
    if (fam == BT) {   /* SearchActivity reads a BT header through S_Pro2Advance */
        M.f[PRO2].mode = f->mode; M.f[PRO2].cur = f->cur;
        M.f[PRO2].readslot = f->readslot; M.f[PRO2].crc = crc;
    }
}

void model_written(int fam)
{
    family_t *f = &M.f[fam];

    f->dev = f->work;
    f->crc = (int32_t)model_crc((const uint8_t *)f->work.s, sizeof f->work.s);
}
