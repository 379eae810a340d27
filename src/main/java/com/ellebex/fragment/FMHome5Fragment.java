/*
 * Only supplies layout f_fm5 to the base fragment, and its initView and initData hooks do nothing.
 */
package com.ellebex.fragment;

import com.ellebex.activity.R;

public class FMHome5Fragment extends MyBaseFragment {

    public FMHome5Fragment() {
    }

    public static FMHome5Fragment newInstance() {
        return new FMHome5Fragment();
    }

    @Override
    protected void initView() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.f_fm5;
    }

    @Override
    protected void initData() {
    }
}
