/*
 * Records each presenter call on the embedded player view as a command object and forwards it to
 * the views in b. Each override builds its command and hands it to a.a. Then, only if b is
 * non-null and non-empty, it calls the same method with the same arguments on each view in b and
 * finally passes the command to a.b. The nested command classes keep the call's arguments in final
 * fields and replay them through apply. Each command is tagged with its method name and
 * AddToEndStrategy.
 */
package com.daldator.shikimori.presentation.view.player.embedded;

import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;
import com.daldator.shikimori.entities.video.model.VideoSource;

import java.util.List;
import java.util.Map;

public class EmbeddedPlayerViewState extends com.a.a.b.a_2<EmbeddedPlayerView> implements EmbeddedPlayerView {
	@Override
	public void playVideo(VideoSource video, String videoName, boolean autoPlay, Map<String,String> headers, boolean keepPosition) {
		// The command captures the arguments at call time, so a later playVideo call builds a
		// separate command rather than changing this one.
		EmbeddedPlayerViewState.PlayVideoCommand command = new EmbeddedPlayerViewState.PlayVideoCommand(video, videoName, autoPlay, headers, keepPosition);
		// The command reaches a.a before any view is called, even when no view is present.
		this.a.a(command);
		// When b is null or empty, no view method runs and a.b is skipped, so a.a is the only step
		// taken for this call.
		if(this.b != null && !this.b.isEmpty()) {
			for(EmbeddedPlayerView view : this.b) {
				view.playVideo(video, videoName, autoPlay, headers, keepPosition);
			}

			// a.b gets the command only after every view in b has run playVideo; if a view throws,
			// the loop stops and a.b is never reached.
			this.a.b(command);
		}
	}

	@Override
	public void setResolutions(List<String> resolutions) {
		EmbeddedPlayerViewState.SetResolutionsCommand command = new EmbeddedPlayerViewState.SetResolutionsCommand(resolutions);
		// The resolutions list is handed on by reference to a.a, to each view and to the command
		// alike.
		this.a.a(command);
		if(this.b != null && !this.b.isEmpty()) {
			for(EmbeddedPlayerView view : this.b) {
				view.setResolutions(resolutions);
			}

			this.a.b(command);
		}
	}

	@Override
	public void showMessage(String message, boolean important) {
		EmbeddedPlayerViewState.ShowMessageCommand command = new EmbeddedPlayerViewState.ShowMessageCommand(message, important);
		// If a view in b throws from showMessage, views after it in b's iteration order miss the
		// message and a.b is skipped, although a.a already has the command.
		this.a.a(command);
		if(this.b != null && !this.b.isEmpty()) {
			for(EmbeddedPlayerView view : this.b) {
				view.showMessage(message, important);
			}

			this.a.b(command);
		}
	}

	@Override
	public void setEpisodeSubtitle(int episodeTitle) {
		EmbeddedPlayerViewState.SetEpisodeSubtitleCommand command = new EmbeddedPlayerViewState.SetEpisodeSubtitleCommand(episodeTitle);
		// The int is forwarded without a range check, so any value, including a negative one,
		// reaches every view and the stored command.
		this.a.a(command);
		if(this.b != null && !this.b.isEmpty()) {
			for(EmbeddedPlayerView view : this.b) {
				view.setEpisodeSubtitle(episodeTitle);
			}

			this.a.b(command);
		}
	}

	@Override
	public void selectTrack(int nextEpisode) {
		EmbeddedPlayerViewState.SelectTrackCommand command = new EmbeddedPlayerViewState.SelectTrackCommand(nextEpisode);
		// For example, selectTrack(3) leads to view.selectTrack(3) on each view in b and to a
		// command whose nextEpisode field holds 3.
		this.a.a(command);
		if(this.b != null && !this.b.isEmpty()) {
			for(EmbeddedPlayerView view : this.b) {
				view.selectTrack(nextEpisode);
			}

			this.a.b(command);
		}
	}

	@Override
	public void showAd(String url) {
		EmbeddedPlayerViewState.ShowAdCommand command = new EmbeddedPlayerViewState.ShowAdCommand(url);
		// A null url is not checked here; it is stored in the command's adUrl field and passed to
		// each view as is.
		this.a.a(command);
		if(this.b != null && !this.b.isEmpty()) {
			for(EmbeddedPlayerView view : this.b) {
				view.showAd(url);
			}

			this.a.b(command);
		}
	}

