/*
 * Shows a five-page swipeable guide, unless a stored skip flag is set and
 * AppVariate.isFromHelpFrag is false; in that case it opens MainActivity at once and closes
 * itself. processLogic builds the pages from five layouts, gives each page's imageView1 its own
 * drawable, and hands the page list to an inner PagerAdapter. setListener wires the start button
 * and keeps the page indicator in step with the selected page. The start button closes the screen.
 * If the screen was not reached from the help flag, the button first stores the skip flag, so
 * later launches go straight to MainActivity.
 */
package com.taltalia.eye.main.ui.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.velvelix.mvpart.mvp.IPresenter;
import com.taltalia.eye.main.R;
import com.taltalia.eye.main.databinding.MainActivityHelloBinding;
import com.taltalia.eye.publico.base.BaseActivity;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.util.SpUtil;
import com.taltalia.eye.publico.widget.ButtonStart;
import com.taltalia.eye.publico.widget.ViewPagerIndicatorView;

import java.util.ArrayList;

public class HelloActivity extends BaseActivity<MainActivityHelloBinding, IPresenter> {

    private ViewPager viewPager;
    private ButtonStart btStart;
    private ViewPagerIndicatorView indicator;

    private View view1, view2, view3, view4, view5;

    private ImageView iv_guide1, iv_guide2, iv_guide3, iv_guide4, iv_guide5;

    /**
     * Pages in display order, read by the adapter for both count and views. In the skip branch it
     * stays empty, so getCount would be 0.
     */
    ArrayList<View> mViewList = new ArrayList<>();
    LayoutInflater mLayoutInflater;

    @Override
    public IPresenter createPresenter() {
        return null;
    }

    @Override
    protected MainActivityHelloBinding getViewBinding() {
        return MainActivityHelloBinding.inflate(getInflater());
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // These fields must be set before setListener runs, because both of its listeners
        // dereference btStart and viewPager.
        viewPager = findViewById(R.id.view_pager);
        indicator = findViewById(R.id.viewPagerIndicatorView1);
        btStart = findViewById(R.id.ButtonStart);
    }

    @Override
    public void processLogic() {
        // Both conditions are needed to skip. Coming from the help flag shows the guide again even
        // after it was dismissed once.
        if (SpUtil.getInstance().getSkipGuide() && !AppVariate.isFromHelpFrag) {
            startActivity(new Intent(HelloActivity.this, MainActivity.class));
            // Finishing takes this screen off the back stack, so Back from MainActivity does not
            // return to the guide.
            this.finish();
        } else {
            mLayoutInflater = getInflater();
            // Inflated with a null root, so each page has no parent layout params until the pager
            // adds it.
            view1 = mLayoutInflater.inflate(R.layout.main_fragment_guide1, null);
            view2 = mLayoutInflater.inflate(R.layout.main_fragment_guide2, null);
            view3 = mLayoutInflater.inflate(R.layout.main_fragment_guide3, null);
            view4 = mLayoutInflater.inflate(R.layout.main_fragment_guide_4, null);
            view5 = mLayoutInflater.inflate(R.layout.main_fragment_guide_5, null);

            // Every guide layout reuses the id imageView1, so each lookup is made on its own page
            // view, not on the activity.
            iv_guide1 = view1.findViewById(R.id.imageView1);
            iv_guide2 = view2.findViewById(R.id.imageView1);
            iv_guide3 = view3.findViewById(R.id.imageView1);
            iv_guide4 = view4.findViewById(R.id.imageView1);
            iv_guide5 = view5.findViewById(R.id.imageView1);

            // Must come after the five lookups above, since it writes into the iv_guide fields.
            initDefaultGuideView();

            // 添加页卡视图
            mViewList.add(view1);
            mViewList.add(view2);
            mViewList.add(view3);
            mViewList.add(view4);
            mViewList.add(view5);

            MyPagerAdapter adapter = new MyPagerAdapter();
            viewPager.setAdapter(adapter);
        }
    }

    @Override
    public void setListener() {
        btStart.setOnClickListener(v -> {
            if (AppVariate.isFromHelpFrag) {
                finish();
            } else {
                // Storing the flag makes the next processLogic take the skip branch, unless
                // isFromHelpFrag is true at that time.
                SpUtil.getInstance(HelloActivity.this).setSkipGuide(true);
                finish();
            }
        });

        viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Passes the zero-based page index to the indicator and redraws it. For example,
                // swiping to the third page passes 2.
                indicator.setJ(position);
                indicator.invalidate();
            }

        });

    }

    class MyPagerAdapter extends PagerAdapter {

        /**
         * Removes the page view for this position from the pager when the pager drops that page.
         */
        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(mViewList.get(position));
        }

        @Override
        public int getCount() {
            return mViewList.size();
        }

        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewPager) container).addView(mViewList.get(position), 0);
            return mViewList.get(position);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

    }

    /**
     * 初始化界面
     */
    private void initDefaultGuideView() {
        // Maps guide1 to guide5 onto pages one to five in the same order as mViewList.
        initGuideView(R.drawable.guide1, R.drawable.guide2, R.drawable.guide3, R.drawable.guide4, R.drawable.guide5);
    }

    /**
     * 设置图片
     */
    private void initGuideView(@DrawableRes int page1ImgRes, @DrawableRes int page2ImgRes, @DrawableRes int page3ImgRes, @DrawableRes int page4ImgRes, @DrawableRes int page5ImgRes) {
        iv_guide1.setImageResource(page1ImgRes);
        iv_guide2.setImageResource(page2ImgRes);
        iv_guide3.setImageResource(page3ImgRes);
        iv_guide4.setImageResource(page4ImgRes);
        iv_guide5.setImageResource(page5ImgRes);
    }

}
