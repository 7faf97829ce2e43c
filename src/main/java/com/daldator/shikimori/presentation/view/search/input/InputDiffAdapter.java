package com.daldator.shikimori.presentation.view.search.input;

import c.f.b.j;
import c.t;

import com.daldator.shikimori.entities.search.model.ListHeader;
import com.daldator.shikimori.entities.search.model.ListItem;
import com.daldator.shikimori.presentation.view.common.adapter.DelegateListAdapter;

import java.util.List;

/**
 * List adapter for the search input screen, which shows header rows and list items through two
 * registered delegates.
 */
public final class InputDiffAdapter extends DelegateListAdapter<Object> {
    private final c.f.a.b_2<String, t> inputCallback;
    private final c.f.a.b_2<ListItem, t> closeCallback;

    public InputDiffAdapter(c.f.a.b_2<? super String, t> inputCallback, c.f.a.b_2<? super ListItem, t> closeCallback) {
        super();
        j.b(inputCallback, "inputCallback");
        j.b(closeCallback, "closeCallback");
        this.inputCallback = (c.f.a.b_2)inputCallback;
        this.closeCallback = (c.f.a.b_2)closeCallback;
        // The close delegate is registered before the input delegate, and each delegate gets the
        // callback stored in the field above it.
        com.b.a.d_2<List<Object>> manager = this.a;
        com.b.a.c_2 delegate = (com.b.a.c_2)(new CloseItemDelegate(this.closeCallback));
        manager.a(delegate);
        manager = this.a;
        delegate = (com.b.a.c_2)(new InputItemDelegate(this.inputCallback));
        manager.a(delegate);
    }

    @Override
    public boolean areItemsTheSame(Object oldItem, Object newItem) {
        j.b(oldItem, "oldItem");
        j.b(newItem, "newItem");
        // Two list items are treated as the same row only when their ids match, so an item whose
        // other fields change is updated in place.
        if(oldItem instanceof ListItem && newItem instanceof ListItem) {
            return j.a((Object)((ListItem)oldItem).getId(), (Object)((ListItem)newItem).getId());
        } else {
            // Any two headers count as the same row, so only one header position is tracked. Mixed
            // types, or types other than these two, never match.
            return oldItem instanceof ListHeader && newItem instanceof ListHeader;
        }
    }

    @Override
    public boolean areContentsTheSame(Object oldItem, Object newItem) {
        j.b(oldItem, "oldItem");
        j.b(newItem, "newItem");
        // Contents are compared by whole-object equality, so any field change on an item triggers
        // a rebind.
        if(oldItem instanceof ListItem && newItem instanceof ListItem) {
            return j.a(oldItem, newItem);
        } else {
            return oldItem instanceof ListHeader && newItem instanceof ListHeader;
        }
    }
}
