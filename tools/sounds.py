# Writes silent placeholder sounds: /sound/<name>.mid for music, /sound/<name>.wav for effects.
import os
import struct

OUT = os.path.join(os.path.dirname(__file__), "..", "src", "main", "resources", "sound")
MUSIC = ["level1", "level2", "level3", "level4", "bonus", "boss", "menu", "map", "ending"]
EFFECTS = ["lose", "win", "kc", "explosion", "absord", "electric"]

# Standard MIDI file, format 0, one track holding only a half-second rest (96 ticks) and end-of-track.
track = b"\x60\xff\x2f\x00"
midi = b"MThd" + struct.pack(">IHHH", 6, 0, 1, 96) + b"MTrk" + struct.pack(">I", len(track)) + track

# PCM WAV, 8000 Hz, 8-bit unsigned mono, 400 samples of silence (0x80).
samples = b"\x80" * 400
wav = (b"RIFF" + struct.pack("<I", 36 + len(samples)) + b"WAVE"
       + b"fmt " + struct.pack("<IHHIIHH", 16, 1, 1, 8000, 8000, 1, 8)
       + b"data" + struct.pack("<I", len(samples)) + samples)

os.makedirs(OUT, exist_ok=True)
for name in MUSIC:
    with open(os.path.join(OUT, name + ".mid"), "wb") as f:
        f.write(midi)
for name in EFFECTS:
    with open(os.path.join(OUT, name + ".wav"), "wb") as f:
        f.write(wav)
