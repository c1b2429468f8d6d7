/*
 * Reacts to page changes in the intro guide pager by moving the indicator, marking the new page as
 * selected in the adapter and updating the Previous button. On reaching the last page, it morphs
 * the navigation bar into the start button, and it runs the reverse morph when the user leaves
 * that page. The activity fields lastPosition, pageChanging, expandedWidth and thumbSizePx carry
 * state between calls. pageChanging is set before each morph starts and blocks a second one, and
 * expandedWidth, saved during the collapse, is the target width for the expansion.
 */
package com.ga.speed.automatictap.autoclicker.clicker.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import carbon.widget.AnimatedUpdateListener;

public final class IntroducePageChangeListener extends ViewPager2.OnPageChangeCallback {
    public final IntroduceGuidePageActivity activity;

    public IntroducePageChangeListener(IntroduceGuidePageActivity introduceGuidePageActivity) {
        this.activity = introduceGuidePageActivity;
    }

    @Override // androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
    public final void onPageSelected(int position) {
        RecyclerView.Adapter previousAdapter;
        IntroduceGuidePageActivity _this = this.activity;
        _this.getBinding().indicatorView.animateToIndex(position);
        int previousPosition = _this.lastPosition;
        // lastPosition of -1 means no page has been selected yet, so there is no old item to
        // rebind; otherwise the previous page is rebound so it loses its selected look.
        if (previousPosition != -1 && (previousAdapter = _this.pagerAdapter) != null) {
            previousAdapter.notifyItemChanged(previousPosition);
        }
        IntroduceGuidePageActivity.GuidePagerAdapter guidePagerAdapter = _this.pagerAdapter;
        // The new position is stored before notifying, so the rebind of item position sees it as
        // selected.
        if (guidePagerAdapter != null) {
            guidePagerAdapter.setSelectedPosition(position);
        }
        if (guidePagerAdapter != null) {
            guidePagerAdapter.notifyItemChanged(position);
        }
        _this.lastPosition = position;
        long duration = _this.animationDuration;
        int currentItem = _this.getBinding().viewPager.getCurrentItem();
        IntroduceGuidePageActivity.GuidePagerAdapter guidePagerAdapter2 = _this.pagerAdapter;
        // The page count comes from the adapter's layouts and is 0 with no adapter; length - 1 is
        // then -1, so no page counts as last.
        int length = guidePagerAdapter2 != null ? guidePagerAdapter2.getPageLayouts().length : 0;
        // On the first page, Previous is dimmed to half alpha and disabled; on any other page it
        // is fully opaque and enabled.
        if (currentItem == 0) {
            _this.getBinding().btnPrevious.setAlpha(0.5f);
            _this.getBinding().btnPrevious.setEnabled(false);
        } else {
            _this.getBinding().btnPrevious.setAlpha(1.0f);
            _this.getBinding().btnPrevious.setEnabled(true);
        }
        if (currentItem == length - 1) {
            // Last page: shrink the navigation bar into the start button
            if (_this.getBinding().layoutNavigation.getVisibility() != View.VISIBLE || _this.pageChanging) {
                return;
            }
            _this.pageChanging = true;
            LinearLayout linearLayout = _this.getBinding().layoutNavigation;
            TextView textView = _this.getBinding().btnStart;
            // The start button is raised, shown and made fully transparent first, so the fade-in
            // below plays over the shrinking bar.
            textView.bringToFront();
            textView.setVisibility(View.VISIBLE);
            textView.setAlpha(0.0f);
            // The bar's full width is saved here, and the reverse branch later uses it as its
            // target width.
            _this.expandedWidth = linearLayout.getWidth();
            // Shrinks from the bar's current measured width down to thumbSizePx while the bar
            // fades out and the start button fades in.
            ValueAnimator widthAnimator = ValueAnimator.ofInt(linearLayout.getWidth(), _this.thumbSizePx);
            widthAnimator.addUpdateListener(new AnimatedUpdateListener(linearLayout, _this, 1));
            widthAnimator.setDuration(duration);
            widthAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            ObjectAnimator fadeOut = ObjectAnimator.ofFloat(linearLayout, "alpha", 1.0f, 0.0f);
            ObjectAnimator fadeIn = ObjectAnimator.ofFloat(textView, "alpha", 0.0f, 1.0f);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(widthAnimator, fadeOut, fadeIn);
            // Handling for the end of the collapse is passed to GuidePageAnimatorListener, built
            // with the bar and the activity.
            animatorSet.addListener(new GuidePageAnimatorListener(linearLayout, _this));
            animatorSet.start();
            return;
        }
        // Leaving the last page: expand the navigation bar back from the start button
        if (_this.getBinding().btnStart.getVisibility() != View.VISIBLE || _this.pageChanging) {
            return;
        }
        _this.pageChanging = true;
        LinearLayout linearLayout2 = _this.getBinding().layoutNavigation;
        TextView textView2 = _this.getBinding().btnStart;
        linearLayout2.bringToFront();
        linearLayout2.setVisibility(View.VISIBLE);
        linearLayout2.setAlpha(0.0f);
        // Before the fade-in, the bar is set to the collapsed thumb width and laid out again, so
        // the width animation starts from the size the collapse ended at.
        linearLayout2.getLayoutParams().width = _this.thumbSizePx;
        linearLayout2.requestLayout();
        // Centres the collapsed bar in the root. For example, a root 1080 wide with thumbSizePx
        // 200 gives x = 440.
        linearLayout2.setX((_this.getBinding().rootLayout.getWidth() - _this.thumbSizePx) / 2.0f);
        // Width grows from thumbSizePx back to expandedWidth while the bar fades in and the start
        // button fades out.
        ValueAnimator widthAnimator2 = ValueAnimator.ofInt(_this.thumbSizePx, _this.expandedWidth);
        widthAnimator2.addUpdateListener(new AnimatedUpdateListener(linearLayout2, _this, 1));
        widthAnimator2.setDuration(duration);
        widthAnimator2.setInterpolator(new AccelerateDecelerateInterpolator());
        ObjectAnimator fadeIn2 = ObjectAnimator.ofFloat(linearLayout2, "alpha", 0.0f, 1.0f);
        ObjectAnimator fadeOut2 = ObjectAnimator.ofFloat(textView2, "alpha", 1.0f, 0.0f);
        AnimatorSet animatorSet2 = new AnimatorSet();
        animatorSet2.playTogether(widthAnimator2, fadeIn2, fadeOut2);
        // GuideAnimatorListener gets both views and the activity to handle the end of the
        // expansion.
        animatorSet2.addListener(new GuideAnimatorListener(textView2, linearLayout2, _this));
        animatorSet2.start();
    }
}
