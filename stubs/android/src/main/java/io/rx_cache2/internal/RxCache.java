// Stand-in for RxCache (VictorAlbertos): only the builder option the app's ConfigModules set; there is no cache engine, as the app obtains no cache service.
package io.rx_cache2.internal;

public final class RxCache {
    private RxCache() {
    }

    public static final class Builder {
        private boolean useExpiredDataIfLoaderNotAvailable;

        public Builder useExpiredDataIfLoaderNotAvailable(boolean useExpired) {
            this.useExpiredDataIfLoaderNotAvailable = useExpired;
            return this;
        }

        public boolean isUseExpiredDataIfLoaderNotAvailable() {
            return useExpiredDataIfLoaderNotAvailable;
        }
    }
}
