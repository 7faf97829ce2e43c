/*
 * Supplies a page loader that ignores paging and returns the use case's profile sections.
 */
package com.daldator.shikimori.presentation.presenter.profile;

import com.daldator.shikimori.domain.collection.CollectionUseCase;
import com.daldator.shikimori.entity.profile.model.SectionData;
import com.daldator.shikimori.presentation.presenter.base.BasePresenter;
import com.daldator.shikimori.presentation.view.history.HistoryView;

import java.util.List;

import io.reactivex.Single;
import kotlin.jvm.functions.Function1;

/**
 * The profile's sections, all in one page.
 */
public class ProfilePresenter extends BasePresenter<HistoryView> {
    private final CollectionUseCase useCase;

    public ProfilePresenter(CollectionUseCase useCase) {
        this.useCase = useCase;
    }

    @Override
    protected Function1<Integer, Single<List<SectionData>>> createPageLoader() {
        // The page number is not used, so every page requested returns the same sections.
        return page -> useCase.getProfileSections();
    }
}
