#!/usr/bin/env python3
"""Stand-in for the case back end: POST /cases/baggage creates a baggage case, POST /cases/telecare
a teleassistance case (for a person, by document, at a place), whose consultation page it gives as
data.url (under /telecare/ on this server).

It needs a bearer token, checks the fields a case cannot be opened without, numbers the cases it
opens in order, and answers in the app's CaseBaggageResponse shape (api_status, api_data.code,
api_data.message, api_data.data). Run: python3 server.py [port]  (prints the port, on 127.0.0.1).
"""
import json
import os
import sys
import threading
sys.path.insert(0, os.path.dirname(os.path.dirname(os.path.abspath(__file__))))
from stubhttp import QuietHandler, serve  # noqa: E402

REQUIRED = ("beneficiaryIdNumber", "beneficiaryFullName", "subtype", "transport", "country")
lock = threading.Lock()
cases = []


def answer(status, code, message, data=None):
    return status, {"api_status": status, "api_data": {"code": code, "message": message, "data": data}}


def create(request):
    missing = [name for name in REQUIRED if not request.get(name)]
    if missing:
        return answer(400, 400, "Missing fields: " + ", ".join(missing))
    with lock:
        cases.append(request)
        number = len(cases)
    data = {"caseId": "case-%d" % number, "caseNumber": "BAG-%06d" % number,
            "pir": request.get("pir") or None, "providerCaseId": None, "redirect": False,
            "status": "Open", "subType": request["subtype"], "transport": request["transport"], "url": None}
    return answer(201, 201, "01 Case created", data)


def telecare(request, host):
    missing = [name for name in ("documentNumber", "country") if not request.get(name)]
    if missing:
        return answer(400, 400, "Missing fields: " + ", ".join(missing))
    with lock:
        cases.append(request)
        number = len(cases)
    data = {"caseId": "case-%d" % number, "caseNumber": "TEL-%06d" % number, "status": "Open",
            "subType": "Telecare", "url": "http://%s/telecare/case-%d" % (host, number)}
    return answer(201, 201, "01 Case created", data)


class Handler(QuietHandler):
    def do_GET(self):
        if not self.path.startswith("/telecare/case-"):
            self.send_error(404)
            return
        self.send_body(200, b"<html><body>Teleconsulta</body></html>", "text/html")

    def do_POST(self):
        kind = self.path.rstrip("/")
        if kind not in ("/cases/baggage", "/cases/telecare"):
            self.send_error(404)
            return
        auth = self.headers.get("Authorization", "")
        body = self.rfile.read(int(self.headers.get("Content-Length", 0)))
        if not auth.startswith("Bearer ") or not auth[7:].strip():
            status, payload = answer(401, 401, "Missing token")
        else:
            try:
                request = json.loads(body or b"{}")
                status, payload = create(request) if kind == "/cases/baggage" else telecare(request, self.headers.get("Host"))
            except ValueError:
                status, payload = answer(400, 400, "Body is not JSON")
        self.send_json(status, payload)


if __name__ == "__main__":
    serve(Handler)
