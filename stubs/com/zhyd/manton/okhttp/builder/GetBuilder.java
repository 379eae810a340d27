// Stand-in for the OkHttpUtils library (com.zhyd.manton.okhttp), written for this project: the
// builder style the app calls, handing each request on to okhttp3.
// A GET request; the parameters go into the url's query.
package com.zhyd.manton.okhttp.builder;

import com.zhyd.manton.okhttp.request.RequestCall;

import java.util.Map;

import okhttp3.HttpUrl;

public class GetBuilder extends OkHttpRequestBuilder<GetBuilder> {

    @Override
    public RequestCall build() {
        String fullUrl = url;
        if (!params.isEmpty()) {
            HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
            for (Map.Entry<String, String> param : params.entrySet()) {
                urlBuilder.addQueryParameter(param.getKey(), param.getValue());
            }
            fullUrl = urlBuilder.build().toString();
        }
        return new RequestCall(request(fullUrl).get().build());
    }
}
