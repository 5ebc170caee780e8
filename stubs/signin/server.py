#!/usr/bin/env python3
"""Plain stand-in for the sign-in server (OpenID Connect), on 127.0.0.1: a sign-in service is not
rebuilt, this lets the app's AppAuth flow run against it.

- GET /connect/authorize: the sign-in page (a form naming the user); POST: the user of users.json
  signs in and the browser is sent to redirect_uri with a one-time code and the state.
- POST /connect/token: the code (with the client's id and secret, Basic, and the PKCE verifier)
  gives an access token, an unsigned JWT of the user's claims that expires in an hour, an ID
  token, the same claims with the request's nonce if it has one, and a refresh token.
- GET /connect/userinfo: the claims of the bearer token (stubs/userinfo).
- GET /.well-known/openid-configuration and /connect/endsession (back to post_logout_redirect_uri),
  which refuses an id_token_hint that is not an ID token given here.
One port answers both http and https (the app's AppAuth only speaks https): a connection that
opens with a TLS handshake gets TLS with cert.pem/key.pem, a self-signed certificate for
127.0.0.1 made for this stand-in, which the tests trust.
Run: python3 server.py [port]  (prints the port).
"""
import base64
import hashlib
import html
import json
import os
import secrets
import socket
import ssl
import sys
import time
from http.server import ThreadingHTTPServer
from urllib.parse import parse_qs, urlencode, urlsplit

HERE = os.path.dirname(os.path.abspath(__file__))
sys.path.insert(0, os.path.join(os.path.dirname(HERE), "userinfo"))
sys.path.insert(0, os.path.dirname(HERE))
from server import Handler as UserInfoHandler  # noqa: E402  (stubs/userinfo)

DATA = json.load(open(os.path.join(HERE, "users.json")))
CODES = {}
ID_TOKENS = set()


def b64url(data):
    return base64.urlsafe_b64encode(data).rstrip(b"=").decode()


class Handler(UserInfoHandler):
    def base(self):
        scheme = "https" if isinstance(self.connection, ssl.SSLSocket) else "http"
        return "%s://%s" % (scheme, self.headers.get("Host"))

    def redirect(self, uri, params):
        self.send_response(302)
        self.send_header("Location", uri + ("&" if "?" in uri else "?") + urlencode(params))
        self.send_header("Content-Length", "0")
        self.end_headers()

    def do_GET(self):
        path, _, query = self.path.partition("?")
        args = {k: v[0] for k, v in parse_qs(query).items()}
        if path == "/connect/authorize":
            self.sign_in_page(args, "")
        elif path == "/connect/endsession":
            if "id_token_hint" in args and args["id_token_hint"] not in ID_TOKENS:
                self.send_json(400, {"error": "invalid_request"})
                return
            self.redirect(args["post_logout_redirect_uri"], {"state": args.get("state", "")})
        elif path == "/.well-known/openid-configuration":
            base = self.base()
            self.send_json(200, {
                "issuer": base, "authorization_endpoint": base + "/connect/authorize",
                "token_endpoint": base + "/connect/token", "userinfo_endpoint": base + "/connect/userinfo",
                "end_session_endpoint": base + "/connect/endsession", "jwks_uri": base + "/jwks",
                "response_types_supported": ["code"], "subject_types_supported": ["public"],
                "id_token_signing_alg_values_supported": ["none"]})
        else:
            super().do_GET()

    def sign_in_page(self, args, error):
        hidden = "".join('<input type="hidden" name="%s" value="%s">' % (html.escape(k), html.escape(v))
                         for k, v in args.items())
        page = ('<html><body><form method="post" action="/connect/authorize">%s<p>%s</p>'
                '<input name="user"><button>Ingresar</button></form></body></html>') % (hidden, html.escape(error))
        self.send_body(200, page.encode(), "text/html")

    def form(self):
        length = int(self.headers.get("Content-Length", "0"))
        return {k: v[0] for k, v in parse_qs(self.rfile.read(length).decode()).items()}

    def do_POST(self):
        path = self.path.split("?")[0]
        if path == "/connect/authorize":
            args = self.form()
            user = args.pop("user", "")
            if args.get("client_id") not in DATA["clients"] or args.get("response_type") != "code" \
                    or not args.get("redirect_uri"):
                self.send_json(400, {"error": "invalid_request"})
            elif user not in DATA["users"]:
                self.sign_in_page(args, "Usuario desconocido")
            else:
                code = secrets.token_urlsafe(16)
                CODES[code] = dict(args, user=user)
                self.redirect(args["redirect_uri"], {"code": code, "state": args.get("state", "")})
        elif path == "/connect/token":
            self.token(self.form())
        else:
            self.send_error(404)

    def token(self, args):
        try:
            client, _, secret = base64.b64decode(self.headers.get("Authorization", "")[6:]).decode().partition(":")
        except ValueError:
            client, secret = "", None
        if DATA["clients"].get(client) != secret:
            self.send_json(401, {"error": "invalid_client"})
            return
        grant = CODES.pop(args.get("code", ""), None)
        verifier = args.get("code_verifier", "")
        challenge = b64url(hashlib.sha256(verifier.encode()).digest()) \
            if grant and grant.get("code_challenge_method") == "S256" else verifier
        if args.get("grant_type") != "authorization_code" or grant is None or grant["client_id"] != client \
                or grant["redirect_uri"] != args.get("redirect_uri") or challenge != grant.get("code_challenge", verifier):
            self.send_json(400, {"error": "invalid_grant"})
            return
        now = int(time.time())
        claims = dict(DATA["users"][grant["user"]], iat=now, exp=now + 3600, aud=client, iss=self.base())
        nonce = {"nonce": grant["nonce"]} if "nonce" in grant else {}
        token, id_token = (b64url(b'{"alg":"none","typ":"JWT"}') + "." + b64url(json.dumps(c).encode()) + "."
                           for c in (claims, dict(claims, **nonce)))
        ID_TOKENS.add(id_token)
        self.send_json(200, {"access_token": token, "id_token": id_token, "token_type": "Bearer", "expires_in": 3600,
                             "refresh_token": secrets.token_urlsafe(16)})


class Server(ThreadingHTTPServer):
    """Speaks TLS to a client that opens with a handshake, plain HTTP to the others."""
    tls = ssl.SSLContext(ssl.PROTOCOL_TLS_SERVER)
    tls.load_cert_chain(os.path.join(HERE, "cert.pem"), os.path.join(HERE, "key.pem"))

    def get_request(self):
        sock, addr = super().get_request()
        sock.settimeout(10)
        if sock.recv(1, socket.MSG_PEEK) == b"\x16":
            sock = self.tls.wrap_socket(sock, server_side=True)
        sock.settimeout(None)
        return sock, addr


if __name__ == "__main__":
    server = Server(("127.0.0.1", int(sys.argv[1]) if len(sys.argv) > 1 else 0), Handler)
    print(server.server_address[1], flush=True)
    server.serve_forever()
