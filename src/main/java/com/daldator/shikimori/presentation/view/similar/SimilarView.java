/*
 * Extends BaseView with two calls: one hands over a list of items of any type, and the other asks
 * for a status dialog.
 */
package com.daldator.shikimori.presentation.view.similar;

import com.daldator.shikimori.entity.rates.domain.LocalizedName;
import com.daldator.shikimori.presentation.view.base.fragment.BaseView;

import java.util.List;

public interface SimilarView extends BaseView {
    /**
     * Обновляем данные
     */
    void showData(List<?> items);

    /**
     * Отобразить диалог
     */
    void showStatusDialog(long statusId, String statusTitle, LocalizedName targetType, boolean dismissable);
}
