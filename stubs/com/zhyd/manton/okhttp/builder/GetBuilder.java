// Stand-in for the OkHttpUtils library (com.zhyd.manton.okhttp), written for this project: the
// builder style the app calls, handing each request on to okhttp3.
// A GET of the url as given.
package com.zhyd.manton.okhttp.builder;

import com.zhyd.manton.okhttp.request.RequestCall;

public class GetBuilder extends OkHttpRequestBuilder<GetBuilder> {

    @Override
    public RequestCall build() {
        return new RequestCall(request(url).get().build());
    }
}
