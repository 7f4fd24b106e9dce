// Stand-in for com.ogaclejapan.arclayout's ArcLayout (not served by the registries here): a
// ViewGroup that places its children's centres on a circle of axisRadius around its own centre.
// Angles are in degrees, counter-clockwise from the right (0 = right, 90 = up). With freeAngle each
// child takes the angle of its LayoutParams; otherwise the children are spread evenly. Without an
// exact size the layout is a square of twice the radius.
package com.ogaclejapan.arclayout;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class ArcLayout extends ViewGroup {

    public static class LayoutParams extends ViewGroup.MarginLayoutParams {
        public float angle;

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }

    private int radius;
    private int axisRadius;
    private boolean freeAngle;

    public ArcLayout(Context context) {
        super(context);
    }

    public void setRadius(int radius) {
        this.radius = radius;
        requestLayout();
    }

    public void setAxisRadius(int axisRadius) {
        this.axisRadius = axisRadius;
        requestLayout();
    }

    public void setFreeAngle(boolean freeAngle) {
        this.freeAngle = freeAngle;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
            }
        }
        setMeasuredDimension(resolveSize(radius * 2, widthMeasureSpec), resolveSize(radius * 2, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cx = (r - l) / 2;
        int cy = (b - t) / 2;
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            float angle = freeAngle ? ((LayoutParams) child.getLayoutParams()).angle : 360f * i / count;
            double rad = Math.toRadians(angle);
            int x = cx + (int) Math.round(axisRadius * Math.cos(rad));
            int y = cy - (int) Math.round(axisRadius * Math.sin(rad));
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            child.layout(x - w / 2, y - h / 2, x - w / 2 + w, y - h / 2 + h);
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p);
    }
}
