package com.a.a;

import com.a.a.a.a_2;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;

import java.util.List;

/**
 * Stand-in: Moxy's {@link PresenterBinder} under its short name; {@code a()} lists the fields.
 */
public abstract class g_2<T> extends PresenterBinder<T> {
    public abstract List<a_2<T>> a();

    @Override
    @SuppressWarnings("unchecked")
    public List<PresenterField<T>> getPresenterFields() {
        return (List) a();
    }
}