	@Override
	public void enableNextButton(boolean enabled) {
		EmbeddedPlayerViewState.EnableNextButtonCommand command = new EmbeddedPlayerViewState.EnableNextButtonCommand(enabled);
		// With two views in b, both receive enableNextButton(enabled) in b's iteration order
		// before a.b runs.
		this.a.a(command);
		if(this.b != null && !this.b.isEmpty()) {
			for(EmbeddedPlayerView view : this.b) {
				view.enableNextButton(enabled);
			}

			this.a.b(command);
		}
	}

	@Override
	public void setTitle(String videoName) {
		EmbeddedPlayerViewState.SetTitleCommand command = new EmbeddedPlayerViewState.SetTitleCommand(videoName);
		// The title text travels in SetTitleCommand's videoName field, so replaying the command
		// calls setTitle with the same string.
		this.a.a(command);
		if(this.b != null && !this.b.isEmpty()) {
			for(EmbeddedPlayerView view : this.b) {
				view.setTitle(videoName);
			}

			this.a.b(command);
		}
	}

	@Override
	public void enablePrevButton(boolean enabled) {
		EmbeddedPlayerViewState.EnablePrevButtonCommand command = new EmbeddedPlayerViewState.EnablePrevButtonCommand(enabled);
		// The previous and next buttons use separate commands, so enabling one never changes the
		// recorded state of the other.
		this.a.a(command);
		if(this.b != null && !this.b.isEmpty()) {
			for(EmbeddedPlayerView view : this.b) {
				view.enablePrevButton(enabled);
			}

			this.a.b(command);
		}
	}

	@Override
	public void onShowLoading() {
		EmbeddedPlayerViewState.ShowLoadingCommand command = new EmbeddedPlayerViewState.ShowLoadingCommand();
		// Commands without arguments carry only their tag, yet each call still creates a fresh
		// command instance for a.a and a.b.
		this.a.a(command);
		if(this.b != null && !this.b.isEmpty()) {
			for(EmbeddedPlayerView view : this.b) {
				view.onShowLoading();
			}

			this.a.b(command);
		}
	}

	@Override
	public void onHideLoading() {
		EmbeddedPlayerViewState.HideLoadingCommand command = new EmbeddedPlayerViewState.HideLoadingCommand();
		// Hiding does not remove an earlier ShowLoadingCommand at this level; both commands pass
		// through a.a independently.
		this.a.a(command);
		if(this.b != null && !this.b.isEmpty()) {
			for(EmbeddedPlayerView view : this.b) {
				view.onHideLoading();
			}

			this.a.b(command);
		}
	}

	@Override
	public void onShowLightLoading() {
		EmbeddedPlayerViewState.ShowLightLoadingCommand command = new EmbeddedPlayerViewState.ShowLightLoadingCommand();
		// Follows the same a.a, views, a.b order as the other argument-free calls.
		this.a.a(command);
		if(this.b != null && !this.b.isEmpty()) {
			for(EmbeddedPlayerView view : this.b) {
				view.onShowLightLoading();
			}

			this.a.b(command);
		}
	}

	@Override
	public void showContent(boolean visible) {
		EmbeddedPlayerViewState.ShowContentCommand command = new EmbeddedPlayerViewState.ShowContentCommand(visible);
		// The visible flag is fixed when the command is built; showContent(true) followed by
		// showContent(false) yields two separate commands.
		this.a.a(command);
		if(this.b != null && !this.b.isEmpty()) {
			for(EmbeddedPlayerView view : this.b) {
				view.showContent(visible);
			}

			this.a.b(command);
		}
	}

	@Override
	public void showNetworkView() {
		EmbeddedPlayerViewState.ShowNetworkViewCommand command = new EmbeddedPlayerViewState.ShowNetworkViewCommand();
		// ShowNetworkViewCommand and HideNetworkViewCommand are independent objects, and nothing
		// in this class links one to the other.
		this.a.a(command);
		if(this.b != null && !this.b.isEmpty()) {
			for(EmbeddedPlayerView view : this.b) {
				view.showNetworkView();
			}

			this.a.b(command);
		}
	}

	@Override
	public void hideNetworkView() {
		EmbeddedPlayerViewState.HideNetworkViewCommand command = new EmbeddedPlayerViewState.HideNetworkViewCommand();
		this.a.a(command);
		if(this.b != null && !this.b.isEmpty()) {
			for(EmbeddedPlayerView view : this.b) {
				view.hideNetworkView();
			}

			this.a.b(command);
		}
	}

	@Override
	public void showEmptyView() {
		// With b empty, the empty-view state is recorded only through a.a and no view is touched.
		EmbeddedPlayerViewState.ShowEmptyViewCommand command = new EmbeddedPlayerViewState.ShowEmptyViewCommand();
		this.a.a(command);
		if(this.b != null && !this.b.isEmpty()) {
			for(EmbeddedPlayerView view : this.b) {
				view.showEmptyView();
			}

			this.a.b(command);
		}
	}

