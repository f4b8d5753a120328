// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator) written for this project: a title with a badge view placed by two rules.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class BadgePagerTitleView extends FrameLayout implements IMeasurablePagerTitleView {

    private IPagerTitleView inner;
    private View badge;
    private BadgeRule xRule;
    private BadgeRule yRule;
    private boolean autoCancelBadge = true;

    public BadgePagerTitleView(Context context) {
        super(context);
    }

    public void setInnerPagerTitleView(IPagerTitleView title) {
        if (inner != null) {
            removeView((View) inner);
        }
        inner = title;
        addView((View) title, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setBadgeView(View badgeView) {
        if (badge != null) {
            removeView(badge);
        }
        badge = badgeView;
        if (badgeView != null) {
            addView(badgeView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public void setXBadgeRule(BadgeRule rule) {
        xRule = rule;
    }

    public void setYBadgeRule(BadgeRule rule) {
        yRule = rule;
    }

    /** Whether selecting the title removes its badge. */
    public void setAutoCancelBadge(boolean autoCancelBadge) {
        this.autoCancelBadge = autoCancelBadge;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (badge == null || !(inner instanceof IMeasurablePagerTitleView)) {
            return;
        }
        IMeasurablePagerTitleView title = (IMeasurablePagerTitleView) inner;
        if (xRule != null) {
            badge.offsetLeftAndRight(anchor(xRule, title) + xRule.offset - badge.getLeft());
        }
        if (yRule != null) {
            badge.offsetTopAndBottom(anchor(yRule, title) + yRule.offset - badge.getTop());
        }
    }

    private static int anchor(BadgeRule rule, IMeasurablePagerTitleView title) {
        return rule.anchor == BadgeAnchor.CONTENT_RIGHT ? title.getContentRight() : title.getContentTop();
    }

    @Override
    public void onSelected(int index, int totalCount) {
        // Unlike MagicIndicator, which skips the call when no inner view is set, this stub calls
        // inner unchecked, so this and the other callbacks throw before setInnerPagerTitleView.
        inner.onSelected(index, totalCount);
        if (autoCancelBadge) {
            setBadgeView(null);
        }
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        inner.onDeselected(index, totalCount);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        inner.onLeave(index, totalCount, leavePercent, leftToRight);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        inner.onEnter(index, totalCount, enterPercent, leftToRight);
    }

    @Override
    public int getContentLeft() {
        return getLeft() + (inner instanceof IMeasurablePagerTitleView ? ((IMeasurablePagerTitleView) inner).getContentLeft() : 0);
    }

    @Override
    public int getContentTop() {
        return getTop() + (inner instanceof IMeasurablePagerTitleView ? ((IMeasurablePagerTitleView) inner).getContentTop() : 0);
    }

    @Override
    public int getContentRight() {
        return getLeft() + (inner instanceof IMeasurablePagerTitleView ? ((IMeasurablePagerTitleView) inner).getContentRight() : getWidth());
    }
}
