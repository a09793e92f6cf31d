/*
 * Binds the ten annotated views of the publish screen into the activity's fields and returns an
 * object that clears them later. bind first gets its Unbinder from createUnbinder, so a subclass
 * can supply its own. It then looks up each view id in source through the Finder, treats every one
 * as required, and casts it into the matching target field. InnerUnbinder holds the target until
 * unbind is called, then nulls the same ten fields.
 */
package com.health.fatfighter.ui.find;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.health.fatfighter.R;

public class DynamicPublishActivity$$ViewBinder<T extends com.health.fatfighter.ui.find.DynamicPublishActivity> implements ViewBinder<T>{
  /**
   * Each pair of calls finds a required view and then casts it to the field's type. The quoted
   * field name is passed to the Finder as the description of what is being bound.
   */
  @Override public Unbinder bind(final Finder finder, T target, Object source) {
    Unbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.opinion_edit_text, "field 'mOpinionEditText'");
    target.mOpinionEditText = finder.castView(view, R.id.opinion_edit_text, "field 'mOpinionEditText'");
    view = finder.findRequiredView(source, R.id.text_number, "field 'mTextNumber'");
    target.mTextNumber = finder.castView(view, R.id.text_number, "field 'mTextNumber'");
    view = finder.findRequiredView(source, R.id.gv_image, "field 'gvImage'");
    target.gvImage = finder.castView(view, R.id.gv_image, "field 'gvImage'");
    view = finder.findRequiredView(source, R.id.pub_timeline_chk, "field 'pubTimelineChk'");
    target.pubTimelineChk = finder.castView(view, R.id.pub_timeline_chk, "field 'pubTimelineChk'");
    view = finder.findRequiredView(source, R.id.pub_qzone_chk, "field 'pubQzoneChk'");
    target.pubQzoneChk = finder.castView(view, R.id.pub_qzone_chk, "field 'pubQzoneChk'");
    view = finder.findRequiredView(source, R.id.pub_weibo_chk, "field 'pubWeiboChk'");
    target.pubWeiboChk = finder.castView(view, R.id.pub_weibo_chk, "field 'pubWeiboChk'");
    view = finder.findRequiredView(source, R.id.pub_add_img, "field 'pubAddImg'");
    target.pubAddImg = finder.castView(view, R.id.pub_add_img, "field 'pubAddImg'");
    view = finder.findRequiredView(source, R.id.pub_add_tag, "field 'pubAddTag'");
    target.pubAddTag = finder.castView(view, R.id.pub_add_tag, "field 'pubAddTag'");
    view = finder.findRequiredView(source, R.id.pub_add_emoji, "field 'pubAddEmoji'");
    target.pubAddEmoji = finder.castView(view, R.id.pub_add_emoji, "field 'pubAddEmoji'");
    view = finder.findRequiredView(source, R.id.emojiView, "field 'emojiView'");
    target.emojiView = finder.castView(view, R.id.emojiView, "field 'emojiView'");
    return unbinder;
  }

  /**
   * Overridable hook. The returned InnerUnbinder keeps a reference to target until unbind runs.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.health.fatfighter.ui.find.DynamicPublishActivity> implements Unbinder {
    /**
     * Non-null until unbind runs. Null marks the bindings as already cleared.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final, so the already-cleared check and the nulling of target always wrap the subclass hook.
     * A second call throws IllegalStateException.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears exactly the fields that bind assigned, so the activity no longer holds references to
     * those views.
     */
    protected void unbind(T target) {
      target.mOpinionEditText = null;
      target.mTextNumber = null;
      target.gvImage = null;
      target.pubTimelineChk = null;
      target.pubQzoneChk = null;
      target.pubWeiboChk = null;
      target.pubAddImg = null;
      target.pubAddTag = null;
      target.pubAddEmoji = null;
      target.emojiView = null;
    }
  }
}
