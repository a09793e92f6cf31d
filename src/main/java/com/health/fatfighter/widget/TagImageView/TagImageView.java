/*
 * Shows a picture with food tags laid over it: an ImageView sits underneath and a RelativeLayout
 * of TagView children sits on top. Each image setter hides the tag layer and loads the picture.
 * After a successful load, calculateImageShowSize reads the drawable's bounds and the image matrix
 * scale, sizes the tag layer to the drawn picture, and records its area in mShowImageRectF. It
 * then posts reloadAllTag, which places every tag at its fractional coordinates and shows the
 * layer again. Taps inside the drawn area are reported as fractions. One repeating animator,
 * started on attach, drives every tag view.
 */
package com.health.fatfighter.widget.TagImageView;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.health.fatfighter.R;
import com.health.fatfighter.thirdmanager.ImageLoad;
import com.health.fatfighter.ui.thin.record.dietrecord.module.Food;
import com.health.fatfighter.utils.MLog;
import com.health.fatfighter.utils.SDCardImageLoader;
import com.health.fatfighter.utils.ToastUtils;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Implements AnimatorUpdateListener so that a single animator can forward each frame to all tag
 * views in onAnimationUpdate.
 */
public class TagImageView extends FrameLayout implements ValueAnimator.AnimatorUpdateListener {

    private static final String TAG = "TagImageView";

    /**
     * Goes from 7 to 20 and back without end, 1.5 s each way, after a 1 s delay. It is started in
     * onAttachedToWindow and cancelled in onDetachedFromWindow.
     */
    private ValueAnimator mAnimator;

    private LayoutInflater minflater;

    private Context mContext;
    /**
     * The area where the picture is actually drawn, in image view coordinates; taps outside it are
     * not reported. It stays empty (all zero) until the first size calculation, and an empty RectF
     * contains no point, so no taps are reported before then.
     */
    private RectF mShowImageRectF = new RectF();
    /**
     * Drawable bounds multiplied by the image matrix scale, set in calculateImageShowSize.
     */
    private float mImageShowWidth;
    private float mImageShowHeight;

    private ImageView mImageView;
    private RelativeLayout mTagContainer;
    /**
     * Tag does not override equals or hashCode, so keys are compared by identity: only the same
     * Tag object counts as a duplicate.
     */
    private Map<Tag, TagView> tags;


    private OnLoadImageSuccessed mLoadImageSuccessed;
    private OnTagLongClickListener mTagLongClickListener;
    private OnTagRemovedListener mTagRemovedListener;
    private OnImageClickListener mOnImageClickListener;


    private float mPointLeft;
    private float mPointTop;
    private float mPLeft;

    private float mPTop;

    /**
     * When true, each size calculation sets this view's height to the drawn picture's height.
     */
    private boolean autoResize = true;
    private boolean isCanTouch;
    /**
     * When true, onMeasure passes the parent's height spec through, and the size calculation sizes
     * the whole view from its measured width and the picture's aspect ratio.
     */
    private boolean fitImage = false;
    /**
     * Set false while a URL load is pending and after a failed load; taps are ignored while it is
     * false.
     */
    boolean canClick = true;

    public TagImageView(Context context) {
        this(context, null);
    }

