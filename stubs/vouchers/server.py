#!/usr/bin/env python3
"""Stand-in for the voucher query service (POST vouchers/getVouchers, a SOAP request that names a
document by <Id> and <IdType>): answers the vouchers of that document from vouchers.json in the
SOAP form the app parses (a Benefits element per voucher, with its country, product, members,
attached files and additional products): the vouchers it holds (its key in vouchers.json) and
those it is a member of, each with the asked member as its first member; a document with no
vouchers gets an answer with no Benefits.
POST eai_anon/esn (the portal query that names a <VoucherNumber>) answers that voucher's group:
its product family, student group flag and sale type, and its members as policy contacts (with
their birth dates); an unknown voucher has none.
Run: python3 server.py [port]  (prints the port, on 127.0.0.1).
"""
import json
import os
import re
import sys
from xml.sax.saxutils import escape

sys.path.insert(0, os.path.dirname(os.path.dirname(os.path.abspath(__file__))))
from stubhttp import QuietHandler, serve  # noqa: E402

VOUCHERS = json.load(open(os.path.join(os.path.dirname(os.path.abspath(__file__)), "vouchers.json")))
FIELDS = ("Account", "BenefitNumber", "CreationDate", "Destination", "Logo", "Source", "Return", "Status",
          "Type", "RowId", "PaisOrganizacion")
GROUP_FIELDS = ("UAGrupalestudiantil", "UATipoVentaVoucher", "UAFamiliaProducto")


def elements(values, names):
    return "".join("<%s>%s</%s>" % (n, escape(str(values[n])), n) for n in names if n in values)


def attributes(tag, items):
    return "".join("<%s>%s</%s>" % (tag, elements(a, ("Name", "Value", "RowId")), tag) for a in items)


def benefit(v):
    p = v["product"]
    xml = elements(v, FIELDS)
    xml += "<Product>%s%s</Product>" % (elements(p, ("Name", "Region", "RowId", "FranquiciaMoneda", "FranquiciaMonto")),
                                       attributes("ProductAttribute", p.get("attributes", [])))
    for a in v.get("additional", []):
        xml += "<AdditionalProduct>%s%s</AdditionalProduct>" % (
            elements(a, ("Name", "Product", "Region", "RowId")),
            attributes("AdditionalProductAttribute", a.get("attributes", [])))
    for f in v.get("attached_files", []):
        xml += "<AttachedFiles>%s</AttachedFiles>" % elements(f, ("Type", "Name", "URL"))
    for m in v.get("members", []):
        xml += "<FINSMembers>%s</FINSMembers>" % elements(m, ("FirstName", "LastName", "IdType", "Id", "BirthdayDate", "RowId"))
    return "<Benefits>%s</Benefits>" % xml


def group(body):
    number = re.search(r"<VoucherNumber>(.*?)</VoucherNumber>", body)
    found = [v for e in VOUCHERS.values() for v in e["benefits"] if number and v["BenefitNumber"] == number.group(1)]
    voucher = found[0] if found else {}
    members = voucher.get("members", [])
    people = "".join("<FinsHealthIndividualPolicyContacts>%s</FinsHealthIndividualPolicyContacts>" % elements(
        dict(m, UATipodocumento2=m["IdType"], UANumerodocumento=m["Id"], PartyName=m["FirstName"] + " " + m["LastName"],
             DOB=m["BirthdayDate"]),
        ("FirstName", "LastName", "PartyName", "DOB", "UATipodocumento2", "UANumerodocumento")) for m in members)
    return ('<SOAP-ENV:Envelope xmlns:SOAP-ENV="http://schemas.xmlsoap.org/soap/envelope/"><SOAP-ENV:Body>'
            '<ns:QueryVoucherPortalOper_Output xmlns:ns="http://siebel.com/CustomUI"><ListOfUaQueryVoucherPortalIo>'
            '<UAGrupo>%s</UAGrupo>%s<UACantSolicitantes>%d</UACantSolicitantes>%s</ListOfUaQueryVoucherPortalIo>'
            '</ns:QueryVoucherPortalOper_Output></SOAP-ENV:Body></SOAP-ENV:Envelope>') % (
        "Y" if len(members) > 1 else "N", elements(voucher, GROUP_FIELDS), len(members), people)


def vouchers_of(doc_type, doc_id):
    """The vouchers that the document holds and those it is a member of, each once, the asked member first."""
    key = "%s:%s" % (doc_type, doc_id)
    return [dict(v, members=sorted(v.get("members", []), key=lambda m: (m["IdType"], m["Id"]) != (doc_type, doc_id)))
            for k, e in VOUCHERS.items() for v in e["benefits"]
            if k == key or any((m["IdType"], m["Id"]) == (doc_type, doc_id) for m in v.get("members", []))]


class Handler(QuietHandler):
    def do_POST(self):
        path = self.path.split("?")[0].rstrip("/")
        body = self.rfile.read(int(self.headers.get("Content-Length", "0"))).decode()
        if path == "/eai_anon/esn":
            self.send_body(200, group(body).encode(), "text/xml")
            return
        if path != "/vouchers/getVouchers":
            self.send_error(404)
            return
        doc_id = re.search(r"<Id>(.*?)</Id>", body)
        doc_type = re.search(r"<IdType>(.*?)</IdType>", body)
        if not doc_id or not doc_type:
            self.send_body(400, b"no document", "text/plain")
            return
        own = VOUCHERS.get("%s:%s" % (doc_type.group(1), doc_id.group(1)), {"question_required": "N"})
        xml = ('<SOAP-ENV:Envelope xmlns:SOAP-ENV="http://schemas.xmlsoap.org/soap/envelope/"><SOAP-ENV:Body>'
               '<ns:QueryWC_Oper_Output xmlns:ns="http://siebel.com/CustomUI"><ResponseWC>'
               '<ns:QuestionRequired>%s</ns:QuestionRequired>%s</ResponseWC></ns:QueryWC_Oper_Output>'
               '</SOAP-ENV:Body></SOAP-ENV:Envelope>') % (
            own["question_required"], "".join(benefit(v) for v in vouchers_of(doc_type.group(1), doc_id.group(1))))
        self.send_body(200, xml.encode(), "text/xml")


if __name__ == "__main__":
    serve(Handler)
