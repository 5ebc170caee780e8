#!/usr/bin/env python3
"""Stand-in for the trip quote and sale back end (the configuration value VentaAPP.URL.BFF).

POST /GetQuote prices each product of plans.json for the trip in the body (days between starting
and ending, one price per traveller age, with the senior surcharge); POST /ProcessPayment opens a
payment request for a purchase and answers the URL of its payment form; GET /pay/<id>?result=...
is that form, where the traveller approves or rejects it; GET /GetPaymentStatus?paymentRequestId=
answers its state. Every call needs a bearer token (401 without one). An unknown payment request
gets 404. Run: python3 server.py [port]  (prints the port, on 127.0.0.1).
"""
import json
import os
import sys
import threading
from datetime import datetime
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import urlparse, parse_qs

PLANS = json.load(open(os.path.join(os.path.dirname(os.path.abspath(__file__)), "plans.json")))
lock = threading.Lock()
payments = {}


def day(text):
    return datetime.strptime(text[:10], "%Y-%m-%d")


def money(currency, value):
    return {"Currency": currency, "Display": "%s %.2f" % (currency, value), "Value": round(value, 2)}


def quote(body):
    request = body["quoteRequest"]
    trip = request["trip"]
    ages = [age for age in trip["paxs"].values() if age is not None]
    days = (day(trip["ending"]) - day(trip["starting"])).days + 1
    if days < 1 or not ages:
        return 400, {"message": "A trip needs travellers and an ending after its starting"}
    plans = []
    for plan in PLANS["plans"]:
        products = []
        for p in plan["products"]:
            total = sum(p["daily"] * days * (PLANS["senior_factor"] if age >= PLANS["senior_age"] else 1.0)
                        for age in ages)
            net = total * (1 - p["discount"])
            products.append({
                "BrutePrice": money(PLANS["currency"], total), "ListPrice": money(PLANS["currency"], total),
                "NetPrice": dict(money(PLANS["currency"], net), Value="%.2f" % net),
                "CoverageList": [{"Name": n, "Value": v} for n, v in p["coverages"].items()],
                "DiscountLegend": "%d%% off" % round(p["discount"] * 100), "OfferLegend": "",
                "MainCoverage": {"Cap": {"Display": "USD %d" % p["cap"], "Value": p["cap"]},
                                 "Coverage": "Asistencia medica", "Currency": "USD"},
                "ProductCode": p["code"], "ProductName": p["name"], "ProductVisibleName": p["name"],
                "Recommended": p.get("recommended", False), "SubTitle": "", "Title": p["name"]})
        plans.append({"Default": plan["default"], "PlanCode": plan["code"], "PlanDescription": plan["name"],
                      "PlanLegend": "", "PlanPopUp": "", "Starting": trip["starting"], "Ending": trip["ending"],
                      "Products": products})
    return 200, {"QuoteResult": {
        "Banner": "", "CallCenterPhone": PLANS["phone"], "QuoteId": abs(hash(json.dumps(trip, sort_keys=True))) % 10 ** 6,
        "Offer": {"ErrorMessage": None, "Plans": plans},
        "Request": {"Days": days, "Destination": trip["destination"], "Ending": trip["ending"], "Origin": trip["origin"],
                    "Pax": len(ages), "Starting": trip["starting"], "OrganizationCode": request["country"],
                    "ConventionCode": ""}}}


class Handler(BaseHTTPRequestHandler):
    def answer(self, status, body):
        data = json.dumps(body).encode()
        self.send_response(status)
        self.send_header("Content-Type", "application/json")
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def authorized(self):
        auth = self.headers.get("Authorization", "")
        if auth.startswith("Bearer ") and auth[7:].strip():
            return True
        self.answer(401, {"message": "Missing token"})
        return False

    def do_POST(self):
        url = urlparse(self.path)
        body = json.loads(self.rfile.read(int(self.headers.get("Content-Length", 0))) or b"{}")
        if not self.authorized():
            return
        if url.path == "/GetQuote":
            self.answer(*quote(body))
        elif url.path == "/ProcessPayment":
            with lock:
                number = len(payments) + 1
                payments[number] = {"purchaseId": body["purchaseId"], "status": "pending"}
            host = "http://%s:%d" % self.server.server_address
            self.answer(200, {"PaymentFormUrl": "%s/pay/%d" % (host, number), "errorCode": 0, "errorMessage": "",
                              "paymentRequestId": number})
        else:
            self.send_error(404)

    def do_GET(self):
        url = urlparse(self.path)
        query = {k: v[-1] for k, v in parse_qs(url.query).items()}
        if url.path.startswith("/pay/"):
            payment = payments.get(int(url.path[5:]))
            if payment is None or query.get("result") not in ("approved", "rejected"):
                self.send_error(404)
                return
            payment["status"] = query["result"]
            self.answer(200, {"status": payment["status"]})
        elif url.path == "/GetPaymentStatus":
            if not self.authorized():
                return
            number = int(query.get("paymentRequestId", 0))
            payment = payments.get(number)
            if payment is None:
                self.answer(404, {"errorCode": 404, "errorMessage": "Unknown payment request"})
                return
            approved = payment["status"] == "approved"
            self.answer(200, {"errorCode": 0, "errorMessage": "",
                              "paymentInfo": {"approved": approved, "operationCode": "%06d" % number,
                                              "operationMessage": payment["status"], "paymentId": number,
                                              "status": payment["status"]},
                              "saleData": {"purchaseId": payment["purchaseId"],
                                           "voucherNumber": "UA-%08d" % payment["purchaseId"] if approved else ""}})
        else:
            self.send_error(404)

    def log_message(self, *args):
        pass


if __name__ == "__main__":
    server = ThreadingHTTPServer(("127.0.0.1", int(sys.argv[1]) if len(sys.argv) > 1 else 0), Handler)
    print(server.server_address[1], flush=True)
    server.serve_forever()
