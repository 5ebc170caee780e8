#!/usr/bin/env python3
"""Stand-in for the framework's servers (not the real ones): the XML tunnel (POST /) and the
catalogue REST API (GET /checkVersion, /configurations, /classifiers), on 127.0.0.1 only.

    python3 ubika_server.py DATA.json

DATA.json holds the server's data: "latest" and "minimum" app versions and the store URL,
"configurations" (key -> value), "fences" (list of fences), "promotions" (fields of each
promotion's datosPromocion, its branch's datosSucursal under "sucursal" and its classifier value ids
under "valores"; an image named "images/NAME.png" is served by this server, as a plain one-colour
placeholder) and "pageSize" (promotions a page when a search names no length, 20 by default).
Service 18 answers a search from that data: what the request's classifier values, filters, order,
location and page ask for. Service 21 answers a branch's detail (the request's id is the branch's
idSucu): the plain fields of its promotion and of the branch itself (a "legal" text among them).
The server answers
from that data and keeps what clients send (opt-in state per push token, notification states);
GET /state returns it. It prints the port it listens on, then serves until killed.
"""
import json
import math
import struct
import sys
import threading
import zlib
import xml.etree.ElementTree as ET
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import urlparse, parse_qs
from xml.sax.saxutils import escape

DATA = {}
BASE = ''
ORDER_FIELDS = {'prioridad': 'prioridad', 'nombre': 'nombrePromo', 'valor': 'valor'}
TEXT_FIELDS = ('nombrePromo', 'descripcion', 'descripcion2')
STATE = {"optIn": {}, "notifications": {}, "requests": []}
LOCK = threading.Lock()


def version_tuple(v):
    return tuple(int(p) for p in v.split('.') if p.isdigit())


def update_kind(app_version):
    """'required' below the minimum version, 'optional' below the latest, else 'no'."""
    if not app_version or app_version == 'null':
        return 'unknown'
    v = version_tuple(app_version)
    if v < version_tuple(DATA.get('minimum', '0')):
        return 'required'
    if v < version_tuple(DATA.get('latest', '0')):
        return 'optional'
    return 'no'


def element(tag, value):
    return '<%s>%s</%s>' % (tag, escape(str(value)), tag)


def fence_xml(f):
    return '<cercoDto>' + ''.join(element(k, f[k]) for k in (
        'id', 'accion', 'latitud', 'longitud', 'radio', 'descripcion', 'minutoDesde',
        'minutoHasta', 'dias', 'vigenciaFechaDesde', 'vigenciaFechaHasta') if k in f) + '</cercoDto>'


def fields(d):
    """Each key as an element (a dict as nested elements); own image paths become this server's URLs."""
    return ''.join('<%s>%s</%s>' % (k, fields(v), k) if isinstance(v, dict)
                   else element(k, BASE + v if str(v).startswith('images/') else v) for k, v in d.items())


def promotion_xml(p):
    """One resultado as the app's PromocionesV2Response reads it; a "sucursal" entry is its datosSucursal,
    "valores" its classifier values."""
    sucursal = p.get('sucursal')
    return '<resultado><datosPromocion>' + fields({k: v for k, v in p.items() if k not in ('sucursal', 'valores')}) \
        + '</datosPromocion>' + ('<datosSucursal>' + fields(sucursal) + '</datosSucursal>' if sucursal else '') \
        + '<valores>' + ''.join(element('cv', v) for v in p.get('valores', [])) + '</valores></resultado>'


