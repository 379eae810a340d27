package com.ellebex.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.greenrobot.eventbus.EventBus;

/**
 * Base of the tabs: inflates getLayoutId() once, then runs initView() and initData() once per
 * instance; later calls of onCreateView hand back the same root view. A tab that registered with
 * EventBus is unregistered when it is destroyed.
 */
public abstract class MyBaseFragment extends Fragment {

	private View rootView;

	protected abstract int getLayoutId();

	protected abstract void initView();

	protected abstract void initData();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (rootView == null) {
			rootView = inflater.inflate(getLayoutId(), container, false);
			initView();
			initData();
		} else if (rootView.getParent() != null) {
			((ViewGroup) rootView.getParent()).removeView(rootView);
		}
		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
	}

	public View findViewById(int id) {
		return rootView.findViewById(id);
	}

	public FragmentActivity getFragmentActivity() {
		return getActivity();
	}

	public void startActivity(Class<? extends android.app.Activity> cls) {
		startActivity(new Intent(getActivity(), cls));
	}
}
