/*
 * Holds one shared OkHttpClient, built once in the static initializer, and sends requests through
 * it asynchronously. The client has fixed timeouts and follows redirects. It checks hostnames with
 * the platform's default verifier and takes its socket factory from SslConfig. Its
 * RetryInterceptor sends a request again when the response is not successful. Both entry points
 * enqueue the call with a CommonCallback, so results arrive on OkHttp's worker threads, and the
 * returned Call lets the caller cancel.
 */
package com.galsavan.android.common.okhttp;

import android.util.Log;

import com.galsavan.android.common.annotation.KeepIt;
import com.galsavan.android.common.okhttp.response.CommonCallback;
import com.galsavan.android.common.okhttp.ssl.SslConfig;
import com.galsavan.android.common.reflect.ReflectionUtil;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Call;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class CommonOkHttpClient {
    private static final String TAG = CommonOkHttpClient.class.getSimpleName();
    private static OkHttpClient client;

    static {
        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();//构造OkHttpClient对象
        httpClientBuilder.connectTimeout(30, TimeUnit.SECONDS);//设置连接超时
        httpClientBuilder.readTimeout(45, TimeUnit.SECONDS); //设置读取超时
        httpClientBuilder.writeTimeout(45, TimeUnit.SECONDS);//设置写入超时
        httpClientBuilder.followRedirects(true);//设置跟随重定向
        httpClientBuilder.addInterceptor(new RetryInterceptor(2));//设置失败重连次数
        httpClientBuilder.hostnameVerifier(new HostnameVerifier() {  //服务器host校验，使用系统默认校验
            @Override
            public boolean verify(String hostname, SSLSession session) {
                return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
            }
        });
        // If the builder has no two-argument sslSocketFactory, the one-argument form is used.
        // Otherwise the two-argument form is called through reflection, so this source never names
        // that overload directly.
        if (!ReflectionUtil.existsInstanceMethod(httpClientBuilder, "sslSocketFactory", new Class[]{SSLSocketFactory.class, X509TrustManager.class})) {
            Log.i(TAG, "# >>> [C] sslSocketFactory(SSLSocketFactory sslSocketFactory)");
            httpClientBuilder.sslSocketFactory(SslConfig.getSslSocketFactory());//ssl证书配置
        } else {
            Log.i(TAG, "# >>> [C] sslSocketFactory(SSLSocketFactory sslSocketFactory, X509TrustManager trustManager)");
            ReflectionUtil.invokeInstanceMethod(httpClientBuilder, "sslSocketFactory", new Class[]{SSLSocketFactory.class, X509TrustManager.class}, new Object[]{SslConfig.getSslSocketFactory(), SslConfig.getTrustManager()});
        }
        client = httpClientBuilder.build();
    }

    /**
     * Returns at once. The callback runs later on an OkHttp thread, and the returned Call can be
     * cancelled.
     */
    @KeepIt
    public static Call post(Request request, CommonCallback callback) {
        Call call = client.newCall(request);
        call.enqueue(callback);
        return call;
    }

    @KeepIt
    public static Call sendRequest(Request request, CommonCallback callback) {
        Call call = client.newCall(request);
        call.enqueue(callback);
        return call;
    }

    private static class RetryInterceptor implements Interceptor {

        private int maxRetry;

        public RetryInterceptor(int maxRetry) {
            this.maxRetry = maxRetry;
        }

        /**
         * Makes the first attempt plus up to maxRetry more. With 2, a request answered 500 every
         * time is sent three times, and the third response is returned. Only non-2xx responses are
         * retried; an IOException from proceed leaves the loop and propagates.
         */
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            Response response = chain.proceed(request);
            int retryCount = 0;
            while (!response.isSuccessful() && retryCount < maxRetry) {
                retryCount++;
                try {
                    // Each discarded response is closed before the next attempt so its connection
                    // is released.
                    response.close();
                } catch (Exception e) {
                }
                response = chain.proceed(request);
            }
            return response;
        }
    }
}
