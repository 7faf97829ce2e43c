/*
 * Renders a user's history as one flat list that mixes String headers with HistoryItem rows. Two
 * delegates split the list by runtime type: strings become header text, and history items become
 * an image row whose tap goes to the given callback. For diffing, rows are matched by id and
 * headers by equality.
 */
package com.daldator.shikimori.presentation.view.history;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daldator.shikimori.R;
import com.daldator.shikimori.entity.common.presentation.HistoryItem;
import com.daldator.shikimori.presentation.view.common.adapter.DelegateListAdapter;
import com.daldator.shikimori.utils.CommonExtensionsKt;
import com.daldator.shikimori.utils.images.ImageLoader;
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;

import java.util.List;

/**
 * History rows under their date headers; a tap on a row gives its item.
 */
public final class HistoryAdapter extends DelegateListAdapter<Object> {
    /**
     * Delegate order does not matter here, because no single item is both a String and a
     * HistoryItem.
     */
    public HistoryAdapter(ImageLoader imageLoader, OnHistoryClick onClick) {
        delegatesManager.addDelegate(new HeaderDelegate());
        delegatesManager.addDelegate(new HistoryDelegate(imageLoader, onClick));
    }

    @Override
    public boolean areItemsTheSame(Object oldItem, Object newItem) {
        if (oldItem instanceof HistoryItem && newItem instanceof HistoryItem) {
            // Two history rows are the same item when their ids match, whatever their other fields
            // hold. Any other pair falls back to equals; for example, a header string compared
            // with a row gives false.
            return ((HistoryItem) oldItem).getId() == ((HistoryItem) newItem).getId();
        }
        return oldItem.equals(newItem);
    }

    @Override
    public boolean areContentsTheSame(Object oldItem, Object newItem) {
        // The identity check is only a shortcut, and equals decides every other case.
        return oldItem == newItem || oldItem.equals(newItem);
    }

    public interface OnHistoryClick {
        void onClick(HistoryItem item);
    }

    /**
     * Header entries are plain Strings, and the bind casts itemView to TextView, so the header
     * layout's root must be a TextView.
     */
    static final class HeaderDelegate extends AdapterDelegate<List<Object>> {
        @Override
        protected boolean isForViewType(List<Object> items, int position) {
            return items.get(position) instanceof String;
        }

        @Override
        protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
            return new RecyclerView.ViewHolder(CommonExtensionsKt.inflate(parent, R.layout.item_history_header, false)) {
            };
        }

        @Override
        protected void onBindViewHolder(List<Object> items, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
            ((TextView) holder.itemView).setText((String) items.get(position));
        }
    }

    static final class HistoryDelegate extends AdapterDelegate<List<Object>> {
        private final ImageLoader imageLoader;
        private final OnHistoryClick onClick;

        HistoryDelegate(ImageLoader imageLoader, OnHistoryClick onClick) {
            this.imageLoader = imageLoader;
            this.onClick = onClick;
        }

        @Override
        protected boolean isForViewType(List<Object> items, int position) {
            return items.get(position) instanceof HistoryItem;
        }

        @Override
        protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
            // Rows reuse the anime row layout, which must therefore contain nameView, infoView and
            // imageView.
            return new RecyclerView.ViewHolder(CommonExtensionsKt.inflate(parent, R.layout.item_anime, false)) {
            };
        }

        @Override
        protected void onBindViewHolder(List<Object> items, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
            HistoryItem item = (HistoryItem) items.get(position);
            View view = holder.itemView;
            // An event of the account has no title: its description takes the title's place.
            boolean titled = item.getTitle() != null;
            ((TextView) view.findViewById(R.id.nameView)).setText(titled ? item.getTitle() : item.getDescription());
            ((TextView) view.findViewById(R.id.infoView)).setText(titled ? item.getDescription() : "");
            // The image is requested on every bind, so a recycled view gets the picture of the row
            // it now shows.
            imageLoader.load(item.getImage(), (ImageView) view.findViewById(R.id.imageView));
            // The listener is replaced on every bind, so a tap reports the item currently bound to
            // this view.
            view.setOnClickListener(v -> onClick.onClick(item));
        }
    }
}
