/*
 * Shows a profile section as a RecyclerView list that mixes ProfileItem entries with
 * SectionFooterItem footers, each drawn by its own delegate registered in the constructor. Item
 * ids and the diff callbacks agree with each other. An entry is known by its own id, while footers
 * share one id, any two footers count as the same item, and a footer is redrawn only when its
 * count changes. A footer tap passes the section type to the OnFooterClick given at construction.
 */
package com.daldator.shikimori.presentation.view.profile.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daldator.shikimori.R;
import com.daldator.shikimori.entity.profile.model.ProfileItem;
import com.daldator.shikimori.entity.profile.model.SectionFooterItem;
import com.daldator.shikimori.entity.profile.model.SectionType;
import com.daldator.shikimori.presentation.view.common.adapter.DelegateListAdapter;
import com.daldator.shikimori.utils.CommonExtensionsKt;
import com.daldator.shikimori.utils.images.ImageLoader;
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;

import java.util.List;

/**
 * The entries of one profile section (picture and name), then its footer item if it has one; a
 * tap on the footer gives the section's type. Ids are the entries' ids, so they can be stable.
 */
public final class SectionAdapter extends DelegateListAdapter<Object> {
    /**
     * Every footer reports this id, in line with areItemsTheSame treating any two footers as the
     * same item.
     */
    private static final long FOOTER_ID = Long.MIN_VALUE;

    public SectionAdapter(ImageLoader imageLoader, OnFooterClick onFooterClick) {
        delegatesManager.addDelegate(new ItemDelegate(imageLoader));
        delegatesManager.addDelegate(new FooterDelegate(onFooterClick));
    }

    @Override
    public long getItemId(int position) {
        Object item = getItems().get(position);
        // Anything that is not a ProfileItem is taken to be the footer.
        return item instanceof ProfileItem ? ((ProfileItem) item).getId() : FOOTER_ID;
    }

    @Override
    public boolean areItemsTheSame(Object oldItem, Object newItem) {
        // An entry and a footer never match, so a row that turns from one into the other is
        // removed and inserted rather than changed.
        if (oldItem instanceof ProfileItem && newItem instanceof ProfileItem) {
            return ((ProfileItem) oldItem).getId() == ((ProfileItem) newItem).getId();
        }
        return oldItem instanceof SectionFooterItem && newItem instanceof SectionFooterItem;
    }

    @Override
    public boolean areContentsTheSame(Object oldItem, Object newItem) {
        if (oldItem instanceof SectionFooterItem && newItem instanceof SectionFooterItem) {
            return ((SectionFooterItem) oldItem).getCount() == ((SectionFooterItem) newItem).getCount();
        }
        // Entries compare by reference, so a new ProfileItem object with an unchanged id, as after
        // a reload, is still rebound.
        return oldItem == newItem;
    }

    public interface OnFooterClick {
        void onClick(SectionType type);
    }

    static final class ItemDelegate extends AdapterDelegate<List<Object>> {
        private final ImageLoader imageLoader;

        ItemDelegate(ImageLoader imageLoader) {
            this.imageLoader = imageLoader;
        }

        @Override
        protected boolean isForViewType(List<Object> items, int position) {
            return items.get(position) instanceof ProfileItem;
        }

        @Override
        protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
            return new RecyclerView.ViewHolder(CommonExtensionsKt.inflate(parent, R.layout.item_profile_entry, false)) {
            };
        }

        @Override
        protected void onBindViewHolder(List<Object> items, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
            ProfileItem item = (ProfileItem) items.get(position);
            ((TextView) holder.itemView.findViewById(R.id.nameView)).setText(item.getName());
            imageLoader.load(item.getImage(), (ImageView) holder.itemView.findViewById(R.id.imageView));
        }
    }

    static final class FooterDelegate extends AdapterDelegate<List<Object>> {
        private final OnFooterClick onFooterClick;

        FooterDelegate(OnFooterClick onFooterClick) {
            this.onFooterClick = onFooterClick;
        }

        @Override
        protected boolean isForViewType(List<Object> items, int position) {
            return items.get(position) instanceof SectionFooterItem;
        }

        @Override
        protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
            return new RecyclerView.ViewHolder(CommonExtensionsKt.inflate(parent, R.layout.item_profile_footer, false)) {
            };
        }

        @Override
        protected void onBindViewHolder(List<Object> items, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
            SectionFooterItem footer = (SectionFooterItem) items.get(position);
            // The footer layout's root view is itself the TextView.
            TextView footerView = (TextView) holder.itemView;
            // A count of 42, for example, is formatted into the profile_footer string.
            footerView.setText(footerView.getContext().getString(R.string.profile_footer, footer.getCount()));
            // The listener is set again on every bind, so a recycled row reports the type of the
            // footer it now shows.
            footerView.setOnClickListener(v -> onFooterClick.onClick(footer.getType()));
        }
    }
}
