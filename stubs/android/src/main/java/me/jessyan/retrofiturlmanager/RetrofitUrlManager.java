// Stand-in for RetrofitUrlManager (JessYan): an OkHttp interceptor that sends requests carrying the header "Domain-Name: <name>" to the base url registered for that name.
package me.jessyan.retrofiturlmanager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class RetrofitUrlManager {
    public static final String DOMAIN_NAME = "Domain-Name";
    private final Map<String, HttpUrl> mDomainNameHub = new HashMap<>();
    private final Interceptor mInterceptor = chain -> chain.proceed(processRequest(chain.request()));

    private RetrofitUrlManager() {
    }

    private static final class Holder {
        static final RetrofitUrlManager INSTANCE = new RetrofitUrlManager();
    }

    public static RetrofitUrlManager getInstance() {
        return Holder.INSTANCE;
    }

    public OkHttpClient.Builder with(OkHttpClient.Builder builder) {
        if (builder == null) throw new NullPointerException("builder == null");
        return builder.addInterceptor(mInterceptor);
    }

    public void putDomain(String domainName, String domainUrl) {
        if (domainName == null || domainUrl == null) throw new NullPointerException("domainName and domainUrl are required");
        HttpUrl url = HttpUrl.get(domainUrl);
        synchronized (mDomainNameHub) {
            mDomainNameHub.put(domainName, url);
        }
    }

    /** Replaces scheme, host and port with the domain's, and puts the domain's path segments (if any) before the request's path. */
    public Request processRequest(Request request) {
        String domainName = request.header(DOMAIN_NAME);
        if (domainName == null) return request;
        Request.Builder newRequest = request.newBuilder().removeHeader(DOMAIN_NAME);
        HttpUrl domain;
        synchronized (mDomainNameHub) {
            domain = mDomainNameHub.get(domainName);
        }
        if (domain == null) return newRequest.build();
        HttpUrl old = request.url();
        HttpUrl.Builder url = old.newBuilder().scheme(domain.scheme()).host(domain.host()).port(domain.port());
        List<String> prefix = domain.encodedPathSegments();
        if (!(prefix.size() == 1 && prefix.get(0).isEmpty())) {
            url.encodedPath("/");
            for (String s : prefix) if (!s.isEmpty()) url.addEncodedPathSegment(s);
            for (String s : old.encodedPathSegments()) url.addEncodedPathSegment(s);
        }
        return newRequest.url(url.build()).build();
    }
}
