/*
 * On each drag of a FourCornerView, turns the reported position into a click point and writes it
 * into the action's ScreenClick parameter. The model's tag selects which corner of the view the
 * point is placed at, offset one pixel outward from that corner.
 */
package com.ga.speed.automatictap.autoclicker.clicker.gla.runner;

import android.view.View;

import com.ga.speed.automatictap.autoclicker.clicker.gla.view.fourcorner.FourCornerView;
import com.lorrofen.okauto.model.ActionModel;
import com.lorrofen.okauto.model.Param;

import corner.CornerPosition;
import windowcallback.EmptyListener;

public final class ScreenClickPositionAdjuster extends EmptyListener {
    public final ActionModel model;
    public final FourCornerView view;

    public ScreenClickPositionAdjuster(ActionModel actionModel, FourCornerView fourCornerView) {
        this.model = actionModel;
        this.view = fourCornerView;
    }

    @Override
    public final void onDrag(int x, int y) {
        ActionModel actionModel = this.model;
        Object tag = actionModel.getTag();
        // A null tag is treated as TOP_LEFT. A tag that is none of the four corners leaves x and y
        // unchanged.
        if (tag == null) {
            tag = CornerPosition.TOP_LEFT;
        }
        if (tag == CornerPosition.TOP_LEFT) {
            x--;
            y--;
        } else {
            CornerPosition cornerPosition = CornerPosition.BOTTOM_LEFT;
            View fourCornerView = this.view;
            if (tag == cornerPosition) {
                x--;
                y = y + fourCornerView.getHeight() + 1;
            } else if (tag == CornerPosition.TOP_RIGHT) {
                x = x + fourCornerView.getWidth() + 1;
                y--;
            } else if (tag == CornerPosition.BOTTOM_RIGHT) {
                // For example, a drag to (100, 200) with a 40 by 30 view and BOTTOM_RIGHT gives
                // (141, 231), while TOP_LEFT gives (99, 199).
                x = x + fourCornerView.getWidth() + 1;
                y = y + fourCornerView.getHeight() + 1;
            }
        }
        Param param = actionModel.getParam();
        // Params that are not ScreenClick are left untouched, so for other action types the drag
        // changes nothing in the model.
        Param.ScreenClick screenClick = param instanceof Param.ScreenClick ? (Param.ScreenClick) param : null;
        if (screenClick != null) {
            screenClick.setX(x);
            screenClick.setY(y);
        }
    }
}
