# Stand-in (part of api.py, replacing the API server): the titles part's routes, one anime's
# details, related and similar titles, and the users' rates, which it keeps while it runs.
# Owns "animeDetails", "animeRelated", "animeSimilar", "animeStatistics", "animeLinks" and
# "userRates" (data_titles.json); reads "animes", "mangas", "genres", and the "characters" and
# "persons" of data_people.json for the roles in a title.

USER_RATE_STATUSES = ("PLANNED", "WATCHING", "REWATCHING", "COMPLETED", "ON_HOLD", "DROPPED")


def signed_in_user(request):
    """The user whose token the call carries, or None for a call without one."""
    try:
        return user_of(request)
    except HttpError:
        return None


def roles_in(key, item_type, anime_id):
    roles = []
    for item in DATA.get(key, []):
        for work in item.get("works", []):
            if work.get("animeId") == anime_id:
                roles.append({"id": item["id"], "type": item_type, "name": item["name"], "nameRu": item.get("nameRu", ""),
                              "image": item.get("image", ""), "role": work.get("role", "")})
    return roles


def rate_of(user_id, target_id, target_type):
    for rate in DATA.setdefault("userRates", []):
        if rate["userId"] == user_id and rate["targetId"] == target_id and rate["targetType"] == target_type:
            return rate
    return None


def statuses_statistic(stored, anime_id):
    """The stored counts (the other users) with the anime's rates in "userRates" added, named as stored."""
    counts = dict((item["name"], item["value"]) for item in stored)
    for rate in DATA.setdefault("userRates", []):
        if rate["targetId"] == anime_id and rate["targetType"] == "ANIME":
            name = rate["status"].replace("_", " ").capitalize()
            counts[name] = counts.get(name, 0) + 1
    return [{"name": name, "value": value} for name, value in counts.items()]


@route("GET", "/api/animes/(\\d+)")
def anime_details(request, query, anime_id):
    anime = find(DATA["animes"], anime_id)
    details = dict(anime, **DATA["animeDetails"].get(str(anime_id), {}))
    details["genres"] = [genre["name"] for genre in DATA["genres"] if genre["id"] in anime.get("genres", [])]
    details["characters"] = roles_in("characters", "CHARACTER", anime_id)
    details["persons"] = roles_in("persons", "PERSON", anime_id)
    statistics = DATA["animeStatistics"].get(str(anime_id), {})
    details["scoresStats"] = statistics.get("scores", [])
    details["statusesStats"] = statuses_statistic(statistics.get("statuses", []), anime_id)
    details["links"] = DATA["animeLinks"].get(str(anime_id), [])
    user = signed_in_user(request)
    details["userRate"] = rate_of(user["id"], anime_id, "ANIME") if user else None
    return details


@route("GET", "/api/animes/(\\d+)/related")
def anime_related(request, query, anime_id):
    find(DATA["animes"], anime_id)
    lists = {"ANIME": "animes", "MANGA": "mangas"}
    return [{"relation": related["relation"], "linked": find(DATA[lists[related["type"]]], related["id"])}
            for related in DATA["animeRelated"].get(str(anime_id), [])]


@route("GET", "/api/animes/(\\d+)/similar")
def anime_similar(request, query, anime_id):
    find(DATA["animes"], anime_id)
    return [find(DATA["animes"], similar_id) for similar_id in DATA["animeSimilar"].get(str(anime_id), [])]


# ---- user rates ----

def checked_status(status):
    if status not in USER_RATE_STATUSES:
        raise HttpError(422, "no status %s" % status)
    return status


def own_rate(request, rate_id):
    rate = find(DATA.setdefault("userRates", []), rate_id)
    if rate["userId"] != user_of(request)["id"]:
        raise HttpError(403, "not your rate")
    return rate


@route("GET", "/api/v2/user_rates")
def user_rates(request, query):
    user_of(request)
    filters = {"userId": "user_id", "targetId": "target_id"}
    rates = DATA.setdefault("userRates", [])
    for field, key in filters.items():
        if key in query:
            rates = [rate for rate in rates if rate[field] == int(query[key])]
    if "status" in query:
        rates = [rate for rate in rates if rate["status"] == query["status"]]
    return rates


@route("POST", "/api/v2/user_rates")
def create_user_rate(request, query):
    body = query.get("body") or {}
    user = user_of(request)
    if body.get("userId") != user["id"]:
        raise HttpError(403, "a rate of another user")
    target_type = body.get("targetType", "ANIME")
    find(DATA["animes" if target_type == "ANIME" else "mangas"], body["targetId"])
    # A title already in the list keeps its rate, changed to what was sent.
    rate = rate_of(user["id"], body["targetId"], target_type)
    if rate is None:
        rates = DATA.setdefault("userRates", [])
        rate = {"id": max([r["id"] for r in rates] + [0]) + 1, "userId": user["id"], "targetId": body["targetId"],
                "targetType": target_type, "status": "PLANNED", "score": 0, "episodes": 0}
        rates.append(rate)
    rate["status"] = checked_status(body.get("status", rate["status"]))
    rate["score"] = int(body.get("score", rate["score"]))
    rate["episodes"] = int(body.get("episodes", rate["episodes"]))
    return rate


@route("PUT", "/api/v2/user_rates/(\\d+)")
def update_user_rate(request, query, rate_id):
    rate = own_rate(request, rate_id)
    body = query.get("body") or {}
    if "status" in body:
        rate["status"] = checked_status(body["status"])
    for key in ("score", "episodes"):
        if key in body:
            rate[key] = int(body[key])
    return rate


@route("DELETE", "/api/v2/user_rates/(\\d+)")
def delete_user_rate(request, query, rate_id):
    rate = own_rate(request, rate_id)
    DATA["userRates"].remove(rate)
    return {}
