/*
 * Builds the profile's sections for the signed-in user by requesting friends, clubs and favourites
 * together and zipping them into three SectionData in a fixed order. Clubs arrive as Club objects
 * and are mapped to ProfileItem first, so all three sections hold the same item type.
 */
package com.daldator.shikimori.data.repository.profile;

import com.daldator.shikimori.data.api.UserApi;
import com.daldator.shikimori.data.auth.session.Session;
import com.daldator.shikimori.entity.clubs.domain.Club;
import com.daldator.shikimori.entity.profile.model.ProfileItem;
import com.daldator.shikimori.entity.profile.model.SectionData;
import com.daldator.shikimori.entity.profile.model.SectionType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.Single;

public class ProfileRepository {
    private final UserApi api;
    private final Session session;

    public ProfileRepository(UserApi api, Session session) {
        this.api = api;
        this.session = session;
    }

    /**
     * The signed-in user's friends, clubs and favourites, in that order.
     */
    public Single<List<SectionData>> getSections() {
        // Read when getSections is called, not on subscription; with nobody signed in Storage
        // gives -1, and that id goes to all three requests.
        long userId = session.getUserId();
        // zip emits only when all three requests succeed; if any one fails, the whole result fails
        // and no section is delivered.
        return Single.zip(api.getFriends(userId), api.getClubs(userId), api.getFavourites(userId),
                (friends, clubs, favourites) -> Arrays.asList(section(SectionType.FRIENDS, friends),
                        section(SectionType.CLUBS, profileItems(clubs)), section(SectionType.FAVORITES, favourites)));
    }

    private static List<ProfileItem> profileItems(List<Club> clubs) {
        List<ProfileItem> items = new ArrayList<>();
        for (Club club : clubs) items.add(new ProfileItem(club.getId(), club.getName(), club.getImage()));
        return items;
    }

    /**
     * The count is the size of the returned list, so it counts only the items the API sent.
     */
    private static SectionData section(SectionType type, List<ProfileItem> items) {
        // Only the clubs have a screen of their own for the section's footer to open.
        return new SectionData(type, items, items.size(), type == SectionType.CLUBS);
    }
}
