#!/usr/bin/env python3
"""Stand-in for the trip quote and sale back end (the configuration value VentaAPP.URL.BFF).

GET /GetAvailableDestinations and /GetDocumentTypes?iso2CountryCode= answer the destinations and
the document types of plans.json. POST /GetQuote prices each product of plans.json for the trip
in the body (days between starting and ending, one price per traveller age, with the senior
surcharge), each plan with its message (with no plan, an ErrorMessage that says so), and keeps the quote; POST /GeneratePreSale checks the travellers of a kept quote's
product and opens a purchase with its payment methods and installments; POST /ProcessPayment
opens a payment request for a purchase and answers the URL of its payment form; GET /pay/<id> is
that form, and /pay/<id>?result=approved|rejected records the traveller's choice and returns to
the app's deep link (universalassistance://checkout?checkoutId=<id>); GET /GetPaymentStatus?
paymentRequestId= answers its state. GET /IsUAIdentityElegible?UAIdentity=&lang= tells whether an
account (accounts of plans.json, with their country) may buy in the app: where its country is one of
sale_countries; an unknown account gets 404. Every call needs a bearer token (401 without one). An unknown payment request
gets 404. Run: python3 server.py [port]  (prints the port, on 127.0.0.1).
"""
import json
import os
import sys
import threading
from datetime import datetime
sys.path.insert(0, os.path.dirname(os.path.dirname(os.path.abspath(__file__))))
from stubhttp import QuietHandler, serve  # noqa: E402
from urllib.parse import urlparse, parse_qs

PLANS = json.load(open(os.path.join(os.path.dirname(os.path.abspath(__file__)), "plans.json")))
lock = threading.Lock()
payments = {}
quotes = {}
purchases = {}
PASSENGER_FIELDS = ("name", "surname", "email", "idType", "idNumber", "dateOfBirth", "nationality")


def day(text):
    """A trip date as the app sends it (dd/mm/yyyy) or as ISO 8601."""
    return datetime.strptime(text, "%d/%m/%Y") if "/" in text else datetime.strptime(text[:10], "%Y-%m-%d")


def iso(text):
    return day(text).strftime("%Y-%m-%dT%H:%M:%SZ")


def pre_sale(body, host):
    product = quotes.get(body.get("quoteId"), {}).get(body.get("productCode"))
    if product is None:
        return 404, {"errorCode": 404, "errorMessage": "Unknown quote or product", "errorId": 2}
    currency, total, travellers = product
    passengers = body.get("passengers") or []
    missing = [f for p in passengers for f in PASSENGER_FIELDS if not str(p.get(f) or "").strip()]
    if len(passengers) != travellers or missing:
        return 200, {"errorCode": 1, "errorMessage": "Passenger data incomplete: %s" % ", ".join(sorted(set(missing))),
                     "errorId": 2, "purchaseId": 0, "step3BannerUrl": "", "financingModel": None}
    with lock:
        purchase = len(purchases) + 1
        purchases[purchase] = body
    methods = []
    for order, card in enumerate(PLANS["cards"]):
        installments = []
        for number, interest in PLANS["installments"]:
            final = total * (1 + interest)
            installments.append({
                "basePrice": round(total, 2), "currency": currency, "discount": 0, "discountLabel": "",
                "display": "%d x %s %.2f" % (number, currency, final / number), "installmentPrice": round(final / number, 2),
                "installmentBase": round(total / number, 2), "interest": interest,
                "interestLabel": "%d%% interest" % round(interest * 100) if interest else "",
                "paymentOptionId": purchase * 100 + order * 10 + number, "quantity": number, "totalPrice": round(final, 2)})
        methods.append({"card": card, "display": card, "installments": installments, "order": order, "paymentManager": 1,
                        "requiresBINValidation": False, "showInstallments": True, "showLocalCurrency": False})
    return 200, {"errorCode": 0, "errorMessage": "", "errorId": 0, "purchaseId": purchase,
                 "step3BannerUrl": host + "/banner.png",
                 "financingModel": {"discounts": [], "installmentsLeyend": "", "paymentMethods": methods}}


def money(currency, value):
    return {"Currency": currency, "Display": "%.2f" % value, "Value": round(value, 2)}


def quote(body):
    request = body["quoteRequest"]
    trip = request["trip"]
    ages = [age for age in trip["paxs"].values() if age is not None]
    try:
        days = (day(trip["ending"]) - day(trip["starting"])).days + 1
    except ValueError:
        return 400, {"message": "A trip needs its starting and ending dates"}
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
                      "PlanLegend": plan["legend"], "PlanPopUp": plan.get("popup", ""), "Starting": iso(trip["starting"]),
                      "Ending": iso(trip["ending"]), "Products": products})
    with lock:
        quote_id = len(quotes) + 1
        quotes[quote_id] = {p["ProductCode"]: (p["NetPrice"]["Currency"], float(p["NetPrice"]["Value"]), len(ages))
                            for plan in plans for p in plan["Products"]}
    return 200, {"QuoteResult": {
        "Banner": "", "CallCenterPhone": PLANS["phone"], "QuoteId": quote_id,
        "Offer": {"ErrorMessage": None if plans else "No hay planes para estas fechas y destino. Llamanos y te ayudamos.", "Plans": plans},
        "Request": {"Days": days, "Destination": trip["destination"], "Ending": iso(trip["ending"]), "Origin": trip["origin"],
                    "Pax": len(ages), "Starting": iso(trip["starting"]), "OrganizationCode": request["country"],
                    "ConventionCode": ""}}}


class Handler(QuietHandler):
    def answer(self, status, body):
        self.send_json(status, body)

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
        elif url.path == "/GeneratePreSale":
            self.answer(*pre_sale(body, "http://%s:%d" % self.server.server_address))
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
            number = int(url.path[5:])
            payment = payments.get(number)
            if payment is None:
                self.send_error(404)
            elif query.get("result") in ("approved", "rejected"):
                payment["status"] = query["result"]
                self.send_response(302)
                self.send_header("Location", "universalassistance://checkout?checkoutId=%d" % number)
                self.end_headers()
            else:
                page = '<html><body><a href="?result=approved">Pay</a> <a href="?result=rejected">Cancel</a></body></html>'
                self.send_body(200, page.encode(), "text/html")
        elif url.path == "/GetAvailableDestinations":
            if self.authorized():
                self.answer(200, [{"codigoUA": d["code"], "id": n + 1, "nombre": d["name"]}
                                  for n, d in enumerate(PLANS["destinations"])])
        elif url.path == "/GetDocumentTypes":
            if self.authorized():
                types = PLANS["document_types"].get(query.get("iso2CountryCode", ""), PLANS["document_types"]["*"])
                self.answer(200, [{"code": code, "description": text, "id": n + 1} for n, (code, text) in enumerate(types)])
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
        elif url.path == "/IsUAIdentityElegible":
            if not self.authorized():
                return
            identity = query.get("UAIdentity", "")
            country = PLANS["accounts"].get(identity)
            if country is None:
                self.answer(404, {"errorCode": 404, "errorMessage": "Unknown account"})
                return
            enabled = country in PLANS["sale_countries"]
            self.answer(200, {"countryCoverage": country, "enabledSale": "Y" if enabled else "N",
                              "errorCode": 0, "errorMessage": "", "idAccount": identity})
        else:
            self.send_error(404)


if __name__ == "__main__":
    serve(Handler)
