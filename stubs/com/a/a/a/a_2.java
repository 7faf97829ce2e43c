package com.a.a.a;

import com.a.a.d_2;
import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

/**
 * Stand-in: Moxy's {@link PresenterField} under its short name; {@code a} binds, {@code b} provides.
 */
public abstract class a_2<T> extends PresenterField<T> {
    @SuppressWarnings("unchecked")
    protected a_2(String tag, b_2 type, String presenterId, Class<? extends d_2> presenterClass) {
        super(tag, PresenterType.valueOf(type.name()), presenterId, (Class) presenterClass);
    }

    public abstract void a(T container, d_2 presenter);

    public abstract d_2<?> b(T container);

    @Override
    public void bind(T container, MvpPresenter presenter) {
        a(container, (d_2) presenter);
    }

    @Override
    public MvpPresenter<?> providePresenter(T container) {
        return b(container);
    }
}
