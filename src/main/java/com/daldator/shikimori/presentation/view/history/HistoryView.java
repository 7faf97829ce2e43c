/*
 * Gives the history screen the paginated view contract unchanged.
 */
package com.daldator.shikimori.presentation.view.history;

import com.daldator.shikimori.presentation.view.base.paginated.BasePaginatedView;

public interface HistoryView extends BasePaginatedView {
}
