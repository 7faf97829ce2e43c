/*
 * Shows clubs in a RecyclerView through one delegate, which inflates the item_anime row layout and
 * fills its name, member count and picture. The base adapter's diffing matches a club across
 * updates by id. It uses object identity to decide whether the club's row must be bound again.
 */
package com.daldator.shikimori.presentation.view.clubs;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daldator.shikimori.R;
import com.daldator.shikimori.entity.clubs.domain.Club;
import com.daldator.shikimori.presentation.view.common.adapter.DelegateListAdapter;
import com.daldator.shikimori.utils.CommonExtensionsKt;
import com.daldator.shikimori.utils.images.ImageLoader;
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;

import java.util.List;

/**
 * Club rows: picture, name and member count.
 */
public final class ClubsAdapter extends DelegateListAdapter<Club> {
    public ClubsAdapter(ImageLoader imageLoader) {
        delegatesManager.addDelegate(new ClubDelegate(imageLoader));
    }

    @Override
    public boolean areItemsTheSame(Club oldItem, Club newItem) {
        return oldItem.getId() == newItem.getId();
    }

    @Override
    public boolean areContentsTheSame(Club oldItem, Club newItem) {
        // Reference equality: a new Club object with the same id counts as changed even when its
        // data is the same, so its row is bound again.
        return oldItem == newItem;
    }

    static final class ClubDelegate extends AdapterDelegate<List<Club>> {
        private final ImageLoader imageLoader;

        ClubDelegate(ImageLoader imageLoader) {
            this.imageLoader = imageLoader;
        }

        @Override
        protected boolean isForViewType(List<Club> items, int position) {
            // This is the only delegate, so it claims every position.
            return true;
        }

        @Override
        protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
            return new RecyclerView.ViewHolder(CommonExtensionsKt.inflate(parent, R.layout.item_anime, false)) {
            };
        }

        @Override
        protected void onBindViewHolder(List<Club> items, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
            Club club = items.get(position);
            // Views are looked up on each bind because the holder keeps no references to them. The
            // member count both picks the plural form and fills the format argument.
            View view = holder.itemView;
            ((TextView) view.findViewById(R.id.nameView)).setText(club.getName());
            ((TextView) view.findViewById(R.id.infoView)).setText(view.getResources()
                    .getQuantityString(R.plurals.club_members, club.getMembersCount(), club.getMembersCount()));
            imageLoader.load(club.getImage(), (ImageView) view.findViewById(R.id.imageView));
        }
    }
}