	@Override
	public void hideEmptyView() {
		EmbeddedPlayerViewState.HideEmptyViewCommand command = new EmbeddedPlayerViewState.HideEmptyViewCommand();
		this.a.a(command);
		if(this.b != null && !this.b.isEmpty()) {
			for(EmbeddedPlayerView view : this.b) {
				view.hideEmptyView();
			}

			this.a.b(command);
		}
	}

	@Override
	public void onHideLightLoading() {
		EmbeddedPlayerViewState.HideLightLoadingCommand command = new EmbeddedPlayerViewState.HideLightLoadingCommand();
		// Goes through the same sequence as onShowLightLoading, with a command of its own.
		this.a.a(command);
		if(this.b != null && !this.b.isEmpty()) {
			for(EmbeddedPlayerView view : this.b) {
				view.onHideLightLoading();
			}

			this.a.b(command);
		}
	}

	/**
	 * Keeps all five playVideo arguments so that apply can repeat the identical call on any
	 * EmbeddedPlayerView it is given.
	 */
	public class PlayVideoCommand extends ViewCommand<EmbeddedPlayerView> {
		 public final VideoSource video;
		 public final String videoName;
		 public final boolean autoPlay;
		 /**
		  * Holds the caller's map itself, not a copy, so entries changed later are what a replayed
		  * call sees.
		  */
		 public final Map<String,String> headers;
		 public final boolean keepPosition;

		PlayVideoCommand(VideoSource video, String videoName, boolean autoPlay, Map<String,String> headers, boolean keepPosition) {
			// The tag is the view method's name; every command in this class uses
			// AddToEndStrategy.
			super("playVideo", AddToEndStrategy.class);
			this.video = video;
			this.videoName = videoName;
			this.autoPlay = autoPlay;
			this.headers = headers;
			this.keepPosition = keepPosition;
		}

		@Override
		public void apply(EmbeddedPlayerView mvpView) {
			// Passes the stored fields back in the same order that playVideo declares its
			// parameters.
			mvpView.playVideo(this.video, this.videoName, this.autoPlay, this.headers, this.keepPosition);
		}
	}

	public class SetResolutionsCommand extends ViewCommand<EmbeddedPlayerView> {
		 /**
		  * Holds the caller's list reference, not a copy.
		  */
		 public final List<String> resolutions;

		SetResolutionsCommand(List<String> resolutions) {
			super("setResolutions", AddToEndStrategy.class);
			this.resolutions = resolutions;
		}

		@Override
		public void apply(EmbeddedPlayerView mvpView) {
			mvpView.setResolutions(this.resolutions);
		}
	}

	public class ShowMessageCommand extends ViewCommand<EmbeddedPlayerView> {
		 public final String message;
		 public final boolean important;

		ShowMessageCommand(String message, boolean important) {
			// The important flag arrives already resolved, so a default applied through the helper
			// in EmbeddedPlayerView is stored as a plain false.
			super("showMessage", AddToEndStrategy.class);
			this.message = message;
			this.important = important;
		}

		@Override
		public void apply(EmbeddedPlayerView mvpView) {
			mvpView.showMessage(this.message, this.important);
		}
	}

	public class SetEpisodeSubtitleCommand extends ViewCommand<EmbeddedPlayerView> {
		public final int episodeTitle;

		SetEpisodeSubtitleCommand(int episodeTitle) {
			super("setEpisodeSubtitle", AddToEndStrategy.class);
			this.episodeTitle = episodeTitle;
		}

		@Override
		public void apply(EmbeddedPlayerView mvpView) {
			mvpView.setEpisodeSubtitle(this.episodeTitle);
		}
	}

	public class SelectTrackCommand extends ViewCommand<EmbeddedPlayerView> {
		/**
		 * Stored unchanged; apply hands this exact value to selectTrack.
		 */
		public final int nextEpisode;

		SelectTrackCommand(int nextEpisode) {
			super("selectTrack", AddToEndStrategy.class);
			this.nextEpisode = nextEpisode;
		}

		@Override
		public void apply(EmbeddedPlayerView mvpView) {
			mvpView.selectTrack(this.nextEpisode);
		}
	}

	public class ShowAdCommand extends ViewCommand<EmbeddedPlayerView> {
		 /**
		  * Stored as adUrl while the view method's parameter is named url; apply passes it back as
		  * that single argument.
		  */
		 public final String adUrl;

		ShowAdCommand(String adUrl) {
			super("showAd", AddToEndStrategy.class);
			this.adUrl = adUrl;
		}

