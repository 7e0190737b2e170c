package net.cyvitia.library.okhttputils.builder;

import net.cyvitia.library.okhttputils.request.RequestCall;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 以字符串为请求体的 POST，默认类型 text/plain;charset=utf-8
 */
public class PostStringBuilder extends OkHttpRequestBuilder<PostStringBuilder> {
    private String content;
    private MediaType mediaType = MediaType.parse("text/plain;charset=utf-8");

    public PostStringBuilder content(String content) {
        this.content = content;
        return this;
    }

    public PostStringBuilder mediaType(MediaType mediaType) {
        this.mediaType = mediaType;
        return this;
    }

    @Override
    public RequestCall build() {
        return new RequestCall(newRequestBuilder().post(RequestBody.create(mediaType, content)).build());
    }
}
