/*
 * Opens the more tab of a MainActivity on a large screen and checks the profile's friends, clubs
 * and favourites sections against StandIn's data for whichever session App storage holds. A
 * session is saved before openProfile, which builds the activity and waits until the clubs list
 * has rows. screen(), list, label and names all read through the activity field, so they work only
 * after openProfile. A section is read from the children of its contentRecyclerView; the large
 * screen qualifiers let every item be laid out as a child, which names() asserts.
 */
package com.daldator.shikimori.presentation.tabs;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.daldator.shikimori.App;
import com.daldator.shikimori.R;
import com.daldator.shikimori.StandIn;
import com.daldator.shikimori.presentation.presenter.main.RootPresenter;
import com.daldator.shikimori.presentation.view.clubs.ClubsFragment;
import com.daldator.shikimori.presentation.view.favorites.ProfileFragment;
import com.daldator.shikimori.presentation.view.history.HistoryScreen;
import com.daldator.shikimori.presentation.view.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The profile (the more tab's root) with its friends, clubs and favourites sections.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w900dp-h1200dp")
public class ProfileTest {
    /**
     * Set by openProfile; screen() fails with a null pointer before that.
     */
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        StandIn.start();
    }

    @After
    public void tearDown() {
        StandIn.stop();
    }

    @Test
    public void emptySectionIsHidden() {
        // The stand-in's user "friend" has a friend and clubs but no favourites.
        ((App) RuntimeEnvironment.getApplication()).storage.saveSession(2, "token-friend");
        // The session saved above is in place before the activity is built, so the first load is
        // for that user.
        View profile = openProfile();

        assertEquals(View.GONE, profile.findViewById(R.id.favoritesSection).getVisibility());
        assertEquals("Friends", label(profile, R.id.friendsSection));
        assertEquals(List.of("tester"), names(profile, R.id.friendsSection));
        assertEquals("Clubs", label(profile, R.id.clubsSection));
        assertEquals(List.of("Demon Slayer Corps", "Anime Music Lovers", "Manga Readers", "All\n3"),
                names(profile, R.id.clubsSection));

        // Loaded again for the tester, who has favourites, the hidden section shows again.
        ((App) RuntimeEnvironment.getApplication()).storage.saveSession(1, "token-tester");
        // The retry reloads the profile for the session saved just above, not the one it first
        // loaded.
        profile.findViewById(R.id.retryButton).performClick();
        // The reload is asynchronous, so the test waits for favourites rows to appear before
        // checking that the section is visible.
        StandIn.await(() -> list(profile, R.id.favoritesSection).getChildCount() > 0);
        assertEquals(View.VISIBLE, profile.findViewById(R.id.favoritesSection).getVisibility());
    }

    @Test
    public void sectionsFooterAndHistory() {
        View profile = openProfile();
        assertEquals(List.of("friend"), names(profile, R.id.friendsSection));
        // Only the clubs section ends with a footer, the count of the user's clubs.
        assertEquals(List.of("Violet Evergarden", "Sousou no Frieren", "One Piece"), names(profile, R.id.favoritesSection));
        List<String> clubs = names(profile, R.id.clubsSection);
        assertEquals("All\n3", clubs.get(clubs.size() - 1));
        // The friends section's progress bar is gone once its data has loaded.
        assertEquals(View.GONE, profile.findViewById(R.id.friendsSection).findViewById(R.id.progressBar).getVisibility());

        RecyclerView clubsList = list(profile, R.id.clubsSection);
        // The last child is the clubs footer, "All\n3", and tapping it opens the clubs list.
        clubsList.getChildAt(clubsList.getChildCount() - 1).performClick();
        StandIn.await(() -> screen() instanceof ClubsFragment);

        // Tapping the more tab again leaves the clubs screen and shows the profile root.
        activity.findViewById(R.id.tabMore).performClick();
        StandIn.await(() -> screen() instanceof ProfileFragment);
        screen().requireView().findViewById(R.id.historyView).performClick();
        StandIn.await(() -> screen() instanceof HistoryScreen);
    }

    private View openProfile() {
        // setup() takes the activity through create, start and resume; each call builds a new
        // activity and replaces the field.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.tabMore).performClick();
        // Rows in the clubs list are the sign that the profile data has arrived; a screen and its
        // view alone can exist before any data is loaded.
        StandIn.await(() -> screen() != null && screen().getView() != null
                && list(screen().requireView(), R.id.clubsSection).getChildCount() > 0);
        return screen().requireView();
    }

    private Fragment screen() {
        // getTab returns null until the tab exists, so the check comes first; getTab is then
        // called a second time to reach the current screen.
        return activity.getTab(RootPresenter.MORE) == null ? null : activity.getTab(RootPresenter.MORE).getCurrentScreen();
    }

    private static RecyclerView list(View profile, int sectionId) {
        // Every section wraps its own contentRecyclerView, so one id serves all three.
        return profile.findViewById(sectionId).findViewById(R.id.contentRecyclerView);
    }

    private static String label(View profile, int sectionId) {
        return ((TextView) profile.findViewById(sectionId).findViewById(R.id.contentLabelView)).getText().toString();
    }

    /**
     * The names the section shows (the footer's text last); the screen is wide enough for all.
     */
    private static List<String> names(View profile, int sectionId) {
        RecyclerView list = list(profile, sectionId);
        assertEquals(View.VISIBLE, list.getVisibility());
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            View name = child.findViewById(R.id.nameView);
            // A child without a nameView is the footer, whose root view is itself the TextView, so
            // its own text is used.
            names.add(((TextView) (name == null ? child : name)).getText().toString());
        }
        // Fails if any adapter item was not laid out as a child, which would leave the names
        // incomplete.
        assertEquals(list.getAdapter().getItemCount(), names.size());
        return names;
    }
}
