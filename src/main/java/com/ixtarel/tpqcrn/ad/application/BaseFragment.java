/*
 * Gives fragments a shared lifecycle. Every callback is logged, and onCreateView inflates the
 * layout id returned by the subclass's getContentId. onViewCreated binds ButterKnife to that view,
 * then calls initData, initWidget, initClick and processLogic in that order. Subclasses supply the
 * layout and override only the hooks they need. The inflated root is kept so getViewById can look
 * up children, and the ButterKnife binding is released in onDetach.
 */
package com.ixtarel.tpqcrn.ad.application;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixtarel.tpqcrn.ad.util.Logger;

public abstract class BaseFragment extends Fragment {
    /**
     * The tag is a fixed string, so log lines from every subclass carry the same tag; getName
     * gives the concrete class when that is needed.
     */
    private final String TAG = "BaseFragment";

    /**
     * view
     */
    private View root = null;

    /**
     * ButterKnife
     */
    private Unbinder unbinder;

    /**
     * onAttach
     *
     * @param context context
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Logger.outPut(TAG, "onAttach");
    }

    /**
     * onCreate
     *
     * @param savedInstanceState savedInstanceState
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.outPut(TAG, "onCreate");
    }

    /**
     * onCreateView
     *
     * @param inflater           inflater
     * @param container          container
     * @param savedInstanceState savedInstanceState
     * @return view
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Logger.outPut(TAG, "onCreateView");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; container is still passed so the layout's root parameters are resolved
        // against it.
        root = inflater.inflate(getContentId(), container, false);
        return root;
    }

    /**
     * onViewCreated
     *
     * @param view               view
     * @param savedInstanceState savedInstanceState
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Logger.outPut(TAG, "onViewCreated");
        // Binding runs before the hooks so fields injected by ButterKnife are ready when initData
        // and the others run; root is the same view the framework passes in as view.
        unbinder = ButterKnife.bind(this, root);
        initData(savedInstanceState);
        initWidget(savedInstanceState);
        initClick();
        processLogic();
    }

    /**
     * onActivityCreated
     *
     * @param savedInstanceState savedInstanceState
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Logger.outPut(TAG, "onActivityCreated");
    }

    /**
     * onStart
     */
    @Override
    public void onStart() {
        super.onStart();
        Logger.outPut(TAG, "onStart");
    }

    /**
     * onResume
     */
    @Override
    public void onResume() {
        super.onResume();
        Logger.outPut(TAG, "onResume");
    }

    /**
     * onPause
     */
    @Override
    public void onPause() {
        super.onPause();
        Logger.outPut(TAG, "onPause");
    }

    /**
     * onStop
     */
    @Override
    public void onStop() {
        super.onStop();
        Logger.outPut(TAG, "onStop");
    }

    /**
     * onDestroyView
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Logger.outPut(TAG, "onDestroyView");
    }

    /**
     * onDestroy
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.outPut(TAG, "onDestroy");
    }

    /**
     * onDetach
     */
    @Override
    public void onDetach() {
        super.onDetach();
        Logger.outPut(TAG, "onDetach");
        // Releases the binding made in onViewCreated; because this runs after onDestroyView,
        // injected fields keep pointing at the old views until detach.
        unbinder.unbind();
    }

    /**
     * 获取类名
     *
     * @return className
     */
    public String getName() {
        // Returns the runtime class's fully qualified name, so a subclass instance reports the
        // subclass, not BaseFragment.
        return this.getClass().getName();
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
     *
     * @param savedInstanceState savedInstanceState
     */
    protected void initWidget(Bundle savedInstanceState) {
    }

    /**
     * 设置点击事件
     */
    protected void initClick() {
    }

    /**
     * 业务逻辑
     */
    protected void processLogic() {
    }

    /**
     * findViewById
     *
     * @param id id
     * @param <VT> 对象
     * @return view, or null before the layout is inflated
     */
    protected <VT> VT getViewById(int id) {
        if (root == null) return null;
        // The cast is unchecked, so a wrong VT is not caught here; the ClassCastException appears
        // where the caller assigns the result.
        return (VT) root.findViewById(id);
    }
}
