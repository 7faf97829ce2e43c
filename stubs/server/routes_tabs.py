# Stand-in (part of api.py, replacing the API server): the tabs part's routes, the user's rates
# list and the profile's friends and favourites (its clubs come from routes_people.py). Reads
# "userRates" and "animes" for the list; owns "friends" and "favourites" (data_tabs.json).


@route("GET", "/api/users/(\\d+)/rates")
def rates_list(request, query, user_id):
    user_of(request)
    # The status is an index into USER_RATE_STATUSES (routes_titles.py), the order of the app's RateStatus.
    index = int(query.get("status", "1"))
    if not 0 <= index < len(USER_RATE_STATUSES):
        raise HttpError(400, "no status %d" % index)
    items = []
    for rate in DATA["userRates"]:
        if (rate["userId"] == user_id and rate["targetType"] == query.get("type", "ANIME")
                and rate["status"] == USER_RATE_STATUSES[index]):
            anime = find(DATA["animes"], rate["targetId"])
            items.append({"id": rate["id"], "targetId": anime["id"], "targetType": "ANIME", "name": anime["name"],
                          "image": anime["image"], "score": rate["score"], "episodes": rate["episodes"],
                          "totalEpisodes": anime["episodes"]})
    return page_of(items, query, 12)


def profile_entry(item, name_key="name"):
    return {"id": item["id"], "name": item[name_key], "image": item["image"]}


@route("GET", "/api/users/(\\d+)/friends")
def friends(request, query, user_id):
    user_of(request)
    return [profile_entry(find(DATA["users"], f["friendId"]), "nickname")
            for f in DATA["friends"] if f["userId"] == user_id]


@route("GET", "/api/users/(\\d+)/favourites")
def favourites(request, query, user_id):
    user_of(request)
    kinds = {"ANIME": "animes", "MANGA": "mangas"}
    return [profile_entry(find(DATA[kinds[f["linkedType"]]], f["targetId"]))
            for f in DATA["favourites"] if f["userId"] == user_id]
