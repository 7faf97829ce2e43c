package com.daldator.shikimori.presentation.view.base.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.arellomobile.mvp.MvpDelegate;

/**
 * Base of the activities: drives the Moxy delegate through the activity's life, so its presenters
 * are made in onCreate and see the activity as their view while it is started.
 */
public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Made lazily, so getMvpDelegate works even before onCreate.
     */
    private MvpDelegate<? extends BaseActivity> mvpDelegate;

    public MvpDelegate getMvpDelegate() {
        if (mvpDelegate == null) mvpDelegate = new MvpDelegate<>(this);
        return mvpDelegate;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getMvpDelegate().onCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        getMvpDelegate().onAttach();
    }

    @Override
    protected void onResume() {
        super.onResume();
        getMvpDelegate().onAttach();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        getMvpDelegate().onSaveInstanceState(outState);
        // Detached after saving, so presenters stop sending to a view whose state is already
        // saved.
        getMvpDelegate().onDetach();
    }

    @Override
    protected void onStop() {
        super.onStop();
        getMvpDelegate().onDetach();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        getMvpDelegate().onDetach();
        // Presenters end only when the activity finishes. Otherwise they are kept for the activity
        // that replaces it.
        if (isFinishing()) getMvpDelegate().onDestroy();
    }
}
