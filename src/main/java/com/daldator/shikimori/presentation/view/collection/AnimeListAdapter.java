package com.daldator.shikimori.presentation.view.collection;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.b.a.c_2;
import com.daldator.shikimori.R;
import com.daldator.shikimori.entity.anime.model.Anime;
import com.daldator.shikimori.presentation.view.common.adapter.DelegateListAdapter;
import com.daldator.shikimori.utils.CommonExtensionsKt;
import com.daldator.shikimori.utils.images.ImageLoader;

import java.util.List;


/**
 * Catalogue rows: picture, name, and kind with episodes; a tap gives the title's id.
 */
public final class AnimeListAdapter extends DelegateListAdapter<Object> {
    public AnimeListAdapter(ImageLoader imageLoader, boolean russianNaming, OnAnimeClick onClick) {
        delegatesManager.a(new AnimeDelegate(imageLoader, russianNaming, onClick));
    }

    @Override
    public boolean areItemsTheSame(Object oldItem, Object newItem) {
        return ((Anime) oldItem).getId() == ((Anime) newItem).getId();
    }

    @Override
    public boolean areContentsTheSame(Object oldItem, Object newItem) {
        return oldItem == newItem;
    }

    public interface OnAnimeClick {
        void onClick(long id);
    }

    static final class AnimeDelegate extends c_2<List<Object>> {
        private final ImageLoader imageLoader;
        private final boolean russianNaming;
        private final OnAnimeClick onClick;

        AnimeDelegate(ImageLoader imageLoader, boolean russianNaming, OnAnimeClick onClick) {
            this.imageLoader = imageLoader;
            this.russianNaming = russianNaming;
            this.onClick = onClick;
        }

        @Override
        protected boolean isForViewType(List<Object> items, int position) {
            return items.get(position) instanceof Anime;
        }

        @Override
        protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
            return new RecyclerView.ViewHolder(CommonExtensionsKt.inflate(parent, R.layout.item_anime, false)) {
            };
        }

        @Override
        protected void onBindViewHolder(List<Object> items, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
            Anime anime = (Anime) items.get(position);
            View view = holder.itemView;
            String russian = CommonExtensionsKt.nullIfEmpty(anime.getNameRu());
            ((TextView) view.findViewById(R.id.nameView)).setText(russianNaming && russian != null ? russian : anime.getName());
            ((TextView) view.findViewById(R.id.infoView)).setText(view.getContext().getString(R.string.anime_info,
                    String.valueOf(anime.getType()), anime.getEpisodesAired(), anime.getEpisodes()));
            imageLoader.load(anime.getImage(), (ImageView) view.findViewById(R.id.imageView));
            view.setOnClickListener(v -> onClick.onClick(anime.getId()));
        }
    }
}
