package com.health.fatfighter.ui.main;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.flyco.roundview.RoundTextView;
import com.health.fatfighter.R;
import com.braroto.tablayout.CommonTabLayout;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.content_fragment, "field 'contentFragment'");
        target.contentFragment = (FrameLayout) finder.castView(view, R.id.content_fragment, "field 'contentFragment'");
        view = finder.findRequiredView(source, R.id.tab_bar, "field 'tabBar'");
        target.tabBar = (CommonTabLayout) finder.castView(view, R.id.tab_bar, "field 'tabBar'");
        view = finder.findRequiredView(source, R.id.rtv_unread_point, "field 'rtvUnreadPoint'");
        target.rtvUnreadPoint = (RoundTextView) finder.castView(view, R.id.rtv_unread_point, "field 'rtvUnreadPoint'");
        view = finder.findRequiredView(source, R.id.group_meng_bg, "field 'groupMeng'");
        target.groupMeng = (ImageView) finder.castView(view, R.id.group_meng_bg, "field 'groupMeng'");
        view = finder.findRequiredView(source, R.id.community_unread_point, "field 'communityPoint'");
        target.communityPoint = (RoundTextView) finder.castView(view, R.id.community_unread_point, "field 'communityPoint'");
        view = finder.findRequiredView(source, R.id.main_root_layout, "field 'mMainRootLayout'");
        target.mMainRootLayout = (RelativeLayout) finder.castView(view, R.id.main_root_layout, "field 'mMainRootLayout'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends MainActivity> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        protected void unbind(T target) {
            target.contentFragment = null;
            target.tabBar = null;
            target.rtvUnreadPoint = null;
            target.groupMeng = null;
            target.communityPoint = null;
            target.mMainRootLayout = null;
        }
    }
}
