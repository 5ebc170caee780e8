#!/usr/bin/env python3
"""Stand-in for the currency service: GET /currency/currencies lists the currencies of rates.json
by code and name; GET /latest.json?app_id=<key> answers the rates against the US dollar with the
time of the answer, and 401 without a key. Run: python3 server.py [port]  (prints the port).
"""
import json
import os
import sys
import time
sys.path.insert(0, os.path.dirname(os.path.dirname(os.path.abspath(__file__))))
from stubhttp import QuietHandler, serve  # noqa: E402
from urllib.parse import urlparse, parse_qs

RATES = json.load(open(os.path.join(os.path.dirname(os.path.abspath(__file__)), "rates.json")))


class Handler(QuietHandler):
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
        self.send_json(status, body)


if __name__ == "__main__":
    serve(Handler)
