/*
 * Plays one episode of a translation on the platform's VideoView for the anime, episode,
 * translation, alternative flag, title, quality and picture given in its start Intent.
 * providePresenter builds the presenter from those extras and the App's providers. After that the
 * activity only relays: the presenter pushes the source, the quality list, the episode subtitle,
 * the button states, the ad link and the loading, empty and network states through the
 * EmbeddedPlayerView methods. Back, previous, next, retry and quality picks go back to the
 * presenter or the router.
 */
package com.daldator.shikimori.presentation.view.player.embedded;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.widget.Toolbar;

import com.daldator.shikimori.App;
import com.daldator.shikimori.R;
import com.daldator.shikimori.core.navigation.router.EmbeddedPlayerRouter;
import com.daldator.shikimori.entities.video.model.VideoSource;
import com.daldator.shikimori.presentation.presenter.base.BasePresenterInjector;
import com.daldator.shikimori.presentation.presenter.player.EmbeddedPlayerPresenter;
import com.daldator.shikimori.presentation.view.base.activity.BaseActivity;
import com.daldator.shikimori.utils.CommonExtensionsKt;
import com.daldator.shikimori.utils.ViewUtils;
import com.daldator.shikimori.utils.images.ImageLoader;

import java.util.List;
import java.util.Map;

import kotlin.Unit;

/**
 * This app's player: one translation's video on the platform's VideoView, with its qualities, the
 * previous and next episodes, and the translation's ad link when it has one.
 */
public class EmbeddedPlayerActivity extends BaseActivity implements EmbeddedPlayerView {
    /**
     * Keys of the start Intent's extras: newIntent writes them, and providePresenter and onCreate
     * read them back, so a key renamed in one place must be renamed in all three.
     */
    private static final String ANIME_ID = "anime_id";
    private static final String EPISODE = "episode";
    private static final String TRANSLATION_ID = "translation_id";
    private static final String ALTERNATIVE = "alternative";
    private static final String TITLE = "title";
    private static final String QUALITY = "quality";
    private static final String IMAGE = "image";

    /**
     * Set in onCreate before super.onCreate; the toolbar's back arrow and the ad link both go
     * through it.
     */
    EmbeddedPlayerRouter router;
    ImageLoader imageLoader;
    /**
     * Every listener wired in onCreate calls into it, so it has to be set before the user can tap
     * anything.
     */
    EmbeddedPlayerPresenter playerPresenter;
    private VideoView videoView;
    private Spinner resolutionsView;
    private Toolbar toolbar;

    /**
     * Plays the translation's video of the given quality; the picture shows until it plays.
     */
    public static Intent newIntent(Context context, long animeId, int episode, long translationId, boolean alternative,
                                   String title, String quality, String image) {
        return new Intent(context, EmbeddedPlayerActivity.class)
                .putExtra(ANIME_ID, animeId)
                .putExtra(EPISODE, episode)
                .putExtra(TRANSLATION_ID, translationId)
                .putExtra(ALTERNATIVE, alternative)
                .putExtra(TITLE, title)
                .putExtra(QUALITY, quality)
                .putExtra(IMAGE, image);
    }

