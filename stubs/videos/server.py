#!/usr/bin/env python3
"""Stand-in for the start-up video host: GET /videos/<name>.mp4 answers an MP4 container made of an
"ftyp" box and a "free" box whose length is the "size" query value (default 4096); other paths get
404. Run: python3 server.py [port]  (prints the port, on 127.0.0.1).
"""
import struct
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import urlparse, parse_qs


def mp4(size):
    ftyp = b"isom" + struct.pack(">I", 512) + b"isomiso2mp41"
    free = bytes(max(0, size))
    return struct.pack(">I", 8 + len(ftyp)) + b"ftyp" + ftyp + struct.pack(">I", 8 + len(free)) + b"free" + free


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        url = urlparse(self.path)
        if not (url.path.startswith("/videos/") and url.path.endswith(".mp4")):
            self.send_error(404)
            return
        data = mp4(int(parse_qs(url.query).get("size", ["4096"])[0]))
        self.send_response(200)
        self.send_header("Content-Type", "video/mp4")
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def log_message(self, *args):
        pass


if __name__ == "__main__":
    server = ThreadingHTTPServer(("127.0.0.1", int(sys.argv[1]) if len(sys.argv) > 1 else 0), Handler)
    print(server.server_address[1], flush=True)
    server.serve_forever()
