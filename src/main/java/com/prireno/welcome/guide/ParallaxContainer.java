/*
 * Hosts a guide ViewPager whose pages are inflated from a list of layout ids. setUp must run
 * before the pager exists, and it attaches this container as the pager's page-change listener and
 * page transformer. While a page scrolls, each child layer of the page is shifted by its own share
 * of the page width, which gives the parallax. When a page is selected, the indicator for the
 * current page gets a different image. With looping on, positions run far past the number of
 * layouts and wrap around them.
 */
package com.prireno.welcome.guide;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.prireno.R;

import java.util.List;

/**
 * 视差引导页容器：每页由一个布局填充，翻页时页内各层以不同速度移动，并更新页码指示点。
 */
public class ParallaxContainer extends FrameLayout implements ViewPager.OnPageChangeListener, ViewPager.PageTransformer {

    public ViewPager pager;
    private ImageView[] indicators;
    private boolean looping;
    private List layoutIds;
    private LayoutInflater inflater;

    public ParallaxContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIndicators(LinearLayout.LayoutParams params, ImageView[] indicators) {
        this.indicators = indicators;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public void setUp(LayoutInflater inflater, List layoutIds) {
        this.inflater = inflater;
        this.layoutIds = layoutIds;
        pager = new ViewPager(getContext());
        pager.setId(R.id.parallaxPager);
        pager.setAdapter(new PageAdapter());
        pager.setOnPageChangeListener(this);
        pager.setPageTransformer(false, this);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** 页内每一层按层次以不同的比例平移，形成视差 */
    @Override
    public void transformPage(View page, float position) {
        if (!(page instanceof ViewGroup)) {
            return;
        }
        ViewGroup layers = (ViewGroup) page;
        for (int i = 0; i < layers.getChildCount(); i++) {
            // Layer i moves (i+1)/(n+1) of the page's offset. For example, with three layers on a
            // page 300 px wide at position 0.5, they move 37.5, 75 and 112.5 px.
            layers.getChildAt(i).setTranslationX(position * page.getWidth() * (i + 1) / (layers.getChildCount() + 1));
        }
    }

    @Override
    public void onPageSelected(int position) {
        if (indicators == null) {
            return;
        }
        // Wraps the pager position onto the layouts, since looping positions go past their count.
        // For example, position 7 with 3 layouts marks indicator 1.
        int current = position % layoutIds.size();
        for (int i = 0; i < indicators.length; i++) {
            indicators[i].setImageResource(i == current ? R.drawable.non_ic : R.drawable.ic);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    class PageAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // With looping, Integer.MAX_VALUE pages let the user keep paging, and instantiateItem
            // maps each position back to a layout with the same modulo.
            return looping ? Integer.MAX_VALUE : layoutIds.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View page = inflater.inflate((Integer) layoutIds.get(position % layoutIds.size()), container, false);
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
