/*
 * List adapter for rate items, with rows rendered by the one RatesDelegate registered here, built
 * from the image loader and two callbacks given to the constructor. The two comparisons decide,
 * for each old and new pair, whether the two are the same entry and, if so, whether it changed.
 * Items that are not RateItem never match, so they are treated as different every time.
 */
package com.daldator.shikimori.presentation.view.rates;

import com.daldator.shikimori.entity.common.domain.ItemType;
import com.daldator.shikimori.entity.rates.RateItem;
import com.daldator.shikimori.presentation.view.common.adapter.DelegateListAdapter;
import com.daldator.shikimori.utils.images.ImageLoader;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class RatesDiffAdapter extends DelegateListAdapter<Object> {

    public RatesDiffAdapter(ImageLoader imageLoader, Function2<? super ItemType, ? super Long, Unit> navigationCallback,
                            Function1<? super Long, Unit> callback) {
        Intrinsics.checkParameterIsNotNull(imageLoader, "imageLoader");
        Intrinsics.checkParameterIsNotNull(navigationCallback, "navigationCallback");
        Intrinsics.checkParameterIsNotNull(callback, "callback");
        // Each constructor argument is checked for null first; a failed check throws before any
        // delegate is registered.
        delegatesManager.addDelegate(new RatesDelegate(imageLoader, navigationCallback, callback));
    }

    @Override
    public boolean areItemsTheSame(Object oldItem, Object newItem) {
        Intrinsics.checkParameterIsNotNull(oldItem, "oldItem");
        Intrinsics.checkParameterIsNotNull(newItem, "newItem");
        // Both items must be RateItem. For example, old and new items with id 7 count as the same
        // entry even if other fields differ, while ids 7 and 8 do not.
        return oldItem instanceof RateItem && newItem instanceof RateItem &&
                ((RateItem) oldItem).getId() == ((RateItem) newItem).getId();
    }

    @Override
    public boolean areContentsTheSame(Object oldItem, Object newItem) {
        Intrinsics.checkParameterIsNotNull(oldItem, "oldItem");
        Intrinsics.checkParameterIsNotNull(newItem, "newItem");
        // Intrinsics.areEqual falls back to RateItem's equals, so a same-id item whose fields
        // changed returns false here and is treated as updated.
        return oldItem instanceof RateItem && newItem instanceof RateItem ? Intrinsics.areEqual(oldItem, newItem) : false;
    }
}
