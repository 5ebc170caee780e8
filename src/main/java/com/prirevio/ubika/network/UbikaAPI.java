/*
 * Declares the remote service's HTTP endpoints as a Retrofit interface. Each method pairs an HTTP
 * verb and a path, relative to the base URL the Retrofit instance is built with, with query
 * parameters or a request body object. Retrofit generates the implementation, and each method
 * returns a Call that a caller runs with execute or enqueue. UbikaCallBackData and
 * UbikaCallBackList are Callback implementations for these BaseResponse-typed calls. Many catalog
 * queries share one leading block of program, platform and device descriptors, followed by
 * location, paging and filter options. Several paths are mapped by more than one method, which
 * differ in their parameters or in the response type the reply is parsed into.
 */
package com.prirevio.ubika.network;

import com.prirevio.ubika.network.models.ActivateCouponsBody;
import com.prirevio.ubika.network.models.ActivateCouponsResponse;
import com.prirevio.ubika.network.models.ActivateCouponsWithLocalityBody;
import com.prirevio.ubika.network.models.AuthBody;
import com.prirevio.ubika.network.models.AuthReponse;
import com.prirevio.ubika.network.models.BaseResponse;
import com.prirevio.ubika.network.models.CVSResponse;
import com.prirevio.ubika.network.models.CheckVersionResponse;
import com.prirevio.ubika.network.models.ClassifierResponse;
import com.prirevio.ubika.network.models.ConfigurationsResponse;
import com.prirevio.ubika.network.models.CouponBody;
import com.prirevio.ubika.network.models.CouponListBody;
import com.prirevio.ubika.network.models.CouponsGroupsResponse;
import com.prirevio.ubika.network.models.CouponsResponse;
import com.prirevio.ubika.network.models.HaveCouponsResponse;
import com.prirevio.ubika.network.models.NotificationBody;
import com.prirevio.ubika.network.models.NotificationQueueResponse;
import com.prirevio.ubika.network.models.OptInBody;
import com.prirevio.ubika.network.models.PromotionGroupsResponse;
import com.prirevio.ubika.network.models.PromotionsResponse;
import com.prirevio.ubika.network.models.ResetPasswordResponse;
import com.prirevio.ubika.network.models.UserLastTimeBody;
import com.prirevio.ubika.network.models.UserPointsResponse;
import com.prirevio.ubika.network.models.UserResponse;
import com.prirevio.ubika.network.models.VenuesResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

public interface UbikaAPI {
    /**
     * Posts the credentials in AuthBody to loginUser. The body is serialized by whatever converter
     * the Retrofit instance was built with.
     */
    @POST("loginUser")
    Call<AuthReponse> login(@Body AuthBody authBody);

    /**
     * Activation is a GET with the program id and token as query parameters. Retrofit leaves a
     * query parameter out of the URL when its value is null.
     */
    @GET("activateUser")
    Call<BaseResponse> activateUser(@Query("idProgram") String idProgram, @Query("token") String token);

    /**
     * update and resetPasswordWithToken both PUT an AuthBody to updateUser. They differ only in
     * whether the reply is parsed as AuthReponse or as BaseResponse, so choose the method by the
     * response type the caller needs.
     */
    @PUT("updateUser")
    Call<AuthReponse> update(@Body AuthBody authBody);


    @PUT("updateUser")
    Call<BaseResponse> resetPasswordWithToken(@Body AuthBody authBody);


    /**
     * Looks up a user by appId, identifier and autenticator, all sent as query strings. The server
     * sees the query keys, not the Java parameter names.
     */
    @GET("user")
    Call<UserResponse> user(@Query("appId") String appId, @Query("identifier") String identifier, @Query("autenticator") String autenticator);

    /**
     * Registration uses the same AuthBody type as login and update, and its reply is parsed into
     * AuthReponse.
     */
    @POST("registerUser")
    Call<AuthReponse> register(@Body AuthBody authBody);

    /**
     * Unlike resetPasswordWithToken, this PUTs to the resetPassword path and parses the reply into
     * ResetPasswordResponse.
     */
    @PUT("resetPassword")
    Call<ResetPasswordResponse> resetPassword(@Body AuthBody authBody);


