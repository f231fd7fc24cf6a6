// Stand-in for RxEasyHttp (zhouyou): a GET request; params go into the query string.
package com.zhouyou.http.request;

public class GetRequest extends BaseRequest<GetRequest> {
    public GetRequest(String url) {
        super(url, "GET");
    }
}
