/*
 * Sets up a section view's horizontal RecyclerView once, in the constructor, and fills it again on
 * every bind call from a SectionData. The constructor attaches a snap helper, turns on stable ids,
 * and installs a horizontal layout manager and a spacing decoration. bind copies the section's
 * items and may append a footer, then hands them to the shared SectionAdapter. It then sets the
 * label for the section type and swaps the spinner for the list.
 */
package com.daldator.shikimori.presentation.view.favorites;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.NoWhenBranchMatchedException;

import com.github.ybq.android.spinkit.SpinKitView;
import com.daldator.shikimori.R;
import com.daldator.shikimori.entity.profile.model.SectionData;
import com.daldator.shikimori.entity.profile.model.SectionFooterItem;
import com.daldator.shikimori.presentation.view.common.recycler.RecyclerSnapAttacher;
import com.daldator.shikimori.presentation.view.profile.adapter.SectionAdapter;
import com.daldator.shikimori.utils.ViewUtils;
import com.daldator.shikimori.utils.widgets.SpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

public final class ProfileSectionHolder {

    /**
     * Root of the section layout: bind hides or shows it as a whole, and looks up the label,
     * spinner and list inside it on each call.
     */
    private final View view;
    private final SectionAdapter adapter;

    public ProfileSectionHolder(View view, SectionAdapter adapter) {
        this.view = view;
        this.adapter = adapter;

        RecyclerView contentRecyclerView = (RecyclerView) view.findViewById(R.id.contentRecyclerView);

        // the snap helper is attached only if none is attached yet
        if (contentRecyclerView.getOnFlingListener() == null) {
            // getDimension returns pixels as a float and the cast truncates, so 16.75 px becomes
            // 16; the same margin_normal value also feeds the spacing decoration below.
            int spaceRate = (int) view.getResources()
                    .getDimension(R.dimen.margin_normal);
            new RecyclerSnapAttacher(spaceRate).attachToRecyclerView(contentRecyclerView);
        }

        // Stable ids are set before setAdapter because RecyclerView refuses to change this flag
        // once the adapter has registered observers, which setAdapter does.
        if (!adapter.hasStableIds()) {
            adapter.setHasStableIds(true);
        }
        contentRecyclerView.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(view.getContext(),
                LinearLayoutManager.HORIZONTAL, false);
        // Sets how many items RecyclerView prefetches when this list first comes into view inside
        // an outer scrolling RecyclerView.
        layoutManager.setInitialPrefetchItemCount(3);
        contentRecyclerView.setLayoutManager(layoutManager);
        contentRecyclerView.setHasFixedSize(true);

        int defaultMargin = (int) contentRecyclerView.getResources().getDimension(R.dimen.margin_normal);
        int firstMargin = (int) contentRecyclerView.getResources().getDimension(R.dimen.margin_big);
        contentRecyclerView.addItemDecoration(new SpacingItemDecoration(defaultMargin, firstMargin));
    }

    public void bind(SectionData item) {
        // An empty section hides the whole view and returns, leaving the adapter, label and
        // spinner untouched; a filled one shows it again.
        if (item.getItems().isEmpty()) {
            ViewUtils.hide(view);
            return;
        }
        ViewUtils.show(view);


        // A new raw list is built so the footer can be appended without touching the SectionData's
        // own list; 5 items with the footer on become 6 adapter entries.
        List items = new ArrayList<>();
        items.addAll(item.getItems());

        if (item.isShowFooter()) {
            items.add(new SectionFooterItem(item.getType(), item.getCount()));
        }

        adapter.setItems(items);

        int label;
        // Only FRIENDS, CLUBS and FAVORITES have labels; any other type throws
        // NoWhenBranchMatchedException after the adapter has already received the items.
        switch (item.getType()) {
            case FRIENDS:
                label = R.string.common_friends;
                break;
            case CLUBS:
                label = R.string.common_clubs;
                break;
            case FAVORITES:
                label = R.string.common_favorite;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        ((TextView) view.findViewById(R.id.contentLabelView)).setText(label);

        // The spinner and list are looked up again on each call rather than cached, and are
        // swapped only after the adapter and label are set.
        SpinKitView progressBar = (SpinKitView) view.findViewById(R.id.progressBar);
        ViewUtils.hide(progressBar);
        RecyclerView contentRecyclerView = (RecyclerView) view.findViewById(R.id.contentRecyclerView);
        ViewUtils.show(contentRecyclerView);
    }
}
