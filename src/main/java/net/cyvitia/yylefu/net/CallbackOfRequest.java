package net.cyvitia.yylefu.net;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import net.cyvitia.library.okhttputils.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 把返回的 json 解析成泛型 T 的 bean
 */
public abstract class CallbackOfRequest<T> extends Callback<T> {

    private static final Gson gson = new Gson();

    protected abstract void onResponse(T bean);

    protected abstract void onError(String msg);

    @Override
    public T parseNetworkResponse(Response response, int id) throws Exception {
        T bean = gson.fromJson(response.body().string(), getBeanType());
        if (bean == null) {
            throw new JsonParseException("empty response");
        }
        return bean;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        onError(e.getMessage());
    }

    @Override
    public void onResponse(T response, int id) {
        onResponse(response);
    }

    // 沿父类向上找 CallbackOfRequest<T> 的 T（CallbackOfImageRequest 的匿名子类本身不带泛型）
    private Type getBeanType() {
        Class<?> c = getClass();
        while (true) {
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType
                    && ((ParameterizedType) type).getRawType() == CallbackOfRequest.class) {
                return ((ParameterizedType) type).getActualTypeArguments()[0];
            }
            c = c.getSuperclass();
        }
    }
}
