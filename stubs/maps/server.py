#!/usr/bin/env python3
"""Stand-in for the Maps web APIs the app calls (geocode/json and directions/json under /maps/api/).

Reverse geocoding answers with the nearest place of places.json; directions answers one straight
route between the two "lat,lng" points, with its great-circle length and a driving time at 50 km/h.
Run: python3 server.py [port]  (prints the port it listens on, on 127.0.0.1).
"""
import json
import math
import os
import sys
sys.path.insert(0, os.path.dirname(os.path.dirname(os.path.abspath(__file__))))
from stubhttp import QuietHandler, serve  # noqa: E402
from urllib.parse import urlparse, parse_qs

PLACES = json.load(open(os.path.join(os.path.dirname(os.path.abspath(__file__)), "places.json")))


def point(text):
    lat, lng = (float(v) for v in text.split(","))
    return lat, lng


def distance_m(a, b):
    lat1, lng1, lat2, lng2 = map(math.radians, (a[0], a[1], b[0], b[1]))
    h = math.sin((lat2 - lat1) / 2) ** 2 + math.cos(lat1) * math.cos(lat2) * math.sin((lng2 - lng1) / 2) ** 2
    return 2 * 6371000 * math.asin(math.sqrt(h))


def encode_polyline(points):
    out, last = [], (0, 0)
    for lat, lng in points:
        cur = (round(lat * 1e5), round(lng * 1e5))
        for delta in (cur[0] - last[0], cur[1] - last[1]):
            v = ~(delta << 1) if delta < 0 else delta << 1
            while v >= 0x20:
                out.append(chr((0x20 | (v & 0x1f)) + 63))
                v >>= 5
            out.append(chr(v + 63))
        last = cur
    return "".join(out)


def geocode(query):
    if not query.get("key"):
        return {"results": [], "status": "REQUEST_DENIED"}
    try:
        here = point(query["address"])
    except (KeyError, ValueError):
        return {"results": [], "status": "INVALID_REQUEST"}
    place = min(PLACES, key=lambda p: distance_m(here, (p["lat"], p["lng"])))
    components = [
        {"long_name": place["city"], "short_name": place["city"], "types": ["locality", "political"]},
        {"long_name": place["state"], "short_name": place["state_code"], "types": ["administrative_area_level_1", "political"]},
        {"long_name": place["country"], "short_name": place["country_code"], "types": ["country", "political"]},
        {"long_name": place["postal_code"], "short_name": place["postal_code"], "types": ["postal_code"]},
    ]
    address = "%s %s, %s, %s" % (place["city"], place["postal_code"], place["state"], place["country"])
    return {"results": [{"address_components": components, "formatted_address": address,
                         "place_id": "%s:%.5f,%.5f" % (place["country_code"], here[0], here[1])}],
            "status": "OK"}


def directions(query):
    if not query.get("key"):
        return {"routes": [], "status": "REQUEST_DENIED"}
    try:
        start, end = point(query["origin"]), point(query["destination"])
    except (KeyError, ValueError):
        return {"routes": [], "status": "NOT_FOUND"}
    meters = int(round(distance_m(start, end)))
    seconds = int(round(meters / (50000 / 3600.0)))
    dist = {"text": "%.1f km" % (meters / 1000.0), "value": meters}
    dur = {"text": "%d min" % max(1, round(seconds / 60.0)), "value": seconds}
    loc = lambda p: {"lat": p[0], "lng": p[1]}
    line = {"points": encode_polyline([start, end])}
    leg = {"distance": dist, "duration": dur, "end_address": query["destination"], "end_location": loc(end),
           "start_address": query["origin"], "start_location": loc(start),
           "steps": [{"distance": dist, "duration": dur, "end_location": loc(end),
                      "html_instructions": "Head to destination", "polyline": line,
                      "start_location": loc(start), "travel_mode": "DRIVING"}],
           "traffic_speed_entry": [], "via_waypoint": []}
    bounds = {"northeast": loc((max(start[0], end[0]), max(start[1], end[1]))),
              "southwest": loc((min(start[0], end[0]), min(start[1], end[1])))}
    return {"routes": [{"bounds": bounds, "legs": [leg], "overview_polyline": line, "summary": "direct",
                        "warnings": [], "waypoint_order": []}], "status": "OK"}


class Handler(QuietHandler):
    def do_GET(self):
        url = urlparse(self.path)
        query = {k: v[-1] for k, v in parse_qs(url.query).items()}
        if url.path.endswith("/api/geocode/json"):
            body = geocode(query)
        elif url.path.endswith("/api/directions/json"):
            body = directions(query)
        else:
            self.send_error(404)
            return
        self.send_json(200, body)


if __name__ == "__main__":
    serve(Handler)
