/*
 * Registers a SectionDelegate and a SeparatorDelegate, both built with the same pair of callbacks,
 * on a list adapter over plain Objects. It also defines how old and new rows are matched. Two rows
 * count as the same item whenever both are SectionItem or both are SeparatorItem, whatever their
 * values. Their contents are then compared by equality.
 */
package com.daldator.shikimori.presentation.view.filter.adapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import com.daldator.shikimori.entity.common.domain.SelectableItem;
import com.daldator.shikimori.entity.common.presentation.SectionItem;
import com.daldator.shikimori.entity.common.presentation.SeparatorItem;
import com.daldator.shikimori.entity.common.presentation.SimpleListItem;
import com.daldator.shikimori.presentation.view.common.adapter.DelegateListAdapter;

public final class FilterAdapter extends DelegateListAdapter<Object> {

    public FilterAdapter(Function2<? super SelectableItem, ? super SimpleListItem, Unit> invertCallback,
                         Function2<? super SelectableItem, ? super SimpleListItem, Unit> selectCallback) {
        super();

        // Both callbacks are checked before either delegate is created, so a null callback throws
        // before anything is registered.
        Intrinsics.checkParameterIsNotNull(invertCallback, "invertCallback");
        Intrinsics.checkParameterIsNotNull(selectCallback, "selectCallback");
        delegatesManager.addDelegate(new SectionDelegate(invertCallback, selectCallback));
        delegatesManager.addDelegate(new SeparatorDelegate(invertCallback, selectCallback));
    }


    @Override
    public boolean areItemsTheSame(Object oldItem, Object newItem) {
        Intrinsics.checkParameterIsNotNull(oldItem, "oldItem");
        Intrinsics.checkParameterIsNotNull(newItem, "newItem");
        // Only the type is tested. Two SectionItem instances with different contents return true,
        // while a SectionItem paired with a SeparatorItem returns false, as does any row of
        // another type.
        return oldItem instanceof SectionItem && newItem instanceof SectionItem
                || oldItem instanceof SeparatorItem && newItem instanceof SeparatorItem;
    }

    @Override
    public boolean areContentsTheSame(Object oldItem, Object newItem) {
        Intrinsics.checkParameterIsNotNull(oldItem, "oldItem");
        Intrinsics.checkParameterIsNotNull(newItem, "newItem");
        // Compares contents with Intrinsics.areEqual only when both items share a type; mixed or other types are
        // always reported as different.
        return ((oldItem instanceof SectionItem && newItem instanceof SectionItem) || (oldItem instanceof SeparatorItem && newItem instanceof SeparatorItem)
                ? Intrinsics.areEqual(oldItem, newItem) : false);
    }
}
