"""Stand-in routes of the search screen (replacing the API server's search): manga and ranobe
catalogues, characters and people by name, and the genres to filter by. Exec'd inside api.py."""


def linked(items, linked_type):
    return [dict(item, linkedType=linked_type) for item in items]


@route("GET", "/api/mangas")
def mangas(request, query):
    return page_of([m for m in DATA["mangas"] if m["type"] != "NOVEL" and matches(m, query)], query)


@route("GET", "/api/ranobe")
def ranobe(request, query):
    return page_of(linked([m for m in DATA["mangas"] if m["type"] == "NOVEL" and matches(m, query)], "RANOBE"), query)


@route("GET", "/api/genres")
def genres(request, query):
    return DATA["genres"]


def named(items, query):
    text = query.get("search", "").lower()
    return [i for i in items if text in i["name"].lower() or text in i.get("nameRu", "").lower()]


@route("GET", "/api/characters/search")
def search_characters(request, query):
    return page_of(linked(named(DATA.get("characters", []), query), "CHARACTER"), query)


@route("GET", "/api/people/search")
def search_people(request, query):
    return page_of(linked(named(DATA.get("persons", []), query), "PERSON"), query)
