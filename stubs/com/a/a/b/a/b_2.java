package com.a.a.b.a;

import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;

/**
 * Stand-in: Moxy's {@link AddToEndStrategy} under its short name.
 */
public class b_2 extends AddToEndStrategy {
}