    /**
     * The parameter devive is sent under the key device, here and in every method below that
     * declares it.
     */
    @GET("configurations")
    Call<ConfigurationsResponse> configurations(@Query("program") String program, @Query("platform") String platform, @Query("device") String devive
            , @Query("deviceType") String deviceType, @Query("deviceModel") String deviceModel, @Query("deviceOS") String deviceOS
            , @Query("appVersion") String appVersion, @Query("deviceLanguage") String deviceLanguage);

    /**
     * Two overloads share the checkVersion path. This one leaves latitude and longitude out of the
     * query entirely; the next one adds them.
     */
    @GET("checkVersion")
    Call<CheckVersionResponse> checkVersion(@Query("program") String program
            , @Query("platform") String platform
            , @Query("device") String devive
            , @Query("deviceType") String deviceType
            , @Query("deviceModel") String deviceModel
            , @Query("deviceOS") String deviceOS
            , @Query("appVersion") String appVersion
            , @Query("deviceLanguage") String deviceLanguage);

    /**
     * Location is passed here as String, unlike the float latitude and longitude of the catalog
     * queries below. A null value drops that key from the URL.
     */
    @GET("checkVersion")
    Call<CheckVersionResponse> checkVersion(@Query("program") String program
            , @Query("platform") String platform
            , @Query("device") String devive
            , @Query("deviceType") String deviceType
            , @Query("deviceModel") String deviceModel
            , @Query("deviceOS") String deviceOS
            , @Query("appVersion") String appVersion
            , @Query("deviceLanguage") String deviceLanguage
            , @Query("latitude") String latitude
            , @Query("longitude") String longitude);

    /**
     * The first parameter, w, is sent under the key program, here and in the later methods that
     * declare it.
     */
    @GET("classifiers")
    Call<ClassifierResponse> classifiers(@Query("program") String w, @Query("platform") String platform, @Query("device") String devive
            , @Query("deviceType") String deviceType, @Query("deviceModel") String deviceModel, @Query("deviceOS") String deviceOS
            , @Query("appVersion") String appVersion, @Query("deviceLanguage") String deviceLanguage);

    /**
     * Primitive parameters (float coordinates, int paging, boolean flags) are always present in
     * the URL, with booleans written as true or false. Only the String parameters can be left out,
     * by passing null. Example: page 2 with pageSize 20 adds pagesize=20 and page=2 to the query.
     */
    @GET("coupons")
    Call<CouponsResponse> coupons(@Query("program") String w, @Query("platform") String platform, @Query("device") String devive
            , @Query("deviceType") String deviceType, @Query("deviceModel") String deviceModel, @Query("deviceOS") String deviceOS
            , @Query("appVersion") String appVersion, @Query("deviceLanguage") String deviceLanguage, @Query("latitude") float latitude
            , @Query("longitude") float longitude, @Query("promotion") String promotion, @Query("cvs") String cvs, @Query("order") String order
            , @Query("pagesize") int pageSize, @Query("page") int page, @Query("filter") String filter
            , @Query("activeonly") boolean activeonly, @Query("largefields") boolean largefields, @Query("webfields") boolean webfields
            , @Query("userId") String userId);

    /**
     * Takes the same parameters as coupons, sends them to couponsGroups and parses the reply into
     * CouponsGroupsResponse.
     */
    @GET("couponsGroups")
    Call<CouponsGroupsResponse> couponsGroups(@Query("program") String w, @Query("platform") String platform, @Query("device") String devive
            , @Query("deviceType") String deviceType, @Query("deviceModel") String deviceModel, @Query("deviceOS") String deviceOS
            , @Query("appVersion") String appVersion, @Query("deviceLanguage") String deviceLanguage, @Query("latitude") float latitude
            , @Query("longitude") float longitude, @Query("promotion") String promotion, @Query("cvs") String cvs, @Query("order") String order
            , @Query("pagesize") int pageSize, @Query("page") int page, @Query("filter") String filter
            , @Query("activeonly") boolean activeonly, @Query("largefields") boolean largefields, @Query("webfields") boolean webfields
            , @Query("userId") String userId);

