package com.b.a;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager;

/**
 * Stand-in: adapter-delegates' {@link AdapterDelegatesManager} under its short name; {@code a} adds
 * a delegate.
 */
public class d_2<T> extends AdapterDelegatesManager<T> {
    @SuppressWarnings("unchecked")
    public d_2<T> a(c_2 delegate) {
        addDelegate(delegate);
        return this;
    }
}
