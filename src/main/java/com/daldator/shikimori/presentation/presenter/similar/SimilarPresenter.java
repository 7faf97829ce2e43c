/*
 * Loads the anime similar to one anime from UserRatesRepository and maps them with
 * RelatedItemMapper into rows that carry the user's rate status. It then shows them, or an empty
 * view. Tapping a row's status opens a dialog. The chosen status is saved through SaveUseCase and
 * the whole list is read again, so the screen shows the list as read after the save rather than a
 * local edit. The mapped rows are kept so a row can be found by id when the dialog returns.
 */
package com.daldator.shikimori.presentation.presenter.similar;

import com.daldator.shikimori.data.repository.rates.UserRatesRepository;
import com.daldator.shikimori.domain.preferences.Preferences;
import com.daldator.shikimori.domain.save.SaveUseCase;
import com.daldator.shikimori.entity.anime.model.RelatedItem;
import com.daldator.shikimori.entity.common.domain.ItemType;
import com.daldator.shikimori.entity.rates.domain.LocalizedName;
import com.daldator.shikimori.entity.rates.domain.RateStatus;
import com.daldator.shikimori.entity.related.Related;
import com.daldator.shikimori.entity.related.RelatedListItem;
import com.daldator.shikimori.entity.save.SaveData;
import com.daldator.shikimori.presentation.presenter.base.BasePresenter;
import com.daldator.shikimori.presentation.related.mapping.RelatedItemMapper;
import com.daldator.shikimori.presentation.view.similar.SimilarView;
import com.daldator.shikimori.utils.RxUtils;
import com.daldator.shikimori.utils.common.ResourceManager;
import com.daldator.shikimori.utils.error.SingleErrorCollector;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

/**
 * The anime similar to one anime, each with the user's status of it, which the status dialog
 * changes and saves.
 */
public class SimilarPresenter extends BasePresenter<SimilarView> {
    private final long animeId;
    private final UserRatesRepository repository;
    private final SaveUseCase saveUseCase;
    private final RelatedItemMapper mapper;
    private final Preferences preferences;
    private final ResourceManager resources;

    /**
     * Last mapped rows; empty until the first load, and searched by id in onStatusSelected.
     */
    private List<RelatedListItem> items = Collections.emptyList();

    public SimilarPresenter(long animeId, UserRatesRepository repository, SaveUseCase saveUseCase, RelatedItemMapper mapper,
                            Preferences preferences, ResourceManager resources) {
        this.animeId = animeId;
        this.repository = repository;
        this.saveUseCase = saveUseCase;
        this.mapper = mapper;
        this.preferences = preferences;
        this.resources = resources;
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        loadSimilar();
    }

    public void loadSimilar() {
        final SimilarView view = getViewState();
        view.hideNetworkView();
        view.hideEmptyView();
        view.showLoading();
        // On success, showItems decides whether the list or the empty view is shown.
        unsubscribeOnDestroy(readSimilar().subscribe(similar -> {
            view.hideLoading();
            showItems(similar);
        }, error -> {
            view.hideLoading();
            view.showContent(false);
            view.showNetworkView();
        }));
    }

    /**
     * The read goes through the error wrapper and the io scheduler like the use cases' reads.
     */
    private Single<List<RelatedItem>> readSimilar() {
        return RxUtils.applyScheduler(repository.getSimilar(animeId)
                .compose(new RxUtils.ErrorSuppressingFunction<>(new SingleErrorCollector<List<RelatedItem>>())), Schedulers.io());
    }

    private void showItems(List<RelatedItem> similar) {
        SimilarView view = getViewState();
        // The items are copied into a list of Related for the mapper. The highlight preference is
        // read on every mapping, so a change takes effect at the next load.
        items = mapper.mapItems(new ArrayList<Related>(similar), preferences.isRatesHighlighted());
        if (items.isEmpty()) {
            view.showContent(false);
            view.showEmptyView();
            return;
        }
        view.showData(items);
        view.showContent(true);
    }

    public void onStatusClicked(RelatedListItem item) {
        RateStatus status = item.getRateStatus();
        // No status gives a null name; otherwise the name pairs the enum constant's name with its
        // localized label. The last argument tells the dialog whether the anime already has a
        // rate, where a rate id of -1 means none.
        LocalizedName name = status == null ? null : new LocalizedName(status.name(), resources.getString(status.nameId));
        getViewState().showStatusDialog(item.getId(), item.getTitle(), name, item.getRateId() != -1);
    }

    /**
     * A status chosen for one of the anime (null removes it from the list); saved, then the list
     * is read again to show it.
     */
    public void onStatusSelected(long id, RateStatus status) {
        RelatedListItem item = null;
        for (RelatedListItem row : items) {
            if (row.getId() == id) item = row;
        }
        // An id not among the shown rows is ignored, and no loading state is shown.
        if (item == null) return;
        final SimilarView view = getViewState();
        view.showLightLoading();
        // A rate id of -1 is sent as null, and the status, possibly null, is passed on as chosen.
        SaveData data = new SaveData(item.getRateId() == -1 ? null : item.getRateId(), id, ItemType.ANIME, status, null, null);
        // The list is read again only after the save completes. An error in either step hides the
        // content and shows the network view.
        unsubscribeOnDestroy(saveUseCase.save(data).andThen(readSimilar()).subscribe(similar -> {
            view.hideLightLoading();
            showItems(similar);
        }, error -> {
            view.hideLightLoading();
            view.showContent(false);
            view.showNetworkView();
        }));
    }
}