def search(call):
    """getPromociones: the promotions that carry every asked classifier value and match the asked
    filters (promotion, branch, priority, text in the name or descriptions), in the asked order of
    the fields it names (distancia: from the asked location to the branch; prioridad and valor as
    numbers), one page of them."""
    filters = {c.tag: (c.text or '').strip() for c in call.findall('./filtros/*')}
    asked = {v.text for v in call.findall('./valores/cv')}
    text = filters.get('texto', '').lower()
    here = (float(call.findtext('./location/latitud') or 0), float(call.findtext('./location/longitud') or 0))

    def matches(p):
        branch = p.get('sucursal', {})
        return asked <= {str(v) for v in p.get('valores', [])} \
            and all(not filters.get(f) or str(v) == filters[f] for f, v in (
                ('promocion', p.get('idPromo')), ('sucursal', branch.get('idSucu')), ('prioridad', p.get('prioridad')))) \
            and (not text or any(text in str(p.get(f, '')).lower() for f in TEXT_FIELDS))

    def distance(p):
        branch = p.get('sucursal', {})
        if 'latitud' not in branch:
            return float('inf')
        return math.hypot(float(branch['latitud']) - here[0], float(branch['longitud']) - here[1])

    def field(p, f):
        if f == 'distancia':
            return distance(p)
        if f == 'nombre':
            return str(p.get(ORDER_FIELDS[f], ''))
        return float(p.get(ORDER_FIELDS[f], 'inf'))  # prioridad and valor are numbers

    def key(p):
        return [field(p, f) for f in (o.text for o in call.findall('./orden/param'))
                if f == 'distancia' or f in ORDER_FIELDS]

    promos = sorted((p for p in DATA.get('promotions', []) if matches(p)), key=key)
    size = int(call.findtext('./paginacion/longitud') or DATA.get('pageSize', 20))
    pages = max(1, -(-len(promos) // size))
    page = min(max(1, int(call.findtext('./paginacion/pagina') or 1)), pages)
    return element('Pagina', page) + element('Paginas', pages) + '<resultados>' \
        + ''.join(promotion_xml(p) for p in promos[(page - 1) * size:page * size]) + '</resultados>'


def png(rgb, size=16):
    """A plain one-colour PNG."""
    def chunk(kind, data):
        return struct.pack('>I', len(data)) + kind + data + struct.pack('>I', zlib.crc32(kind + data))
    rows = b''.join(b'\x00' + bytes(rgb) * size for _ in range(size))
    return b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', size, size, 8, 2, 0, 0, 0)) \
        + chunk(b'IDAT', zlib.compress(rows)) + chunk(b'IEND', b'')


def tunnel(body):
    """Runs one tunnel call: returns (res, errCode, errDesc, response body XML)."""
    root = ET.fromstring(body)
    service_id = root.findtext('./header/servicio/idServicio')
    request = root.find('./body/request')
    call = request[0] if request is not None and len(request) else None
    args = {c.tag: (c.text or '') for c in call} if call is not None else {}
    with LOCK:
        STATE['requests'].append({'service': service_id, 'name': call.tag if call is not None else None,
                                  'args': args})
    if service_id == '20':  # checkVersion
        kind = update_kind(args.get('version'))
        result = {'no': '0', 'optional': '1', 'required': '2'}.get(kind, '9')
        return '0', '', '', element('result', result) + '<update>' + element('version', DATA.get('latest', '')) \
            + element('url', DATA.get('store', '')) + '</update>'
    if service_id == '51':  # registerPushOptIn
        if not args.get('tokenp'):
            return '1', 'OPT_TOKEN', 'Falta el token', ''
        with LOCK:
            STATE['optIn'][args['tokenp']] = args.get('opt') == 'IN'
        return '0', '', '', ''
    if service_id == '52':  # updateNotificacion
        with LOCK:
            STATE['notifications'][args.get('notificacion', '')] = args.get('estado')
        return '0', '', '', ''
    if service_id == '50':  # getCercos
        fences = DATA.get('fences', [])
        if args.get('cerco'):
            fences = [f for f in fences if str(f['id']) == args['cerco']]
            if not fences:
                return '1', 'CER_GET', 'Cerco inexistente', ''
        return '0', '', '', element('fecha', DATA.get('serverTime', '20240101000000')) + ''.join(fence_xml(f) for f in fences)
    if service_id == '22':  # saveForm: the answers are kept with the request
        return '0', '', '', ''
    if service_id == '18':  # getPromociones
        return '0', '', '', search(call)
    if service_id == '21':  # getPromocionDetalle of a branch: its promotion's and its own plain fields
        found = [dict(p, **p['sucursal']) for p in DATA.get('promotions', [])
                 if str(p.get('sucursal', {}).get('idSucu')) == args.get('id')]
        if not found:
            return '1', 'PRO_DET', 'Sucursal inexistente', ''
        return '0', '', '', '<datosPromocion>' + fields(
            {k: v for k, v in found[0].items() if not isinstance(v, (dict, list))}) + '</datosPromocion>'
    return '1', 'SRV', 'Servicio desconocido ' + str(service_id), ''


class Handler(BaseHTTPRequestHandler):

    def log_message(self, *args):
        pass

    def send(self, code, text, ctype):
        data = text if isinstance(text, bytes) else text.encode('utf-8')
        self.send_response(code)
        self.send_header('Content-Type', ctype)
        self.send_header('Content-Length', str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def do_POST(self):
        body = self.rfile.read(int(self.headers.get('Content-Length', 0))).decode('utf-8')
        try:
            res, code, desc, payload = tunnel(body)
        except ET.ParseError as e:
            self.send(400, str(e), 'text/plain')
            return
        inner = '<xml>' + element('res', res) + element('errCode', code) + element('errDesc', desc) \
            + '<response>' + payload + '</response></xml>'
        self.send(200, '<xml><body>' + element('res', '0') + '<response>' + inner + '</response></body></xml>',
                  'text/xml; charset=utf-8')

    def do_GET(self):
        url = urlparse(self.path)
        q = {k: v[0] for k, v in parse_qs(url.query).items()}
        path = url.path.rstrip('/').rsplit('/', 1)[-1]
        with LOCK:
            STATE['requests'].append({'rest': path, 'args': q})
        if url.path.startswith('/images/'):
            self.send(200, png((0, 36, 71)), 'image/png')
            return
        if path == 'state':
            with LOCK:
                self.send(200, json.dumps(STATE), 'application/json')
            return
        if q.get('program') != str(DATA.get('program')):
            self.send(200, json.dumps({'status': 'ERROR', 'errorCode': 'PROGRAM', 'errorDescription': 'Programa desconocido'}),
                      'application/json')
            return
        if path == 'checkVersion':
            data = {'update': update_kind(q.get('appVersion')), 'version': DATA.get('latest'), 'store': DATA.get('store')}
            self.send(200, json.dumps({'status': 'OK', 'data': data}), 'application/json')
        elif path == 'configurations':
            data = [{'key': k, 'value': v} for k, v in DATA.get('configurations', {}).items()]
            self.send(200, json.dumps({'status': 'OK', 'data': data}), 'application/json')
        elif path == 'classifiers':
            self.send(200, json.dumps({'status': 'OK', 'data': DATA.get('classifiers', [])}), 'application/json')
        else:
            self.send(404, json.dumps({'status': 'ERROR', 'errorCode': 'NOT_FOUND'}), 'application/json')


def main():
    global DATA, BASE
    with open(sys.argv[1], encoding='utf-8') as f:
        DATA = json.load(f)
    server = ThreadingHTTPServer(('127.0.0.1', 0), Handler)
    BASE = 'http://127.0.0.1:%d/' % server.server_address[1]
    print(server.server_address[1], flush=True)
    server.serve_forever()


if __name__ == '__main__':
    main()
