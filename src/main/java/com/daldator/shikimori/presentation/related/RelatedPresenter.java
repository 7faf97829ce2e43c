/*
 * Turns a read of related items into rows for a RelatedView. It subscribes to the Single it is
 * handed after appendLoadingLogic has wrapped it with the view, then maps the result through the
 * RelatedItemMapper. It then tells the view to show the rows, the empty view or the network view.
 * The view is fixed at construction and is called directly.
 */
package com.daldator.shikimori.presentation.related;

import com.daldator.shikimori.data.local.preference.DataCache;
import com.daldator.shikimori.domain.history.HistoryInteractor;
import com.daldator.shikimori.domain.preferences.Preferences;
import com.daldator.shikimori.domain.theme.ThemeHelper;
import com.daldator.shikimori.entity.anime.model.RelatedItem;
import com.daldator.shikimori.entity.related.Related;
import com.daldator.shikimori.entity.related.RelatedListItem;
import com.daldator.shikimori.presentation.presenter.base.BasePresenter;
import com.daldator.shikimori.presentation.presenter.common.view.RelatedView;
import com.daldator.shikimori.presentation.related.mapping.RelatedItemMapper;
import com.daldator.shikimori.utils.CommonExtensionsKt;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Single;

/**
 * Shows a title's related anime and manga as rows on the view it was built with.
 */
public class RelatedPresenter extends BasePresenter<RelatedView> {
    private final Preferences preferences;
    private final ThemeHelper themeHelper;
    private final HistoryInteractor profile;
    private final RelatedItemMapper mapper;
    private final DataCache settings;
    private final RelatedView view;

    public RelatedPresenter(Preferences preferences, ThemeHelper themeHelper, HistoryInteractor profile,
                            RelatedItemMapper mapper, DataCache settings, RelatedView view) {
        this.preferences = preferences;
        this.themeHelper = themeHelper;
        this.profile = profile;
        this.mapper = mapper;
        this.settings = settings;
        this.view = view;
    }

    /**
     * Loads the related titles the read gives: the rows, the empty view when there are none, the
     * network view when the read fails.
     */
    public void loadRelated(Single<List<RelatedItem>> read) {
        // Each call subscribes once more and hands that subscription to unsubscribeOnDestroy.
        // Calling again while a read is pending starts a second read beside the first.
        unsubscribeOnDestroy(CommonExtensionsKt.appendLoadingLogic(read, view).subscribe(items -> {
            // The items are copied into a List<Related> for the mapper. The rates-highlight
            // preference is read when each result arrives, so a change shows on the next load.
            List<RelatedListItem> rows = mapper.mapItems(new ArrayList<Related>(items), preferences.isRatesHighlighted());
            // Emptiness is judged on the mapped rows, not on the read's items. The empty branch
            // hides the content before it shows the empty view.
            if (rows.isEmpty()) {
                view.showContent(false);
                view.showEmptyView();
            } else {
                view.showRelated(rows);
            }
        }, error -> view.showNetworkView()));
    }
}
