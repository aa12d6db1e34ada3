/*
 * Supplies only its layout id to BaseFragment and overrides no other hook.
 */
package com.ixtarel.tpqcrn.ui.fragment;

import com.ixtarel.tpqcrn.R;
import com.ixtarel.tpqcrn.ad.application.BaseFragment;

/**
 * 发现页，只在 Constants.AD_JRTT_NEWS 打开时加入主页
 */
public class FaXianFragment extends BaseFragment {

    @Override
    protected int getContentId() {
        return R.layout.fragment_fa_xian;
    }
}
