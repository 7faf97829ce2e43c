/*
 * Draws the separator rows of the filter list. Any position holding a SeparatorItem gets a view
 * inflated from the separator layout, and binding changes nothing on it, so each separator row
 * looks exactly as inflated.
 */
package com.daldator.shikimori.presentation.view.filter.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.daldator.shikimori.R;
import com.daldator.shikimori.entity.common.domain.SelectableItem;
import com.daldator.shikimori.entity.common.presentation.SeparatorItem;
import com.daldator.shikimori.entity.common.presentation.SimpleListItem;
import com.daldator.shikimori.utils.CommonExtensionsKt;
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The line between two filter groups. It takes the adapter's callbacks like the section delegate,
 * though a line has nothing to choose.
 */
public final class SeparatorDelegate extends AdapterDelegate<List<Object>> {

    public SeparatorDelegate(Function2<? super SelectableItem, ? super SimpleListItem, Unit> invertCallback,
                             Function2<? super SelectableItem, ? super SimpleListItem, Unit> selectCallback) {
    }

    @Override
    protected boolean isForViewType(List<Object> items, int position) {
        // The delegate is chosen by runtime type alone, so a SeparatorItem at any position goes
        // here whatever the items around it are.
        return items.get(position) instanceof SeparatorItem;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is needed just to
        // hold the inflated view.
        return new RecyclerView.ViewHolder(CommonExtensionsKt.inflate(parent, R.layout.item_filter_separator, false)) {
        };
    }

    /**
     * A separator carries no data, so a recycled separator view needs no update when it is bound
     * to another position.
     */
    @Override
    protected void onBindViewHolder(List<Object> items, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
    }
}
