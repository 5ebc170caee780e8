#!/usr/bin/env python3
"""Stand-in for the XML feeds: GET /lineas/<lang>.xml (assistance lines) and /oficinas/<lang>.xml
(commercial offices), written from feeds.json in the shapes the app's parsers read. An unknown
language gets 404. Run: python3 server.py [port]  (prints the port, on 127.0.0.1).
"""
import json
import os
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from xml.sax.saxutils import escape

DATA = json.load(open(os.path.join(os.path.dirname(os.path.abspath(__file__)), "feeds.json")))


def tag(name, text):
    return "<%s>%s</%s>" % (name, escape(text), name)


def lines(lang):
    countries = "".join("<pais>%s%s</pais>" % (tag("codigo", c["code"]), tag("nombre", c["name"][lang]))
                        for c in DATA["countries"])
    rows = "".join("<linea>%s%s%s%s</linea>" % (tag("codigoPais", line["country"]), tag("te", line["phone"]),
                                                tag("descripcion", line["text"][lang]),
                                                tag("disclaimer", line.get("disclaimer", {}).get(lang, "")))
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


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        parts = self.path.split("?")[0].strip("/").split("/")
        lang = parts[-1][:-4] if parts[-1].endswith(".xml") else None
        feed = {"lineas": lines, "oficinas": offices}.get(parts[0])
        if len(parts) != 2 or feed is None or lang not in DATA["languages"]:
            self.send_error(404)
            return
        data = ('<?xml version="1.0" encoding="UTF-8"?>' + feed(lang)).encode("utf-8")
        self.send_response(200)
        self.send_header("Content-Type", "text/xml; charset=UTF-8")
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def log_message(self, *args):
        pass


if __name__ == "__main__":
    server = ThreadingHTTPServer(("127.0.0.1", int(sys.argv[1]) if len(sys.argv) > 1 else 0), Handler)
    print(server.server_address[1], flush=True)
    server.serve_forever()
