/*
 * Shows a search type's filters as two lists in one layout: the groups and the values of the open
 * group, with only one of them visible at a time. The presenter drives both lists. showSimpleData
 * fills the group list and shows it, and showCustomData, also reached through showData, fills the
 * value list and shows that one instead. Taps on a group, on a value's invert or select action, on
 * reset and on accept all go to the presenter. Accepted filters are handed to the parent
 * SearchFragment, and then this screen pops itself off the back stack.
 */
package com.daldator.shikimori.presentation.view.filter2;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daldator.shikimori.R;
import com.daldator.shikimori.entity.common.domain.ItemType;
import com.daldator.shikimori.entity.common.presentation.SimpleListItem;
import com.daldator.shikimori.entity.search.filter.FilterItem;
import com.daldator.shikimori.presentation.presenter.filter.FilterPresenter;
import com.daldator.shikimori.presentation.view.base.fragment.BaseFragment;
import com.daldator.shikimori.presentation.view.common.adapter.DelegateListAdapter;
import com.daldator.shikimori.presentation.view.filter.adapter.FilterAdapter;
import com.daldator.shikimori.presentation.view.search.SearchFragment;
import com.daldator.shikimori.utils.CommonExtensionsKt;
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;

import java.util.HashMap;
import java.util.List;

import kotlin.Unit;

/**
 * The filters of one search type, group by group: the groups with what is chosen in each, and a
 * tapped group's values. Opened over the search screen, which gets the accepted filters.
 */
public class FilterFragment extends BaseFragment implements FilterView {
    /**
     * Assigned from outside this class. The click lambdas read it when a click happens, not when
     * they are created, so it has to be set before the first tap.
     */
    FilterPresenter presenter;
    private GroupAdapter groupAdapter;
    private FilterAdapter valueAdapter;

    public static FilterFragment newInstance(ItemType type, HashMap<String, List<FilterItem>> filters) {
        FilterFragment fragment = new FilterFragment();
        // Reuses the argument bundle built by the filter package's FilterFragment, so both screens
        // store the search type and the filters under the same keys.
        fragment.setArguments(com.daldator.shikimori.presentation.view.filter.FilterFragment.arguments(type, filters));
        return fragment;
    }

    public FilterPresenter providePresenter() {
        // The presenter comes from the other filter screen's static factory, with this fragment
        // passed in as its view.
        return com.daldator.shikimori.presentation.view.filter.FilterFragment.createPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_filter2;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        CommonExtensionsKt.setupNavigation(toolbar, R.drawable.ic_arrow_back, () -> {
            presenter.onBackClicked();
            return Unit.INSTANCE;
        });
        // Both adapters are created here, so the show methods and setResetEnabled must not run
        // before the view exists; requireView would throw if they did.
        groupAdapter = new GroupAdapter();
        RecyclerView groups = view.findViewById(R.id.groupList);
        groups.setLayoutManager(new LinearLayoutManager(getContext()));
        groups.setAdapter(groupAdapter);
        // Each lambda returns Unit.INSTANCE because the callbacks are Kotlin function types
        // returning Unit; the first one goes to onInvert and the second to onSelect.
        valueAdapter = new FilterAdapter((item, group) -> {
            presenter.onInvert(item, group);
            return Unit.INSTANCE;
        }, (item, group) -> {
            presenter.onSelect(item, group);
            return Unit.INSTANCE;
        });
        RecyclerView values = view.findViewById(R.id.valueList);
        values.setLayoutManager(new LinearLayoutManager(getContext()));
        values.setAdapter(valueAdapter);
        view.findViewById(R.id.resetButton).setOnClickListener(v -> presenter.onResetClicked());
        view.findViewById(R.id.acceptButton).setOnClickListener(v -> presenter.onAcceptClicked());
    }

    @Override
    protected void onRetry() {
        presenter.onRetry();
    }

    @Override
    public void showSimpleData(List<SimpleListItem> list) {
        // The raw List cast lets a List<SimpleListItem> pass where the adapter expects a list of
        // Object.
        groupAdapter.setItems((List) list);
        showList(R.id.groupList, R.id.valueList);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void showCustomData(List<?> list) {
        // The cast is unchecked, so the adapter's delegates tell the elements apart by their
        // runtime type.
        valueAdapter.setItems((List<Object>) list);
        showList(R.id.valueList, R.id.groupList);
    }

    /**
     * The values, as the open group's list.
     */
    @Override
    public void showData(List<?> data) {
        showCustomData(data);
    }

    /**
     * Setting both ids on every call keeps exactly one list visible. GONE, rather than INVISIBLE,
     * also frees the hidden list's layout space.
     */
    private void showList(int shown, int hidden) {
        requireView().findViewById(shown).setVisibility(View.VISIBLE);
        requireView().findViewById(hidden).setVisibility(View.GONE);
    }

    @Override
    public void setResetEnabled(boolean enabled) {
        requireView().findViewById(R.id.resetButton).setEnabled(enabled);
    }

    @Override
    public void onFiltersAccepted(HashMap<String, List<FilterItem>> filters) {
        ((SearchFragment) requireParentFragment()).onFiltersAccepted(filters);
        // The filters are handed over before the pop, while this fragment is still attached.
        // requireParentFragment throws when there is no parent, and the cast fails when the parent
        // is not a SearchFragment.
        onBackPressed();
    }

    /**
     * Closes this screen, back to the search under it.
     */
    @Override
    public void onBackPressed() {
        // popBackStack only queues the pop on the fragment manager that holds this fragment, so
        // the screen is still present when this method returns.
        requireFragmentManager().popBackStack();
    }

    /**
     * The groups; a tap opens one.
     */
    private final class GroupAdapter extends DelegateListAdapter<Object> {
        /**
         * One delegate renders every SimpleListItem as a group row, inflated from the group
         * layout, whose root must be a TextView.
         */
        GroupAdapter() {
            delegatesManager.addDelegate(new AdapterDelegate<List<Object>>() {
                @Override
                protected boolean isForViewType(List<Object> items, int position) {
                    return items.get(position) instanceof SimpleListItem;
                }

                @Override
                protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
                    return new RecyclerView.ViewHolder(CommonExtensionsKt.inflate(parent, R.layout.item_filter_group, false)) {
                    };
                }

                @Override
                protected void onBindViewHolder(List<Object> items, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
                    SimpleListItem group = (SimpleListItem) items.get(position);
                    ((TextView) holder.itemView).setText(group.getTitle());
                    // The listener is set again on every bind and captures this row's group, so a
                    // recycled view reports the group it shows now.
                    holder.itemView.setOnClickListener(v -> presenter.onGroupClicked(group));
                }
            });
        }

        @Override
        public boolean areItemsTheSame(Object oldItem, Object newItem) {
            // Rows are the same item when their ids are equal. The casts rely on this adapter
            // receiving only SimpleListItem values, which is what showSimpleData passes.
            return ((SimpleListItem) oldItem).getId().equals(((SimpleListItem) newItem).getId());
        }

        @Override
        public boolean areContentsTheSame(Object oldItem, Object newItem) {
            // Contents are compared with equals, so a group that keeps its id but changes its
            // fields counts as changed and is rebound.
            return oldItem.equals(newItem);
        }
    }
}
