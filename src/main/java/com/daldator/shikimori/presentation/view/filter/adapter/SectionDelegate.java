/*
 * Binds one SectionItem per list row and builds its value rows again on every bind. A tap goes out
 * through one of two callbacks, with the value and its group's header. The look of each row is
 * taken from the item's selected and inverted flags at bind time.
 */
package com.daldator.shikimori.presentation.view.filter.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daldator.shikimori.R;
import com.daldator.shikimori.entity.common.domain.SelectableItem;
import com.daldator.shikimori.entity.common.presentation.SectionItem;
import com.daldator.shikimori.entity.common.presentation.SimpleListItem;
import com.daldator.shikimori.utils.CommonExtensionsKt;
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * A filter group: its title, then its values; a tap on a value selects it, its "not" button
 * inverts it. A selected value is drawn selected, an inverted one activated.
 */
public final class SectionDelegate extends AdapterDelegate<List<Object>> {
    /**
     * Called with the value and its group's header when the value's "not" button is tapped.
     */
    private final Function2<? super SelectableItem, ? super SimpleListItem, Unit> invertCallback;
    /**
     * Called the same way when the value's row itself is tapped.
     */
    private final Function2<? super SelectableItem, ? super SimpleListItem, Unit> selectCallback;

    public SectionDelegate(Function2<? super SelectableItem, ? super SimpleListItem, Unit> invertCallback,
                           Function2<? super SelectableItem, ? super SimpleListItem, Unit> selectCallback) {
        this.invertCallback = invertCallback;
        this.selectCallback = selectCallback;
    }

    @Override
    protected boolean isForViewType(List<Object> items, int position) {
        // Claims only SectionItem positions, leaving other kinds of item to other delegates.
        return items.get(position) instanceof SectionItem;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the inflated
        // section.
        return new RecyclerView.ViewHolder(CommonExtensionsKt.inflate(parent, R.layout.item_filter_section, false)) {
        };
    }

    @Override
    protected void onBindViewHolder(List<Object> items, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
        // The cast holds because isForViewType accepted only a SectionItem at this position.
        SectionItem section = (SectionItem) items.get(position);
        ((TextView) holder.itemView.findViewById(R.id.titleView)).setText(section.getHeader().getTitle());
        LinearLayout values = holder.itemView.findViewById(R.id.valuesView);
        // A recycled holder still holds the previous group's rows; without this they would pile
        // up.
        values.removeAllViews();
        for (SelectableItem item : section.getItems()) {
            // Inflated against values for its layout params, but attached only by addView below.
            View row = CommonExtensionsKt.inflate(values, R.layout.item_filter_value, false);
            ((TextView) row.findViewById(R.id.nameView)).setText(item.getTitle());
            // Inverted wins: a value that is both selected and inverted is drawn activated and not
            // selected, so the two looks never combine.
            row.setSelected(item.isSelected() && !item.isInverted());
            row.setActivated(item.isInverted());
            // The row only reports the tap; its look comes from the item at bind time.
            row.setOnClickListener(v -> selectCallback.invoke(item, section.getHeader()));
            row.findViewById(R.id.invertButton).setOnClickListener(v -> invertCallback.invoke(item, section.getHeader()));
            values.addView(row);
        }
    }
}
