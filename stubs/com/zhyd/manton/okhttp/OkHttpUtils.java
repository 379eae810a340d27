// Stand-in for the OkHttpUtils library (com.zhyd.manton.okhttp), written for this project: the
// builder style the app calls, handing each request on to okhttp3.
// OkHttpUtils.get() or .post(), then url, tag, headers and params (and files for a post), then
// build() and execute(callback); the callback runs on the main thread.
package com.zhyd.manton.okhttp;

import com.zhyd.manton.okhttp.builder.GetBuilder;
import com.zhyd.manton.okhttp.builder.PostFormBuilder;

public class OkHttpUtils {

    public static GetBuilder get() {
        return new GetBuilder();
    }

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }
}
