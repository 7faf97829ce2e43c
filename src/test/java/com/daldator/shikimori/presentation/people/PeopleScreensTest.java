/*
 * Drives MainActivity under Robolectric the way a user does: opening a person and a character from
 * search, and clubs and history from the profile tab, then checking titles and the empty and
 * network views. StandIn is started before each activity is built and stopped after each test.
 * Screens are reached through activity.getTab(tab).getCurrentScreen(). Each step that waits on
 * loaded content is wrapped in StandIn.await with a condition on the visible views, and the test
 * reads text back from views by id.
 */
package com.daldator.shikimori.presentation.people;

import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.daldator.shikimori.R;
import com.daldator.shikimori.StandIn;
import com.daldator.shikimori.entity.common.presentation.HistoryItem;
import com.daldator.shikimori.presentation.presenter.main.RootPresenter;
import com.daldator.shikimori.presentation.view.anime.AnimeFragment;
import com.daldator.shikimori.presentation.view.character.CharacterFragment;
import com.daldator.shikimori.presentation.view.clubs.ClubsFragment;
import com.daldator.shikimori.presentation.view.history.HistoryAdapter;
import com.daldator.shikimori.presentation.view.history.HistoryScreen;
import com.daldator.shikimori.presentation.view.main.MainActivity;
import com.daldator.shikimori.presentation.view.main2.MainFragment;
import com.daldator.shikimori.presentation.view.person.PersonFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The people screens as a user opens them: a person and a character from search results, the clubs
 * and the history from the profile; then the screens' titles and their empty and network views.
 */
