#!/usr/bin/env python3
"""Stand-in for the sign-in server's user-info endpoint: GET /connect/userinfo.

The bearer token is read as a JWT (header.payload.signature, base64url); the answer is the
payload's user claims. A token that does not decode, or whose "exp" has passed, gets 401. No
signature is checked: this is a plain stand-in for a sign-in service.
Run: python3 server.py [port]  (prints the port, on 127.0.0.1).
"""
import base64
import json
import os
import sys
import time
sys.path.insert(0, os.path.dirname(os.path.dirname(os.path.abspath(__file__))))
from stubhttp import QuietHandler, serve  # noqa: E402

CLAIMS = ("sub", "name", "given_name", "family_name", "birthdate", "ua_document_type", "ua_document_number",
          "ua_document_type2", "ua_document_number2", "ua_identity", "email", "phone_number",
          "ua_registration_method")


def claims_of(token):
    payload = token.split(".")[1]
    payload += "=" * (-len(payload) % 4)
    claims = json.loads(base64.urlsafe_b64decode(payload))
    if "exp" in claims and claims["exp"] < time.time():
        raise ValueError("expired")
    return {name: str(claims.get(name, "")) for name in CLAIMS}


class Handler(QuietHandler):
    def do_GET(self):
        if self.path.split("?")[0].rstrip("/") != "/connect/userinfo":
            self.send_error(404)
            return
        auth = self.headers.get("Authorization", "")
        try:
            if not auth.startswith("Bearer "):
                raise ValueError("no token")
            status, body = 200, claims_of(auth[7:].strip())
        except (ValueError, IndexError):
            status, body = 401, {"error": "invalid_token"}
        self.send_json(status, body)


if __name__ == "__main__":
    serve(Handler)
