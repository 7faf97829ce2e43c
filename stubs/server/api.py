#!/usr/bin/env python3
"""Stand-in for the API server the app talks to (the real one cannot be reached here).

Serves the endpoints of the app's data/api interfaces from the data*.json files beside it (each
routes_*.py adds the endpoints of one part of the app), doing real lookups, and keeps what the app saves for as long as it runs. The user's own data is served only
to calls that carry that user's token ("Authorization: Bearer <token>"). Pictures are plain
placeholders. Started by the tests and the README's start command:

    python3 stubs/server/api.py [--port N]   # prints "PORT <n>" once it listens on 127.0.0.1
"""
import json
import os
import re
import struct
import sys
import zlib
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlparse

HERE = os.path.dirname(os.path.abspath(__file__))
DATA = {}
# data.json holds the catalogue and users; each data_<part>.json beside it adds its own keys.
for name in sorted(n for n in os.listdir(HERE) if n.startswith("data") and n.endswith(".json")):
    with open(os.path.join(HERE, name), encoding="utf-8") as f:
        DATA.update(json.load(f))

ROUTES = []


def route(method, pattern):
    def register(handler):
        ROUTES.append((method, re.compile("^" + pattern + "$"), handler))
        return handler
    return register


class HttpError(Exception):
    def __init__(self, code, message):
        super().__init__(message)
        self.code = code


def user_of(request):
    """The user whose token the call carries; 401 without a known one."""
    auth = request.headers.get("Authorization", "")
    for user in DATA["users"]:
        if auth == "Bearer " + user["token"]:
            return user
    raise HttpError(401, "not signed in")


def find(items, item_id):
    for item in items:
        if item["id"] == item_id:
            return item
    raise HttpError(404, "no item %d" % item_id)


def page_of(items, query, default_limit=20):
    page = int(query.get("page", "1"))
    limit = int(query.get("limit", str(default_limit)))
    return items[(page - 1) * limit: page * limit]


# ---- catalogue ----

def matches(anime, query):
    """Whether a title fits the search text and the filters: each of type, status and genre is a
    list of ids, "!id" excluding one; a title needs one of the others (genre: any of its genres)."""
    text = query.get("search", "").lower()
    if text and text not in anime["name"].lower() and text not in anime.get("nameRu", "").lower():
        return False
    genres = anime.get("genres", DATA.get("mangaGenres", {}).get(str(anime["id"]), []))
    for key, values in (("type", [anime["type"]]), ("status", [anime["status"]]), ("genre", [str(g) for g in genres])):
        if key not in query:
            continue
        ids = query[key].split(",")
        required = [i for i in ids if not i.startswith("!")]
        excluded = [i[1:] for i in ids if i.startswith("!")]
        if required and not set(required) & set(values) or set(excluded) & set(values):
            return False
    return True


@route("GET", "/api/animes")
def animes(request, query):
    return page_of([a for a in DATA["animes"] if matches(a, query)], query)


@route("GET", "/api/calendar")
def calendar(request, query):
    ongoing = [a for a in DATA["animes"] if a["status"] == "ONGOING"]
    return sorted(ongoing, key=lambda a: a.get("nextEpisodeAt", ""))


# ---- pictures ----

def placeholder_png(path):
    """A solid square whose colour comes from the picture's address."""
    colour = zlib.crc32(path.encode()).to_bytes(4, "big")[:3]
    size = 8
    raw = b"".join(b"\x00" + colour * size for _ in range(size))

    def chunk(kind, data):
        return struct.pack(">I", len(data)) + kind + data + struct.pack(">I", zlib.crc32(kind + data) & 0xFFFFFFFF)

    return (b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", size, size, 8, 2, 0, 0, 0))
            + chunk(b"IDAT", zlib.compress(raw)) + chunk(b"IEND", b""))


# Each routes_<part>.py beside this file adds the endpoints of one part of the app, with the names
# defined above in scope.
for name in sorted(n for n in os.listdir(HERE) if n.startswith("routes_") and n.endswith(".py")):
    with open(os.path.join(HERE, name), encoding="utf-8") as f:
        exec(compile(f.read(), name, "exec"))


class Handler(BaseHTTPRequestHandler):
    def handle_method(self, method):
        url = urlparse(self.path)
        if url.path.startswith("/images/"):
            return self.reply(200, placeholder_png(url.path), "image/png")
        query = {k: v[-1] for k, v in parse_qs(url.query).items()}
        body = None
        length = int(self.headers.get("Content-Length") or 0)
        if length:
            body = json.loads(self.rfile.read(length) or b"null")
        for route_method, pattern, handler in ROUTES:
            match = pattern.match(url.path)
            if route_method == method and match:
                try:
                    args = [int(g) if g.isdigit() else g for g in match.groups()]
                    if body is not None:
                        query = dict(query, body=body)
                    result = handler(self, query, *args)
                    return self.reply(200, json.dumps(result).encode(), "application/json")
                except HttpError as error:
                    return self.reply(error.code, json.dumps({"error": str(error)}).encode(), "application/json")
        self.reply(404, b'{"error": "no such endpoint"}', "application/json")

    def reply(self, code, data, content_type):
        self.send_response(code)
        self.send_header("Content-Type", content_type)
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def do_GET(self):
        self.handle_method("GET")

    def do_POST(self):
        self.handle_method("POST")

    def do_PUT(self):
        self.handle_method("PUT")

    def do_DELETE(self):
        self.handle_method("DELETE")

    def log_message(self, fmt, *args):
        pass


def main():
    port = int(sys.argv[sys.argv.index("--port") + 1]) if "--port" in sys.argv else 0
    server = ThreadingHTTPServer(("127.0.0.1", port), Handler)
    print("PORT %d" % server.server_address[1], flush=True)
    server.serve_forever()


if __name__ == "__main__":
    main()
