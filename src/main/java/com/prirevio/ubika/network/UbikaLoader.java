/*
 * Wraps a Retrofit service for the Ubika web API. The constructor builds an OkHttp client that
 * puts the API key and JSON content type on each request, creates the service, and caches device
 * details. Each request method passes its arguments, plus the cached platform, device id,
 * manufacturer, model and language where the endpoint takes them, to one service method. It then
 * hands the resulting call to WSManager, which enqueues it at once. Results never come back as
 * return values; they arrive later through the UbikaResponseData or UbikaResponseList callback
 * passed in.
 */
package com.prirevio.ubika.network;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.prirevio.ubika.network.models.ActivateCoupons;
import com.prirevio.ubika.network.models.ActivateCouponsBody;
import com.prirevio.ubika.network.models.ActivateCouponsWithLocalityBody;
import com.prirevio.ubika.network.models.AuthBody;
import com.prirevio.ubika.network.models.BaseResponse;
import com.prirevio.ubika.network.models.CVS;
import com.prirevio.ubika.network.models.CheckVersion;
import com.prirevio.ubika.network.models.Classifier;
import com.prirevio.ubika.network.models.Configurations;
import com.prirevio.ubika.network.models.Coupon;
import com.prirevio.ubika.network.models.CouponBody;
import com.prirevio.ubika.network.models.CouponListBody;
import com.prirevio.ubika.network.models.CouponsGroupItem;
import com.prirevio.ubika.network.models.HaveCoupons;
import com.prirevio.ubika.network.models.NotificationBody;
import com.prirevio.ubika.network.models.NotificationQueue;
import com.prirevio.ubika.network.models.OptInBody;
import com.prirevio.ubika.network.models.Promotions;
import com.prirevio.ubika.network.models.PromotionsGroupItem;
import com.prirevio.ubika.network.models.PromotionsRequest;
import com.prirevio.ubika.network.models.ResetPasswordResponse;
import com.prirevio.ubika.network.models.User;
import com.prirevio.ubika.network.models.UserLastTimeBody;
import com.prirevio.ubika.network.models.UserPointData;
import com.prirevio.ubika.network.models.Venues;
import com.prirevio.ubika.utils.DeviceUtils;

