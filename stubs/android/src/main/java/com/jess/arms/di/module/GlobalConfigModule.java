// Stand-in for MVPArms (JessYan): the options ConfigModules set (base url, image strategy, http hooks, error listener, OkHttp/Gson/RxCache configurations).
package com.jess.arms.di.module;

import com.jess.arms.http.GlobalHttpHandler;
import com.jess.arms.http.imageloader.BaseImageLoaderStrategy;
import com.jess.arms.http.log.RequestInterceptor;

import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;
import okhttp3.HttpUrl;

/** Read by the AppComponent; filled through {@link Builder}. */
public final class GlobalConfigModule {
    private HttpUrl apiUrl;
    private BaseImageLoaderStrategy loaderStrategy;
    private GlobalHttpHandler handler;
    private RequestInterceptor.Level printHttpLogLevel = RequestInterceptor.Level.ALL;
    private ResponseErrorListener errorListener = ResponseErrorListener.EMPTY;
    private ClientModule.OkhttpConfiguration okhttpConfiguration;
    private ClientModule.GsonConfiguration gsonConfiguration;
    private ClientModule.RxCacheConfiguration rxCacheConfiguration;

    private GlobalConfigModule() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public HttpUrl apiUrl() { return apiUrl; }
    public BaseImageLoaderStrategy loaderStrategy() { return loaderStrategy; }
    public GlobalHttpHandler handler() { return handler; }
    public RequestInterceptor.Level printHttpLogLevel() { return printHttpLogLevel; }
    public ResponseErrorListener errorListener() { return errorListener; }
    public ClientModule.OkhttpConfiguration okhttpConfiguration() { return okhttpConfiguration; }
    public ClientModule.GsonConfiguration gsonConfiguration() { return gsonConfiguration; }
    public ClientModule.RxCacheConfiguration rxCacheConfiguration() { return rxCacheConfiguration; }

    /** Each setter replaces what an earlier ConfigModule set. */
    public static final class Builder {
        /**
         * The builder lacks options MVPArms offers: a dynamic BaseUrl, extra interceptors, cache
         * file, Retrofit configuration, executor, cache factory and log format printer.
         */
        private final GlobalConfigModule m = new GlobalConfigModule();

        private Builder() {
        }

        public Builder baseurl(String baseUrl) {
            if (baseUrl == null || baseUrl.isEmpty()) throw new NullPointerException("BaseUrl can not be empty");
            // HttpUrl.get throws IllegalArgumentException on a malformed url, where MVPArms uses
            // HttpUrl.parse, which yields null instead.
            m.apiUrl = HttpUrl.get(baseUrl);
            return this;
        }

        public Builder imageLoaderStrategy(BaseImageLoaderStrategy loaderStrategy) { m.loaderStrategy = loaderStrategy; return this; }

        public Builder globalHttpHandler(GlobalHttpHandler handler) { m.handler = handler; return this; }

        public Builder printHttpLogLevel(RequestInterceptor.Level level) {
            if (level == null) throw new NullPointerException("level == null");
            m.printHttpLogLevel = level;
            return this;
        }

        public Builder responseErrorListener(ResponseErrorListener listener) {
            m.errorListener = listener == null ? ResponseErrorListener.EMPTY : listener;
            return this;
        }

        public Builder okhttpConfiguration(ClientModule.OkhttpConfiguration c) { m.okhttpConfiguration = c; return this; }

        public Builder gsonConfiguration(ClientModule.GsonConfiguration c) { m.gsonConfiguration = c; return this; }

        /** Kept for a cache service; the app obtains none, so nothing reads the configuration. */
        public Builder rxCacheConfiguration(ClientModule.RxCacheConfiguration c) { m.rxCacheConfiguration = c; return this; }

        public GlobalConfigModule build() { return m; }
    }
}
