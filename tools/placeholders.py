#!/usr/bin/env python3
"""Writes the blank placeholder art under src/main/resources.

Images are palette PNGs (colour type 3, so Brightener has a PLTE to shift);
.opl sheets are: int32 PNG length, PNG, int32 frame count, then per frame
six int16 (x, y, w, h, anchorX, anchorY), all big-endian (ByteUtil).
Every frame of a sheet is a coloured box laid out side by side in the PNG.
"""
import os
import struct
import zlib

ROOT = os.path.join(os.path.dirname(os.path.abspath(__file__)), "..", "src", "main", "resources")


def chunk(kind, data):
    return struct.pack(">I", len(data)) + kind + data + struct.pack(">I", zlib.crc32(kind + data) & 0xffffffff)


def png(width, height, palette, pixels, transparent=False):
    """pixels[y][x] are palette indices; index 0 is see-through when transparent."""
    raw = b"".join(b"\0" + bytes(row) for row in pixels)
    data = b"\x89PNG\r\n\x1a\n"
    data += chunk(b"IHDR", struct.pack(">IIBBBBB", width, height, 8, 3, 0, 0, 0))
    data += chunk(b"PLTE", b"".join(struct.pack(">BBB", c >> 16, (c >> 8) & 255, c & 255) for c in palette))
    if transparent:
        data += chunk(b"tRNS", b"\0")
    data += chunk(b"IDAT", zlib.compress(raw, 9))
    data += chunk(b"IEND", b"")
    return data


def darker(c):
    return ((c >> 17 & 127) << 16) | ((c >> 9 & 127) << 8) | (c >> 1 & 127)


