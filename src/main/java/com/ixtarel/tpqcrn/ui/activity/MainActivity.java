/*
 * Main screen: a ViewPager of three fragments, or four when Constants.AD_JRTT_NEWS is set, kept in
 * step with a BottomNavigationView. initData builds the fragment list and hides the fourth tab
 * when the flag is off. initWidget hands the list to the pager adapter and shows the user policy
 * dialog on first start. initClick links pager and navigation in both directions, and the back key
 * needs two presses within two seconds, then a confirm dialog, to exit.
 */
package com.ixtarel.tpqcrn.ui.activity;

import android.os.Bundle;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.widget.Toast;

import butterknife.BindView;

import com.ixtarel.tpqcrn.R;
import com.ixtarel.tpqcrn.ad.application.BaseActivity;
import com.ixtarel.tpqcrn.ad.util.Constants;
import com.ixtarel.tpqcrn.ad.util.SharedPreUtils;
import com.ixtarel.tpqcrn.dialog.CommonDialog;
import com.ixtarel.tpqcrn.dialog.UserPolicyDialog;
import com.ixtarel.tpqcrn.ui.adapter.FragmentAdapter;
import com.ixtarel.tpqcrn.ui.fragment.FaXianFragment;
import com.ixtarel.tpqcrn.ui.fragment.LuPingFragment;
import com.ixtarel.tpqcrn.ui.fragment.SettingFragment;
import com.ixtarel.tpqcrn.ui.fragment.ZuoPinFragment;

import java.util.ArrayList;

public class MainActivity extends BaseActivity {

    /**
     * Page order matches the indices used by the navigation listener: 0, 1, 2 and, when present,
     * 3.
     */
    private ArrayList<Fragment> mFragmentList;
    /**
     * Last checked navigation item; null until the first page change.
     */
    private MenuItem menuItem;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    @BindView(R.id.navigation)
    BottomNavigationView mNavigation;

    @Override
    protected int getContentId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mFragmentList = new ArrayList<>();
        mFragmentList.add(new LuPingFragment());
        mFragmentList.add(new ZuoPinFragment());
        mFragmentList.add(new SettingFragment());
        if (Constants.AD_JRTT_NEWS) {
            mFragmentList.add(new FaXianFragment());
        } else {
            // Without the fourth fragment its tab is hidden, so no item points at a missing page.
            mNavigation.getMenu().findItem(R.id.navigation_faxian).setVisible(false);
        }
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // The flag defaults to false, so the dialog shows whenever true has never been stored for
        // it.
        if (!SharedPreUtils.getInstance().getBoolean(Constants.IS_FIRST_START, false)) {
            // 弹窗声明
            new UserPolicyDialog(this, null).show();
        }
        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager());
        adapter.setFragmentList(mFragmentList);
        mViewPager.setAdapter(adapter);
        // A limit of 3 keeps every page alive, even with four pages, so fragments are not torn
        // down when the user switches tabs.
        mViewPager.setOffscreenPageLimit(3);
    }


    @Override
    protected void initClick() {
        super.initClick();
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // Before the first change menuItem is null, so item 0, the pager's starting page,
                // is unchecked instead.
                if (menuItem != null) {
                    menuItem.setChecked(false);
                } else {
                    mNavigation.getMenu().getItem(0).setChecked(false);
                }
                // Page index i is used directly as the menu index.
                menuItem = mNavigation.getMenu().getItem(i);
                menuItem.setChecked(true);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });

        if (Constants.AD_JRTT_NEWS) {
            // Returning false leaves the item unchecked by the view itself; the check mark is set
            // in onPageSelected once the pager moves.
            mNavigation.setOnNavigationItemSelectedListener(item -> {
                switch (item.getItemId()) {
                    case R.id.navigation_luping:
                        mViewPager.setCurrentItem(0);
                        break;
                    case R.id.navigation_zuopin:
                        mViewPager.setCurrentItem(1);
                        break;
                    case R.id.navigation_setting:
                        mViewPager.setCurrentItem(2);
                        break;
                    case R.id.navigation_faxian:
                        mViewPager.setCurrentItem(3);
                        break;
                }
                return false;
            });
        } else {
            mNavigation.setOnNavigationItemSelectedListener(item -> {
                switch (item.getItemId()) {
                    case R.id.navigation_luping:
                        mViewPager.setCurrentItem(0);
                        break;
                    case R.id.navigation_zuopin:
                        mViewPager.setCurrentItem(1);
                        break;
                    case R.id.navigation_setting:
                        mViewPager.setCurrentItem(2);
                        break;

                }
                return false;
            });
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_UP)) {
            long secondTime = System.currentTimeMillis();
            // Trace: a first press at 10000 ms with firstTime 0 gives 10000 > 2000, so a toast
            // shows and firstTime becomes 10000. A press at 11500 gives 1500, so the exit dialog
            // opens. firstTime is not updated there, so another press before 12000 opens a second
            // dialog.
            if (secondTime - firstTime > 2000) {                                         //如果两次按键时间间隔大于2秒，则不退出
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                firstTime = secondTime;                                         //更新firstTime
                return true;
            } else {                                                    //两次按键不超过2秒时，弹出退出确认
                new CommonDialog(this, this, "确定要退出吗？", new CommonDialog.OnClickListener() {

                    @Override
                    public void onSure() {
                        // Ends the whole process at once instead of finishing this activity.
                        System.exit(0);
                    }

                    @Override
                    public void onCancel() {

                    }
                }).show();
                return true;
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Time of the last back press that showed the toast. Starting at 0 makes the first press
     * always show it.
     */
    private long firstTime = 0;                                       //记录用户首次点击返回键的时间

}
