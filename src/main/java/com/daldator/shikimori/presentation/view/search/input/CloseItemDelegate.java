/*
 * Shows a close control for each ListItem row in a delegate-based recycler adapter, and reports
 * the tapped item through the callback given at construction.
 */
package com.daldator.shikimori.presentation.view.search.input;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.daldator.shikimori.R;
import com.daldator.shikimori.entities.search.model.ListItem;
import com.daldator.shikimori.utils.CommonExtensionsKt;
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The close button beside a recent query; a tap gives its item to the close callback.
 */
public final class CloseItemDelegate extends AdapterDelegate<List<Object>> {
    private final Function1<? super ListItem, Unit> closeCallback;

    public CloseItemDelegate(Function1<? super ListItem, Unit> closeCallback) {
        this.closeCallback = closeCallback;
    }

    @Override
    protected boolean isForViewType(List<Object> items, int position) {
        // Claims every position that holds a ListItem, whatever that item contains.
        return items.get(position) instanceof ListItem;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // ViewHolder is abstract, hence the empty anonymous subclass; the row is inflated
        // unattached because the RecyclerView adds it itself.
        return new RecyclerView.ViewHolder(CommonExtensionsKt.inflate(parent, R.layout.item_search_close, false)) {
        };
    }

    @Override
    protected void onBindViewHolder(List<Object> items, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
        ListItem item = (ListItem) items.get(position);
        // The listener is replaced on each bind, so a recycled holder reports the item now at its
        // position, not the one it first showed.
        holder.itemView.setOnClickListener(v -> closeCallback.invoke(item));
    }
}
