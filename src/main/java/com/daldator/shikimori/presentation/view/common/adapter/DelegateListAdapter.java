/*
 * Base adapter for RecyclerView lists whose rows are created and bound by an
 * AdapterDelegatesManager. Subclasses add their delegates and define the two comparisons, and
 * setItems feeds those comparisons to DiffUtil so that only changed rows are notified.
 * getItemViewType, onCreateViewHolder and onBindViewHolder all hand the current items to the
 * manager.
 */
package com.daldator.shikimori.presentation.view.common.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager;

import java.util.ArrayList;
import java.util.List;

/**
 * A list drawn by the delegates in {@link #delegatesManager}; {@link #setItems} applies only the
 * changes that the two comparisons report.
 */
public abstract class DelegateListAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected final AdapterDelegatesManager<List<T>> delegatesManager = new AdapterDelegatesManager<>();
    private List<T> items = new ArrayList<>();

    public abstract boolean areItemsTheSame(T oldItem, T newItem);

    public abstract boolean areContentsTheSame(T oldItem, T newItem);

    /**
     * Returns the live list, not a copy; changing it directly would not notify the RecyclerView.
     */
    public List<T> getItems() {
        return items;
    }

    public void setItems(List<T> newItems) {
        final List<T> oldItems = items;
        // The copy means later changes to the caller's list cannot alter the items without a diff.
        // A null newItems throws here.
        final List<T> copy = new ArrayList<>(newItems);
        // calculateDiff runs on the calling thread.
        DiffUtil.DiffResult diff = DiffUtil.calculateDiff(new DiffUtil.Callback() {
            @Override
            public int getOldListSize() {
                return oldItems.size();
            }

            @Override
            public int getNewListSize() {
                return copy.size();
            }

            @Override
            public boolean areItemsTheSame(int oldPosition, int newPosition) {
                return DelegateListAdapter.this.areItemsTheSame(oldItems.get(oldPosition), copy.get(newPosition));
            }

            @Override
            public boolean areContentsTheSame(int oldPosition, int newPosition) {
                return DelegateListAdapter.this.areContentsTheSame(oldItems.get(oldPosition), copy.get(newPosition));
            }
        });
        // Items are swapped before dispatching, so that when the RecyclerView asks for counts and
        // binds in response, it reads the new list.
        items = copy;
        diff.dispatchUpdatesTo(this);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return delegatesManager.getItemViewType(items, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return delegatesManager.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        delegatesManager.onBindViewHolder(items, position, holder);
    }
}
