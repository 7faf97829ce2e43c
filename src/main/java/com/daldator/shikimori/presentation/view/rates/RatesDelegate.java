package com.daldator.shikimori.presentation.view.rates;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daldator.shikimori.R;
import com.daldator.shikimori.entity.common.domain.ItemType;
import com.daldator.shikimori.entity.rates.RateItem;
import com.daldator.shikimori.utils.CommonExtensionsKt;
import com.daldator.shikimori.utils.images.ImageLoader;
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * A row of the user's list: the title's picture and name, the watched episodes and the score. A
 * tap gives the title's type and id to the navigation callback.
 */
public final class RatesDelegate extends AdapterDelegate<List<Object>> {
    private final ImageLoader imageLoader;
    /**
     * Called on a tap with the row's target type and id.
     */
    private final Function2<? super ItemType, ? super Long, Unit> navigationCallback;

    public RatesDelegate(ImageLoader imageLoader, Function2<? super ItemType, ? super Long, Unit> navigationCallback,
                         Function1<? super Long, Unit> callback) {
        this.imageLoader = imageLoader;
        this.navigationCallback = navigationCallback;
        // Nothing the list shows says what callback (a Long) is for, so no row control calls it.
    }

    @Override
    protected boolean isForViewType(List<Object> items, int position) {
        return items.get(position) instanceof RateItem;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // The same row layout as the search results.
        return new RecyclerView.ViewHolder(CommonExtensionsKt.inflate(parent, R.layout.item_anime, false)) {
        };
    }

    @Override
    protected void onBindViewHolder(List<Object> items, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
        RateItem item = (RateItem) items.get(position);
        View view = holder.itemView;
        ((TextView) view.findViewById(R.id.nameView)).setText(item.getName());
        // An unknown (0) total shows as "-".
        ((TextView) view.findViewById(R.id.infoView)).setText(view.getContext().getString(R.string.rates_info,
                item.getEpisodes(), item.getTotalEpisodes() == 0 ? "-" : String.valueOf(item.getTotalEpisodes()),
                item.getScore()));
        imageLoader.load(item.getImage(), (ImageView) view.findViewById(R.id.imageView));
        // Set on every bind, so a reused row opens its current title.
        view.setOnClickListener(v -> navigationCallback.invoke(item.getTargetType(), item.getTargetId()));
    }
}
