/*
 * Shows a list of EpisodeItem rows through one delegate that binds every position, and sends a row
 * tap to the OnTranslationClick given at construction. Items are matched by id, and an item with
 * the same id has new content only when its chosen flag changes.
 */
package com.daldator.shikimori.presentation.view.episodes2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daldator.shikimori.R;
import com.daldator.shikimori.entity.series.presentation.EpisodeItem;
import com.daldator.shikimori.presentation.view.common.adapter.DelegateListAdapter;
import com.daldator.shikimori.utils.CommonExtensionsKt;
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;

import java.util.List;

/**
 * Translation rows: the author, and the video's quality and host; the chosen author's rows are
 * marked. A tap gives the translation's id.
 */
public final class TranslationsAdapter extends DelegateListAdapter<EpisodeItem> {
    /**
     * Registers the only delegate and hands it the click callback, which it calls on each row tap.
     */
    public TranslationsAdapter(OnTranslationClick onClick) {
        delegatesManager.addDelegate(new TranslationDelegate(onClick));
    }

    @Override
    public boolean areItemsTheSame(EpisodeItem oldItem, EpisodeItem newItem) {
        // Rows with equal ids are the same translation, whatever else about them differs.
        return oldItem.getId() == newItem.getId();
    }

    @Override
    public boolean areContentsTheSame(EpisodeItem oldItem, EpisodeItem newItem) {
        // Only the chosen flag is compared, so for an item with the same id, a change of mark is
        // what counts as new content.
        return oldItem.isChosen() == newItem.isChosen();
    }

    public interface OnTranslationClick {
        void onClick(long id);
    }

    static final class TranslationDelegate extends AdapterDelegate<List<EpisodeItem>> {
        private final OnTranslationClick onClick;

        TranslationDelegate(OnTranslationClick onClick) {
            this.onClick = onClick;
        }

        @Override
        protected boolean isForViewType(List<EpisodeItem> items, int position) {
            // Every position uses this delegate, since it is the only one registered.
            return true;
        }

        @Override
        protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
            // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the
            // inflated row.
            return new RecyclerView.ViewHolder(CommonExtensionsKt.inflate(parent, R.layout.item_translation, false)) {
            };
        }

        @Override
        protected void onBindViewHolder(List<EpisodeItem> items, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
            EpisodeItem item = items.get(position);
            View view = holder.itemView;
            ((TextView) view.findViewById(R.id.nameView)).setText(item.getAuthor().isEmpty()
                    ? view.getContext().getString(R.string.translations_no_author) : item.getAuthor());
            ((TextView) view.findViewById(R.id.infoView)).setText(view.getContext().getString(R.string.translations_info,
                    String.valueOf(item.getQuality()), view.getContext().getString(item.getPlayerType().nameId)));
            // Resource 0 removes the background, so a recycled row that was chosen before loses
            // its highlight.
            view.setBackgroundResource(item.isChosen() ? R.color.translations_chosen_background : 0);
            // The listener is set again on every bind, so a recycled row reports the id of the
            // item it now shows.
            view.setOnClickListener(v -> onClick.onClick(item.getId()));
        }
    }
}
