/*
 * Supplies layout fm_hp_function2 and looks up its grid in initView. No adapter or listener is
 * attached, and initData does nothing.
 */
package com.ellebex.fragment;

import android.widget.GridView;

import com.ellebex.activity.R;

public class HMFunction2Fragment extends MyBaseFragment {

    public HMFunction2Fragment() {
    }
    public static HMFunction2Fragment newInstance() {
        return new HMFunction2Fragment();
    }
    @Override
    protected void initView() {
        GridView gvHpFunction = (GridView)findViewById(R.id.gv_hp_function2);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fm_hp_function2;
    }
    @Override
    protected void initData() {

    }
}
