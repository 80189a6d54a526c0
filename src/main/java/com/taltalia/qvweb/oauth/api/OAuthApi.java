/*
 * Declares the two Retrofit form posts to the OAuth2 token endpoint. Both go to the same path and
 * return a GetTokenResp; they differ only in the fields the caller puts into the map.
 */
package com.taltalia.qvweb.oauth.api;

import com.taltalia.qvweb.oauth.bean.response.GetTokenResp;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/** The OAuth2 token endpoint: password grant and refresh-token grant, form encoded. */
public interface OAuthApi {
    @FormUrlEncoded
    @POST("oauth2/token")
    Observable<GetTokenResp> getToken(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("oauth2/token")
    Observable<GetTokenResp> refreshToken(@FieldMap Map<String, String> params);
}
