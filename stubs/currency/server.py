#!/usr/bin/env python3
"""Stand-in for the currency service: GET /currency/currencies lists the currencies of rates.json
by code and name; GET /latest.json?app_id=<key> answers the rates against the US dollar with the
time of the answer, and 401 without a key. Run: python3 server.py [port]  (prints the port).
"""
import json
import os
import sys
import time
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import urlparse, parse_qs

RATES = json.load(open(os.path.join(os.path.dirname(os.path.abspath(__file__)), "rates.json")))


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        url = urlparse(self.path)
        status = 200
        if url.path.rstrip("/") == "/currency/currencies":
            body = {code: entry["name"] for code, entry in RATES.items()}
        elif url.path == "/latest.json":
            if not parse_qs(url.query).get("app_id", [""])[0]:
                status, body = 401, {"error": True, "message": "missing_app_id"}
            else:
                body = {"timestamp": int(time.time()), "base": "USD",
                        "rates": {code: entry["per_usd"] for code, entry in RATES.items()}}
        else:
            self.send_error(404)
            return
        data = json.dumps(body).encode()
        self.send_response(status)
        self.send_header("Content-Type", "application/json")
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def log_message(self, *args):
        pass


if __name__ == "__main__":
    server = ThreadingHTTPServer(("127.0.0.1", int(sys.argv[1]) if len(sys.argv) > 1 else 0), Handler)
    print(server.server_address[1], flush=True)
    server.serve_forever()
