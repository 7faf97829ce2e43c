/*
 * Declares the commands the embedded player screen accepts from its presenter. They cover playing
 * a video source with request headers, episode subtitle and track selection, messages, ads, the
 * state of the previous and next buttons, and the list of resolutions. The nested helper fills in
 * the default for showMessage's important flag before forwarding the call to the view.
 */
package com.daldator.shikimori.presentation.view.player.embedded;

import com.daldator.shikimori.entities.video.model.VideoSource;
import com.daldator.shikimori.presentation.view.base.mvp.MvpBaseView;

import java.util.List;
import java.util.Map;

public interface EmbeddedPlayerView extends MvpBaseView {
   void playVideo(VideoSource video, String videoName, boolean autoPlay, Map<String, String> headers, boolean keepPosition);

   void setEpisodeSubtitle(int episodeTitle);

   void selectTrack(int nextEpisode);

   void showMessage(String message, boolean important);

   void showAd(String url);

   void enablePrevButton(boolean enabled);

   void enableNextButton(boolean enabled);

   void setResolutions(List<String> resolutions);

   public static final class EmbeddedPlayerViewDefaults {
      // Uses false for 'important' when bit 2 of the mask marks it as omitted.
      public static void showMessage$default(EmbeddedPlayerView view, String message, boolean important, int mask, Object handler) {
         // A non-null handler marks a super call, and this helper rejects it by throwing.
         if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: showMessage");
         } else {
            // For example, mask 2 or 3 forces important to false, while mask 0 keeps the caller's
            // value.
            if ((mask & 2) != 0) {
               important = false;
            }

            view.showMessage(message, important);
         }
      }
   }
}
