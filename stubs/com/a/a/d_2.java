package com.a.a;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.MvpView;

/**
 * Stand-in: the short name under which the binders see Moxy's {@link MvpPresenter}. Adds nothing.
 */
public abstract class d_2<V extends MvpView> extends MvpPresenter<V> {
}
