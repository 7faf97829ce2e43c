package com.a.a.b.a;

import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Stand-in: Moxy's {@link OneExecutionStateStrategy} under its short name.
 */
public class c_2 extends OneExecutionStateStrategy {
}
