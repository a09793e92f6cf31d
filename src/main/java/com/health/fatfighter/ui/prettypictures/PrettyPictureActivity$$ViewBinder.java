/*
 * Looks up each required view of PrettyPictureActivity's layout by resource id and casts it into
 * the matching field of the target. For the six clickable views it also installs a debouncing
 * listener that forwards to target.onClick. The bind method stores each clickable view in an
 * InnerUnbinder and returns it. Calling unbind on that object later clears those listeners and
 * nulls every bound field, so bind must run first and unbind may run only once per binding.
 */
package com.health.fatfighter.ui.prettypictures;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.health.fatfighter.R;
import com.health.fatfighter.widget.CenterDrawableTextView;
import com.health.fatfighter.widget.SingleSelectLayout;

/**
 * Generic over T so a subclass of the activity can reuse the same bindings; the bound fields are
 * package-visible on the target, which this class writes directly.
 */
public class PrettyPictureActivity$$ViewBinder<T extends PrettyPictureActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // Created before any lookup so each clickable view can be stored in it as soon as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // ButterKnife's findRequiredView throws when the id is absent from source, with the quoted
    // field in the message, so a layout missing any of these ids stops binding at that view while
    // fields bound earlier stay assigned.
    view = finder.findRequiredView(source, R.id.bottom_layout, "field 'bottomLayout'");
    // castView converts the found view to the field's declared type; the description string is
    // used in its error message if the cast fails.
    target.bottomLayout = finder.castView(view, R.id.bottom_layout, "field 'bottomLayout'");
    view = finder.findRequiredView(source, R.id.tools_layout, "field 'toolsLayout'");
    target.toolsLayout = finder.castView(view, R.id.tools_layout, "field 'toolsLayout'");
    view = finder.findRequiredView(source, R.id.iv_back_step, "field 'ivBackStep' and method 'onClick'");
    target.ivBackStep = finder.castView(view, R.id.iv_back_step, "field 'ivBackStep'");
    // Kept so unbind can remove this listener even after target.ivBackStep has been set to null.
    unbinder.ivBackStepView = view;
    // DebouncingOnClickListener ignores a click that arrives right after one it has handled, so a
    // quick double tap runs onClick once; each listener passes the clicked view so onClick can
    // switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_next_step, "field 'tvNextStep' and method 'onClick'");
    target.tvNextStep = finder.castView(view, R.id.tv_next_step, "field 'tvNextStep'");
    unbinder.tvNextStepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_title, "field 'rlTitle'");
    target.rlTitle = finder.castView(view, R.id.rl_title, "field 'rlTitle'");
    view = finder.findRequiredView(source, R.id.tv_filter, "field 'tvFilter' and method 'onClick'");
    target.tvFilter = finder.castView(view, R.id.tv_filter, "field 'tvFilter'");
    unbinder.tvFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_tools, "field 'tvTools' and method 'onClick'");
    target.tvTools = finder.castView(view, R.id.tv_tools, "field 'tvTools'");
    unbinder.tvToolsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_crop, "field 'llCrop' and method 'onClick'");
    target.llCrop = finder.castView(view, R.id.ll_crop, "field 'llCrop'");
    unbinder.llCropView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_rotate, "field 'llRotate' and method 'onClick'");
    target.llRotate = finder.castView(view, R.id.ll_rotate, "field 'llRotate'");
    unbinder.llRotateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.option_layout, "field 'optionLayout'");
    target.optionLayout = finder.castView(view, R.id.option_layout, "field 'optionLayout'");
    view = finder.findRequiredView(source, R.id.rv_images, "field 'rvImages'");
    target.rvImages = finder.castView(view, R.id.rv_images, "field 'rvImages'");
    view = finder.findRequiredView(source, R.id.tv_title_text, "field 'tvTitleText'");
    target.tvTitleText = finder.castView(view, R.id.tv_title_text, "field 'tvTitleText'");
    view = finder.findRequiredView(source, R.id.sll_filters, "field 'sllFilters'");
    target.sllFilters = finder.castView(view, R.id.sll_filters, "field 'sllFilters'");
    view = finder.findRequiredView(source, R.id.scroll_view, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scroll_view, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.title_scrollview, "field 'titleScrollview'");
    target.titleScrollview = finder.castView(view, R.id.title_scrollview, "field 'titleScrollview'");
    view = finder.findRequiredView(source, R.id.seekBar, "field 'seekBar'");
    target.seekBar = finder.castView(view, R.id.seekBar, "field 'seekBar'");
    view = finder.findRequiredView(source, R.id.rl_gpu_image, "field 'rlGpuImage'");
    target.rlGpuImage = finder.castView(view, R.id.rl_gpu_image, "field 'rlGpuImage'");
    view = finder.findRequiredView(source, R.id.sample_image, "field 'sampleImage'");
    target.sampleImage = finder.castView(view, R.id.sample_image, "field 'sampleImage'");
    return unbinder;
  }

  /**
   * Overridable factory, so a subclass binder can return an InnerUnbinder subclass that clears
   * extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target and the six clickable views from bind until unbind.
   */
  protected static class InnerUnbinder<T extends PrettyPictureActivity> implements Unbinder {
    /**
     * Set to null after unbind, which is how a second unbind call is detected.
     */
    private T target;

    View ivBackStepView;

    View tvNextStepView;

    View tvFilterView;

    View tvToolsView;

    View llCropView;

    View llRotateView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws instead of touching fields that were already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference lets the activity be collected even if this unbinder is still held
      // somewhere.
      target = null;
    }

    /**
     * Listeners are removed through the stored views rather than through the target's fields,
     * because those fields are nulled in the same pass; an override should call super so these
     * steps still run.
     */
    protected void unbind(T target) {
      target.bottomLayout = null;
      target.toolsLayout = null;
      ivBackStepView.setOnClickListener(null);
      target.ivBackStep = null;
      tvNextStepView.setOnClickListener(null);
      target.tvNextStep = null;
      target.rlTitle = null;
      tvFilterView.setOnClickListener(null);
      target.tvFilter = null;
      tvToolsView.setOnClickListener(null);
      target.tvTools = null;
      llCropView.setOnClickListener(null);
      target.llCrop = null;
      llRotateView.setOnClickListener(null);
      target.llRotate = null;
      target.optionLayout = null;
      target.rvImages = null;
      target.tvTitleText = null;
      target.sllFilters = null;
      target.scrollView = null;
      target.titleScrollview = null;
      target.seekBar = null;
      target.rlGpuImage = null;
      target.sampleImage = null;
    }
  }
}
