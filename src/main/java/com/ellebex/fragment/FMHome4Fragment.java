/*
 * Builds the account page: a menu list filled by FMMeAdapter, a header showing the signed-in
 * account and its role, and a logout button. The header reads the shared login state in
 * StaticDatas (StaticLoginInfos and isUser), and logout resets part of that same state. initData
 * uses the views bound in initView, so initView must run first. Menu taps go by list position:
 * they open the notification settings that fit the device's API level, open the electricity-safety
 * screen, or ask Bugly Beta to check for an upgrade.
 */
package com.ellebex.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.ellebex.activity.FMElectricitySafetyActivity;
import com.ellebex.activity.LoginActivity;
import com.ellebex.activity.R;
import com.ellebex.adapter.FMMeAdapter;
import com.ellebex.common.StaticDatas;
import com.ellebex.toole.L;
import com.ellebex.toole.Tooles;
import com.tencent.bugly.beta.Beta;

public class FMHome4Fragment extends MyBaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener {

    private ListView lvMe;
    private ImageView ivLogout;
    private TextView tvUserName, tvProjectName;

    public FMHome4Fragment() {
    }

    public static FMHome4Fragment newInstance() {
        return new FMHome4Fragment();
    }

    @Override
    protected void initView() {
        lvMe = (ListView) findViewById(R.id.lv_me);
        lvMe.setOnItemClickListener(this);
        ivLogout = (ImageView) findViewById(R.id.iv_logout);
        ivLogout.setOnClickListener(this);
        tvUserName = (TextView) findViewById(R.id.tv_userName);
        tvProjectName = (TextView) findViewById(R.id.tv_projectName);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.f_fm4;
    }

    @Override
    protected void initData() {
        FMMeAdapter fmMeAdapter = new FMMeAdapter(getFragmentActivity());
        lvMe.setAdapter(fmMeAdapter);
        // With no login record, both labels are blanked. Otherwise only the first record (index 0)
        // is read.
        if (StaticDatas.StaticLoginInfos == null || StaticDatas.StaticLoginInfos.size() <= 0) {
            tvUserName.setText("");
            tvProjectName.setText("");
        }else {
            L.i("getLOGIN=====>"+StaticDatas.StaticLoginInfos.get(0).getLOGIN());
            // Roles 1 and 2 show the LOGIN field, and role 3 and every other value show SID. Any
            // isUser outside 1–3, including 0, is labelled as an inspector.
            if (StaticDatas.isUser == 1) { //代理商
                tvProjectName.setText("代理商");
                tvUserName.setText("账号：" + StaticDatas.StaticLoginInfos.get(0).getLOGIN());
            } else if (StaticDatas.isUser == 2) { //项目用户
                tvProjectName.setText("项目用户");
                tvUserName.setText("账号：" + StaticDatas.StaticLoginInfos.get(0).getLOGIN());
            } else if (StaticDatas.isUser == 3) { //巡检管理员
                tvProjectName.setText("巡检管理员");
                tvUserName.setText("账号：" + StaticDatas.StaticLoginInfos.get(0).getSID());
            } else {
                tvProjectName.setText("巡检员");
                tvUserName.setText("账号：" + StaticDatas.StaticLoginInfos.get(0).getSID());
            }
        }


    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_logout:
                // The shared token and alarm list are cleared before the login screen starts, so
                // nothing from the old session carries over. The saved login is then overwritten
                // with null, the JPush tags are cleared with sequence 1, and the host activity is
                // finished.
                StaticDatas.token = "";
                if(StaticDatas.staticAlarmDetectorList!=null){
                    StaticDatas.staticAlarmDetectorList.clear();
                }
                startActivity(LoginActivity.class); //退出重登
                Tooles.saveLoginData(null, getFragmentActivity());
                //极光推送
                JPushInterface.cleanTags(getFragmentActivity(), 1);
                getFragmentActivity().finish();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // Only positions 0, 1 and 3 react. A tap on position 2 or any later row does nothing.
        switch (position) {
            case 0: //是否允许通知
                gotoNotificationSetting(getFragmentActivity());
                break;
            case 1: //用电安全管理准则
                startActivity(FMElectricitySafetyActivity.class);
                break;
            case 3: //版本更新
                L.i("===========版本更新============");
                Beta.checkUpgrade();
                break;
        }
    }

    /**
     * Picks a settings screen by Build.VERSION.SDK_INT. For example, 26 passes 26 > 25.9 and takes
     * the first branch, 25 fails it and lands in the 21–25 branch, 19 opens the app details page,
     * and 20 or anything below 19 opens the general settings page.
     */
    private void gotoNotificationSetting(Activity activity) {//activity就是我们的页面

        ApplicationInfo appInfo = activity.getApplicationInfo();// 拿到应用程序信息

        String pkg = activity.getApplicationContext().getPackageName();//拿到包名

        int uid = appInfo.uid;

        try {
            L.i(Build.VERSION.SDK_INT + "----------Build.VERSION_CODES.LOLLIPOP-====" + Build.VERSION_CODES.LOLLIPOP);
            L.i(Build.VERSION.SDK_INT + "----------Build.VERSION_CODES.KITKAT-====" + Build.VERSION_CODES.KITKAT);
            // SDK_INT is an int compared with a double, so this is true exactly for API 26 and up.
            if (Build.VERSION.SDK_INT > 25.9) {//8.0以上跳到应用通知设置界面

                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, pkg);
                // Package and uid are sent under the Settings extra keys and again under
                // "app_package" and "app_uid". The 21–25 branch builds the same intent.
                intent.putExtra(Settings.EXTRA_CHANNEL_ID, uid);

                //这种方案适用于 API 26, 即8.0（含8.0）以上可以用
                intent.putExtra("app_package", pkg);
                intent.putExtra("app_uid", uid);
                startActivity(intent);
            } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, pkg);
                intent.putExtra(Settings.EXTRA_CHANNEL_ID, uid);

                //这种方案适用于 API 21——25，即 5.0——7.1 之间的版本可以使用
                intent.putExtra("app_package", pkg);
                intent.putExtra("app_uid", uid);
                startActivity(intent);
            } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
                //4.4跳到应用详情页

                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                // The "package:" scheme URI points the details screen at this app.
                intent.setData(Uri.parse("package:" + getActivity().getPackageName()));
                startActivity(intent);

            } else {//其他版本直接打开设置页面

                startActivity(new Intent(Settings.ACTION_SETTINGS));
            }
        } catch (Exception e) {
            // Any exception thrown while building or starting the intents falls back to the
            // general settings page.
            startActivity(new Intent(Settings.ACTION_SETTINGS));//抛出异常就直接打开设置页面
        }
    }
}