    public TagImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TagImageView);
        // Reads the first styleable attribute, which defaults to true; when it is false, each new
        // TagView is told it cannot be touched.
        isCanTouch = a.getBoolean(0, true);
        a.recycle();
        initView();

    }


    /**
     * The image view is added before the container, so the tag layer is drawn above the picture.
     * The container starts invisible until a size calculation places the tags.
     */
    private void initView() {
        mImageView = new ImageView(mContext);
        addView(mImageView);
        LayoutParams lp = (LayoutParams) mImageView.getLayoutParams();
        lp.width = LayoutParams.MATCH_PARENT;
        lp.height = LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.CENTER;
        mImageView.setLayoutParams(lp);

        mTagContainer = new RelativeLayout(mContext);
        addView(mTagContainer);
        LayoutParams containerParams = (LayoutParams) mTagContainer.getLayoutParams();
        containerParams.gravity = Gravity.CENTER;
        mTagContainer.setLayoutParams(containerParams);

        minflater = LayoutInflater.from(mContext);
        tags = new HashMap<>();

        setTagViewVisibility(INVISIBLE);


        // A tap counts only when up or cancel comes within 100 px on each axis and under 500 ms
        // after down, and lands inside the drawn area. For example, with rect.left 40, a container
        // 400 wide and x = 240, percentX = 200 / 400 = 0.5. Returning true consumes every event,
        // so the image view gets no other click handling.
        mImageView.setOnTouchListener(new OnTouchListener() {


            private float lastY;
            private float lastX;
            private long lastTime;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                float x = event.getX();
                float y = event.getY();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        lastX = x;
                        lastY = y;
                        lastTime = System.currentTimeMillis();
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        boolean isClickX = Math.abs(x - lastX) < 100;
                        boolean isClickY = Math.abs(y - lastY) < 100;
                        boolean takeTime = System.currentTimeMillis() - lastTime < 500;

                        boolean contains = mShowImageRectF.contains(x, y);

                        if (isClickX && isClickY && takeTime && contains && canClick) {
                            //计算点击点距离图片左边距离占总宽度的百分比
                            float percentX = (x - mShowImageRectF.left) / mTagContainer.getWidth();
                            float percentY = (y - mShowImageRectF.top) / mTagContainer.getHeight();
                            if (mOnImageClickListener != null) {
                                mOnImageClickListener.OnImageClick(TagImageView.this, percentX, percentY);
                            }
                        }
                        break;
                }
                return true;
            }
        });

        // The 7 to 20 value is not used here; each frame is passed to every TagView.
        mAnimator = ValueAnimator.ofFloat(7, 20);
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.setStartDelay(1000);
        mAnimator.setDuration(1500);
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAnimator.setRepeatMode(ValueAnimator.REVERSE);
        mAnimator.addUpdateListener(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mAnimator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        mAnimator.cancel();
        super.onDetachedFromWindow();
    }

    /**
     * A width that is unspecified or at most is forced to exactly 800 px, and such a height copies
     * the width, so wrap_content on both axes gives an 800 x 800 view. With fitImage the height
     * spec from the parent is used unchanged.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int mw = MeasureSpec.getMode(widthMeasureSpec);
        int mh = MeasureSpec.getMode(heightMeasureSpec);
        int w = MeasureSpec.getSize(widthMeasureSpec);
        int h = MeasureSpec.getSize(heightMeasureSpec);
        if (mw == MeasureSpec.UNSPECIFIED || mw == MeasureSpec.AT_MOST) {
            w = 800;
            mw = MeasureSpec.EXACTLY;
        }
        if (mh == MeasureSpec.UNSPECIFIED || mh == MeasureSpec.AT_MOST) {
            h = w;
            mh = MeasureSpec.EXACTLY;
        }
        int ww = MeasureSpec.makeMeasureSpec(w, mw);
        int hh = fitImage ? heightMeasureSpec : MeasureSpec.makeMeasureSpec(h, mh);

        super.onMeasure(ww, hh);
    }


    public void setLoadImageSuccessed(OnLoadImageSuccessed loadImageSuccessed) {
        mLoadImageSuccessed = loadImageSuccessed;
    }

    /**
     * Sets the image at once, then recalculates the size, which shows the tags again after a
     * posted pass.
     */
    public void setImageResource(int resId) {
        setTagViewVisibility(View.INVISIBLE);
        mImageView.setImageResource(resId);
        calculateImageShowSize();
        if (mLoadImageSuccessed != null) {
            mLoadImageSuccessed.onLoadImageSuccessed();
        }
    }

    public void setBitmap(Bitmap bitmap) {
        setTagViewVisibility(INVISIBLE);
        mImageView.setImageBitmap(bitmap);
        calculateImageShowSize();
        if (mLoadImageSuccessed != null) {
            mLoadImageSuccessed.onLoadImageSuccessed();
        }
    }


    /**
     * An empty or null path is ignored, so the current image and tags stay as they are.
     */
    public void setImageFilePath(String imagePath) {

        if (TextUtils.isEmpty(imagePath)) return;
        loadBigImage(mImageView, imagePath);

    }

    private void loadBigImage(ImageView imageView, String imgUrl) {
        setTagViewVisibility(INVISIBLE);
        // On failure the size is not recalculated, so the tag layer stays invisible.
        SDCardImageLoader.getInstance().loadImageNoDefault(1, imgUrl, imageView,
                new SDCardImageLoader.ImageLoadCallback() {
                    @Override
                    public void onSuccess(ImageView imageView) {
                        canClick = true;
                        calculateImageShowSize();
                        if (mLoadImageSuccessed != null) {
                            mLoadImageSuccessed.onLoadImageSuccessed();
                        }
                    }

                    @Override
                    public void onFailed(ImageView imageView) {
                        canClick = false;
                        if (mLoadImageSuccessed != null) {
                            mLoadImageSuccessed.onLoadImageFailed();
                        }
                    }
                });
    }

    /**
     * Copies the drawing cache before disabling it, because disabling the cache releases the
     * cached bitmap. Returns null when no cache could be built.
     */
    public Bitmap getImageCache() {
        mImageView.setDrawingCacheEnabled(true);
        Bitmap drawingCache = mImageView.getDrawingCache();
        Bitmap bitmapCache = drawingCache == null ? null : Bitmap.createBitmap(drawingCache);
        mImageView.setDrawingCacheEnabled(false);
        return bitmapCache;
    }


    /**
     * The placeholder is also used on error. The error path still recalculates the size, so tags
     * are laid out over the placeholder, but taps stay disabled.
     */
    public void setImageUrl(String imgUrl, int placeholder) {
        setTagViewVisibility(INVISIBLE);
        canClick = false;
        Picasso.with(mContext).load(imgUrl).stableKey(ImageLoad.getCacheKey(imgUrl))
                .placeholder(placeholder).error(placeholder).into(mImageView, new Callback() {
            @Override
            public void onSuccess() {
                canClick = true;
                calculateImageShowSize();
                if (mLoadImageSuccessed != null) {
                    mLoadImageSuccessed.onLoadImageSuccessed();
                }
            }

            @Override
            public void onError() {
                canClick = false;
                calculateImageShowSize();
                if (mLoadImageSuccessed != null) {
                    mLoadImageSuccessed.onLoadImageFailed();
                }
            }
        });

    }

    public void addTag(final Tag tag) {
        if (tags.containsKey(tag)) {
            return;
        }
        // Creation is posted to the container's queue, so the tag enters the map only when the
        // runnable runs.
        mTagContainer.post(new Runnable() {
            @Override
            public void run() {
                final TagView tagView = new TagView(mContext);
                if (!isCanTouch) {
                    tagView.setIsCanToutch(false);
                }
                tagView.setText(tag.getMainText());
                tagView.setDescribe(tag.getInfo());
                tagView.setTag(tag);
                // The new view is positioned by setDirection below once it is in the container,
                // and again by reloadAllTag after each image size calculation.
                mTagContainer.addView(tagView);
                //方向
                if (tag.tagDirection.equals("")) {
                    if (tag.leftCoordinate > 0.5) {
                        tagView.setDirection("LEFT", true, true);
                    } else {
                        tagView.setDirection("RIGHT", true, true);
                    }
                } else {
                    tagView.setDirection(tag.tagDirection, true, true);
                }
                tags.put(tag, tagView);
                // The long click is consumed even when no listener is set.
                tagView.setOnLongClickListener(new OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (mTagLongClickListener != null) {
                            mTagLongClickListener.OnTagLongClick(v, tag);
                        }
                        return true;
                    }
                });
            }
        });

    }


    public void setTagViewVisibility(int visible) {
        mTagContainer.setVisibility(visible);
    }

    public boolean isTagViewVisible() {
        return mTagContainer.getVisibility() == VISIBLE;
    }

    /**
     * The work is posted so that it runs after the image view has applied the new drawable and its
     * image matrix. For example, a drawable of 1000 x 500 under a 0.4 scale gives a drawn size of
     * 400 x 200.
     */
    private void calculateImageShowSize() {
        MLog.d(TAG, "calculateImageShowSize: *************************************************************");
        setTagViewVisibility(INVISIBLE);
        mImageView.post(new Runnable() {
            @Override
            public void run() {
                Drawable drawable = mImageView.getDrawable();
                if (drawable == null) {
                    return;
                }
                int bw = drawable.getBounds().width();
                int bh = drawable.getBounds().height();

                Matrix m = mImageView.getImageMatrix();
                float[] values = new float[9];
                m.getValues(values);
                // Index 0 is Matrix.MSCALE_X.
                float sx = values[0];
                float sy = values[Matrix.MSCALE_Y];
                mImageShowWidth = bw * sx;
                mImageShowHeight = bh * sy;

                mImageView.getLayoutParams();
                if (autoResize) {
                    ViewGroup.LayoutParams lp = getLayoutParams();
                    lp.height = (int) mImageShowHeight;
                    setLayoutParams(lp);
                }

                // The height follows the aspect ratio: a measured width of 800 and a drawn size of
                // 400 x 200 give 800 * 0.5 = 400. The image view and the container get the same
                // size, and the tap area covers all of it.
                if (fitImage) {
                    ViewGroup.LayoutParams lp = getLayoutParams();
                    lp.width = getMeasuredWidth();
                    lp.height = (int) (lp.width * (mImageShowHeight / mImageShowWidth));
                    setLayoutParams(lp);

                    ViewGroup.LayoutParams im_lp = mImageView.getLayoutParams();
                    im_lp.height = lp.height;
                    mImageView.setLayoutParams(im_lp);

                    ViewGroup.LayoutParams con_params = mTagContainer.getLayoutParams();
                    con_params.height = lp.height;
                    con_params.width = lp.width;
                    mTagContainer.setLayoutParams(con_params);

                    mShowImageRectF.setEmpty();
                    float popWidth = mImageView.getWidth() * 0.5f - mImageShowWidth * 0.5f;
                    float topHeight = mImageView.getHeight() * 0.5f - mImageShowHeight * 0.5f;
                    mShowImageRectF.set(0, 0, lp.width, lp.height);
                } else {
                    // The container is sized to the drawn picture and centred by its gravity. The
                    // tap area is that same rectangle inside the image view: an 800 x 800 view
                    // showing 800 x 400 gives top 200 and the rect (0, 200, 800, 600).
                    ViewGroup.LayoutParams params = mTagContainer.getLayoutParams();
                    params.height = (int) mImageShowHeight;
                    params.width = (int) mImageShowWidth;
                    mTagContainer.setLayoutParams(params);

                    float topHeight = mImageView.getHeight() * 0.5f - mImageShowHeight * 0.5f;
                    float popWidth = mImageView.getWidth() * 0.5f - mImageShowWidth * 0.5f;
                    float rightWidth = mImageView.getWidth() - popWidth;
                    float bottomHeight = mImageView.getHeight() - topHeight;
                    mShowImageRectF.setEmpty();
                    mShowImageRectF.set(popWidth, topHeight, rightWidth, bottomHeight);
                }
                // Placement is deferred to a later pass on the container's queue, after the layout
                // params set above.
                mTagContainer.post(new Runnable() {
                    @Override
                    public void run() {
                        reloadAllTag();
                    }
                });
            }
        });
    }

    /**
     * Puts each tag's anchor point on its fractional coordinate inside the container: the margin
     * is size * fraction - the point offset. For example, width 400, leftCoordinate 0.25 and
     * getPointLeft 12 give a left margin of 88. Finishes by showing the tag layer.
     */
    private void reloadAllTag() {
        ViewGroup.LayoutParams lp = mTagContainer.getLayoutParams();
        for (Tag tag : tags.keySet()) {
            TagView tagView = tags.get(tag);
            float tagLeft = lp.width * tag.leftCoordinate;
            float tagTop = lp.height * tag.topCoordinate;
            RelativeLayout.LayoutParams tagParams = (RelativeLayout.LayoutParams) tagView.getLayoutParams();
            tagParams.setMargins((int) (tagLeft - tagView.getPointLeft()), (int) (tagTop - tagView.getPointTop()), 0, 0);
            tagView.setLayoutParams(tagParams);
        }

        setTagViewVisibility(VISIBLE);
    }

    public void setAutoResize(boolean autoResize) {
        this.autoResize = autoResize;
    }

    public void setFitImage(boolean fitImage) {
        this.fitImage = fitImage;
    }

    /**
     * Only toggles the container's enabled state; the tag views decide what that means.
     */
    public void setTagMoveable(boolean enable) {
        mTagContainer.setEnabled(enable);
    }

    /**
     * Removes the view at once, and notifies the listener only when the tag was present.
     */
    public void removeTag(Tag tag) {
        if (tag == null) {
            return;
        }
        if (tags.containsKey(tag)) {
            mTagContainer.removeView(tags.get(tag));
            tags.remove(tag);
            if (mTagRemovedListener != null) {
                mTagRemovedListener.OnTagRemoved(tag);
            }
        }
    }

    /**
     * Removes every tag without notifying the removed listener.
     */
    public void clearTags() {
        for (Tag tag : tags.keySet()) {
            View view = tags.get(tag);
            mTagContainer.removeView(view);
        }
        tags.clear();

    }

    /**
     * Finds the tag by its view. The map entry is removed first, so animator frames stop reaching
     * this view. The view then fades and shrinks over 100 ms and is detached only when the
     * animation ends.
     */
    public void removeTagView(final TagView tagView) {
        for (Tag tag : tags.keySet()) {
            View view = tags.get(tag);
            if (view.equals(tagView)) {
                tags.remove(tag);
                if (mTagRemovedListener != null) {
                    mTagRemovedListener.OnTagRemoved(tag);
                }
                tagView.clearAnimation();
                tagView.animate().alpha(0f).scaleX(0f).scaleY(0f).setDuration(100).setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        mTagContainer.removeView(tagView);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                }).start();
                // The loop must stop here: the map was changed during iteration over its key set,
                // so another step would throw ConcurrentModificationException.
                break;
            }
        }
    }

    /**
     * Returns a new list, so callers can change it freely; the order follows the HashMap and is
     * not defined.
     */
    public List<Tag> getTagList() {
        Set<Tag> tagSet = tags.keySet();
        return new ArrayList<>(tagSet);
    }

    public ImageView getImageView() {
        return mImageView;
    }


    public interface OnTagRemovedListener {
        public void OnTagRemoved(Tag tag);
    }


    public void setTagRemovedListener(OnTagRemovedListener tagRemovedListener) {
        mTagRemovedListener = tagRemovedListener;
    }

    public interface OnTagLongClickListener {
        void OnTagLongClick(View v, Tag tag);
    }


    public void setTagLongClickListener(OnTagLongClickListener tagLongClickListener) {
        mTagLongClickListener = tagLongClickListener;
    }

    public interface OnLoadImageSuccessed {
        void onLoadImageSuccessed();

        void onLoadImageFailed();
    }

    //点击图片响应
    public interface OnImageClickListener {
        void OnImageClick(TagImageView v, float percentX, float percentY);
    }

    public void setOnImageClickListener(OnImageClickListener listener) {
        mOnImageClickListener = listener;
    }

    @Override
    public synchronized void onAnimationUpdate(ValueAnimator animation) {
        if (!tags.isEmpty()) {
            for (Map.Entry<Tag, TagView> entry : tags.entrySet()) {
                TagView value = entry.getValue();
                if (value == null) {
                    continue;
                }
                value.onAnimationUpdate(animation);
            }
        }
    }

    /**
     * Its coordinates are fractions of the drawn picture's width and height. contents holds the
     * main text at index 0, the amount at index 1 and the calorie value at index 2.
     */
    public static class Tag {
        public String foodId;
        public double foodCount;
        public List<Object> contents;
        public String tagDirection;
        public float topCoordinate;
        public float leftCoordinate;
        public Food food;
        public int foodHeat;

        public Tag() {
            tagDirection = "";
            contents = new ArrayList<>();
        }

        /**
         * Returns an empty string when contents is null or empty.
         */
        public String getMainText() {
            String mainText = "";
            if (contents != null && contents.size() > 0) {
                mainText = contents.get(0).toString();
            }
            return mainText;
        }

        //example: 25g 220大卡
        public String getInfo() {
            // Needs at least three entries, and index 2 must be a String because of the cast. The
            // unit is appended only when it is missing, so ["rice", "25g", "220"] gives "25g
            // 220大卡".
            String describe = "";
            if (contents != null && contents.size() >= 3) {
                String calorie = (String) contents.get(2);
                if (!calorie.endsWith("大卡")) {
                    calorie += "大卡";
                }
                describe = contents.get(1).toString() + " " + calorie;
            }
            return describe;
        }
    }

    public void getViewBitmap() {
        this.getDrawingCache();
    }

    /**
     * An inner class, so its callbacks update the outer view's canClick and size state. If the
     * image view has no size yet, loading waits for the first layout change, so the request can be
     * resized to the view.
     */
    public class PicassoDelegate {

        private RequestCreator mRequestCreator;

        public PicassoDelegate(final ImageView mImageView, RequestCreator requestCreator) {
            if (mImageView.getWidth() <= 0 || mImageView.getHeight() <= 0) {
                mRequestCreator = requestCreator;
                // The listener removes itself after its first call, so complete runs only once.
                mImageView.addOnLayoutChangeListener(new OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                        complete((ImageView) v, mRequestCreator);
                        v.removeOnLayoutChangeListener(this);
                    }
                });

            } else {
                complete(mImageView, requestCreator);
            }
        }


        /**
         * Resizes only when both sides are positive. Both outcomes recalculate the size; the error
         * path also shows a failure toast.
         */
        private void complete(ImageView target, RequestCreator requestCreator) {
            if (target.getWidth() > 0 && target.getHeight() > 0) {
                requestCreator.resize(target.getWidth(), target.getHeight());
            }
            requestCreator.into(target, new Callback() {
                @Override
                public void onSuccess() {
                    canClick = true;
                    calculateImageShowSize();
                    if (mLoadImageSuccessed != null) {
                        mLoadImageSuccessed.onLoadImageSuccessed();
                    }
                }

                @Override
                public void onError() {
                    canClick = false;
                    if (mLoadImageSuccessed != null) {
                        mLoadImageSuccessed.onLoadImageFailed();
                    }
                    ToastUtils.getInstance().toastMsgForFail("加载图片失败");
                    calculateImageShowSize();
                }
            });

        }
    }
}
