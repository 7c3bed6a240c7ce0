# Writes a small solid-colour placeholder PNG: python3 scripts/png.py OUT.png RRGGBB [SIZE]
import sys, zlib, struct
out, rgb = sys.argv[1], bytes.fromhex(sys.argv[2]); n = int(sys.argv[3]) if len(sys.argv) > 3 else 48
def chunk(t, d): return struct.pack('>I', len(d)) + t + d + struct.pack('>I', zlib.crc32(t + d))
raw = b''.join(b'\0' + rgb * n for _ in range(n))
open(out, 'wb').write(b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', n, n, 8, 2, 0, 0, 0))
                      + chunk(b'IDAT', zlib.compress(raw)) + chunk(b'IEND', b''))
