#!/usr/bin/env python3
"""Stand-in for the triage back end (POST, parameters in the query, a bearer token required):
get-triage-symptoms gives the symptom tree of a patient type (A adult, P paediatric), or, with
symptomsList, the urgency of those symptoms (the most urgent of the known ones; typed ones count as
unknownUrgency) with their codes and the most urgent one's speciality (its own or its parent's, else
defaultSpeciality); get-triage-derivation gives the derivations of an urgency;
get-triage-provider the providers of a derivation, nearest first to the given point.
Data: triage.json. Answers {"api_data": {"code", "message", "data"}}. Run: python3 server.py [port].
"""
import json
import math
import os
import sys
from urllib.parse import urlparse, parse_qs
sys.path.insert(0, os.path.dirname(os.path.dirname(os.path.abspath(__file__))))
from stubhttp import QuietHandler, serve  # noqa: E402

DATA = json.load(open(os.path.join(os.path.dirname(os.path.abspath(__file__)), "triage.json")))


def flat(tree, parents=()):
    for node in tree:
        yield node, parents
        yield from flat(node.get("children") or [], parents + (node,))


def strip(node):
    """A node as the app reads it: every level with its children (none at the last), without the
    back end's own fields (urgency, speciality)."""
    return dict({k: v for k, v in node.items() if k not in ("urgency", "speciality")},
                children=strip_all(node.get("children") or []))


def strip_all(nodes):
    return [strip(n) for n in nodes]


def symptoms(q):
    tree = DATA["symptoms"].get(q.get("type", "A"))
    if tree is None:
        return 400, "Unknown type", None
    return 200, "OK", {"symptoms": strip_all(tree)}


def urgency(q):
    names = [n.strip().lower() for n in q["symptomsList"].split(",") if n.strip()]
    if not names:
        return 400, "No symptoms", None
    known = {}
    for tree in DATA["symptoms"].values():
        for node, parents in flat(tree):
            known.setdefault(node["name"].lower(), (node, parents))
    found = [known[n] for n in names if n in known]
    levels = [node.get("urgency") or DATA["unknownUrgency"] for node, _ in found]
    level = min(levels + ([DATA["unknownUrgency"]] if len(found) < len(names) else []))
    chain, speciality = [], DATA["defaultSpeciality"]
    if found:
        node, parents = min(found, key=lambda f: f[0].get("urgency") or DATA["unknownUrgency"])
        chain = [p["code"] for p in parents] + [node["code"]]
        # the symptom's own speciality, else the nearest of its parents'
        speciality = next((n["speciality"] for n in (node,) + parents[::-1] if n.get("speciality")), speciality)
    chain += [None] * (3 - len(chain))
    return 200, "OK", {"urgencyType": level, "symptomPrimary": chain[0], "symptomSecondary": chain[1],
                       "symptomTertiary": chain[2], "speciality": speciality, "derivation": None}


def derivations(q):
    level = q.get("urgencyType", "")
    rows = [{"code": d["code"], "name": d["name"], "importance": d["importance"]}
            for d in DATA["derivations"] if level in d["urgencies"]]
    if not rows:
        return 404, "No derivation for urgency " + level, None
    return 200, "OK", {"derivations": rows}


def distance(branch, q):
    try:
        lat, lng = float(q["geolocationLatitude"]), float(q["geolocationLongitude"])
    except (KeyError, ValueError):
        return 0
    return math.hypot(float(branch["latitude"]) - lat, float(branch["longitude"]) - lng)


def providers(q):
    rows = [p for p in DATA["providers"] if q.get("derivation") in p["derivations"]]
    rows.sort(key=lambda p: distance(p["branches"][0], q))
    return 200, "OK", {"providers": [{k: v for k, v in p.items() if k != "derivations"} for p in rows]}


class Handler(QuietHandler):
    def do_POST(self):
        url = urlparse(self.path)
        q = {k: v[-1] for k, v in parse_qs(url.query).items()}
        self.rfile.read(int(self.headers.get("Content-Length", 0)))
        name = url.path.rstrip("/").split("/")[-1]
        auth = self.headers.get("Authorization", "")
        if not auth.startswith("Bearer ") or not auth[7:].strip():
            status, message, data = 401, "Missing token", None
        elif name == "get-triage-symptoms":
            status, message, data = urgency(q) if "symptomsList" in q else symptoms(q)
        elif name == "get-triage-derivation":
            status, message, data = derivations(q)
        elif name == "get-triage-provider":
            status, message, data = providers(q)
        else:
            self.send_error(404)
            return
        self.send_json(status, {"api_data": {"code": status, "message": message, "data": data}})


if __name__ == "__main__":
    serve(Handler)
