package com.a.a.b.a;

import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;

/**
 * Stand-in: Moxy's {@link AddToEndSingleStrategy} under its short name.
 */
public class a_2 extends AddToEndSingleStrategy {
}
