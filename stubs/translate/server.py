#!/usr/bin/env python3
"""Stand-in for the translation service, which hands the work on to Apertium (Debian's apertium
with its English-Spanish and Spanish-Portuguese pairs): GET /translate/languages?key=K&target=T
lists the languages those pairs join, named in T; GET /translate/translate?key=K&q=TEXT&source=S
&target=T answers {"data": {"translations": [{"translatedText": ...}]}}, going through Spanish when
no pair joins S and T directly. No key gives 403, a language without a pair 400.
Run: python3 server.py [port]  (prints the port, on 127.0.0.1).
"""
import os
import subprocess
import sys
from urllib.parse import urlparse, parse_qs
sys.path.insert(0, os.path.dirname(os.path.dirname(os.path.abspath(__file__))))
from stubhttp import QuietHandler, serve  # noqa: E402

NAMES = {"es": {"en": "Inglés", "es": "Español", "pt": "Portugués"},
         "en": {"en": "English", "es": "Spanish", "pt": "Portuguese"},
         "pt": {"en": "Inglês", "es": "Espanhol", "pt": "Português"}}
MODES = {("en", "es"): "eng-spa", ("es", "en"): "spa-eng", ("es", "pt"): "es-pt", ("pt", "es"): "pt-es"}


def apertium(text, source, target):
    if source == target:
        return text
    if (source, target) not in MODES:
        return apertium(apertium(text, source, "es"), "es", target)
    out = subprocess.run(["apertium", "-u", MODES[(source, target)]], input=text.encode(),
                         stdout=subprocess.PIPE, stderr=subprocess.PIPE, check=True)
    return out.stdout.decode().strip()


class Handler(QuietHandler):
    def do_GET(self):
        url = urlparse(self.path)
        query = parse_qs(url.query)
        if not query.get("key", [""])[0].strip("="):
            self.send_json(403, {"error": {"code": 403, "message": "missing key"}})
            return
        if url.path == "/translate/languages":
            names = NAMES.get(query.get("target", ["en"])[0], NAMES["en"])
            self.send_json(200, {"data": {"languages": [{"language": c, "name": n} for c, n in names.items()]}})
        elif url.path == "/translate/translate":
            source, target = query.get("source", [""])[0], query.get("target", [""])[0]
            if source not in NAMES or target not in NAMES:
                self.send_json(400, {"error": {"code": 400, "message": "language not supported"}})
                return
            text = apertium(query.get("q", [""])[0], source, target)
            self.send_json(200, {"data": {"translations": [{"translatedText": text}]}})
        else:
            self.send_error(404)


if __name__ == "__main__":
    serve(Handler)
