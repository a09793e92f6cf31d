/*
 * Binds the seven views of the phase selection screen into the activity's fields: a radio group
 * with three buttons, two text views and a web view. bind finds each view by id as required, casts
 * it to the field's type and assigns it, then returns an InnerUnbinder that keeps the target until
 * unbind. Unbinding nulls every bound field and then drops the target, so calling unbind a second
 * time throws.
 */
package com.health.fatfighter.ui.thin.course;

import android.view.View;
import android.webkit.WebView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.health.fatfighter.R;

public class SelectPhaseActivity$$ViewBinder<T extends SelectPhaseActivity> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.rdg_select_phase, "field 'rdgSelectPhase'");
        target.rdgSelectPhase = finder.castView(view, R.id.rdg_select_phase, "field 'rdgSelectPhase'");
        view = finder.findRequiredView(source, R.id.txt_cur_phase, "field 'curPhase'");
        target.curPhase = finder.castView(view, R.id.txt_cur_phase, "field 'curPhase'");
        view = finder.findRequiredView(source, R.id.txt_cur_bmi, "field 'txtCurBmi'");
        target.txtCurBmi = finder.castView(view, R.id.txt_cur_bmi, "field 'txtCurBmi'");
        view = finder.findRequiredView(source, R.id.rdb_one, "field 'rdbOne'");
        target.rdbOne = finder.castView(view, R.id.rdb_one, "field 'rdbOne'");
        view = finder.findRequiredView(source, R.id.rdb_two, "field 'rdbTwo'");
        target.rdbTwo = finder.castView(view, R.id.rdb_two, "field 'rdbTwo'");
        view = finder.findRequiredView(source, R.id.rdb_three, "field 'rdbThree'");
        target.rdbThree = finder.castView(view, R.id.rdb_three, "field 'rdbThree'");
        view = finder.findRequiredView(source, R.id.vv_notice, "field 'vvNotice'");
        target.vvNotice = finder.castView(view, R.id.vv_notice, "field 'vvNotice'");
        return unbinder;
    }

    /**
     * Protected so a subclass binder can supply its own unbinder that overrides unbind(T).
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends SelectPhaseActivity> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // target doubles as the bound flag: it is nulled after the fields are cleared, so only
            // the first unbind does any work.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * Only the fields assigned in bind are cleared; the activity's other state is left as it
         * is.
         */
        protected void unbind(T target) {
            target.rdgSelectPhase = null;
            target.curPhase = null;
            target.txtCurBmi = null;
            target.rdbOne = null;
            target.rdbTwo = null;
            target.rdbThree = null;
            target.vvNotice = null;
        }
    }
}
