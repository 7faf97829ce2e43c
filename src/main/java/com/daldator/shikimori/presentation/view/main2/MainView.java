/*
 * Marker contract for the main screen; it declares nothing beyond BaseView.
 */
package com.daldator.shikimori.presentation.view.main2;

import com.daldator.shikimori.presentation.view.base.fragment.BaseView;

public interface MainView extends BaseView {

}
