"""Shared by the stand-in servers under stubs/: a quiet request handler that answers a body or JSON,
and the start on 127.0.0.1 that prints the port (the one the first argument names, else a free one)."""
import json
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer


class QuietHandler(BaseHTTPRequestHandler):
    def send_body(self, status, data, content_type):
        self.send_response(status)
        self.send_header("Content-Type", content_type)
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def send_json(self, status, body):
        self.send_body(status, json.dumps(body).encode(), "application/json")

    def log_message(self, *args):
        pass


def serve(handler):
    server = ThreadingHTTPServer(("127.0.0.1", int(sys.argv[1]) if len(sys.argv) > 1 else 0), handler)
    print(server.server_address[1], flush=True)
    server.serve_forever()
