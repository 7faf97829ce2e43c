package com.a.a.a;

/**
 * Stand-in: Moxy's {@link com.arellomobile.mvp.presenter.PresenterType} under its short name.
 */
public enum b_2 {
    LOCAL, WEAK, GLOBAL
}
