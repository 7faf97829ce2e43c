# Stand-in for the API's person, character, club and user history endpoints (people area): pages of
# persons and characters with the titles they have a role in, a user's clubs and history.
# Exec'd inside api.py, so route, DATA, find, page_of and HttpError are in scope.


def entry_of(work):
    """A title of a page, looked up in the catalogue, with the role there."""
    if "animeId" in work:
        title = find(DATA["animes"], work["animeId"])
    else:
        title = find(DATA["mangas"], work["mangaId"])
    return {"id": title["id"], "name": title["name"], "nameRu": title.get("nameRu", ""), "image": title["image"],
            "kind": title["type"], "role": {"name": work["role"], "nameRu": work["roleRu"]}}


def page_of_person(item):
    page = {key: value for key, value in item.items() if key != "works"}
    page["animes"] = [entry_of(work) for work in item["works"] if "animeId" in work]
    page["mangas"] = [entry_of(work) for work in item["works"] if "mangaId" in work]
    return page


@route("GET", "/api/people/(\\d+)")
def person_page(request, query, person_id):
    return page_of_person(find(DATA["persons"], person_id))


@route("GET", "/api/characters/(\\d+)")
def character_page(request, query, character_id):
    return page_of_person(find(DATA["characters"], character_id))


# Also the profile's clubs section reads this (its items take id, name and image).
@route("GET", "/api/users/(\\d+)/clubs")
def user_clubs(request, query, user_id):
    return [{"id": club["id"], "name": club["name"], "image": club["image"], "membersCount": len(club["members"])}
            for club in DATA["clubs"] if user_id in club["members"]]


def history_event(event):
    target = None
    if event["targetType"] == "ANIME":
        target = find(DATA["animes"], event["targetId"])
    elif event["targetType"] == "MANGA":
        target = find(DATA["mangas"], event["targetId"])
    return {"id": event["id"], "createdAt": event["createdAt"], "description": event["description"], "target": target}


@route("GET", "/api/users/(\\d+)/history")
def user_history(request, query, user_id):
    events = sorted((event for event in DATA["history"] if event["userId"] == user_id),
                    key=lambda event: (event["createdAt"], event["id"]), reverse=True)
    return [history_event(event) for event in page_of(events, query)]
