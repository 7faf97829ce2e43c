/*
 * Extends the person page with two lists of entries. Its retry and expand actions go to a
 * ScreenPresenter instead of the person page's own handling. provideScreenPresenter takes a
 * presenter from the app's provider and sets the id that newInstance stored through withId.
 * setEntries fills the primary and secondary sections, and each section's title is hidden when the
 * section is empty.
 */
package com.daldator.shikimori.presentation.view.character;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daldator.shikimori.R;
import com.daldator.shikimori.entity.common.domain.ItemType;
import com.daldator.shikimori.entity.entry.presentation.EntryViewModel;
import com.daldator.shikimori.presentation.presenter.screen.ScreenPresenter;
import com.daldator.shikimori.presentation.view.anime.AnimeFragment;
import com.daldator.shikimori.presentation.view.person.PersonFragment;
import com.daldator.shikimori.utils.CommonExtensionsKt;

import java.util.List;

/**
 * One character's page: the person page's parts, then the anime (a row opens it) and the manga
 * the character is in. Its presenter is the ScreenPresenter that PresenterFactory builds.
 */
public class CharacterFragment extends PersonFragment implements CharacterView {
    /**
     * This field is package-private and is never assigned in this class. onExpandClicked and
     * onRetry call it, so it has to be set before either can run.
     */
    ScreenPresenter screenPresenter;

    public static CharacterFragment newInstance(long characterId) {
        return withId(new CharacterFragment(), characterId);
    }

    public ScreenPresenter provideScreenPresenter() {
        ScreenPresenter presenter = getApp().screenPresenter.get();
        // The id from the arguments is set before the presenter is returned, so its loads are for
        // this character.
        presenter.setPersonId(requireArguments().getLong(ID));
        return presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_character;
    }

    @Override
    protected void onExpandClicked() {
        screenPresenter.onExpandClicked();
    }

    @Override
    protected void onRetry() {
        // A failed load is retried through the screen presenter's loadPerson.
        screenPresenter.loadPerson();
    }

    @Override
    public void setEntries(List<EntryViewModel> entries, List<EntryViewModel> secondaryEntries) {
        showEntries(R.id.entriesTitleView, R.id.entriesView, entries);
        showEntries(R.id.secondaryEntriesTitleView, R.id.secondaryEntriesView, secondaryEntries);
    }

    private void showEntries(int titleId, int listId, List<EntryViewModel> entries) {
        View view = requireView();
        // The entries must not be null. An empty list hides the section title, and the container
        // is still cleared below.
        view.findViewById(titleId).setVisibility(entries.isEmpty() ? View.GONE : View.VISIBLE);
        LinearLayout list = view.findViewById(listId);
        list.removeAllViews();
        for (EntryViewModel entry : entries) {
            View row = CommonExtensionsKt.inflate(list, R.layout.item_anime, false);
            ((TextView) row.findViewById(R.id.nameView)).setText(entry.getName());
            ((TextView) row.findViewById(R.id.infoView)).setText(entry.getInfo());
            imageLoader.load(entry.getImage(), (ImageView) row.findViewById(R.id.imageView));
            // Only ANIME entries get a click that opens their screen; other rows are shown without
            // one.
            if (entry.getType() == ItemType.ANIME) row.setOnClickListener(v -> open(AnimeFragment.newInstance(entry.getId())));
            list.addView(row);
        }
    }
}
