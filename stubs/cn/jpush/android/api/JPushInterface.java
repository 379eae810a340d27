// Stand-in for the JPush push service's JPushInterface (cn.jpush.android.api), written for this
// project: no push service runs here, so the device has no tags registered and there is nothing
// to clean.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    public static void cleanTags(Context context, int sequence) {
    }
}
