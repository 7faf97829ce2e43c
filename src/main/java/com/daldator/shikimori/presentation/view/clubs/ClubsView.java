/*
 * Clubs screen contract: it adds showing a club list and a club count to BaseView's calls.
 */
package com.daldator.shikimori.presentation.view.clubs;

import com.daldator.shikimori.entity.clubs.domain.Club;
import com.daldator.shikimori.presentation.view.base.view.BaseView;

import java.util.List;

public interface ClubsView extends BaseView {

    void showData(List<Club> clubs);

    void showClubsCount(int clubCount);
}