    /**
     * Missing extras fall back to anime and translation 0, episode 1 and alternative false, while
     * title and quality stay null; the helper is injected before the presenter is handed out.
     */
    public EmbeddedPlayerPresenter providePresenter() {
        Intent intent = getIntent();
        App app = (App) getApplication();
        EmbeddedPlayerPresenter presenter = new EmbeddedPlayerPresenter(intent.getLongExtra(ANIME_ID, 0),
                intent.getIntExtra(EPISODE, 1), intent.getLongExtra(TRANSLATION_ID, 0), intent.getBooleanExtra(ALTERNATIVE, false),
                intent.getStringExtra(TITLE), intent.getStringExtra(QUALITY), app.seriesRepository.get(), app.hostingResolver.get(),
                app.resourceManager.get());
        BasePresenterInjector.injectHelper(presenter, app.appHelper.get());
        return presenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        App app = (App) getApplication();
        // Router and image loader are injected before super.onCreate, so both are in place before
        // the back arrow, the poster load and the ad link below can use them.
        EmbeddedPlayerInjector.injectRouter(this, new EmbeddedPlayerRouter(this));
        EmbeddedPlayerInjector.injectImageLoader(this, app.imageLoader.get());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_embedded_player);
        toolbar = findViewById(R.id.toolbar);
        CommonExtensionsKt.setupNavigation(toolbar, R.drawable.ic_arrow_back, () -> {
            router.exit();
            return Unit.INSTANCE;
        });
        videoView = findViewById(R.id.videoView);
        videoView.setMediaController(new MediaController(this));
        resolutionsView = findViewById(R.id.resolutionsView);
        // The poster is visible from the start and stays up until playVideo hides it once a source
        // arrives.
        imageLoader.load(getIntent().getStringExtra(IMAGE), (ImageView) findViewById(R.id.posterView));
        findViewById(R.id.previousButton).setOnClickListener(v -> playerPresenter.onPreviousClicked());
        findViewById(R.id.nextButton).setOnClickListener(v -> playerPresenter.onNextClicked());
        findViewById(R.id.retryButton).setOnClickListener(v -> playerPresenter.onRetry());
        // Each pick in the quality list goes back to the presenter by its position, including a
        // change made by selectTrack.
        resolutionsView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                playerPresenter.onTrackSelected(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    @Override
    public void playVideo(VideoSource video, String videoName, boolean autoPlay, Map<String, String> headers, boolean keepPosition) {
        // The position is read before setVideoURI, which starts the new stream from its beginning:
        // switching quality at 95 s with keepPosition keeps 95000 ms and seeks there, while 0 or
        // keepPosition false skips the seek; without autoPlay the video waits for the media
        // controller.
        int position = keepPosition ? videoView.getCurrentPosition() : 0;
        ViewUtils.hide(findViewById(R.id.posterView));
        videoView.setVideoURI(Uri.parse(video.getUrl()), headers);
        if (position > 0) videoView.seekTo(position);
        if (autoPlay) videoView.start();
    }

    @Override
    public void setEpisodeSubtitle(int episodeTitle) {
        toolbar.setSubtitle(getString(R.string.player_episode, episodeTitle));
    }

    @Override
    public void selectTrack(int nextEpisode) {
        // The position indexes the list last given to setResolutions; when it differs from the
        // current one, the spinner's listener reports it to onTrackSelected.
        resolutionsView.setSelection(nextEpisode);
    }

    @Override
    public void showMessage(String message, boolean important) {
        // Important messages stay on screen longer.
        Toast.makeText(this, message, important ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showAd(final String url) {
        // The url is final so the click listener can capture it; the label shows the url and a tap
        // hands it to the router.
        TextView adView = findViewById(R.id.adView);
        adView.setText(getString(R.string.player_ad, url));
        adView.setOnClickListener(v -> router.openAd(url));
        ViewUtils.show(adView);
    }

    @Override
    public void enablePrevButton(boolean enabled) {
        findViewById(R.id.previousButton).setEnabled(enabled);
    }

    @Override
    public void enableNextButton(boolean enabled) {
        findViewById(R.id.nextButton).setEnabled(enabled);
    }

    @Override
    public void setResolutions(List<String> resolutions) {
        // Replaces the whole quality list, and the positions used by selectTrack and
        // onTrackSelected index this list.
        resolutionsView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, resolutions));
    }

    @Override
    public void setTitle(String title) {
        toolbar.setTitle(title);
    }

    /**
     * Shared by the loading, content, empty and network methods below; each toggles a single view,
     * so which combination shows is left to the presenter's calls.
     */
    private void setVisible(int id, boolean visible) {
        if (visible) ViewUtils.show(findViewById(id));
        else ViewUtils.hide(findViewById(id));
    }

    @Override
    public void onShowLoading() {
        setVisible(R.id.progress, true);
    }

    @Override
    public void onHideLoading() {
        setVisible(R.id.progress, false);
    }

    @Override
    public void onShowLightLoading() {
        // A second indicator, separate from progress, shown and hidden on its own.
        setVisible(R.id.lightProgress, true);
    }

    @Override
    public void onHideLightLoading() {
        setVisible(R.id.lightProgress, false);
    }

    @Override
    public void showContent(boolean show) {
        setVisible(R.id.content, show);
    }

    @Override
    public void showEmptyView() {
        setVisible(R.id.emptyView, true);
    }

    @Override
    public void hideEmptyView() {
        setVisible(R.id.emptyView, false);
    }

    @Override
    public void showNetworkView() {
        setVisible(R.id.networkView, true);
    }

    @Override
    public void hideNetworkView() {
        setVisible(R.id.networkView, false);
    }
}
