#!/usr/bin/env python3
"""Stand-in for the start-up video host: GET /videos/<name>.mp4 answers an MP4 container made of an
"ftyp" box and a "free" box whose length is the "size" query value (default 4096); other paths get
404. Run: python3 server.py [port]  (prints the port, on 127.0.0.1).
"""
import struct
import os
import sys
sys.path.insert(0, os.path.dirname(os.path.dirname(os.path.abspath(__file__))))
from stubhttp import QuietHandler, serve  # noqa: E402
from urllib.parse import urlparse, parse_qs


def mp4(size):
    ftyp = b"isom" + struct.pack(">I", 512) + b"isomiso2mp41"
    free = bytes(max(0, size))
    return struct.pack(">I", 8 + len(ftyp)) + b"ftyp" + ftyp + struct.pack(">I", 8 + len(free)) + b"free" + free


class Handler(QuietHandler):
    def do_GET(self):
        url = urlparse(self.path)
        if not (url.path.startswith("/videos/") and url.path.endswith(".mp4")):
            self.send_error(404)
            return
        data = mp4(int(parse_qs(url.query).get("size", ["4096"])[0]))
        self.send_body(200, data, "video/mp4")


if __name__ == "__main__":
    serve(Handler)
