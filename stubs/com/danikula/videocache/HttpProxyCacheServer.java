// Stand-in for AndroidVideoCache (com.danikula.videocache, not served by any registry): no local proxy runs, so getProxyUrl returns the original url; cache file names live under the cache dir.
package com.danikula.videocache;

import android.content.Context;

import java.io.File;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class HttpProxyCacheServer {
    private final File cacheRoot;
    private final long maxCacheSize;

    private HttpProxyCacheServer(Builder builder) {
        cacheRoot = builder.cacheRoot;
        maxCacheSize = builder.maxCacheSize;
    }

    public String getProxyUrl(String url) {
        // Returns url unchanged in this stub, unlike AndroidVideoCache, which hands back a local
        // proxy address that streams and caches the file.
        return url;
    }

    /** Where a fully cached copy of url is kept. */
    public File getCacheFile(String url) {
        return new File(cacheRoot, md5(url));
    }

    /** Where a partly cached copy of url is kept while downloading. */
    public File getTempCacheFile(String url) {
        return new File(cacheRoot, md5(url) + ".download");
    }

    private static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static final class Builder {
        private File cacheRoot;
        /**
         * Stored but never enforced in this stub; AndroidVideoCache trims its cache to this size.
         */
        private long maxCacheSize = 512L * 1024 * 1024;

        public Builder(Context context) {
            cacheRoot = new File(context.getCacheDir(), "video-cache");
        }

        public Builder cacheDirectory(File dir) {
            cacheRoot = dir;
            return this;
        }

        public Builder maxCacheSize(long bytes) {
            maxCacheSize = bytes;
            return this;
        }

        public HttpProxyCacheServer build() {
            cacheRoot.mkdirs();
            return new HttpProxyCacheServer(this);
        }
    }
}
