/*
 * Turns one SaveData into one of three calls: with no rate id a rate is created, with a rate id
 * and null status it is deleted, and otherwise it is updated with only the fields given.
 */
package com.daldator.shikimori.data.repository.save;

import com.daldator.shikimori.data.api.UserApi;
import com.daldator.shikimori.data.auth.session.Session;
import com.daldator.shikimori.entity.save.SaveData;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Completable;

/**
 * Saves a change to the signed-in user's rate: creates the rate, changes it or removes it.
 */
public class SaveRepository {
    private final UserApi api;
    private final Session session;

    public SaveRepository(UserApi api, Session session) {
        this.api = api;
        this.session = session;
    }

    public Completable save(SaveData data) {
        if (data.getRateId() == null) {
            Map<String, Object> rate = new HashMap<>();
            rate.put("userId", session.getUserId());
            rate.put("targetId", data.getTargetId());
            rate.put("targetType", data.getTargetType());
            rate.put("status", data.getStatus());
            // A new rate gets 0 for a missing score or episode count, while an update leaves
            // missing fields out.
            rate.put("score", data.getScore() == null ? 0 : data.getScore());
            rate.put("episodes", data.getEpisodes() == null ? 0 : data.getEpisodes());
            return api.createUserRate(rate).ignoreElement();
        }
        // Null status means delete; score and episodes are ignored then.
        if (data.getStatus() == null) return api.deleteUserRate(data.getRateId());
        Map<String, Object> change = new HashMap<>();
        change.put("status", data.getStatus());
        if (data.getScore() != null) change.put("score", data.getScore());
        if (data.getEpisodes() != null) change.put("episodes", data.getEpisodes());
        // For example, status WATCHING with episodes 5 and no score sends only status and
        // episodes, so the stored score stays.
        return api.updateUserRate(data.getRateId(), change).ignoreElement();
    }
}
