/*
 * Shows the home function grid and routes each tap by grid position to a feature screen. initView
 * binds the grid and its container and attaches the click listener. initData then creates
 * HMFunctionAdapter with the host activity and the container, which means initView must run first
 * or the container passed is null. Positions without a screen show a toast. The smart-inspection
 * entry chooses its target from the shared StaticDatas.isUser role.
 */
package com.ellebex.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.ellebex.activity.KeRanGasActivity;
import com.ellebex.activity.R;
import com.ellebex.activity.SmokeActivity;
import com.ellebex.activity.WisdomElectricityActivity;
import com.ellebex.activity.ZHXJActivity;
import com.ellebex.activity.ZHXJProjectListActivity;
import com.ellebex.adapter.HMFunctionAdapter;
import com.ellebex.common.StaticDatas;
import com.ellebex.toole.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class HMFunction1Fragment extends MyBaseFragment {

    private GridView gvHpFunction;
    /**
     * Assigned once and never read or written anywhere in this class.
     */
    private List<String> homeTitles=new ArrayList<>();
    private LinearLayout llGridview;

    public HMFunction1Fragment() {
    }

    public static HMFunction1Fragment newInstance() {
        return new HMFunction1Fragment();
    }

    @Override
    protected void initView() {
        llGridview = (LinearLayout) findViewById(R.id.ll_gridview);
        gvHpFunction = (GridView) findViewById(R.id.gv_hp_function1);
        gvHpFunction.setOnItemClickListener(gvHpFunctionListener);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fm_hp_function1;
    }

    @Override
    protected void initData() {
        // The adapter also receives llGridview, the LinearLayout wrapping the grid.
        HMFunctionAdapter hmFunctionAdapter = new HMFunctionAdapter(getFragmentActivity(),llGridview);
        gvHpFunction.setAdapter(hmFunctionAdapter);

    }

    /**
     * Field initializers run during construction, so this listener already exists when initView
     * attaches it.
     */
    private AdapterView.OnItemClickListener gvHpFunctionListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
            // Positions 2, 3, 4 and anything above 7 fall to the default toast.
            switch (position) {
                case 0: //智慧用电
                    startActivity(WisdomElectricityActivity.class);
                    break;
                case 1: //烟感
                    startActivity(SmokeActivity.class);
                    break;
                case 5: //水资源监控
                    // Positions 5 and 6 open the same KeRanGasActivity and differ only in the
                    // "title" extra that is passed.
                    Intent intent1 =new Intent(getFragmentActivity(), KeRanGasActivity.class);
                    intent1.putExtra("title","水资源监控");
                    startActivity(intent1);
                    break;
                case 6: //可燃气体
                    Intent intent2 =new Intent(getFragmentActivity(), KeRanGasActivity.class);
                    intent2.putExtra("title","可燃气体");
                    startActivity(intent2);
                    break;
                case 7: //智慧巡检
                    // Role 1 (agent, as labelled on the account page) first chooses a project from
                    // a list. Every other role goes straight to the inspection screen.
                    if (StaticDatas.isUser==1){
                        startActivity(ZHXJProjectListActivity.class);
                    }else {
                        startActivity(ZHXJActivity.class);
                    }
                    break;
                default:
                    ToastUtils.showToast(getFragmentActivity(), "功能正在努力完善中...");
                    break;
            }
        }
    };


}
