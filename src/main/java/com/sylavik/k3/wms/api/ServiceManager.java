/*
 * Gives callers one lazily built Retrofit service for the WMS API. Each access first copies the
 * stored user token into the shared client.
 */
package com.sylavik.k3.wms.api;

import com.sylavik.k3.wms.util.SpUtils;
import com.zhou.framework.net.RetrofitClient;

public class ServiceManager {

    private final WmsApiService apiService;

    private ServiceManager() {
        apiService = RetrofitClient.create(WmsApiService.class);
    }

    private static class InstanceHolder{
        private static final ServiceManager INSTANCE = new ServiceManager();
    }

    private static ServiceManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static WmsApiService getApiService() {
        // The default is an empty string, so when no token is stored the client gets an empty
        // token.
        String token = SpUtils.getInstance().getString("User_token", "");
        RetrofitClient.setToken(token);
        return getInstance().apiService;
    }

}
