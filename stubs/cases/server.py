#!/usr/bin/env python3
"""Stand-in for the case back end: POST /cases/baggage creates a baggage case, POST /cases/telecare
a teleassistance case (for a person, by document, at a place), whose consultation page it gives as
data.url (under /telecare/ on this server).

It needs a bearer token and checks the fields a case cannot be opened without. A request that
carries trip dates or a PIR opens a case: the cases are numbered in order ("01 Case created"). A
request with neither is the app's look-up of the beneficiary's open case of that kind: "01" with
that case, or "02" with an empty case when there is none. It answers in the app's
CaseBaggageResponse shape (api_status, api_data.code, api_data.message, api_data.data). Run: python3 server.py [port]  (prints the port, on 127.0.0.1).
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


def case_data(request, number):
    return {"caseId": "case-%d" % number if number else "", "caseNumber": "BAG-%06d" % number if number else "",
            "pir": request.get("pir") or None, "providerCaseId": None, "redirect": False,
            "status": "Open" if number else "None", "subType": request["subtype"],
            "transport": request["transport"], "url": None}


def look_up(request):
    with lock:
        for number in range(len(cases), 0, -1):
            case = cases[number - 1]
            if all(case.get(k) == request.get(k) for k in ("beneficiaryIdNumber", "subtype", "transport")):
                return answer(200, 200, "01 Open case found", case_data(case, number))
    return answer(200, 200, "02 No open case", case_data(request, 0))


def create(request):
    missing = [name for name in REQUIRED if not request.get(name)]
    if missing:
        return answer(400, 400, "Missing fields: " + ", ".join(missing))
    if not request.get("effectiveDate") and not request.get("pir"):
        return look_up(request)
    with lock:
        cases.append(request)
        number = len(cases)
    return answer(201, 201, "01 Case created", case_data(request, number))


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
