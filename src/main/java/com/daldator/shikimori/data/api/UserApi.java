package com.daldator.shikimori.data.api;

import com.daldator.shikimori.entity.clubs.domain.Club;
import com.daldator.shikimori.entity.common.domain.History;
import com.daldator.shikimori.entity.list.model.ListType;
import com.daldator.shikimori.entity.profile.model.ProfileItem;
import com.daldator.shikimori.entity.rates.RateItem;
import com.daldator.shikimori.entity.rates.domain.UserRate;

import java.util.List;
import java.util.Map;

import io.reactivex.Completable;
import io.reactivex.Single;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * User endpoints of the API.
 */
public interface UserApi {
    /**
     * A user's rates; a null target or status is left out of the query and does not narrow it.
     */
    @GET("api/v2/user_rates")
    Single<List<UserRate>> getUserRates(@Query("user_id") long userId, @Query("target_id") Long targetId, @Query("status") String status);

    /**
     * Body: userId, targetId, targetType, status, score, episodes; gives the created rate.
     */
    @POST("api/v2/user_rates")
    Single<UserRate> createUserRate(@Body Map<String, Object> rate);

    /**
     * Body: the status, score and episodes to change; gives the changed rate.
     */
    @PUT("api/v2/user_rates/{id}")
    Single<UserRate> updateUserRate(@Path("id") long id, @Body Map<String, Object> rate);

    /**
     * Removes a rate by the rate's own id, the same id the update call takes. Completes with no
     * body.
     */
    @DELETE("api/v2/user_rates/{id}")
    Completable deleteUserRate(@Path("id") long id);

    /**
     * A user's list of one type, with the rates of one status (an index into the app's status
     * choice), a page at a time.
     */
    @GET("api/users/{id}/rates")
    Single<List<RateItem>> getRatesList(@Path("id") long id, @Query("type") ListType type, @Query("status") int status,
                                        @Query("limit") int limit, @Query("page") int page);

    /**
     * A user's friends, by user id, as profile items.
     */
    @GET("api/users/{id}/friends")
    Single<List<ProfileItem>> getFriends(@Path("id") long id);

    /**
     * A user's favourites, by user id, as the same profile items as friends. Both lists come
     * whole, with no page or limit to pass.
     */
    @GET("api/users/{id}/favourites")
    Single<List<ProfileItem>> getFavourites(@Path("id") long id);

    /**
     * The clubs a user is a member of, with their member counts.
     */
    @GET("api/users/{id}/clubs")
    Single<List<Club>> getClubs(@Path("id") long id);

    /**
     * A user's history, newest first, a page at a time.
     */
    @GET("api/users/{id}/history")
    Single<List<History>> getHistory(@Path("id") long id, @Query("page") int page, @Query("limit") int limit);
}
