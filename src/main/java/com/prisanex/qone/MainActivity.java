/*
 * Supplies activity_main as the screen's layout, and in initData fills its pager with a one-item
 * fragment list.
 */
package com.prisanex.qone;

import androidx.viewpager.widget.ViewPager;

import com.prisanex.qone.adapter.FragmentAdapter;
import com.prisanex.qone.base.BaseFragment;
import com.prisanex.qone.base.BaseFragmentActivity;
import com.prisanex.qone.fragment.HomeFragment;

import java.util.ArrayList;

/**
 * The main screen: the home tab, shown through FragmentAdapter.
 */
public class MainActivity extends BaseFragmentActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initData() {
        // The list order is the page order in the pager, so any further tab would be appended
        // here.
        ArrayList<BaseFragment> fragments = new ArrayList<>();
        fragments.add(new HomeFragment());
        ViewPager pager = findViewById(R.id.pager);
        pager.setAdapter(new FragmentAdapter(getSupportFragmentManager(), fragments));
    }
}
