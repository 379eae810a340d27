/*
 * Supplies layout fm_hp_function3 and looks up its grid in initView. No adapter or listener is
 * attached, and initData does nothing.
 */
package com.ellebex.fragment;

import android.widget.GridView;

import com.ellebex.activity.R;

public class HMFunction3Fragment extends MyBaseFragment {

    public HMFunction3Fragment() {
    }
    public static HMFunction3Fragment newInstance() {
        return new HMFunction3Fragment();
    }
    @Override
    protected void initView() {
        GridView gvHpFunction = (GridView)findViewById(R.id.gv_hp_function3);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fm_hp_function3;
    }
    @Override
    protected void initData() {

    }
}
