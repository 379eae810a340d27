package com.ellebex.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import com.ellebex.common.RealTimeAlarm;
import com.ellebex.common.TokenTimeout;
import com.ellebex.fragment.FMHome3Fragment;
import com.ellebex.fragment.FMHome4Fragment;
import com.ellebex.fragment.HMFunction1Fragment;

/**
 * Main screen: the bottom bar switches 首页, 监测 and 我的. While it lives, TokenTimeout keeps the
 * token fresh and RealTimeAlarm polls the alarms.
 */
public class MainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    private Fragment[] fragments;
    private int current = -1;

    private TokenTimeout tokenTimeout;
    private RealTimeAlarm realTimeAlarm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_main);

        fragments = new Fragment[]{HMFunction1Fragment.newInstance(), FMHome3Fragment.newInstance(), FMHome4Fragment.newInstance()};
        RadioGroup rgMain = (RadioGroup) findViewById(R.id.rg_main);
        rgMain.setOnCheckedChangeListener(this);
        showFragment(0);

        // Both threads hold a Handler, so they are built here on the main thread.
        tokenTimeout = new TokenTimeout(10000, this);
        tokenTimeout.start();
        realTimeAlarm = new RealTimeAlarm(this);
        realTimeAlarm.start();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_home:
                showFragment(0);
                break;
            case R.id.rb_monitor:
                showFragment(1);
                break;
            case R.id.rb_me:
                showFragment(2);
                break;
        }
    }

    /**
     * Shows the tab's fragment, hiding the last one; each fragment is added once and keeps its view.
     */
    private void showFragment(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current >= 0) {
            transaction.hide(fragments[current]);
        }
        if (fragments[index].isAdded()) {
            transaction.show(fragments[index]);
        } else {
            transaction.add(R.id.fl_main, fragments[index]);
        }
        transaction.commitNow();
        current = index;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        tokenTimeout.kill();
        realTimeAlarm.kill();
    }
}
