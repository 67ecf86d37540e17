package com.app.electronicsmarket.api;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class Retrofitbuilder {

    /**
     * System property that, when set, replaces the base URL given to getClient, so that runs and
     * tests reach a backend on this machine.
     */
    public static final String BASE_URL_PROPERTY = "electronicsmarket.baseUrl";

    /**
     * Callbacks run on the main thread, as on a device: Retrofit only sees Android by the VM's
     * name, so the executor is given here.
     */
    public static Retrofit getClient(String baseUrl) {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        return new Retrofit.Builder()
                .baseUrl(System.getProperty(BASE_URL_PROPERTY, baseUrl))
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Executor() {
                    @Override
                    public void execute(Runnable command) {
                        mainHandler.post(command);
                    }
                })
                .build();
    }
}
