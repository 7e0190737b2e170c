package net.cyvitia.library.okhttputils.builder;

import java.util.LinkedHashMap;
import java.util.Map;

import net.cyvitia.library.okhttputils.request.RequestCall;

import okhttp3.HttpUrl;

/**
 * GET 请求，参数拼到 url 的查询串里
 */
public class GetBuilder extends OkHttpRequestBuilder<GetBuilder> {
    private Map<String, String> params = new LinkedHashMap<>();

    public GetBuilder addParams(String key, String val) {
        params.put(key, val);
        return this;
    }

    @Override
    public RequestCall build() {
        HttpUrl.Builder urlBuilder = HttpUrl.parse(url).newBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
        }
        return new RequestCall(newRequestBuilder().url(urlBuilder.build()).get().build());
    }
}
