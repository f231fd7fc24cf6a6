// Stand-in for RxEasyHttp (zhouyou): a DELETE request (params sent as a form body).
package com.zhouyou.http.request;

public class DeleteRequest extends BaseBodyRequest<DeleteRequest> {
    public DeleteRequest(String url) {
        super(url, "DELETE");
    }
}