		@Override
		public void apply(EmbeddedPlayerView mvpView) {
			mvpView.showAd(this.adUrl);
		}
	}

	public class EnableNextButtonCommand extends ViewCommand<EmbeddedPlayerView> {
		 public final boolean enabled;

		EnableNextButtonCommand(boolean enabled) {
			super("enableNextButton", AddToEndStrategy.class);
			this.enabled = enabled;
		}

		@Override
		public void apply(EmbeddedPlayerView mvpView) {
			mvpView.enableNextButton(this.enabled);
		}
	}

	public class SetTitleCommand extends ViewCommand<EmbeddedPlayerView> {
		 public final String videoName;

		SetTitleCommand(String name) {
			super("setTitle", AddToEndStrategy.class);
			// The constructor's name parameter lands in the videoName field.
			this.videoName = name;
		}

		@Override
		public void apply(EmbeddedPlayerView mvpView) {
			mvpView.setTitle(this.videoName);
		}
	}

	public class EnablePrevButtonCommand extends ViewCommand<EmbeddedPlayerView> {
		 public final boolean enabled;

		EnablePrevButtonCommand(boolean enabled) {
			super("enablePrevButton", AddToEndStrategy.class);
			this.enabled = enabled;
		}

		@Override
		public void apply(EmbeddedPlayerView mvpView) {
			mvpView.enablePrevButton(this.enabled);
		}
	}

	/**
	 * This command has no fields; apply only repeats the argument-free call, and the same holds
	 * for the other argument-free commands below.
	 */
	public class ShowLoadingCommand extends ViewCommand<EmbeddedPlayerView> {
		ShowLoadingCommand() {
			super("onShowLoading", AddToEndStrategy.class);
		}

		@Override
		public void apply(EmbeddedPlayerView mvpView) {
			mvpView.onShowLoading();
		}
	}

	public class HideLoadingCommand extends ViewCommand<EmbeddedPlayerView> {
		HideLoadingCommand() {
			super("onHideLoading", AddToEndStrategy.class);
		}

		@Override
		public void apply(EmbeddedPlayerView mvpView) {
			mvpView.onHideLoading();
		}
	}

	public class ShowLightLoadingCommand extends ViewCommand<EmbeddedPlayerView> {
		ShowLightLoadingCommand() {
			super("onShowLightLoading", AddToEndStrategy.class);
		}

		@Override
		public void apply(EmbeddedPlayerView mvpView) {
			mvpView.onShowLightLoading();
		}
	}

	public class ShowContentCommand extends ViewCommand<EmbeddedPlayerView> {
		/**
		 * Final, so the shown-or-hidden choice cannot change after the command is created.
		 */
		public final boolean visible;

		ShowContentCommand(boolean visible) {
			super("showContent", AddToEndStrategy.class);
			this.visible = visible;
		}

		@Override
		public void apply(EmbeddedPlayerView mvpView) {
			mvpView.showContent(this.visible);
		}
	}

	public class ShowNetworkViewCommand extends ViewCommand<EmbeddedPlayerView> {
		ShowNetworkViewCommand() {
			super("showNetworkView", AddToEndStrategy.class);
		}

		@Override
		public void apply(EmbeddedPlayerView mvpView) {
			mvpView.showNetworkView();
		}
	}

	public class HideNetworkViewCommand extends ViewCommand<EmbeddedPlayerView> {
		HideNetworkViewCommand() {
			super("hideNetworkView", AddToEndStrategy.class);
		}

		@Override
		public void apply(EmbeddedPlayerView mvpView) {
			mvpView.hideNetworkView();
		}
	}

	public class ShowEmptyViewCommand extends ViewCommand<EmbeddedPlayerView> {
		ShowEmptyViewCommand() {
			super("showEmptyView", AddToEndStrategy.class);
		}

		@Override
		public void apply(EmbeddedPlayerView mvpView) {
			mvpView.showEmptyView();
		}
	}

	public class HideEmptyViewCommand extends ViewCommand<EmbeddedPlayerView> {
		HideEmptyViewCommand() {
			super("hideEmptyView", AddToEndStrategy.class);
		}

		@Override
		public void apply(EmbeddedPlayerView mvpView) {
			mvpView.hideEmptyView();
		}
	}

	/**
	 * Carries the tag onHideLightLoading; nothing in this class ties it to
	 * ShowLightLoadingCommand.
	 */
	public class HideLightLoadingCommand extends ViewCommand<EmbeddedPlayerView> {
		HideLightLoadingCommand() {
			super("onHideLightLoading", AddToEndStrategy.class);
		}

		@Override
		public void apply(EmbeddedPlayerView mvpView) {
			mvpView.onHideLightLoading();
		}
	}
}
