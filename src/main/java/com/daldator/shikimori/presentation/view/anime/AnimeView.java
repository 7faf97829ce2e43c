/*
 * Declares the anime screen's item setters and its one-off actions. AnimeViewState records the
 * item setters for replay to views that attach later, while the status and rate dialogs, links and
 * statistics are delivered once.
 */
package com.daldator.shikimori.presentation.view.anime;

import com.daldator.shikimori.entity.common.presentation.StatisticItem;
import com.daldator.shikimori.entity.details.domain.Link;
import com.daldator.shikimori.entity.details.presentation.PersonAction;
import com.daldator.shikimori.entity.details.presentation.PersonContent;
import com.daldator.shikimori.entity.details.presentation.PersonDescription;
import com.daldator.shikimori.entity.details.presentation.PersonDetails;
import com.daldator.shikimori.entity.details.presentation.PersonHead;
import com.daldator.shikimori.entity.details.presentation.PersonInfo;
import com.daldator.shikimori.entity.rates.domain.LocalizedName;
import com.daldator.shikimori.entity.rates.domain.UserRate;
import com.daldator.shikimori.presentation.view.base.fragment.BaseView;

import java.util.List;

/**
 * Anime screen view: the base view's states, the screen's items and its dialogs.
 */
public interface AnimeView extends BaseView {

    /**
     * The status and removable flag are passed through unchanged; AnimeViewState runs this once
     * per queued call rather than replaying it on each attach.
     */
    void showStatusDialog(long id, String title, LocalizedName status, boolean removable);

    void setActionItem(PersonAction item);

    void setContentItem(PersonContent content, PersonDetails details);

    void setDescriptionItem(PersonDescription item);

    void setHeadItem(PersonHead item);

    void setInfoItem(PersonInfo item);

    void showRateDialog(String id, UserRate rate);

    void showLinks(List<Link> links);

    /**
     * Statistics arrive as two separate lists, rates and statuses, alongside the id string; like
     * the dialogs, this call is not replayed once a view has shown it.
     */
    void showStatistic(String id, List<StatisticItem> rates, List<StatisticItem> statuses);
}
