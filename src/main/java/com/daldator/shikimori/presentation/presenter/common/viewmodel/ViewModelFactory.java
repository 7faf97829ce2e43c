package com.daldator.shikimori.presentation.presenter.common.viewmodel;

import com.daldator.shikimori.entity.common.domain.Content;
import com.daldator.shikimori.entity.entry.domain.Entry;
import com.daldator.shikimori.entity.role.domain.Role;
import com.daldator.shikimori.utils.CommonExtensionsKt;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Pair;

/**
 * Builds what the page mapper takes from a page's content.
 */
public class ViewModelFactory {

    /**
     * The page's roles in the order they first appear, each with the names of its titles (anime
     * first, then manga) under the chosen naming.
     */
    public List<Pair<Role, List<String>>> createRoles(Content content, boolean russianNaming) {
        // Anime entries are added before manga, so each role lists its anime titles first.
        List<Entry> entries = new ArrayList<>(content.getAnimes());
        entries.addAll(content.getMangas());
        // Keyed by role name, so entries whose roles share a name merge. The merged pair keeps the
        // first entry's Role, and LinkedHashMap keeps first-seen order.
        Map<String, Pair<Role, List<String>>> roles = new LinkedHashMap<>();
        for (Entry entry : entries) {
            Pair<Role, List<String>> role = roles.get(entry.getRole().getName());
            if (role == null) {
                role = new Pair<Role, List<String>>(entry.getRole(), new ArrayList<String>());
                roles.put(entry.getRole().getName(), role);
            }
            // A Russian name that is null or empty counts as missing and falls back to getName().
            String russian = CommonExtensionsKt.nullIfEmpty(entry.getNameRu());
            role.getSecond().add(russianNaming && russian != null ? russian : entry.getName());
        }
        return new ArrayList<>(roles.values());
    }
}
