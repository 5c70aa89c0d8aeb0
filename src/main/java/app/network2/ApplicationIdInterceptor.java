package app.network2;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds a fixed ApplicationId header to every request that passes through this interceptor.
 */
public final class ApplicationIdInterceptor implements Interceptor {
    @Override
    public final Response intercept(Chain chain) throws java.io.IOException {
        Request request = chain.request();
        // newBuilder keeps the original URL and headers, so the new header is added to the
        // existing ones.
        Request.Builder builder = request.newBuilder();
        builder.addHeader("ApplicationId", String.valueOf(67L));
        return chain.proceed(builder.build());
    }
}
