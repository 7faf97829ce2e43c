/*
 * Shows one anime's page for the id in its arguments and passes the user's actions to an
 * AnimePresenter. The presenter fills the screen through the set…Item calls and asks for dialogs
 * through the show… calls. The fragment builds those dialogs and sends the choices back through
 * onStatusSelected and onRateChanged. The episodes, related and similar screens, and the character
 * and person rows, are opened directly in the same tab without the presenter.
 */
package com.daldator.shikimori.presentation.view.anime;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.daldator.shikimori.App;
import com.daldator.shikimori.R;
import com.daldator.shikimori.entity.common.domain.ItemType;
import com.daldator.shikimori.entity.common.presentation.StatisticItem;
import com.daldator.shikimori.entity.details.domain.Link;
import com.daldator.shikimori.entity.details.domain.Role;
import com.daldator.shikimori.entity.details.presentation.PersonAction;
import com.daldator.shikimori.entity.details.presentation.PersonContent;
import com.daldator.shikimori.entity.details.presentation.PersonDescription;
import com.daldator.shikimori.entity.details.presentation.PersonDetails;
import com.daldator.shikimori.entity.details.presentation.PersonHead;
import com.daldator.shikimori.entity.details.presentation.PersonInfo;
import com.daldator.shikimori.entity.rates.domain.LocalizedName;
import com.daldator.shikimori.entity.rates.domain.UserRate;
import com.daldator.shikimori.presentation.presenter.anime.AnimePresenter;
import com.daldator.shikimori.presentation.presenter.base.BasePresenterInjector;
import com.daldator.shikimori.presentation.related.RelatedFragment;
import com.daldator.shikimori.presentation.view.base.fragment.BaseFragment;
import com.daldator.shikimori.presentation.view.character.CharacterFragment;
import com.daldator.shikimori.presentation.view.episodes.EpisodesFragment;
import com.daldator.shikimori.presentation.view.person.PersonFragment;
import com.daldator.shikimori.presentation.view.similar.SimilarFragment;
import com.daldator.shikimori.utils.CommonExtensionsKt;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

/**
 * One anime: head, info, actions (status, rate, episodes, related, similar, links, statistics),
 * description, characters and people.
 */
public class AnimeFragment extends BaseFragment implements AnimeView {
    private static final String ANIME_ID = "anime_id";

    /**
     * This field is package-private and is never assigned in this class. Every click handler and
     * onRetry call it, so it has to be set before the user can act on the view.
     */
    AnimePresenter presenter;
    /**
     * Taken from the head item. It stays null until setHeadItem runs, and the episodes button
     * passes whatever it holds at the moment of the tap.
     */
    private String title;

