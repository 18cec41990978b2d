package com.pelsano.yidingxiao.uikit.common.fragment;

import android.support.v4.app.Fragment;

/**
 * A fragment that knows the container it is placed in, for BaseActivity.replaceFragment.
 */
public class KitFragment extends Fragment {

    private int containerId;

    public int getContainerId() {
        return containerId;
    }

    public void setContainerId(int containerId) {
        this.containerId = containerId;
    }
}
