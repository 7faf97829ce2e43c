package com.daldator.shikimori.data.player;

import java.util.List;

import io.reactivex.Single;
import retrofit2.http.GET;
import retrofit2.http.Url;

/**
 * The player data of the video hosts, at the addresses the translations and the data give. Goes
 * through the stack without the user's token: the hosts are not the API.
 */
public interface HostingApi {
    @GET
    Single<MailRuPlayerData> getMailRuPlayerData(@Url String url);

    @GET
    Single<MailRuVideosResponse> getMailRuVideos(@Url String url);

    @GET
    Single<OkPlayerData> getOkPlayerData(@Url String url);

    @GET
    Single<List<TrackResponse>> getTracks(@Url String url);
}