    /**
     * venues and venuesGroupedResults take the coupons parameters minus userId, and both parse
     * into VenuesResponse.
     */
    @GET("venues")
    Call<VenuesResponse> venues(@Query("program") String w, @Query("platform") String platform, @Query("device") String devive
            , @Query("deviceType") String deviceType, @Query("deviceModel") String deviceModel, @Query("deviceOS") String deviceOS
            , @Query("appVersion") String appVersion, @Query("deviceLanguage") String deviceLanguage, @Query("latitude") float latitude
            , @Query("longitude") float longitude, @Query("promotion") String promotion, @Query("cvs") String cvs, @Query("order") String order
            , @Query("pagesize") int pageSize, @Query("page") int page, @Query("filter") String filter
            , @Query("activeonly") boolean activeonly, @Query("largefields") boolean largefields, @Query("webfields") boolean webfields);

    @GET("venuesGroupedResults")
    Call<VenuesResponse> venuesGroupedResults(@Query("program") String w, @Query("platform") String platform, @Query("device") String devive
            , @Query("deviceType") String deviceType, @Query("deviceModel") String deviceModel, @Query("deviceOS") String deviceOS
            , @Query("appVersion") String appVersion, @Query("deviceLanguage") String deviceLanguage, @Query("latitude") float latitude
            , @Query("longitude") float longitude, @Query("promotion") String promotion, @Query("cvs") String cvs, @Query("order") String order
            , @Query("pagesize") int pageSize, @Query("page") int page, @Query("filter") String filter
            , @Query("activeonly") boolean activeonly, @Query("largefields") boolean largefields, @Query("webfields") boolean webfields);

    /**
     * Adds responseType and dayWeek after userId. The dayWeek boolean is always sent.
     */
    @GET("promotions")
    Call<PromotionsResponse> promotions(@Query("program") String w, @Query("platform") String platform, @Query("device") String devive
            , @Query("deviceType") String deviceType, @Query("deviceModel") String deviceModel, @Query("deviceOS") String deviceOS
            , @Query("appVersion") String appVersion, @Query("deviceLanguage") String deviceLanguage, @Query("latitude") float latitude
            , @Query("longitude") float longitude, @Query("promotion") String promotion, @Query("cvs") String cvs, @Query("order") String order
            , @Query("pagesize") int pageSize, @Query("page") int page, @Query("filter") String filter
            , @Query("activeonly") boolean activeonly, @Query("largefields") boolean largefields, @Query("webfields") boolean webfields, @Query("userId") String userId
            , @Query("responseType") String responseType  , @Query("dayWeek") boolean dayWeek);

    /**
     * promotionsGroups and promotionsLinkedGroups send an identical query, including dayWeek and
     * unida, to the same path. The first parses the reply as PromotionGroupsResponse and the
     * second as PromotionsResponse, so the method a caller picks decides how the same reply is
     * read.
     */
    @GET("promotionsGroups")
    Call<PromotionGroupsResponse> promotionsGroups(@Query("program") String w, @Query("platform") String platform, @Query("device") String devive
            , @Query("deviceType") String deviceType, @Query("deviceModel") String deviceModel, @Query("deviceOS") String deviceOS
            , @Query("appVersion") String appVersion, @Query("deviceLanguage") String deviceLanguage, @Query("latitude") float latitude
            , @Query("longitude") float longitude, @Query("promotion") String promotion, @Query("cvs") String cvs, @Query("order") String order
            , @Query("pagesize") int pageSize, @Query("page") int page, @Query("filter") String filter
            , @Query("activeonly") boolean activeonly, @Query("largefields") boolean largefields, @Query("webfields") boolean webfields, @Query("userId") String userId
            , @Query("dayWeek") boolean dayWeek, @Query("unida") boolean unida);

