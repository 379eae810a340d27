/*
 * Collects the account and password, sends the login, and fetches the user info before leaving.
 * The handler drives a two-step order: reply 1 starts the user-info request while the loading
 * dialog stays up. Only reply 5, which follows that request, stores the credentials in preferences
 * and StaticDatas and opens MainActivity.
 */
package com.ellebex.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.EditText;

import com.ellebex.common.IntefaceManager;
import com.ellebex.common.StaticDatas;
import com.ellebex.model.MantonLoginData;
import com.ellebex.toole.HandlerUtil;
import com.ellebex.toole.ToastUtils;
import com.ellebex.toole.Tooles;

/**
 * 登录. The replies are those Appstart answers: 1 asks for the user info, 5 saves the credentials
 * (the next launch logs in by itself) and opens the main screen, 2, 22 and 23 stay here.
 */
public class LoginActivity extends BaseActivity implements HandlerUtil.OnReceiveMessage {

    private HandlerUtil.HandlerMessage handler;
    private EditText etUserName, etPassword;
    private Dialog dialog;
    /**
     * Kept from loginAction so that case 5 saves exactly the values that were sent.
     */
    private String user;
    private String pwd;

    @Override
    public void handlerMessage(Message mss) {
        switch (mss.what) {
            case 1:
                // 登录成功，获取用户信息
                IntefaceManager.sendLoginInfoUser(handler, StaticDatas.StaticLoginInfos);
                break;
            case 2:
                dismissDialog();
                ToastUtils.showToast(this, getString(R.string.toast_login_failure));
                break;
            case 5:
                // 获取用户信息成功
                dismissDialog();
                ToastUtils.showToast(this, getString(R.string.toast_login_success));
                MantonLoginData loginData = new MantonLoginData();
                loginData.setUserName(user);
                loginData.setPassword(pwd);
                Tooles.saveLoginData(loginData, this);
                StaticDatas.loginData = loginData;
                startActivity(MainActivity.class);
                // finish takes the login screen off the back stack, so back from the main screen
                // does not return here.
                finish();
                break;
            case 22:
                dismissDialog();
                ToastUtils.showToast(this, "登录失败");
                break;
            case 23:
                dismissDialog();
                ToastUtils.showToast(this, "数据请求失败，请检查网络！");
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_login);
        handler = new HandlerUtil.HandlerMessage(this);

        etUserName = (EditText) findViewById(R.id.et_userName);
        etPassword = (EditText) findViewById(R.id.et_password);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Null-checked because dialog is only created once loginAction passes both empty checks.
     */
    private void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * 登录按钮
     *
     * @param view
     */
    public void loginAction(View view) {
        // Both fields are trimmed before the checks and the send. An all-space entry counts as
        // empty, and surrounding spaces never reach the request.
        user = etUserName.getText().toString().trim();
        pwd = etPassword.getText().toString().trim();
        if (user.length() == 0) {
            ToastUtils.showToast(this, "请输入账号");
            return;
        }
        if (pwd.length() == 0) {
            ToastUtils.showToast(this, "请输入密码");
            return;
        }
        // A new dialog is built for each attempt, and dismissDialog closes the latest one.
        dialog = Tooles.createLoadingDialog(this, "登录中，请稍后...");
        dialog.show();
        IntefaceManager.sendAccountLogin(this, user, pwd, handler);
    }
}
