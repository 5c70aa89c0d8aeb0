package app.network2;

import app.network.Chain;
import app.network.Interceptor;
import app.network.Request;
import app.network.Response;
import app.network.chain.ChainImpl;
import app.request.RequestBuilder;

/**
 * Adds a fixed ApplicationId header to every request that passes through this interceptor.
 */
public final class ApplicationIdInterceptor implements Interceptor {
    @Override
    public final Response intercept(Chain chainImpl) {
        ChainImpl chain = (ChainImpl) chainImpl;
        Request request = (Request) chain.request;
        RequestBuilder builder = request.newBuilder();
        // Seeds the builder with the original URL and headers, so the new header is added to the
        // existing ones.
        builder.initialize(request.url, request.headers);
        builder.addHeader("ApplicationId", String.valueOf(67L));
        return chain.proceed(builder.build());
    }
}