    public static AnimeFragment newInstance(long animeId) {
        AnimeFragment fragment = new AnimeFragment();
        Bundle args = new Bundle();
        args.putLong(ANIME_ID, animeId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds a new presenter on every call from the app's providers and this fragment's anime id.
     * It then hands the presenter the app helper through BasePresenterInjector.
     */
    public AnimePresenter getPresenter() {
        App app = getApp();
        AnimePresenter animePresenter = new AnimePresenter(getAnimeId(), app.animeUseCase.get(), app.userRatesUseCase.get(),
                app.saveUseCase.get(), app.dataCache.get(), app.resourceManager.get(), app.dateFormatter.get());
        BasePresenterInjector.injectHelper(animePresenter, app.appHelper.get());
        return animePresenter;
    }

    private long getAnimeId() {
        return requireArguments().getLong(ANIME_ID);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_anime;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        CommonExtensionsKt.setupNavigation(toolbar, R.drawable.ic_arrow_back, () -> {
            onBackPressed();
            return Unit.INSTANCE;
        });
        // Status, rate, links and statistics go through the presenter, which answers with the
        // matching show… dialog call.
        view.findViewById(R.id.statusButton).setOnClickListener(v -> presenter.onStatusClicked());
        view.findViewById(R.id.rateButton).setOnClickListener(v -> presenter.onRateClicked());
        view.findViewById(R.id.linksButton).setOnClickListener(v -> presenter.onLinksClicked());
        view.findViewById(R.id.statisticButton).setOnClickListener(v -> presenter.onStatisticClicked());
        // Episodes, related and similar are opened here with the anime id, without the presenter.
        // The episodes screen also gets the title, which is null if the head has not arrived yet.
        view.findViewById(R.id.episodesButton).setOnClickListener(v -> open(EpisodesFragment.newInstance(getAnimeId(), title)));
        view.findViewById(R.id.relatedButton).setOnClickListener(v -> open(RelatedFragment.newInstance(getAnimeId())));
        view.findViewById(R.id.similarButton).setOnClickListener(v -> open(SimilarFragment.newInstance(getAnimeId())));
    }

    @Override
    protected void onRetry() {
        // A failed load is retried by loading the whole anime again through the presenter.
        presenter.loadAnime();
    }

    @Override
    public void setHeadItem(PersonHead item) {
        title = item.getTitle();
        text(R.id.animeName).setText(item.getTitle());
        text(R.id.animeAltName).setText(item.getSubtitle());
        text(R.id.animeScore).setText(getString(R.string.anime_score, item.getScore()));
        getApp().imageLoader.get().load(item.getImage(), (ImageView) requireView().findViewById(R.id.animeImage));
    }

    @Override
    public void setInfoItem(PersonInfo item) {
        List<String> lines = new ArrayList<>();
        // Null parts are left out, so no blank lines are joined in their place. For example, kind
        // "TV", a null status and episodes "12" give "TV\n12".
        for (String line : new String[]{item.getKind(), item.getStatus(), item.getEpisodes(), item.getAired(), item.getGenres()}) {
            if (line != null) lines.add(line);
        }
        text(R.id.animeInfo).setText(TextUtils.join("\n", lines));
    }

    @Override
    public void setDescriptionItem(PersonDescription item) {
        text(R.id.animeDescription).setText(item.getText());
    }

    @Override
    public void setContentItem(PersonContent content, PersonDetails details) {
        showRoles(R.id.charactersTitle, R.id.charactersList, content.getCharacters());
        showRoles(R.id.personsTitle, R.id.personsList, details.getPersons());
    }

    /**
     * One row per character or person, opening their screen; the section is hidden when empty.
     */
    private void showRoles(int titleId, int listId, List<Role> roles) {
        ViewGroup list = requireView().findViewById(listId);
        // The container is cleared first, so a second call replaces the rows instead of adding to
        // them.
        list.removeAllViews();
        // A null list is treated like an empty one: the section title is hidden and no rows are
        // made.
        boolean empty = roles == null || roles.isEmpty();
        requireView().findViewById(titleId).setVisibility(empty ? View.GONE : View.VISIBLE);
        if (empty) return;
        // Read once per call. A role's Russian name is used only when Russian naming is on and
        // nullIfEmpty gives a non-null name; otherwise getName is shown.
        boolean russian = getApp().dataCache.get().isRussianNaming();
        for (Role role : roles) {
            View row = LayoutInflater.from(getContext()).inflate(R.layout.item_role, list, false);
            String russianName = CommonExtensionsKt.nullIfEmpty(role.getNameRu());
            ((TextView) row.findViewById(R.id.roleName)).setText(russian && russianName != null ? russianName : role.getName());
            ((TextView) row.findViewById(R.id.roleRole)).setText(role.getRole());
            getApp().imageLoader.get().load(role.getImage(), (ImageView) row.findViewById(R.id.roleImage));
            // A CHARACTER role opens a CharacterFragment. Every other type opens a PersonFragment
            // with the same id.
            row.setOnClickListener(v -> open(role.getType() == ItemType.CHARACTER
                    ? CharacterFragment.newInstance(role.getId()) : PersonFragment.newInstance(role.getId())));
            list.addView(row);
        }
    }

    @Override
    public void setActionItem(PersonAction item) {
        LocalizedName status = item.getStatus();
        // With no status the button shows the rate_add text; otherwise it shows the status's own
        // name.
        text(R.id.statusButton).setText(status == null ? getString(R.string.rate_add) : status.getName());
        UserRate rate = item.getRate();
        TextView rateButton = text(R.id.rateButton);
        // The score is shown only when it is above zero. A zero score or a missing rate gives the
        // plain rate_action text.
        rateButton.setText(rate != null && rate.getScore() > 0 ? getString(R.string.rate_action_score, rate.getScore())
                : getString(R.string.rate_action));
        // A score is given to a title in the list.
        rateButton.setEnabled(rate != null);
    }

    @Override
    public void showStatusDialog(long id, String title, LocalizedName status, boolean removable) {
        // The id that the dialog passes back is not used. Only the chosen status goes to the
        // presenter, and it is null when the remove button was pressed.
        StatusDialog.show(requireContext(), id, title, status, removable, (animeId, selected) -> presenter.onStatusSelected(selected));
    }

    @Override
    public void showRateDialog(String id, UserRate rate) {
        View content = LayoutInflater.from(getContext()).inflate(R.layout.dialog_rate, null, false);
        EditText score = content.findViewById(R.id.rateScore);
        EditText episodes = content.findViewById(R.id.rateEpisodes);
        // The rate must not be null, since its score and episodes fill the fields. The id given
        // becomes the dialog title.
        score.setText(String.valueOf(rate.getScore()));
        episodes.setText(String.valueOf(rate.getEpisodes()));
        new AlertDialog.Builder(requireContext())
                .setTitle(id)
                .setView(content)
                .setPositiveButton(R.string.rate_save, (dialog, which) ->
                        presenter.onRateChanged(number(score), number(episodes)))
                .show();
    }

    private static int number(EditText field) {
        String value = field.getText().toString().trim();
        // Surrounding spaces are trimmed and blank text reads as 0, so " 7 " gives 7. Text that is
        // not a whole number, such as "7.5", makes Integer.parseInt throw NumberFormatException.
        return value.isEmpty() ? 0 : Integer.parseInt(value);
    }

    @Override
    public void showLinks(List<Link> links) {
        // The names keep the order of links, so the tapped index which picks the matching link.
        // Its URL is then opened with ACTION_VIEW.
        String[] names = new String[links.size()];
        for (int i = 0; i < names.length; i++) names[i] = links.get(i).getName();
        new AlertDialog.Builder(requireContext())
                .setTitle(R.string.anime_links)
                .setItems(names, (dialog, which) ->
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(links.get(which).getUrl()))))
                .show();
    }

