package com.b.a;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;

/**
 * Stand-in: adapter-delegates' {@link AdapterDelegate} under its short name. Adds nothing.
 */
public abstract class c_2<T> extends AdapterDelegate<T> {
}
