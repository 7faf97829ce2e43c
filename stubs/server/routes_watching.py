"""Stand-in for the API's series endpoints (an anime's episodes and their translations) and for the
video hosts' player pages (outside services), for the hosting links that point at this server.

Translations come from "releases" in data_watching.json: one author's translation of an anime on
one host, covering its first `episodes` episodes; the translation of episode n of release r has the
id r * 1000 + n. Releases marked "alternative" make up the alternative source. Each host's player
data lists the release's qualities, in that host's own shape. The video files themselves are not
served.
"""

# Where each host's player page lives on this server; other hosts have only a web page.
PLAYER_PATHS = {"mail.ru": "hosting/mailru/%d", "ok.ru": "hosting/ok/%d", "stream": "hosting/stream/%d"}


def releases_of(anime_id, query):
    alternative = query.get("alternative", "false") == "true"
    return [r for r in DATA["releases"] if r["animeId"] == anime_id and r.get("alternative", False) == alternative]


@route("GET", r"/api/animes/(\d+)/series")
def series(request, query, anime_id):
    count = max([r["episodes"] for r in releases_of(anime_id, query)], default=0)
    names = DATA["episodeNames"].get(str(anime_id), [])
    return [{"id": n, "name": names[n - 1] if n <= len(names) else None} for n in range(1, count + 1)]


@route("GET", r"/api/animes/(\d+)/series/(\d+)")
def series_episode(request, query, anime_id, episode):
    translations = {}
    for release in releases_of(anime_id, query):
        if episode > release["episodes"]:
            continue
        translation_id = release["id"] * 1000 + episode
        path = PLAYER_PATHS.get(release["hosting"])
        translations[str(translation_id)] = {
            "animeId": anime_id, "episodeId": episode, "type": release["type"], "quality": release["quality"],
            "hosting": release["hosting"], "author": release.get("author"), "episodesSize": release["episodes"],
            "webPlayerUrl": path % translation_id if path else "https://%s/%d" % (release["hosting"], translation_id),
            "adLink": release.get("adLink")}
    return {"image": "images/series/%d/%d.png" % (anime_id, episode), "translations": translations}


def release_of(translation_id, hosting):
    release = find(DATA["releases"], translation_id // 1000)
    episode = translation_id % 1000
    if release["hosting"] != hosting or not 1 <= episode <= release["episodes"]:
        raise HttpError(404, "no video %d on %s" % (translation_id, hosting))
    return release, episode


def video_url(release, episode, quality):
    return "hosting/video/%d/%d/%s.mp4" % (release["id"], episode, quality)


@route("GET", r"/hosting/mailru/(\d+)")
def mailru_player(request, query, translation_id):
    release_of(translation_id, "mail.ru")
    return {"video": {"metadataUrl": "hosting/mailru/%d/meta" % translation_id}}


@route("GET", r"/hosting/mailru/(\d+)/meta")
def mailru_videos(request, query, translation_id):
    release, episode = release_of(translation_id, "mail.ru")
    return {"videos": [{"url": video_url(release, episode, q), "key": q} for q in release["qualities"]]}


@route("GET", r"/hosting/ok/(\d+)")
def ok_player(request, query, translation_id):
    release, episode = release_of(translation_id, "ok.ru")
    metadata = {"videos": [{"name": q, "url": video_url(release, episode, q)} for q in release["qualities"]]}
    return {"flashvars": {"metadata": json.dumps(metadata)}}


@route("GET", r"/hosting/stream/(\d+)")
def stream_tracks(request, query, translation_id):
    release, episode = release_of(translation_id, "stream")
    return [{"quality": q, "url": video_url(release, episode, q)} for q in release["qualities"]]
