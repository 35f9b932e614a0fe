/*
 * Keeps a horizontal LinearLayout of TextView tabs inside a scroll view and ties it to a
 * ViewPager. setViewPager registers a page listener and then builds the tabs. Scroll callbacks
 * store the page and its fraction, scroll the strip to keep that tab centred, and redraw;
 * selection also recolours the tabs. onDraw paints an underline, an indicator blended between the
 * current and next tab, and dividers between tabs. notifyDataSetChanged reads the pager, so
 * setViewPager must run first. Style setters store their value and then re-apply it to the
 * existing tabs or redraw.
 */
package com.galrito.booking.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of tabs, one per page title of a ViewPager's adapter. A tap on a tab selects its page; the
 * selected page's tab gets the selected text colour and an indicator line that follows the paging.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    private final LinearLayout tabsContainer;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager pager;
    /**
     * currentPosition and currentOffset are the page and the swipe fraction (0 up to but not
     * including 1) from the last pager callback; onDraw reads them to place the indicator.
     */
    private int currentPosition;
    private float currentOffset;
    private boolean shouldExpand;
    private int indicatorColor = Color.BLACK;
    private int underlineColor = 0x1A000000;
    private int dividerColor = 0x1A000000;
    private int indicatorHeight;
    private int underlineHeight;
    private int dividerWidth;
    private int tabPadding;
    private int textSize;
    private int tabBackground;
    private int selectedTextColor = Color.BLACK;
    private int textColor = Color.GRAY;
    /**
     * Gets each pager callback after the strip's own handling; null means no delegate.
     */
    protected ViewPager.OnPageChangeListener delegatePageListener;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stretches the tab row to the strip's width when the tabs are narrower, so weighted tabs
        // can share that width.
        setFillViewport(true);
        // Without this, a scroll view with no background would skip onDraw and no underline or
        // indicator would appear.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorHeight = dp(3);
        underlineHeight = dp(1);
        dividerWidth = dp(1);
        tabPadding = dp(20);
        textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        // Each call adds one more listener to the pager; listeners added by earlier calls stay
        // registered.
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                currentPosition = position;
                currentOffset = positionOffset;
                // Runs on every frame of a swipe, so the strip follows the finger.
                scrollToTab(position, positionOffset);
                invalidate();
                if (delegatePageListener != null) {
                    delegatePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                currentOffset = 0;
                // Only selection recolours tab text; a swipe alone leaves the old tab highlighted
                // until the new page is selected.
                updateTabStyles();
                scrollToTab(position, 0);
                invalidate();
                if (delegatePageListener != null) {
                    delegatePageListener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (delegatePageListener != null) {
                    delegatePageListener.onPageScrollStateChanged(state);
                }
            }
        });
        notifyDataSetChanged();
    }

    /** Rebuilds the tabs from the adapter's page titles and selects the pager's current page. */
    public void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        // A pager without an adapter gives zero tabs, so the loop, which reads the adapter again,
        // only runs when one exists.
        int count = pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
        for (int i = 0; i < count; i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            CharSequence title = pager.getAdapter().getPageTitle(i);
            // A null title gives an empty tab rather than a failure.
            tab.setText(title == null ? "" : title);
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            // position is a final copy of i, so each tab's click listener selects its own page.
            tab.setOnClickListener(v -> pager.setCurrentItem(position));
            // Expanded tabs have zero width and equal weight, so they split the row evenly.
            // Otherwise each tab wraps its text and the strip scrolls.
            LinearLayout.LayoutParams lp = shouldExpand
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            tabsContainer.addView(tab, lp);
        }
        // Resets to the pager's current page so the highlight and the indicator match after a
        // rebuild.
        currentPosition = pager.getCurrentItem();
        currentOffset = 0;
        updateTabStyles();
    }

    /**
     * Re-applies every style field to each tab, which is why the appearance setters call it. The
     * cast holds because only TextViews are added to tabsContainer.
     */
    private void updateTabStyles() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            tab.setTextColor(i == currentPosition ? selectedTextColor : textColor);
            // Horizontal padding applies only when tabs are not expanded, because expanded tabs
            // take their width from weight.
            tab.setPadding(shouldExpand ? 0 : tabPadding, 0, shouldExpand ? 0 : tabPadding, 0);
            // A resource id of 0 clears the background.
            tab.setBackgroundResource(tabBackground);
        }
        invalidate();
    }

    private void scrollToTab(int position, float offset) {
        View tab = tabsContainer.getChildAt(position);
        if (tab != null) {
            // Centres the tab, moved by the swipe fraction of its width, in the strip. Example:
            // tab left 300, width 100, offset 0.5 and strip width 400 give scrollTo(300 + 50 -
            // 150) = 200. HorizontalScrollView clamps values outside its range.
            scrollTo(tab.getLeft() + (int) (offset * tab.getWidth()) - (getWidth() - tab.getWidth()) / 2, 0);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View current = tabsContainer.getChildAt(currentPosition);
        // Stops after the default drawing in the layout editor, or when no tab exists at the
        // position, for example with zero tabs.
        if (isInEditMode() || current == null) {
            return;
        }
        int height = getHeight();
        paint.setColor(underlineColor);
        canvas.drawRect(0, height - underlineHeight, tabsContainer.getWidth(), height, paint);

        float left = current.getLeft();
        float right = current.getRight();
        View next = tabsContainer.getChildAt(currentPosition + 1);
        if (currentOffset > 0 && next != null) {
            // Blends linearly toward the next tab. Example: current 0 to 100, next 100 to 250 and
            // offset 0.4 give left 40 and right 160.
            left = currentOffset * next.getLeft() + (1 - currentOffset) * left;
            right = currentOffset * next.getRight() + (1 - currentOffset) * right;
        }
        paint.setColor(indicatorColor);
        canvas.drawRect(left, height - indicatorHeight, right, height, paint);

        paint.setColor(dividerColor);
        // Draws a divider after each tab except the last, over the middle half of the height.
        for (int i = 0; i < tabsContainer.getChildCount() - 1; i++) {
            View tab = tabsContainer.getChildAt(i);
            canvas.drawRect(tab.getRight(), height / 4f, tab.getRight() + dividerWidth, height * 3 / 4f, paint);
        }
    }

    public void setShouldExpand(boolean shouldExpand) {
        this.shouldExpand = shouldExpand;
        // Before a pager is set the flag is only stored, because a rebuild needs the pager.
        if (pager != null) {
            notifyDataSetChanged();
        }
    }

    public void setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
        invalidate();
    }

    public void setUnderlineHeight(int underlineHeight) {
        this.underlineHeight = underlineHeight;
        invalidate();
    }

    public void setIndicatorHeight(int indicatorHeight) {
        this.indicatorHeight = indicatorHeight;
        invalidate();
    }

    public void setIndicatorColor(int indicatorColor) {
        this.indicatorColor = indicatorColor;
        invalidate();
    }

    /** Text size in pixels. */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
        updateTabStyles();
    }

    public void setSelectedTextColor(int selectedTextColor) {
        this.selectedTextColor = selectedTextColor;
        updateTabStyles();
    }

    /** Background resource of each tab; 0 for none. */
    public void setTabBackground(int tabBackground) {
        this.tabBackground = tabBackground;
        updateTabStyles();
    }

    /**
     * Protected, so the colour for unselected tabs can only be set through a subclass.
     */
    protected void applyTextColor(int textColor) {
        this.textColor = textColor;
        updateTabStyles();
    }
}