    @Override
    public void showStatistic(String id, List<StatisticItem> rates, List<StatisticItem> statuses) {
        // The message has two sections, scores and then statuses. Each section is a heading over
        // its lines, and a blank line separates them.
        String message = getString(R.string.anime_statistic_scores) + "\n" + statisticLines(rates) + "\n\n"
                + getString(R.string.anime_statistic_statuses) + "\n" + statisticLines(statuses);
        new AlertDialog.Builder(requireContext())
                .setTitle(id)
                .setMessage(message)
                .show();
    }

    /**
     * One line per bar, with its share of all the users counted.
     */
    private String statisticLines(List<StatisticItem> items) {
        // Each share is taken of the list's own total. Values 2 and 1 give a total of 3, so the
        // lines show 67 and 33 after rounding 66.7 and 33.3. A total of 0 gives 0 on every line,
        // and an empty list gives empty text.
        int total = 0;
        for (StatisticItem item : items) total += item.getValue();
        List<String> lines = new ArrayList<>();
        for (StatisticItem item : items) {
            lines.add(getString(R.string.anime_statistic_line, item.getName(), item.getValue(),
                    total == 0 ? 0 : Math.round(item.getValue() * 100f / total)));
        }
        return TextUtils.join("\n", lines);
    }

    private TextView text(int id) {
        // Finds a view by id and casts it to TextView through the generic findViewById. The
        // fragment must have a view, because requireView is used.
        return requireView().findViewById(id);
    }
}
