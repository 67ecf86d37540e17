/*
 * Builds Retrofit service proxies for the two API interfaces, both against one base URL, through
 * Retrofitbuilder.getClient.
 */
package com.app.electronicsmarket.api;

public class ApiUtils {

    public static final String BASE_URL = "https://dealer-portal.example/admin/";

    public static LoginAndSignup getLoginAndSignup() {
        return Retrofitbuilder.getClient(BASE_URL).create(LoginAndSignup.class);
    }

    public static GetApiInterface getApiCalling() {
        return Retrofitbuilder.getClient(BASE_URL).create(GetApiInterface.class);
    }
}