import java.io.IOException;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class UbikaLoader {
    /**
     * Retrofit-generated service; replaced each time createdConnection runs.
     */
    private UbikaAPI api;
    /**
     * This and the device fields below are set only by loadWSData, so they keep the values read at
     * setup; a later change of system language is not picked up until createdConnection runs
     * again.
     */
    private String platform;
    private String device;
    private String deviceType;
    private String deviceModel;
    private String deviceLanguage;
    private Context context;

    public static String test2 = "alto test";


    /**
     * Uses a 60-second connect timeout and a 60-second read timeout.
     */
    public UbikaLoader(Context context, final String baseUrl, final String APIKey) {
        createdConnection(context, baseUrl, APIKey, 60L);
    }



    /**
     * timeout is in seconds and applies to both connect and read; OkHttp treats 0 as no timeout.
     */
    public UbikaLoader(Context context,final String baseUrl, final String APIKey, long timeout) {
        createdConnection(context, baseUrl, APIKey, timeout);
    }

    /**
     * Can be called again on an existing loader to swap in a new client, service and device data;
     * calls already enqueued keep the client they were created with.
     */
    public void createdConnection(Context context, final String baseUrl, final String APIKey, long timeout){
        this.context = context;
        OkHttpClient.Builder okClient = new OkHttpClient.Builder();
        okClient.connectTimeout(timeout, TimeUnit.SECONDS);
        okClient.readTimeout(timeout, TimeUnit.SECONDS);
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        // Request and response bodies (passwords, user data) are kept out of the log
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        // Added before the header interceptor, so it runs first and sees each request before
        // x-api-key and Content-Type are set.
        okClient.interceptors().add(httpLoggingInterceptor);

        // Adds the API key and the JSON content type to every request
        okClient.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                // header() replaces any existing value of the same name rather than adding a
                // second one, so a Content-Type set by the service is overwritten.
                Request.Builder requestBuilder = request.newBuilder()
                        .header("x-api-key", APIKey)
                        .header("Content-Type", "application/json");



                // Keeps the original method and body, so only the headers differ from the incoming
                // request.
                Request newRequest = requestBuilder.method(request.method(), request.body()).build();


                return chain.proceed(newRequest);
            }
        });



        // Lenient mode lets Gson accept JSON that strict parsing rejects, such as unquoted names
        // or single-quoted strings.
        Gson gson = new GsonBuilder().setLenient().create();

        // Retrofit throws IllegalArgumentException if the base URL's path does not end in a slash,
        // so a base ending in /api fails while /api/ works.
        Retrofit retrofit = new Retrofit.Builder().baseUrl(baseUrl).client(okClient.build())
                .addConverterFactory(GsonConverterFactory.create(gson)).build();

        api = (UbikaAPI) retrofit.create(UbikaAPI.class);
        // Must come after context is assigned above, because the device id lookup reads it.
        loadWSData();
    }

    private void loadWSData() {
        // Fixed platform code sent unchanged with every request that takes a platform.
        platform = "5";
        device = DeviceUtils.getDeviceId(context);
        deviceType = DeviceUtils.getDeviceManufacturer();
        deviceModel = DeviceUtils.getDeviceModel();
        deviceLanguage = Locale.getDefault().getLanguage();
        // Keeps at most the first two characters of the language, so a three-letter code such as
        // fil is sent as fi, while en stays en.
        if (deviceLanguage != null && deviceLanguage.length() > 2){
            deviceLanguage = deviceLanguage.substring(0, 2);
        }
    }

    /**
     * Sends only app and device data; the overload below adds a user id and device token.
     */
    public void checkVersion( String program, String deviceOS, String appVersion, final UbikaResponseData<CheckVersion> data) {
        Call call = api.checkVersion(program, platform, device, deviceType, deviceModel, deviceOS, appVersion, deviceLanguage);
        new WSManager<>(call, data);
    }

    public void checkVersion(String program , String deviceOS, String  appVersion, String userId, String deviceToken, final UbikaResponseData<CheckVersion> data) {
        Call call = api.checkVersion(program, platform, device, deviceType, deviceModel, deviceOS, appVersion, deviceLanguage,userId,deviceToken);
        new WSManager<>(call, data);
    }

    /**
     * Same pattern as checkVersion, but the callback receives the parsed items as a list.
     */
    public void classifiers( String program, String deviceOS, String appVersion, final UbikaResponseList<Classifier> list) {
        Call call = api.classifiers(program, platform, device, deviceType, deviceModel, deviceOS, appVersion, deviceLanguage);
        new WSManager<>(call, list);
    }

    public void configurations( String program, String deviceOS, String appVersion, final UbikaResponseList<Configurations> list) {
        Call call = api.configurations(program, platform, device, deviceType, deviceModel, deviceOS, appVersion, deviceLanguage);
        new WSManager<>(call, list);
    }

    public void cvs( String program, String deviceOS, String appVersion, final UbikaResponseList<CVS> list) {
        Call call = api.cvs(program, platform, device, deviceType, deviceModel, deviceOS, appVersion, deviceLanguage);
        new WSManager<>(call, list);
    }


    /**
     * Unlike cvs, also sends a user id and the activeOnly flag.
     */
    public void getCvs( String program, String deviceOS, String appVersion,  Long userId,  boolean activeOnly, final UbikaResponseList<CVS> list) {
        Call call = api.getCvs(program, platform, device, deviceType, deviceModel, deviceOS, appVersion, deviceLanguage, userId , activeOnly);
        new WSManager<>(call, list);
    }



    public void venues( String program, String  deviceOS, String  appVersion,  float  lat,  float  lon,  String  id,  String  filter,  String  sortOrder,  int  pageSize,  int  pozition,  String screenRes,  boolean  sortByPromo,  boolean  withPromoData,  boolean getMe,  final UbikaResponseList<Venues> list) {
        // The nineteen arguments must line up with the service method's order; many share a type,
        // so swapping lat and lon or two of the booleans would still compile and send wrong
        // values.
        Call call = api.venues(program, platform, device, deviceType, deviceModel, deviceOS, appVersion, deviceLanguage,lat,lon,id,filter,sortOrder,pageSize,pozition,screenRes,sortByPromo,withPromoData,getMe);
        new WSManager<>(call, list);
    }

    public void venuesGR( String program, String  deviceOS, String  appVersion,  float  lat,  float  lon,  String  id,  String  filter,  String  sortOrder,  int  pageSize,  int  pozition,  String screenRes,  boolean  sortByPromo,  boolean  withPromoData,  boolean getMe,  final UbikaResponseList<Venues> list) {
        // Same arguments as venues, sent to the grouped-results service method instead.
        Call call = api.venuesGroupedResults(program, platform, device, deviceType, deviceModel, deviceOS, appVersion, deviceLanguage,lat,lon,id,filter,sortOrder,pageSize,pozition,screenRes,sortByPromo,withPromoData,getMe);
        new WSManager<>(call, list);
    }



    /**
     * Wraps its arguments in a PromotionsRequest, with null as the last constructor argument, and
     * delegates to the overload below.
     */
    @Deprecated
    public void promotions( String  program, String  deviceOS, String  appVersion,  float  lat,  float  lon,  String  id,  String  filter,  String  sortOrder,  int  pageSize,  int  pozition,  String screenRes,  boolean  sortByPromo,  boolean  withPromoData,  boolean getMe,String userId, final UbikaResponseList<Promotions> list) {
       promotions(new PromotionsRequest(program,deviceOS,appVersion,lat,lon,id,filter,sortOrder,pageSize,pozition,screenRes,sortByPromo,
        withPromoData,getMe,userId,null),list);

    }
    /**
     * promotionsRequest must be non-null; its getters supply every argument except the cached
     * device fields.
     */
    public void promotions(PromotionsRequest promotionsRequest, final UbikaResponseList<Promotions> list) {
        String responseType=null;
     // getValue is called only when a response type is set, so an unset one is sent as null
     // instead of throwing.
     if(promotionsRequest.getResponseType()!=null)
     {responseType=promotionsRequest.getResponseType().getValue();}
        Call call =  api.promotions( promotionsRequest.getProgram(), platform, device, deviceType, deviceModel,
                promotionsRequest.getDeviceOS(), promotionsRequest.getAppVersion(), deviceLanguage,
                promotionsRequest.getLatitude(), promotionsRequest.getLongitude(),
                promotionsRequest.getPromotion(), promotionsRequest.getCvs(), promotionsRequest.getOrder(), promotionsRequest.getPagesize(),
                promotionsRequest.getPage(), promotionsRequest.getFilter(), promotionsRequest.isActiveonly(),promotionsRequest.isLargefields() , promotionsRequest.isWebfields(),promotionsRequest.getUserId(), responseType,promotionsRequest.getDayWeek());
        new WSManager<>(call, list);
    }

    public void coupons( String  program, String  deviceOS, String  appVersion,  float  lat,  float  lon,  String  id,  String  filter,  String  sortOrder,  int  pageSize,  int  pozition,  String screenRes,  boolean  sortByPromo,  boolean  withPromoData,  boolean getMe,String userId, final UbikaResponseList<Coupon> list) {
        // Same argument layout as venues with userId appended.
        Call call =  api.coupons( program, platform, device, deviceType, deviceModel, deviceOS, appVersion, deviceLanguage,lat,lon,id,filter,sortOrder,pageSize,pozition,screenRes,sortByPromo,withPromoData,getMe,userId);
        new WSManager<>(call, list);
    }

    public void couponsGroups(String program, String deviceOS, String appVersion, float lat, float lon, String id, String filter, String sortOrder, int pageSize, int pozition, String screenRes, boolean sortByPromo, boolean withPromoData, boolean getMe,String userId,final UbikaResponseList<CouponsGroupItem> list) {
        Call call =  api.couponsGroups( program, platform, device, deviceType, deviceModel, deviceOS, appVersion, deviceLanguage,lat,lon,id,filter,sortOrder,pageSize,pozition,screenRes,sortByPromo,withPromoData,getMe,userId);
        new WSManager<>(call, list);
    }

    public void promotionsGroups(String program, String deviceOS, String appVersion, float lat, float lon, String id, String filter, String sortOrder, int pageSize, int pozition, String screenRes, boolean sortByPromo, boolean withPromoData, boolean getMe,String userId,boolean dayWeek,final UbikaResponseList<PromotionsGroupItem> list) {
        // Passes false as the last flag; promotionsGroupsLinked passes true to a different service
        // method and expects Promotions instead of group items.
        Call call =  api.promotionsGroups( program, platform, device, deviceType, deviceModel, deviceOS, appVersion, deviceLanguage,lat,lon,id,filter,sortOrder,pageSize,pozition,screenRes,sortByPromo,withPromoData,getMe,userId,dayWeek,false);
        new WSManager<>(call, list);
    }

    public void promotionsGroupsLinked(String program, String deviceOS, String appVersion, float lat, float lon, String id, String filter, String sortOrder, int pageSize, int pozition, String screenRes, boolean sortByPromo, boolean withPromoData, boolean getMe,String userId,boolean dayWeek,final UbikaResponseList<Promotions> list) {
        Call call =  api.promotionsLinkedGroups( program, platform, device, deviceType, deviceModel, deviceOS, appVersion, deviceLanguage,lat,lon,id,filter,sortOrder,pageSize,pozition,screenRes,sortByPromo,withPromoData,getMe,userId,dayWeek,true);
        new WSManager<>(call, list);
    }

    public void getNotifications( String  id, String program, String  deviceOS, String  appVersion, final UbikaResponseList<NotificationQueue> list) {
        // Unlike the calls above, sends none of the cached device fields, and id goes first.
        Call call =  api.getNotifications( id, program, deviceOS, appVersion);
        new WSManager<>(call, list);
    }

    public void getSavingMoney(String id, String program, final UbikaResponseData<UserPointData> data) {
        // Only the user id and program are sent.
        Call call = api.userPoints(id, program);
        new WSManager<>(call, data);
    }
    public void getUser(  AuthBody body, final UbikaResponseData<User> data) {
        // Sends the app id, identifier and authenticator as separate arguments rather than the
        // whole body; body must be non-null.
        Call call = api.user( body.getAppId(), body.getIdentifier(), body.getAutenticator());
        new WSManager<>(call, data);
        
    }

    public void register( AuthBody body, final UbikaResponseData<User> data) {
        // The AuthBody is passed whole to the service, so Gson serializes it as the request
        // content.
        Call call = api.register( body);
        new WSManager<>(call, data);
    }

    public void login( AuthBody userLoginBody, final UbikaResponseData<User> data) {
        Call call = api.login( userLoginBody);
        new WSManager<>(call, data);
    }

    public void update( AuthBody userUpdateBody, final UbikaResponseData<User> data) {
        Call call = api.update( userUpdateBody);
        new WSManager<>(call, data);
    }

    public void activateUser( String  autenticator, String  userId, final UbikaResponseData<BaseResponse> data) {
        // Argument order is authenticator first, then user id, matching the service method.
        Call call = api.activateUser( autenticator, userId);
        new WSManager<>(call, data);
    }

    public void resetPassword(AuthBody userResetPassBody, final UbikaResponseData<ResetPasswordResponse> data) {
        Call call = api.resetPassword(userResetPassBody);
        new WSManager<>(call, data);
    }

    public void resetPasswordWithToken( AuthBody userResetPassWithTokenBody, final UbikaResponseData<BaseResponse> data) {
        Call call = api.resetPasswordWithToken(userResetPassWithTokenBody);
        new WSManager<>(call, data);
    }

    public void changeCouponState( CouponBody couponBody, final UbikaResponseData<BaseResponse> data) {
        Call call = api.changeCouponState( couponBody);
        new WSManager<>(call, data);
    }

    public void changeCouponStateList( CouponListBody body, final UbikaResponseData<BaseResponse> data) {
        // List variant of changeCouponState, taking a CouponListBody instead of a single
        // CouponBody.
        Call call = api.changeCouponStateList( body);
        new WSManager<>(call, data);
    }

    public void haveCoupons( Long userId, Long cvsId, final UbikaResponseData<HaveCoupons> data) {
        Call call = api.haveCoupons( userId, cvsId);
        new WSManager<>(call, data);
    }

    public void haveCouponsWithLocality( Long userId, Long cvsId,String localityCode, final UbikaResponseData<HaveCoupons> data) {
        // Same as haveCoupons with a locality code added.
        Call call = api.haveCouponsWithLocality( userId, cvsId,localityCode);
        new WSManager<>(call, data);
    }

        public void activateCoupons( ActivateCouponsBody u, final UbikaResponseData<ActivateCoupons> data) {
        Call call = api.activateCoupons(  u);
        new WSManager<>(call, data);
    }
    public void activateCouponsWithLocality( ActivateCouponsWithLocalityBody u, final UbikaResponseData<ActivateCoupons> data) {
        // Same as activateCoupons with a body that carries locality data.
        Call call = api.activateCouponsWithLocality(  u);
        new WSManager<>(call, data);
    }

    public void resendActivationLink( AuthBody resendActivationLinkBody, final UbikaResponseData<User> data) {
        // The response is parsed as a User rather than a plain BaseResponse.
        Call call = api.resendActivationLink( resendActivationLinkBody);
        new WSManager<>(call, data);
    }

    public void userLastTime( UserLastTimeBody body, final UbikaResponseData<BaseResponse> data) {
        Call call = api.userLastTime( body);
        new WSManager<>(call, data);
    }

    public void registerPushOptIn(OptInBody body, final UbikaResponseData<BaseResponse> data) {
        Call call = api.registerPushOptIn(body);
        new WSManager<>(call, data);
    }

    public void updateNotification( NotificationBody  resendActivationLinkBody, final UbikaResponseData<BaseResponse> data) {
        Call call = api.updateNotification( resendActivationLinkBody);
        new WSManager<>(call, data);
    }

}
