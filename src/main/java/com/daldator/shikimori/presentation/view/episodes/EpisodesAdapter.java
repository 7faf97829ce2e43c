/*
 * Shows episodes in a RecyclerView through one delegate. It reports taps, long presses and
 * watched-box taps by position to the OnEpisodeClick given to the constructor. The base adapter's
 * diff matches episodes by id and rebinds a row only when its watched flag differs.
 */
package com.daldator.shikimori.presentation.view.episodes;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daldator.shikimori.R;
import com.daldator.shikimori.entity.series.domain.Episode;
import com.daldator.shikimori.presentation.view.common.adapter.DelegateListAdapter;
import com.daldator.shikimori.utils.CommonExtensionsKt;
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;

import java.util.List;

/**
 * Episode rows: number and name, and a box that shows and changes the watched mark.
 */
public final class EpisodesAdapter extends DelegateListAdapter<Episode> {
    public EpisodesAdapter(OnEpisodeClick onClick) {
        delegatesManager.addDelegate(new EpisodeDelegate(onClick));
    }

    @Override
    public boolean areItemsTheSame(Episode oldItem, Episode newItem) {
        return oldItem.getId() == newItem.getId();
    }

    @Override
    public boolean areContentsTheSame(Episode oldItem, Episode newItem) {
        // Only the watched flag is compared, so a changed name alone does not rebind the row.
        return oldItem.isWatched() == newItem.isWatched();
    }

    public interface OnEpisodeClick {
        void onClick(int position);

        void onLongClick(int position);

        void onWatchedClick(int position);
    }

    static final class EpisodeDelegate extends AdapterDelegate<List<Episode>> {
        private final OnEpisodeClick onClick;

        EpisodeDelegate(OnEpisodeClick onClick) {
            this.onClick = onClick;
        }

        @Override
        protected boolean isForViewType(List<Episode> items, int position) {
            return true;
        }

        @Override
        protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
            return new RecyclerView.ViewHolder(CommonExtensionsKt.inflate(parent, R.layout.item_episode, false)) {
            };
        }

        @Override
        protected void onBindViewHolder(List<Episode> items, int position, final RecyclerView.ViewHolder holder, List<Object> payloads) {
            Episode episode = items.get(position);
            View view = holder.itemView;
            // The number comes from the episode id. With no name the row shows just that number;
            // otherwise it shows both in the episodes_named format.
            String number = view.getContext().getString(R.string.episodes_number, episode.getId());
            ((TextView) view.findViewById(R.id.nameView)).setText(episode.getName() == null ? number
                    : view.getContext().getString(R.string.episodes_named, number, episode.getName()));
            CheckBox watched = view.findViewById(R.id.watchedView);
            watched.setChecked(episode.isWatched());
            // Listeners are set again on each bind because holders are reused. They read
            // getAdapterPosition at click time, so a shifted row reports its current position, or
            // NO_POSITION (-1) if it has left the adapter.
            watched.setOnClickListener(v -> onClick.onWatchedClick(holder.getAdapterPosition()));
            view.setOnClickListener(v -> onClick.onClick(holder.getAdapterPosition()));
            view.setOnLongClickListener(v -> {
                onClick.onLongClick(holder.getAdapterPosition());
                // Returning true consumes the long press, so no plain click follows.
                return true;
            });
        }
    }
}