def boxes(w, h, frames, color, outline=False):
    """frames boxes of w x h side by side: a 1px dark border, a dark 3x3 mark
    that moves with the frame number (so animation shows), filled with color
    (or left see-through when outline is set)."""
    palette = [0x000000, color, darker(color)]
    pixels = [[0] * (w * frames) for _ in range(h)]
    for f in range(frames):
        left = f * w
        for y in range(h):
            for x in range(w):
                edge = x == 0 or y == 0 or x == w - 1 or y == h - 1
                if edge:
                    pixels[y][left + x] = 2
                elif not outline:
                    pixels[y][left + x] = 1
        if not outline and w > 6 and h > 6:
            mx = 2 + (f * 3) % max(1, w - 6)
            my = 2 + (f // max(1, (w - 6) // 3)) % max(1, h - 6)
            for y in range(my, my + 3):
                for x in range(mx, mx + 3):
                    pixels[y][left + x] = 2
    return png(w * frames, h, palette, pixels, transparent=outline)


def sheet(w, h, frames, color):
    image = boxes(w, h, frames, color)
    data = struct.pack(">i", len(image)) + image + struct.pack(">i", frames)
    for f in range(frames):
        data += struct.pack(">hhhhhh", f * w, 0, w, h, 0, 0)
    return data


def write(path, data):
    full = os.path.join(ROOT, path.lstrip("/"))
    os.makedirs(os.path.dirname(full), exist_ok=True)
    with open(full, "wb") as out:
        out.write(data)
    return full


# colours: player orange, prey green, enemies red, bosses purple, items yellow,
# effects white/cyan, buttons blue, scenery muted sand/teal
PLAYER, PREY, ENEMY, BOSS, ITEM = 0xFF8000, 0x40C040, 0xE03030, 0xA040E0, 0xFFE020
EFFECT, BUTTON, PANEL, SAND, ROCK, WEED = 0xF0F0FF, 0x3060E0, 0x80B0E0, 0xC8B070, 0x607080, 0x2F8F5F
BACK = 0x90C8D8

IMAGES = {
    # name: (width, height, colour[, outline])
    "/font/ver": (160, 152, 0x102030),
    "/graphics/effect/suprise": (16, 16, ITEM),
    "/graphics/effect/wn": (20, 20, ENEMY),
    "/graphics/fish/shell": (40, 16, 0xB08050),
    "/graphics/map/map": (500, 460, 0x3890C8),
    "/graphics/map/node": (10, 10, 0xE0E0E0),
    "/graphics/map/node1": (12, 12, ITEM),
    "/graphics/map/node2": (12, 12, ENEMY),
    "/graphics/map/bubble": (64, 16, EFFECT),
    "/graphics/map/star01": (6, 6, ITEM),
    "/graphics/map/star02": (6, 6, 0x908040),
    "/graphics/menu/back": (40, 18, BUTTON),
    "/graphics/menu/play": (40, 18, 0x20A040),
    "/graphics/menu/cancel": (40, 18, ENEMY),
    "/graphics/menu/yes": (40, 18, 0x20A040),
    "/graphics/menu/buy": (40, 18, ITEM),
    "/graphics/menu/menu": (40, 18, BUTTON),
    "/graphics/menu/button": (24, 24, BUTTON),
    "/graphics/menu/mute": (16, 16, 0x808080),
    "/graphics/menu/gd": (80, 10, 0x404040),
    "/graphics/menu/gd1": (76, 6, 0x40E040),
    "/graphics/menu/life": (10, 10, ENEMY),
    "/graphics/menu/bdst": (20, 20, PANEL),
    "/graphics/menu/sta": (16, 16, ITEM),
    "/graphics/menu/cn": (8, 8, PANEL),
    "/graphics/menu/cnsk": (8, 8, PANEL),
    "/graphics/menu/visible": (16, 16, PANEL),
    "/graphics/menu/think": (40, 30, 0xF8F8F8),
    "/graphics/shop/bgr": (240, 320, 0x5890C0),
    "/graphics/shop/text": (200, 220, 0xB8D8F0),
    "/graphics/shop/1": (50, 20, ITEM),
    "/graphics/shop/2": (50, 20, ITEM),
    "/graphics/shop/3": (50, 20, ITEM),
    "/graphics/shop/butt": (50, 50, PANEL),
    "/graphics/shop/redcross": (30, 30, ENEMY),
    "/graphics/shop/shield": (30, 30, BUTTON),
    "/graphics/shop/shark": (30, 30, ROCK),
    "/graphics/shop/boxtext": (180, 60, 0xD0E0F0),
    "/graphics/shop/focus": (54, 54, ITEM, True),
    "/graphics/shop/num": (80, 10, 0xF8F8F8),
    "/graphics/shop/item": (112, 16, ITEM),
    "/graphics/shop/money1": (60, 20, ITEM),
}
for world in range(1, 5):
    IMAGES["/graphics/menu/kull%d" % world] = (60, 22, PANEL)
for name in ("13", "3", "15", "6", "4", "5", "14"):
    IMAGES["/graphics/map/" + name] = (40, 24, PREY)
for boss in range(1, 5):
    IMAGES["/graphics/map/boss%d" % boss] = (60, 40, BOSS)
for name in ("thinkf1", "thinkf2", "thinkf4", "thinkf5", "think1f7", "think1f10", "think2f8",
             "think2f11", "think3f9", "think3f12", "think4f13", "think4f16"):
    IMAGES["/graphics/menu/" + name] = (20, 16, PREY)

SHEETS = {
    # path: (frame width, frame height, frames, colour)
    "/graphics/effect/effeat.opl": (16, 16, 5, EFFECT),
    "/graphics/effect/effink.opl": (8, 8, 4, 0x202020),
    "/graphics/effect/focus.opl": (20, 20, 3, 0xFF60FF),
    "/graphics/effect/electric.opl": (24, 8, 2, 0x60FFFF),
    "/graphics/effect/elect.opl": (24, 8, 2, 0x60FFFF),
    "/graphics/effect/stun.opl": (24, 12, 6, ITEM),
    "/graphics/effect/ligh.opl": (6, 6, 3, 0xFFFFA0),
    "/graphics/effect/gold.opl": (8, 8, 4, ITEM),
    "/graphics/menu/bubble.opl": (24, 24, 5, EFFECT),
    "/graphics/menu/fail.opl": (40, 40, 4, ENEMY),
    "/graphics/menu/bgr.opl": (240, 320, 1, 0x104060),
    # fish: player sheets use frame ids up to 17; Launcher (f18) needs exactly 7 frames
    "/graphics/fish/f1.opl": (16, 10, 3, PREY),
    "/graphics/fish/f2.opl": (18, 12, 3, PREY),
    "/graphics/fish/1f3.opl": (20, 12, 3, 0x80E080),
    "/graphics/fish/f4.opl": (24, 14, 4, 0xE07030),
    "/graphics/fish/f5.opl": (24, 14, 5, 0xE07030),
    "/graphics/fish/f6.opl": (24, 16, 4, 0xE07030),
    "/graphics/fish/f13.opl": (24, 24, 6, 0xE050A0),
    "/graphics/fish/f14.opl": (20, 20, 3, 0xE050A0),
    "/graphics/fish/f15.opl": (32, 20, 4, 0xB08050),
    "/graphics/fish/f16.opl": (64, 40, 6, BOSS),
    "/graphics/fish/f17.opl": (64, 40, 6, BOSS),
    "/graphics/fish/f18.opl": (64, 40, 7, BOSS),
    "/graphics/fish/f19.opl": (64, 40, 6, BOSS),
}
for world in range(1, 5):
    SHEETS["/graphics/fish/%df0.opl" % world] = (40, 24, 18, PLAYER)
    SHEETS["/graphics/effect/%df0eff.opl" % world] = (40, 24, 2, EFFECT)
for label in ("1f7", "1f8", "1f9", "1f10", "1f11", "1f12", "2f7", "2f8", "2f9", "2f10", "2f11", "2f12",
              "3f9", "3f12", "4f9", "4f12", "4f16"):
    SHEETS["/graphics/fish/%s.opl" % label] = (36, 20, 6, ENEMY)
ITEM_FRAMES = {7: 3, 10: 4, 12: 3, 14: 5}
for item in (0, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15):
    size = (30, 12) if item == 15 else (16, 16)
    SHEETS["/graphics/itemActive/item%d.opl" % item] = size + (ITEM_FRAMES.get(item, 1), ITEM)
# stage objects: ground rows fill the 480 wide stage, the rest is scenery
STAGE = {
    101: (48, 40, 1, SAND), 201: (48, 40, 1, SAND), 301: (48, 40, 1, SAND),
    100: (48, 30, 1, BACK), 200: (96, 30, 1, BACK), 202: (48, 20, 1, BACK), 300: (96, 30, 1, BACK),
    140: (32, 32, 4, WEED), 141: (48, 24, 4, BUTTON), 142: (48, 24, 4, BUTTON), 240: (32, 32, 4, WEED),
    241: (32, 40, 8, WEED), 334: (32, 32, 5, WEED), 426: (24, 24, 3, WEED), 433: (24, 24, 4, WEED),
    434: (24, 24, 4, WEED),
}
for tile in (110, 111, 120, 131, 132, 133, 134, 135, 136, 137, 138, 210, 211, 220, 230, 231, 232, 233,
             310, 311, 312, 313, 320, 321, 322, 323, 324, 325, 326, 327, 330, 331, 332, 333,
             410, 411, 412, 413, 414, 420, 421, 422, 423, 424, 425, 427, 428, 429):
    STAGE[tile] = (32, 32, 1, ROCK if tile % 2 else WEED)
for tile in (430, 431, 432):
    STAGE[tile] = (24, 24, 1, WEED)
for tile, spec in STAGE.items():
    SHEETS["/graphics/map/%d.opl" % tile] = spec


def main():
    for name, spec in sorted(IMAGES.items()):
        width, height, color = spec[:3]
        outline = len(spec) > 3 and spec[3]
        write(name + ".png", boxes(width, height, 1, color, outline))
    for path, (width, height, frames, color) in sorted(SHEETS.items()):
        write(path, sheet(width, height, frames, color))


if __name__ == "__main__":
    main()