    @GET("promotionsGroups")
    Call<PromotionsResponse> promotionsLinkedGroups(@Query("program") String w, @Query("platform") String platform, @Query("device") String devive
            , @Query("deviceType") String deviceType, @Query("deviceModel") String deviceModel, @Query("deviceOS") String deviceOS
            , @Query("appVersion") String appVersion, @Query("deviceLanguage") String deviceLanguage, @Query("latitude") float latitude
            , @Query("longitude") float longitude, @Query("promotion") String promotion, @Query("cvs") String cvs, @Query("order") String order
            , @Query("pagesize") int pageSize, @Query("page") int page, @Query("filter") String filter
            , @Query("activeonly") boolean activeonly, @Query("largefields") boolean largefields, @Query("webfields") boolean webfields, @Query("userId") String userId
            , @Query("dayWeek") boolean dayWeek, @Query("unida") boolean unida);

    /**
     * getCvs and cvs both call the cvs path. getCvs adds classifier, a boxed Long that is left out
     * when null, and the usedonly flag, which is always sent.
     */
    @GET("cvs")
    Call<CVSResponse> getCvs(@Query("program") String w, @Query("platform") String platform, @Query("device") String devive
            , @Query("deviceType") String deviceType, @Query("deviceModel") String deviceModel, @Query("deviceOS") String deviceOS
            , @Query("appVersion") String appVersion, @Query("deviceLanguage") String deviceLanguage
            , @Query("classifier") Long classifier, @Query("usedonly") boolean usedonly);

    @GET("cvs")
    Call<CVSResponse> cvs(@Query("program") String w, @Query("platform") String platform, @Query("device") String devive
            , @Query("deviceType") String deviceType, @Query("deviceModel") String deviceModel, @Query("deviceOS") String deviceOS
            , @Query("appVersion") String appVersion, @Query("deviceLanguage") String deviceLanguage);

    /**
     * Uses the key idPrograma rather than program, as getNotifications does.
     */
    @GET("userPoints")
    Call<UserPointsResponse> userPoints(@Query("idPrograma") String idPrograma, @Query("userId") String userId);

    /**
     * Reuses AuthBody for the resend request and parses the reply as AuthReponse.
     */
    @POST("resendActivationLink")
    Call<AuthReponse> resendActivationLink(@Body AuthBody authBody);

    @POST("registerPushOptIn")
    Call<BaseResponse> registerPushOptIn(@Body OptInBody optInBody);

    /**
     * Posts a UserLastTimeBody to the userActivity path, despite the method's name.
     */
    @POST("userActivity")
    Call<BaseResponse> userLastTime(@Body UserLastTimeBody userLastTimeBody);

    /**
     * activateCoupons and activateCouponsWithLocality PUT different body types to the same
     * activateCoupons path, and both parse into ActivateCouponsResponse.
     */
    @PUT("activateCoupons")
    Call<ActivateCouponsResponse> activateCoupons(@Body ActivateCouponsBody activateCouponsBody);

    @PUT("activateCoupons")
    Call<ActivateCouponsResponse> activateCouponsWithLocality(@Body ActivateCouponsWithLocalityBody activateCouponsWithLocalityBody);

    /**
     * Notifications are filtered by idPrograma, token, accion and estado. Any of these passed as
     * null is left out of the query.
     */
    @GET("notificaciones")
    Call<NotificationQueueResponse> getNotifications(@Query("idPrograma") String idPrograma, @Query("token") String token
    , @Query("accion") String accion, @Query("estado") String estado);

    @PUT("updateNotificacion")
    Call<BaseResponse> updateNotification(@Body NotificationBody notificationBody);

    /**
     * program and user_id are boxed Long values here, so passing null drops them. The next
     * overload adds cvs on the same path.
     */
    @GET("haveCoupons")
    Call<HaveCouponsResponse> haveCoupons(@Query("program") Long program, @Query("user_id") Long userId);

    @GET("haveCoupons")
    Call<HaveCouponsResponse> haveCouponsWithLocality(@Query("program") Long program, @Query("user_id") Long userId,@Query("cvs") String cvs);

    /**
     * The single-coupon and list variants PUT a CouponBody or a CouponListBody to
     * changeCouponState, and both read a BaseResponse.
     */
    @PUT("changeCouponState")
    Call<BaseResponse> changeCouponState(@Body CouponBody couponBody);

    @PUT("changeCouponState")
    Call<BaseResponse> changeCouponStateList(@Body CouponListBody couponListBody);

}
