/*
 * A SimpleDraweeView whose every constructor passes its context through ensureFresco before the
 * superclass constructor runs.
 */
package com.health.fatfighter.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * The app's image view: a Fresco {@link SimpleDraweeView}. Fresco is started here if the
 * application has not done it yet, so layouts holding this view always inflate.
 */
public class MImageView extends SimpleDraweeView {

    public MImageView(Context context, GenericDraweeHierarchy hierarchy) {
        super(ensureFresco(context), hierarchy);
    }

    public MImageView(Context context) {
        super(ensureFresco(context));
    }

    public MImageView(Context context, AttributeSet attrs) {
        super(ensureFresco(context), attrs);
    }

    public MImageView(Context context, AttributeSet attrs, int defStyle) {
        super(ensureFresco(context), attrs, defStyle);
    }

    private static Context ensureFresco(Context context) {
        // A null controller builder supplier is taken as the sign that Fresco has not been
        // initialized.
        if (Fresco.getDraweeControllerBuilderSupplier() == null) {
            // The application context is preferred so the library does not keep an activity; the
            // given context is used if there is none.
            Fresco.initialize(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        // Returning the context lets this run inside the super call, which must come first in a
        // constructor.
        return context;
    }
}
