package com.ixtarel.tpqcrn.ad.application;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base for activities that set one layout, bind it with ButterKnife and then run the init hooks
 * in the same order as BaseFragment: initData, initWidget, initClick.
 */
public abstract class BaseActivity extends AppCompatActivity {

    private Unbinder unbinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentId());
        unbinder = ButterKnife.bind(this);
        initData(savedInstanceState);
        initWidget();
        initClick();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    /**
     * 获取布局Id
     *
     * @return layout
     */
    protected abstract int getContentId();

    /**
     * 获取信息
     *
     * @param savedInstanceState savedInstanceState
     */
    protected void initData(Bundle savedInstanceState) {
    }

    /**
     * 设置控件属性
     */
    protected void initWidget() {
    }

    /**
     * 设置点击事件
     */
    protected void initClick() {
    }
}
