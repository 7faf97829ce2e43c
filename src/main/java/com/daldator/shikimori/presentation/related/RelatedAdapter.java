/*
 * Shows RelatedListItem rows through a single adapter delegate on top of DelegateListAdapter. The
 * diff callbacks treat rows with the same id and type as the same item, and compare only rate
 * status and title for content. Binding fills the relation, name, condition and status, loads the
 * image through ImageLoader, and wires row and status taps to the callbacks given at construction.
 * A null status callback leaves the status without a click listener and without the add prompt.
 */
package com.daldator.shikimori.presentation.related;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daldator.shikimori.R;
import com.daldator.shikimori.entity.related.RelatedListItem;
import com.daldator.shikimori.presentation.view.common.adapter.DelegateListAdapter;
import com.daldator.shikimori.utils.CommonExtensionsKt;
import com.daldator.shikimori.utils.images.ImageLoader;
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;

import java.util.List;

/**
 * Rows of related or similar titles: relation, name, status line and the user's status, which
 * is highlighted when the row says so.
 */
public final class RelatedAdapter extends DelegateListAdapter<Object> {
    /**
     * onStatusClick may be null; onClick is used on every bind, so it must not be.
     */
    public RelatedAdapter(ImageLoader imageLoader, OnItemClick onClick, OnItemClick onStatusClick) {
        delegatesManager.addDelegate(new RelatedDelegate(imageLoader, onClick, onStatusClick));
    }

    @Override
    public boolean areItemsTheSame(Object oldItem, Object newItem) {
        // The casts assume every list element is a RelatedListItem; any other type throws
        // ClassCastException. Id and type together identify a row, so the same id under different
        // types counts as different items.
        return ((RelatedListItem) oldItem).getId() == ((RelatedListItem) newItem).getId()
                && ((RelatedListItem) oldItem).getType() == ((RelatedListItem) newItem).getType();
    }

    @Override
    public boolean areContentsTheSame(Object oldItem, Object newItem) {
        // Only status and title are compared, so a change to the image, condition, subtitle or
        // highlight alone counts as unchanged content.
        return ((RelatedListItem) oldItem).getRateStatus() == ((RelatedListItem) newItem).getRateStatus()
                && ((RelatedListItem) oldItem).getTitle().equals(((RelatedListItem) newItem).getTitle());
    }

    public interface OnItemClick {
        void onClick(RelatedListItem item);
    }

    static final class RelatedDelegate extends AdapterDelegate<List<Object>> {
        private final ImageLoader imageLoader;
        private final OnItemClick onClick;
        private final OnItemClick onStatusClick;

        RelatedDelegate(ImageLoader imageLoader, OnItemClick onClick, OnItemClick onStatusClick) {
            this.imageLoader = imageLoader;
            this.onClick = onClick;
            this.onStatusClick = onStatusClick;
        }

        @Override
        protected boolean isForViewType(List<Object> items, int position) {
            // This one delegate handles every RelatedListItem position.
            return items.get(position) instanceof RelatedListItem;
        }

        @Override
        protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
            // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is created, and
            // the child views are looked up on each bind.
            return new RecyclerView.ViewHolder(CommonExtensionsKt.inflate(parent, R.layout.item_related, false)) {
            };
        }

        @Override
        protected void onBindViewHolder(List<Object> items, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
            RelatedListItem item = (RelatedListItem) items.get(position);
            View view = holder.itemView;
            TextView relation = view.findViewById(R.id.relationView);
            relation.setText(item.getSubtitle());
            // An empty relation hides its line instead of leaving a blank gap.
            relation.setVisibility(item.getSubtitle().isEmpty() ? View.GONE : View.VISIBLE);
            ((TextView) view.findViewById(R.id.nameView)).setText(item.getTitle());
            ((TextView) view.findViewById(R.id.conditionView)).setText(item.getCondition());
            TextView status = view.findViewById(R.id.rateStatusView);
            // Where the status can be changed, a title not in the list offers to add it.
            int statusName = item.getRateStatus() != null ? item.getRateStatus().nameId : onStatusClick != null ? R.string.rate_add : 0;
            status.setText(statusName == 0 ? "" : view.getContext().getString(statusName));
            // Only a row that has a status is highlighted. Colour 0 is fully transparent, which
            // clears any highlight left on a recycled row.
            status.setBackgroundColor(item.isHighlighted() && item.getRateStatus() != null
                    ? CommonExtensionsKt.getColor(view.getContext(), R.color.rate_highlight) : 0);
            imageLoader.load(item.getImage(), (ImageView) view.findViewById(R.id.imageView));
            view.setOnClickListener(v -> onClick.onClick(item));
            if (onStatusClick != null) status.setOnClickListener(v -> onStatusClick.onClick(item));
        }
    }
}
