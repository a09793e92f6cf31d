/*
 * Looks up the seven views that AppendRecordActivity declares with BindView by their resource ids,
 * assigns them to the activity's fields, and returns an unbinder that later clears those same
 * fields. bind resolves each id against source with findRequiredView, casts the view to the
 * field's type, and creates the unbinder through createUnbinder. The InnerUnbinder keeps the
 * target until unbind is called once.
 */
package com.health.fatfighter.ui.thin.record;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.health.fatfighter.R;
import com.health.fatfighter.widget.CenterDrawableTextView;
import com.braroto.tablayout.SlidingTabLayout;

public class AppendRecordActivity$$ViewBinder<T extends AppendRecordActivity> implements ViewBinder<T> {
  /**
   * Each id must be found in source. The string passed with it names the field for the error
   * raised when the view is missing or has the wrong type.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.append_record_search_bar, "field 'mSearchBar'");
    target.mSearchBar = finder.castView(view, R.id.append_record_search_bar, "field 'mSearchBar'");
    view = finder.findRequiredView(source, R.id.append_record_tablayout, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.append_record_tablayout, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.append_record_pager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.append_record_pager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.append_record_diet_photo, "field 'mDietPhotoBtn'");
    target.mDietPhotoBtn = finder.castView(view, R.id.append_record_diet_photo, "field 'mDietPhotoBtn'");
    view = finder.findRequiredView(source, R.id.append_record_diet_custom, "field 'mDietCustomBtn'");
    target.mDietCustomBtn = finder.castView(view, R.id.append_record_diet_custom, "field 'mDietCustomBtn'");
    view = finder.findRequiredView(source, R.id.append_record_diet_bar, "field 'mDietBarLayout'");
    target.mDietBarLayout = finder.castView(view, R.id.append_record_diet_bar, "field 'mDietBarLayout'");
    view = finder.findRequiredView(source, R.id.append_record_sport, "field 'mSportRecordBtn'");
    target.mSportRecordBtn = finder.castView(view, R.id.append_record_sport, "field 'mSportRecordBtn'");
    return unbinder;
  }

  /**
   * Subclasses can override this protected hook to return an InnerUnbinder subclass that clears
   * more fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends AppendRecordActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Sets target to null after clearing, so a second call throws IllegalStateException instead of
     * clearing twice.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears exactly the seven fields that bind assigned, so the activity does not keep references
     * to its views after unbinding.
     */
    protected void unbind(T target) {
      target.mSearchBar = null;
      target.mTabLayout = null;
      target.mViewPager = null;
      target.mDietPhotoBtn = null;
      target.mDietCustomBtn = null;
      target.mDietBarLayout = null;
      target.mSportRecordBtn = null;
    }
  }
}