@RunWith(RobolectricTestRunner.class)
public class PeopleScreensTest {
    /**
     * Built anew in setUp, so no screen state carries over between tests.
     */
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        // Started before the activity is built, so whatever the activity loads at setup already
        // finds it running.
        StandIn.start();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        StandIn.stop();
    }

    @Test
    public void personFromSearch() {
        // openFromSearch waits for exactly one result, so this query must match a single person.
        View page = openFromSearch(R.id.typePerson, "Gotouge", PersonFragment.class);

        // The toolbar carries the English name and the other-name view the Russian one.
        assertEquals("Koyoharu Gotouge", title(page));
        assertEquals("Коёхару Готогэ", text(page, R.id.personOtherNameView));
        // Collapsed, only the first info line shows. After the click below, both lines show and
        // the button text becomes "Less".
        assertEquals("Japanese: 吾峠呼世晴", text(page, R.id.personInfoView));
        page.findViewById(R.id.expandButton).performClick();
        assertEquals("Japanese: 吾峠呼世晴\nOccupation: Mangaka", text(page, R.id.personInfoView));
        assertEquals("Less", text(page, R.id.expandButton));
        // The count covers titles across all roles: three under the first role plus one under the
        // second gives 4.
        assertEquals("Roles, titles: 4", text(page, R.id.rolesTitleView));
        assertEquals("Original Creator: Kimetsu no Yaiba, Kimetsu no Yaiba: Mugen Ressha-hen, Kimetsu no Yaiba: Yuukaku-hen\n"
                + "Story & Art: Kimetsu no Yaiba", text(page, R.id.rolesView));
        assertEquals("Author of the manga Kimetsu no Yaiba, serialized from 2016 to 2020.", text(page, R.id.descriptionView));
    }

    @Test
    public void characterFromSearchWithItsTitles() {
        View page = openFromSearch(R.id.typeCharacter, "Tanjiro", CharacterFragment.class);

        assertEquals("Tanjiro Kamado", title(page));
        // The single main role lists the three anime entries followed by the manga one.
        assertEquals("Main: Kimetsu no Yaiba, Kimetsu no Yaiba: Mugen Ressha-hen, Kimetsu no Yaiba: Yuukaku-hen, Kimetsu no Yaiba",
                text(page, R.id.rolesView));
        // Anime and manga rows go to separate containers; each row reads as name and info joined
        // by "|" through row().
        assertEquals(List.of("Kimetsu no Yaiba|TV · Main", "Kimetsu no Yaiba: Mugen Ressha-hen|Movie · Main",
                "Kimetsu no Yaiba: Yuukaku-hen|TV · Main"), rows(page, R.id.entriesView));
        assertEquals(List.of("Kimetsu no Yaiba|Manga · Main"), rows(page, R.id.secondaryEntriesView));
        assertEquals("Japanese: 竈門 炭治郎", text(page, R.id.personInfoView));
        page.findViewById(R.id.expandButton).performClick();

        // The expanded info stays so for this character when it is opened again.
        activity.onBackPressed();
        // The page is opened again through the whole search flow, not restored, so the expansion
        // must outlive the first fragment.
        View again = openFromSearch(R.id.typeCharacter, "Tanjiro", CharacterFragment.class);
        // Both lines show without a new click on the expand button.
        assertEquals("Japanese: 竈門 炭治郎\nOther names: Tanjirou Kamado", text(again, R.id.personInfoView));

        ((LinearLayout) again.findViewById(R.id.entriesView)).getChildAt(1).performClick();
        // Tapping the second entry row replaces the screen in the search tab with an anime page.
        StandIn.await(() -> screen(RootPresenter.SEARCH) instanceof AnimeFragment);
    }

    @Test
    public void clubsFromProfile() {
        RecyclerView section = profileSection();
        // The last child of the profile's section list is the entry that opens the clubs.
        section.getChildAt(section.getChildCount() - 1).performClick();
        // The clubs fragment can become current before its rows exist, so the wait also requires
        // all three rows.
        StandIn.await(() -> screen(RootPresenter.MORE) instanceof ClubsFragment && rows(view(RootPresenter.MORE), R.id.clubsList).size() == 3);

        View clubs = view(RootPresenter.MORE);
        assertEquals("Clubs", title(clubs));
        // Member counts use singular and plural forms: "1 member" against "2 members".
        assertEquals("3 clubs", text(clubs, R.id.clubsCountView));
        assertEquals(List.of("Demon Slayer Corps|2 members", "Titan Watchers|1 member", "Anime Music Lovers|2 members"),
                rows(clubs, R.id.clubsList));
    }

    @Test
    public void historyFromProfilePagedToItsEnd() {
        // Called only to wait until the profile screen has loaded; its return value is not used.
        profileSection();
        view(RootPresenter.MORE).findViewById(R.id.historyView).performClick();
        StandIn.await(() -> screen(RootPresenter.MORE) instanceof HistoryScreen && list(RootPresenter.MORE).getChildCount() > 0);

        View history = view(RootPresenter.MORE);
        RecyclerView list = list(RootPresenter.MORE);
        assertEquals("History", title(history));
        // Child 0 is a bare TextView day header, not a row, hence the direct cast.
        assertEquals("06.11.2026", ((TextView) list.getChildAt(0)).getText().toString());
        assertEquals("Sousou no Frieren|Watched episode 23", row(list.getChildAt(2)));
        // 20 events of five days on the first page; scrolling loads the last 5 and then nothing.
        assertEquals(25, list.getAdapter().getItemCount());
        // Four scrolls are more than the one needed, so the later ones check that scrolling past
        // the end adds nothing; each waits for the small progress view to hide.
        for (int i = 0; i < 4; i++) {
            list.scrollBy(0, 100_000);
            StandIn.await(() -> history.findViewById(R.id.lightProgress).getVisibility() != View.VISIBLE);
        }
        // The seven added items are the last five events plus two more day headers.
        assertEquals(25 + 7, list.getAdapter().getItemCount());
        List<Object> items = ((HistoryAdapter) list.getAdapter()).getItems();
        // The second-to-last item is a header string for the oldest day, and the last one is the
        // earliest event.
        assertEquals("30.10.2026", items.get(items.size() - 2));
        assertEquals("Signed up", ((HistoryItem) items.get(items.size() - 1)).getDescription());
        // Reaching the end of the pages leaves the list shown rather than swapping it for another
        // view.
        assertEquals(View.VISIBLE, list.getVisibility());
    }

    @Test
    public void titlesAndEmptyAndNetworkViews() {
        // A blank title falls back to the screen's own "History" title.
        View history = open(HistoryScreen.newInstance(2, "  "));
        StandIn.await(() -> list(RootPresenter.MAIN).getChildCount() > 0);
        assertEquals("History", title(history));

        // User 99 has no history, so the empty view shows, while the given title is kept.
        View nobody = open(HistoryScreen.newInstance(99, "Nobody's history"));
        StandIn.await(() -> nobody.findViewById(R.id.emptyView).getVisibility() == View.VISIBLE);
        assertEquals("Nobody's history", title(nobody));
        assertEquals("No history yet", text(nobody, R.id.emptyView));

        // The same user has no clubs either: an empty view plus a zero count.
        View clubs = open(ClubsFragment.newInstance(99));
        StandIn.await(() -> clubs.findViewById(R.id.emptyView).getVisibility() == View.VISIBLE);
        assertEquals("No clubs", text(clubs, R.id.emptyView));
        assertEquals("0 clubs", text(clubs, R.id.clubsCountView));

        // Person 77 fails to load, so the network view shows and the content is hidden.
        View missing = open(PersonFragment.newInstance(77));
        StandIn.await(() -> missing.findViewById(R.id.networkView).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, missing.findViewById(R.id.content).getVisibility());
    }

    /**
     * Its order is fixed: tab, then type toggle, query text, the IME search action, exactly one
     * result, a tap on it, and the target page. The final wait needs a non-empty description, so
     * the page has loaded before anything is read.
     */
    private View openFromSearch(int typeId, String query, Class<? extends Fragment> screen) {
        activity.findViewById(R.id.tabSearch).performClick();
        StandIn.await(() -> screen(RootPresenter.SEARCH) != null && screen(RootPresenter.SEARCH).getView() != null);
        View search = view(RootPresenter.SEARCH);
        search.findViewById(typeId).performClick();
        EditText queryView = search.findViewById(R.id.queryView);
        queryView.setText(query);
        queryView.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView results = search.findViewById(R.id.content);
        // Exactly one child, so a query matching several results would keep the wait from ever
        // succeeding.
        StandIn.await(() -> results.getChildCount() == 1);
        results.getChildAt(0).performClick();
        // The fragment's class alone is not enough; its view must exist and show its description
        // before the page is returned.
        StandIn.await(() -> screen.isInstance(screen(RootPresenter.SEARCH)) && screen(RootPresenter.SEARCH).getView() != null
                && !text(view(RootPresenter.SEARCH), R.id.descriptionView).isEmpty());
        return view(RootPresenter.SEARCH);
    }

    private RecyclerView profileSection() {
        activity.findViewById(R.id.tabMore).performClick();
        // The profile screen's view can exist before its clubs section fills, hence the
        // child-count check.
        StandIn.await(() -> screen(RootPresenter.MORE) != null && screen(RootPresenter.MORE).getView() != null
                && section().getChildCount() > 0);
        return section();
    }

    private RecyclerView section() {
        // The list sits inside the clubs section, so it is looked up within that section rather
        // than across the whole screen.
        return view(RootPresenter.MORE).findViewById(R.id.clubsSection).findViewById(R.id.contentRecyclerView);
    }

    /**
     * Opens a screen in the main tab the way the app does, from the tab's current screen.
     */
    private View open(Fragment next) {
        // Opens the next screen from the main tab's current screen, as the app's own navigation
        // does.
        MainFragment.open(screen(RootPresenter.MAIN), next);
        // Compared by identity, so the wait ends only once this exact fragment is current and its
        // view has been created.
        StandIn.await(() -> screen(RootPresenter.MAIN) == next && next.getView() != null);
        return next.requireView();
    }

    private Fragment screen(String tab) {
        // Null until the tab exists, so wait conditions can poll before the tab is created without
        // throwing.
        return activity.getTab(tab) == null ? null : activity.getTab(tab).getCurrentScreen();
    }

    private View view(String tab) {
        return screen(tab).requireView();
    }

    private RecyclerView list(String tab) {
        return view(tab).findViewById(R.id.content);
    }

    private static String title(View screen) {
        // String.valueOf turns a null title into the text "null" instead of throwing.
        return String.valueOf(((Toolbar) screen.findViewById(R.id.toolbar)).getTitle());
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static String row(View row) {
        // The "name|info" form that every rows() expectation in these tests is written in.
        return text(row, R.id.nameView) + "|" + text(row, R.id.infoView);
    }

    private static List<String> rows(View screen, int listId) {
        ViewGroup list = screen.findViewById(listId);
        List<String> rows = new ArrayList<>();
        // Only the children the list currently holds are read.
        for (int i = 0; i < list.getChildCount(); i++) rows.add(row(list.getChildAt(i)));
        return rows;
    }
}
