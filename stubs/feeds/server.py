#!/usr/bin/env python3
"""Stand-in for the XML feeds: GET /lineas/<lang>.xml (assistance lines), /oficinas/<lang>.xml
(commercial offices) and /lineas-riesgo.xml (emergency numbers per country), written from feeds.json in the shapes the app's parsers read. An unknown
language gets 404. Run: python3 server.py [port]  (prints the port, on 127.0.0.1).
"""
import json
import os
import sys
sys.path.insert(0, os.path.dirname(os.path.dirname(os.path.abspath(__file__))))
from stubhttp import QuietHandler, serve  # noqa: E402
from xml.sax.saxutils import escape

DATA = json.load(open(os.path.join(os.path.dirname(os.path.abspath(__file__)), "feeds.json")))


def tag(name, text):
    return "<%s>%s</%s>" % (name, escape(text), name)


def lines(lang):
    countries = "".join("<pais>%s%s</pais>" % (tag("codigo", c["code"]), tag("nombre", c["name"][lang]))
                        for c in DATA["countries"])
    rows = "".join("<linea>%s%s%s%s</linea>" % (tag("codigoPais", line["country"]), tag("te", line["phone"]),
                                                tag("descripcion", line["text"][lang]),
                                                tag("disclaimer", line["disclaimer"][lang]) if "disclaimer" in line else "")
                   for line in DATA["lines"])
    # the countries sit in a wrapper: the app reads them up to the end of their parent element
    return "<xml><datos><paises>%s</paises></datos><lineas>%s</lineas></xml>" % (countries, rows)


def offices(lang):
    out = []
    for c in DATA["countries"]:
        zones = "".join(
            "<zona>%s<oficinas>%s</oficinas></zona>" % (
                tag("nombre", z["name"]),
                "".join("<oficina>%s<telefonos>%s</telefonos></oficina>" % (
                    tag("direccion", o["address"]), "".join(tag("te", t) for t in o["phones"]))
                        for o in z["offices"]))
            for z in c.get("zones", []))
        if zones:
            out.append("<pais>%s<zonas>%s</zonas></pais>" % (tag("nombre", c["name"][lang]), zones))
    return "<xml>%s</xml>" % "".join(out)


def emergency():
    return "<xml>%s</xml>" % "".join("<codigos>%s%s</codigos>" % (tag("codigoPais", e["country"]), tag("te", str(e["phone"])))
                                      for e in DATA["emergency"])


class Handler(QuietHandler):
    def do_GET(self):
        if self.path.split("?")[0] == "/lineas-riesgo.xml":
            self.send_body(200, ('<?xml version="1.0" encoding="UTF-8"?>' + emergency()).encode("utf-8"), "text/xml; charset=UTF-8")
            return
        parts = self.path.split("?")[0].strip("/").split("/")
        lang = parts[-1][:-4] if parts[-1].endswith(".xml") else None
        feed = {"lineas": lines, "oficinas": offices}.get(parts[0])
        if len(parts) != 2 or feed is None or lang not in DATA["languages"]:
            self.send_error(404)
            return
        data = ('<?xml version="1.0" encoding="UTF-8"?>' + feed(lang)).encode("utf-8")
        self.send_body(200, data, "text/xml; charset=UTF-8")


if __name__ == "__main__":
    serve(Handler)
