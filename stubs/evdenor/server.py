#!/usr/bin/env python3
"""Stand-in for the push SDK's API host (a small working server on 127.0.0.1, not the real service).

It keeps, in memory, what the SDK sends (device registrations, message center engagements, crash
logs, push conversions, delivery confirmations, badge counts) and serves what was put in through
its /admin/ paths (messages, in-app messages and their HTML, settings). Every API path carries
the API key, and a key other than the one given at start is refused with 401.

    python3 server.py PORT API_KEY
"""
import json
import sys
import threading
from datetime import datetime, timedelta, timezone
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlparse

API_KEY = sys.argv[2] if len(sys.argv) > 2 else "UA_ANDROID_KEY"
LOCK = threading.Lock()
STATE = {"devices": {}, "messages": [], "inapp": [], "forms": {}, "settings": {},
         "engagements": [], "crashlogs": [], "conversions": [], "deliveries": [], "badges": []}


def next_request_time():
    return (datetime.now(timezone.utc) + timedelta(hours=1)).strftime("%Y-%m-%dT%H:%M:%SZ")


class Handler(BaseHTTPRequestHandler):
    def log_message(self, *args):
        pass

    def reply(self, status, body, content_type="application/json"):
        data = (body if isinstance(body, str) else json.dumps(body)).encode()
        self.send_response(status)
        self.send_header("Content-Type", content_type)
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def body(self):
        return self.rfile.read(int(self.headers.get("Content-Length") or 0)).decode()

    def route(self):
        url = urlparse(self.path)
        parts = [p for p in url.path.split("/") if p]
        return parts, {k: v[0] for k, v in parse_qs(url.query).items()}

    def do_GET(self):
        parts, query = self.route()
        with LOCK:
            if parts == ["admin", "state"]:
                return self.reply(200, STATE)
            if len(parts) == 2 and parts[0] == "forms":
                html = STATE["forms"].get(parts[1])
                return self.reply(200, html, "text/html") if html is not None else self.reply(404, {"status": "not found"})
            if len(parts) < 2:
                return self.reply(404, {"status": "not found"})
            if parts[1] != API_KEY:
                return self.reply(401, {"status": "invalid api key"})
            if parts[0] == "config":
                return self.reply(200, STATE["settings"])
            if parts[0] == "messages":
                device, user, center = query.get("di"), query.get("uid"), query.get("mc")
                found = [m for m in STATE["messages"]
                         if (m.get("user_id") == user if m.get("user_id") else m.get("device_id") == device)
                         and (center in (None, "", "ORCL_RI_ALL") or m.get("message_center_name") == center)]
                return self.reply(200, {"next_req_time": next_request_time(), "messages": found})
            if parts[0] == "inapp":
                return self.reply(200, {"next_req_time": next_request_time(), "event_actions": STATE["inapp"]})
        self.reply(404, {"status": "not found"})

    def do_POST(self):
        parts, query = self.route()
        body = self.body()
        with LOCK:
            if parts and parts[0] == "admin" and len(parts) == 2:
                value = json.loads(body)
                if parts[1] == "forms":
                    STATE["forms"].update(value)
                elif parts[1] == "settings":
                    STATE["settings"] = value
                else:
                    STATE[parts[1]].extend(value)
                return self.reply(200, {"status": "ok"})
            key_at = 2 if len(parts) > 2 and parts[1] == "delivery" else 1
            if len(parts) <= key_at or parts[key_at] != API_KEY:
                return self.reply(401, {"status": "invalid api key"})
            if parts[0] == "devices":
                form = {k: v[0] for k, v in parse_qs(body).items()}
                if not form.get("di"):
                    return self.reply(400, {"status": "device id missing"})
                STATE["devices"][form["di"]] = form
                return self.reply(200, {"status": "registered"})
            if parts[0] == "engagements" and len(parts) == 3:
                STATE["engagements"].append({"type": parts[2], "payload": json.loads(body)})
                return self.reply(202, {"status": "accepted"})
            if parts[0] == "crashlogs":
                STATE["crashlogs"].append(json.loads(body))
                return self.reply(200, {"status": "received"})
            if parts[0] == "conversions":
                STATE["conversions"].append({"type": parts[2], "query": query})
                return self.reply(202, {"status": "accepted"})
            if parts[0] == "badge":
                STATE["badges"].append({"di": query.get("di"), "count": int(query.get("badgeCount", "0"))})
                return self.reply(200, {"status": "ok"})
            if parts[1] == "delivery":
                STATE["deliveries"].append({"version": parts[0], "payload": json.loads(body)})
                return self.reply(202, {"status": "accepted"})
        self.reply(404, {"status": "not found"})


if __name__ == "__main__":
    server = ThreadingHTTPServer(("127.0.0.1", int(sys.argv[1])), Handler)
    print("ready", flush=True)
    server.serve_forever()
