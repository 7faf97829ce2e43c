/*
 * Renders search results of three item classes in one RecyclerView list, with one RowDelegate per
 * class, all on the same row layout. Each delegate claims the rows whose item is an instance of
 * its class and fills in the name, info line and picture for that class. The anime and person
 * delegates get the click callback, and the manga one gets null. The diff callbacks match items by
 * class and id and redraw a row only when its object is replaced.
 */
package com.daldator.shikimori.presentation.view.search;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daldator.shikimori.R;
import com.daldator.shikimori.entity.anime.model.Anime;
import com.daldator.shikimori.entity.common.domain.Entity;
import com.daldator.shikimori.entity.manga.model.Manga;
import com.daldator.shikimori.entity.search.model.PersonItem;
import com.daldator.shikimori.presentation.view.common.adapter.DelegateListAdapter;
import com.daldator.shikimori.utils.CommonExtensionsKt;
import com.daldator.shikimori.utils.images.ImageLoader;
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;

import java.util.List;

/**
 * Search results: anime, manga (and ranobe), characters and people, each row with its picture,
 * name and a line about it. Anime, characters and people open on a tap; manga has no screen.
 */
public final class SearchAdapter extends DelegateListAdapter<Object> {
    public SearchAdapter(ImageLoader imageLoader, boolean russianNaming, OnItemClick onClick) {
        delegatesManager.addDelegate(new RowDelegate(Anime.class, imageLoader, russianNaming, onClick));
        // Manga gets no callback, and since each delegate has its own view type, a manga row never
        // reuses a holder carrying another delegate's click listener.
        delegatesManager.addDelegate(new RowDelegate(Manga.class, imageLoader, russianNaming, null));
        delegatesManager.addDelegate(new RowDelegate(PersonItem.class, imageLoader, russianNaming, onClick));
    }

    @Override
    public boolean areItemsTheSame(Object oldItem, Object newItem) {
        // Every item is taken to be an Entity; an Anime and a Manga with the same id stay
        // different items because their classes differ.
        return oldItem.getClass() == newItem.getClass() && ((Entity) oldItem).getId() == ((Entity) newItem).getId();
    }

    @Override
    public boolean areContentsTheSame(Object oldItem, Object newItem) {
        // A reference check, so a fresh object for the same result always rebinds its row.
        return oldItem == newItem;
    }

    public interface OnItemClick {
        void onClick(Entity item);
    }

    static final class RowDelegate extends AdapterDelegate<List<Object>> {
        private final Class<? extends Entity> itemClass;
        private final ImageLoader imageLoader;
        private final boolean russianNaming;
        private final OnItemClick onClick;

        RowDelegate(Class<? extends Entity> itemClass, ImageLoader imageLoader, boolean russianNaming, OnItemClick onClick) {
            this.itemClass = itemClass;
            this.imageLoader = imageLoader;
            this.russianNaming = russianNaming;
            this.onClick = onClick;
        }

        @Override
        protected boolean isForViewType(List<Object> items, int position) {
            // isInstance also accepts subclasses of the delegate's class.
            return itemClass.isInstance(items.get(position));
        }

        @Override
        protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
            return new RecyclerView.ViewHolder(CommonExtensionsKt.inflate(parent, R.layout.item_anime, false)) {
            };
        }

        @Override
        protected void onBindViewHolder(List<Object> items, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
            Entity item = (Entity) items.get(position);
            View view = holder.itemView;
            String name;
            String russian;
            String info;
            String image;
            // Each branch sets the name, the Russian name, the info line and the picture for its
            // class; whatever is neither Anime nor Manga is taken as a PersonItem, the class of
            // the third delegate.
            if (item instanceof Anime) {
                Anime anime = (Anime) item;
                name = anime.getName();
                russian = anime.getNameRu();
                // An unknown (0) total shows as "-".
                info = view.getContext().getString(R.string.anime_info, view.getContext().getString(anime.getType().nameId),
                        anime.getEpisodesAired(), anime.getEpisodes() == 0 ? "-" : String.valueOf(anime.getEpisodes()));
                image = anime.getImage();
            } else if (item instanceof Manga) {
                Manga manga = (Manga) item;
                name = manga.getName();
                russian = manga.getNameRu();
                // Manga info is its type's name and its chapter count.
                info = view.getContext().getString(R.string.search_manga_info, view.getContext().getString(manga.getType().nameId),
                        manga.getChapters());
                image = manga.getImage();
            } else {
                PersonItem person = (PersonItem) item;
                name = person.getName();
                russian = person.getNameRu();
                // The other name, under the one shown.
                info = russianNaming ? person.getName() : person.getNameRu();
                image = person.getImage();
            }
            // After nullIfEmpty, a null Russian name makes the row show name even with Russian
            // naming on.
            russian = CommonExtensionsKt.nullIfEmpty(russian);
            ((TextView) view.findViewById(R.id.nameView)).setText(russianNaming && russian != null ? russian : name);
            ((TextView) view.findViewById(R.id.infoView)).setText(info);
            imageLoader.load(image, (ImageView) view.findViewById(R.id.imageView));
            // Only the delegates given a callback set a listener.
            if (onClick != null) view.setOnClickListener(v -> onClick.onClick(item));
        }
    }
}
