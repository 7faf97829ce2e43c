/*
 * Backs a mixed list of ListItem and ListHeader objects. It registers two delegates that receive
 * the close and input callbacks, and it supplies the comparisons for areItemsTheSame and
 * areContentsTheSame. ListItems match by id, any two ListHeaders match each other, and any other
 * pairing, including a mixed pair, never matches.
 */
package com.daldator.shikimori.presentation.view.search.input;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import com.daldator.shikimori.entities.search.model.ListHeader;
import com.daldator.shikimori.entities.search.model.ListItem;
import com.daldator.shikimori.presentation.view.common.adapter.DelegateListAdapter;

public final class InputDiffAdapter extends DelegateListAdapter<Object> {
    private final Function1<String, Unit> inputCallback;
    private final Function1<ListItem, Unit> closeCallback;

    public InputDiffAdapter(Function1<? super String, Unit> inputCallback, Function1<? super ListItem, Unit> closeCallback) {
        super();
        Intrinsics.checkParameterIsNotNull(inputCallback, "inputCallback");
        Intrinsics.checkParameterIsNotNull(closeCallback, "closeCallback");
        this.inputCallback = (Function1)inputCallback;
        this.closeCallback = (Function1)closeCallback;
        // Delegates are added close first, then input; both callbacks were null-checked above, so
        // neither delegate receives null.
        delegatesManager.addDelegate(new CloseItemDelegate(this.closeCallback));
        delegatesManager.addDelegate(new InputItemDelegate(this.inputCallback));
    }

    @Override
    public boolean areItemsTheSame(Object oldItem, Object newItem) {
        Intrinsics.checkParameterIsNotNull(oldItem, "oldItem");
        Intrinsics.checkParameterIsNotNull(newItem, "newItem");
        if(oldItem instanceof ListItem && newItem instanceof ListItem) {
            // Two ListItems count as the same item when Intrinsics.areEqual finds their ids equal,
            // which also holds when both ids are null.
            return Intrinsics.areEqual(((ListItem)oldItem).getId(), ((ListItem)newItem).getId());
        } else {
            // Any two ListHeaders count as the same item; a ListItem paired with a ListHeader, or
            // any other type, gives false.
            return oldItem instanceof ListHeader && newItem instanceof ListHeader;
        }
    }

    @Override
    public boolean areContentsTheSame(Object oldItem, Object newItem) {
        Intrinsics.checkParameterIsNotNull(oldItem, "oldItem");
        Intrinsics.checkParameterIsNotNull(newItem, "newItem");
        if(oldItem instanceof ListItem && newItem instanceof ListItem) {
            // Relies on ListItem's equals, so contents match exactly as far as that equals
            // compares them.
            return Intrinsics.areEqual(oldItem, newItem);
        } else {
            return oldItem instanceof ListHeader && newItem instanceof ListHeader;
        }
    }
}
