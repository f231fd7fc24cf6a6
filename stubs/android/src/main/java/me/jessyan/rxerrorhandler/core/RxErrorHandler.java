// Stand-in for RxErrorHandler (JessYan): holds the ErrorHandlerFactory that ErrorHandleSubscriber reports errors to.
package me.jessyan.rxerrorhandler.core;

import android.content.Context;

import me.jessyan.rxerrorhandler.handler.ErrorHandlerFactory;
import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;

public final class RxErrorHandler {
    private final ErrorHandlerFactory mHandlerFactory;

    private RxErrorHandler(Builder builder) {
        this.mHandlerFactory = new ErrorHandlerFactory(builder.context, builder.listener);
    }

    public static Builder builder() {
        return new Builder();
    }

    public ErrorHandlerFactory getHandlerFactory() {
        return mHandlerFactory;
    }

    public static final class Builder {
        private Context context;
        private ResponseErrorListener listener = ResponseErrorListener.EMPTY;

        private Builder() {
        }

        public Builder with(Context context) {
            this.context = context;
            return this;
        }

        public Builder responseErrorListener(ResponseErrorListener listener) {
            // A null or unset listener falls back to ResponseErrorListener.EMPTY here, while the
            // library's build() throws when no listener was given.
            this.listener = listener == null ? ResponseErrorListener.EMPTY : listener;
            return this;
        }

        public RxErrorHandler build() {
            if (context == null) throw new IllegalStateException("Context is required");
            return new RxErrorHandler(this);
        }
    }
}
