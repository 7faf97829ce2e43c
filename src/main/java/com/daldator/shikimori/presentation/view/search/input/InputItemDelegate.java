/*
 * Draws the bold section header and the plain query rows from one layout, telling them apart by
 * the item's class, and sends a tapped query string to the input callback.
 */
package com.daldator.shikimori.presentation.view.search.input;

import android.graphics.Typeface;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daldator.shikimori.R;
import com.daldator.shikimori.entities.search.model.ListHeader;
import com.daldator.shikimori.utils.CommonExtensionsKt;
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A recent query, whose tap gives it to the input callback, and the header above them.
 */
public final class InputItemDelegate extends AdapterDelegate<List<Object>> {
    private final Function1<? super String, Unit> inputCallback;

    public InputItemDelegate(Function1<? super String, Unit> inputCallback) {
        this.inputCallback = inputCallback;
    }

    @Override
    protected boolean isForViewType(List<Object> items, int position) {
        // Accepts exactly two classes, String for a query and ListHeader for a header; the casts
        // in onBindViewHolder rely on this.
        return items.get(position) instanceof String || items.get(position) instanceof ListHeader;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new RecyclerView.ViewHolder(CommonExtensionsKt.inflate(parent, R.layout.item_search_input, false)) {
        };
    }

    @Override
    protected void onBindViewHolder(List<Object> items, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
        Object item = items.get(position);
        // The inflated layout's root must be a TextView, or this cast fails.
        TextView textView = (TextView) holder.itemView;
        if (item instanceof ListHeader) {
            textView.setText(((ListHeader) item).getTitle());
            // Style, listener and clickability are set in both branches because a recycled holder
            // may last have shown the other kind of row.
            textView.setTypeface(null, Typeface.BOLD);
            textView.setOnClickListener(null);
            // Setting even a null listener marks a view clickable, so clickability is switched off
            // after it.
            textView.setClickable(false);
        } else {
            textView.setText((String) item);
            textView.setTypeface(null, Typeface.NORMAL);
            // Setting a listener makes the view clickable again, undoing the header branch.
            textView.setOnClickListener(v -> inputCallback.invoke((String) item));
        }
    }
}
