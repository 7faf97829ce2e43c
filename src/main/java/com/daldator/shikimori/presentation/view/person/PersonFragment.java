/*
 * Shows a person's page in three parts that the presenter sets separately: setHead for the picture
 * and names, setContent for the info lines, the expand button and the roles, and setDescription
 * for the text. The person id travels in the arguments and is handed to the presenter built in
 * providePresenter. The expand button goes to the presenter, and a retry reloads the person.
 */
package com.daldator.shikimori.presentation.view.person;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.daldator.shikimori.R;
import com.daldator.shikimori.data.local.preference.DataCache;
import com.daldator.shikimori.entity.person.domain.PersonContent;
import com.daldator.shikimori.entity.person.domain.PersonDescription;
import com.daldator.shikimori.entity.person.domain.PersonDetails;
import com.daldator.shikimori.entity.person.domain.PersonHead;
import com.daldator.shikimori.presentation.presenter.base.BasePresenterInjector;
import com.daldator.shikimori.presentation.presenter.common.state.StateHolder;
import com.daldator.shikimori.presentation.presenter.person.PersonPresenter;
import com.daldator.shikimori.presentation.view.base.fragment.BaseFragment;
import com.daldator.shikimori.utils.CommonExtensionsKt;
import com.daldator.shikimori.utils.images.ImageLoader;

import kotlin.Unit;

/**
 * One person's page: picture and names, the info lines with their expand button, the roles and
 * the description.
 */
public class PersonFragment extends BaseFragment implements PersonView {
    /**
     * Protected, so subclasses share this argument key through withId.
     */
    protected static final String ID = "id";

    PersonPresenter presenter;
    DataCache dataCache;
    protected ImageLoader imageLoader;

    public static PersonFragment newInstance(long personId) {
        return withId(new PersonFragment(), personId);
    }

    /**
     * Returns the same fragment it was given, typed as T, so a subclass's factory keeps its own
     * type.
     */
    protected static <T extends PersonFragment> T withId(T fragment, long id) {
        Bundle args = new Bundle();
        args.putLong(ID, id);
        fragment.setArguments(args);
        return fragment;
    }

    public PersonPresenter providePresenter() {
        // dataCache is read at this point and passed into the presenter, so it has to be assigned
        // before the presenter is created.
        PersonPresenter personPresenter = new PersonPresenter(getApp().repository.get(), getApp().presenterMapper.get(),
                getApp().viewModelFactory.get(), getApp().personDescriptionInteractor.get(), dataCache, new StateHolder());
        personPresenter.setPersonId(requireArguments().getLong(ID));
        BasePresenterInjector.injectHelper(personPresenter, getApp().appHelper.get());
        return personPresenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_person;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        CommonExtensionsKt.setupNavigation(view.findViewById(R.id.toolbar), R.drawable.ic_arrow_back, () -> {
            onBackPressed();
            return Unit.INSTANCE;
        });
        view.findViewById(R.id.expandButton).setOnClickListener(v -> onExpandClicked());
    }

    /**
     * Protected, so a subclass can change what a tap on the expand button does.
     */
    protected void onExpandClicked() {
        presenter.onExpandClicked();
    }

    @Override
    protected void onRetry() {
        presenter.loadPerson();
    }

    @Override
    public void setHead(PersonHead head) {
        View view = requireView();
        ((TextView) view.findViewById(R.id.personNameView)).setText(head.getName());
        ((TextView) view.findViewById(R.id.personOtherNameView)).setText(head.getOtherName());
        imageLoader.load(head.getImage(), view.findViewById(R.id.personImageView));
    }

    @Override
    public void setContent(PersonContent content, PersonDetails details) {
        View view = requireView();
        ((TextView) view.findViewById(R.id.personInfoView)).setText(TextUtils.join("\n", content.getLines()));
        Button expandButton = view.findViewById(R.id.expandButton);
        // The button disappears when there is nothing to expand. Its label follows the expanded
        // state: when expanded it shows the collapse text, otherwise the expand text.
        expandButton.setVisibility(content.isExpandable() ? View.VISIBLE : View.GONE);
        expandButton.setText(content.isExpanded() ? R.string.person_collapse : R.string.person_expand);
        ((TextView) view.findViewById(R.id.rolesTitleView)).setText(details.getTitle());
        ((TextView) view.findViewById(R.id.rolesView)).setText(TextUtils.join("\n", details.getRoles()));
    }

    @Override
    public void setDescription(PersonDescription description) {
        ((TextView) requireView().findViewById(R.id.descriptionView)).setText(description.getText());
    }
}
