/*
 * Builds the Retrofit API clients from the saved or default domain. The constructor reads the
 * domain once and builds one 30-second Retrofit for the main and version APIs. It builds a
 * separate 120-second one for the long-timeout API. Each uses its own OkHttp client with RxJava 2
 * call adapters and Moshi conversion.
 */
package di;

import android.content.Context;
import android.text.TextUtils;

import com.squareup.moshi.Moshi;
import com.superbeaver.sp.R;

import java.util.concurrent.TimeUnit;

import jp.co.jalmevel.emtgapp.api.IEmtgApi;
import jp.co.jalmevel.emtgapp.api.IEmtgLongTimeoutApi;
import jp.co.jalmevel.emtgapp.api.IVersionApi;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.moshi.MoshiConverterFactory;

/**
 * Builds the API clients. The domain is the one saved by DevEnvListActivity (EmtgPreferences,
 * NPF_DOMAIN), else (unset or saved empty) R.string.api_domain.
 */
public final class AppComponent {
    public final IEmtgApi api;
    public final IEmtgLongTimeoutApi longTimeoutApi;
    public final IVersionApi pointApi;

    public AppComponent(Context context) {
        String domain = domain(context);
        Retrofit retrofit = build(domain, 30);
        this.api = retrofit.create(IEmtgApi.class);
        this.pointApi = retrofit.create(IVersionApi.class);
        this.longTimeoutApi = build(domain, 120).create(IEmtgLongTimeoutApi.class);
    }

    /** The API domain: the saved NPF_DOMAIN, else (unset or saved empty) R.string.api_domain. */
    public static String domain(Context context) {
        String domain = context.getSharedPreferences("EmtgPreferences", Context.MODE_PRIVATE)
                .getString("NPF_DOMAIN", "");
        return TextUtils.isEmpty(domain) ? context.getString(R.string.api_domain) : domain;
    }

    private static Retrofit build(String domain, int timeoutSeconds) {
        // The timeout is set for both connecting and reading, so the long client waits up to 120
        // seconds at each step.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .readTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .build();
        // Retrofit needs a base URL ending in a slash, so a domain without one gets it appended; a
        // domain that already ends in one is kept as is.
        return new Retrofit.Builder()
                .baseUrl(domain.endsWith("/") ? domain : domain + "/")
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(MoshiConverterFactory.create(new Moshi.Builder().build()))
                .build();
    }
}
