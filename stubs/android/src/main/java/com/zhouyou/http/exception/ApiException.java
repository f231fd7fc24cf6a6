// Stand-in for RxEasyHttp (zhouyou): the error a request reports: the HTTP status for HTTP errors, an ERROR code otherwise.
package com.zhouyou.http.exception;

public class ApiException extends Exception {
    private final int code;
    private final String message;

    public ApiException(Throwable throwable, int code) {
        super(throwable);
        this.code = code;
        this.message = throwable.getMessage();
    }

    public int getCode() {
        return code;
    }

    @Override
    public String getMessage() {
        return message;
    }

    public static final class ERROR {
        public static final int UNKNOWN = 1000;
        public static final int NETWORD_ERROR = 1002;
        public static final int TIMEOUT_ERROR = 1006;

        private ERROR() {
        }
    }
}
