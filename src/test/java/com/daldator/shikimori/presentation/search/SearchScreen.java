package com.daldator.shikimori.presentation.search;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.daldator.shikimori.R;
import com.daldator.shikimori.StandIn;
import com.daldator.shikimori.presentation.presenter.main.RootPresenter;
import com.daldator.shikimori.presentation.view.main.MainActivity;
import com.daldator.shikimori.presentation.view.search.SearchFragment;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Drives the search tab as a user does: taps, typing, and reading what its lists show.
 */
final class SearchScreen {
    final MainActivity activity;

    private SearchScreen(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Starts the app and taps the search tab; waits for the first results.
     */
    static SearchScreen open() {
        // setup() takes the activity through create, start and resume, so its views exist before
        // the tab click.
        SearchScreen screen = new SearchScreen(Robolectric.buildActivity(MainActivity.class).setup().get());
        screen.activity.findViewById(R.id.tabSearch).performClick();
        // open() returns only once the result list shows at least one named row.
        StandIn.await(() -> !screen.names(R.id.content).isEmpty());
        return screen;
    }

    Fragment current() {
        // This is the top screen of the search tab's own stack, so it changes as screens are
        // pushed or popped.
        return activity.getTab(RootPresenter.SEARCH).getCurrentScreen();
    }

    View view(int id) {
        return current().requireView().findViewById(id);
    }

    /**
     * A view of the filter screen open over the search.
     */
    View filterView(int id) {
        // The filter screen is a child fragment in filterContainer. Null here means it is closed,
        // and tests assert on that.
        Fragment filter = current().getChildFragmentManager().findFragmentById(R.id.filterContainer);
        return filter == null ? null : filter.requireView().findViewById(id);
    }

    void search(String query) {
        EditText queryView = (EditText) view(R.id.queryView);
        queryView.requestFocus();
        queryView.setText(query);
        // Setting the text alone does not search. The IME search action submits the query.
        queryView.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /**
     * Waits until the search's result list shows exactly these names.
     */
    void awaitResults(String... names) {
        List<String> expected = Arrays.asList(names);
        // Order counts: List.equals compares element by element.
        StandIn.await(() -> names(R.id.content).equals(expected));
    }

    List<String> names(int listId) {
        return texts((RecyclerView) view(listId), R.id.nameView);
    }

    /**
     * The text of each row of a list (or of the given view in each row).
     */
    static List<String> texts(RecyclerView list, int textId) {
        List<String> texts = new ArrayList<>();
        // A null list yields an empty result rather than failing, so await conditions can poll
        // before the list exists.
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // TextView rows are read directly. Other rows are searched for textId, and rows
            // without it are skipped.
            View text = row instanceof TextView ? row : row.findViewById(textId);
            if (text != null) texts.add(((TextView) text).getText().toString());
        }
        return texts;
    }

    /**
     * Taps the row of a list that shows this text.
     */
    static void tap(RecyclerView list, int textId, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            View textView = row instanceof TextView ? row : row.findViewById(textId);
            if (textView != null && text.equals(((TextView) textView).getText().toString())) {
                row.performClick();
                // Tests assert right after a tap with no wait of their own, so every tap ends in
                // StandIn.await.
                StandIn.await(() -> true);
                return;
            }
        }
        // Only laid-out children are searched. The message lists the texts that were visible.
        throw new AssertionError("No row " + text + " in " + texts(list, textId));
    }

    static void tap(View view) {
        view.performClick();
        StandIn.await(() -> true);
    }

    /**
     * Taps a toolbar's navigation (back) button.
     */
    static void tapNavigation(View toolbar) {
        ViewGroup bar = (ViewGroup) toolbar;
        for (int i = 0; i < bar.getChildCount(); i++) {
            // The loop does not stop at the first match: every ImageButton child of the toolbar
            // gets tapped.
            if (bar.getChildAt(i) instanceof ImageButton) tap(bar.getChildAt(i));
        }
    }

    /**
     * The row of a filter value, in the sections a filter list shows.
     */
    static View valueRow(View list, String name) {
        RecyclerView sections = (RecyclerView) list;
        for (int i = 0; i < sections.getChildCount(); i++) {
            // Section rows without a valuesView are skipped.
            ViewGroup values = sections.getChildAt(i).findViewById(R.id.valuesView);
            for (int j = 0; values != null && j < values.getChildCount(); j++) {
                TextView nameView = values.getChildAt(j).findViewById(R.id.nameView);
                // The first match wins, so a name present in two sections returns the row from the
                // earlier one.
                if (name.equals(nameView.getText().toString())) return values.getChildAt(j);
            }
        }
        throw new AssertionError("No value " + name);
    }

    boolean isSearchRoot() {
        return current() instanceof SearchFragment;
    }
}
