/*
 * Stacks a center-cropped ImageView under a RelativeLayout of R15TagView labels that sit at
 * fractional positions over the displayed image. Each image path hides the tags, loads the image,
 * then calls calculateImageShowSize. That method posts work to read the displayed size from the
 * image matrix, resize this view or the tag container, and post reloadAllTag, which turns
 * fractions into pixel margins and shows the tags again. A map pairs each Tag with its view.
 * addTag defers view creation to the container's queue, so a tag enters the map only when that
 * runs. Load results are reported through OnLoadImageSuccessed.
 */
package com.health.fatfighter.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.health.fatfighter.thirdmanager.ImageLoad;
import com.health.fatfighter.utils.MLog;
import com.health.fatfighter.utils.SDCardImageLoader;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class R15ExplainTagImageView extends FrameLayout {
    private static final String TAG = "R15ExplainTagImageView";

    /**
     * Tag does not override equals or hashCode, so the map treats each instance as a separate key
     * even when its fields match another.
     */
    public static class Tag {
        public Tag() {
        }

        public Tag(String txt, float top, float left, String direction) {
            content = txt;
            leftCoordinate = left;
            topCoordinate = top;
            tagDirection = direction;
        }

        public String content;
        /**
         * leftCoordinate and topCoordinate are fractions of the tag container's width and height;
         * reloadAllTag multiplies them by the container size.
         */
        public float leftCoordinate;
        public float topCoordinate;
        /**
         * An empty direction makes addTag choose LEFT or RIGHT from leftCoordinate.
         */
        public String tagDirection = "";

    }

    private ImageView mImageView;
    private RelativeLayout mTagContainer;

    private Map<Tag, R15TagView> tags;

    private Context mContext;
    /**
     * Rectangle of the displayed image: in this view's coordinates without fitImage, or the full
     * resized area with it.
     */
    private RectF mShowImageRectF = new RectF();
    private float mImageShowWidth;
    private float mImageShowHeight;
    /**
     * When true, this view's height is set to the displayed image height after each load.
     */
    private boolean autoResize = true;
    /**
     * When true, the height measure spec passes through unchanged and the view is resized to the
     * image's aspect ratio after load.
     */
    private boolean fitImage = false;
    /**
     * False while a URL load is pending or after a failed load, true after success.
     */
    boolean canClick = true;

    public R15ExplainTagImageView(Context context) {
        this(context, null);
    }

    public R15ExplainTagImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public R15ExplainTagImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;

        initView();
    }

    private void initView() {
        mImageView = new ImageView(mContext);
        addView(mImageView);

        // Reading the params right after addView works because addView assigns default FrameLayout
        // params; before that the cast would get null.
        FrameLayout.LayoutParams imageLayoutParams = (FrameLayout.LayoutParams) mImageView.getLayoutParams();
        imageLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        imageLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        imageLayoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
        mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        mImageView.setLayoutParams(imageLayoutParams);

        mTagContainer = new RelativeLayout(mContext);
        addView(mTagContainer);

        FrameLayout.LayoutParams containerLayoutParams = (FrameLayout.LayoutParams) mTagContainer.getLayoutParams();
        containerLayoutParams.gravity = Gravity.CENTER;
        mTagContainer.setLayoutParams(containerLayoutParams);

        tags = new HashMap<>();
        // Tags stay hidden until reloadAllTag has positioned them.
        setTagViewVisibility(INVISIBLE);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthmode = MeasureSpec.getMode(widthMeasureSpec);
        int heightmode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize, heightSize;
        widthSize = MeasureSpec.getSize(widthMeasureSpec);
        heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // Any width that is not exact is forced to exactly 800 px, and any such height to that
        // width. For example, wrap_content inside a scroll view measures 800x800. With fitImage,
        // the caller's height spec is used as given.
        if (widthmode == MeasureSpec.UNSPECIFIED || widthmode == MeasureSpec.AT_MOST) {
            widthmode = MeasureSpec.EXACTLY;
            widthSize = 800;
        }
        if (heightmode == MeasureSpec.UNSPECIFIED || heightmode == MeasureSpec.AT_MOST) {
            heightmode = MeasureSpec.EXACTLY;
            heightSize = widthSize; //默认为正方形
        }
        super.onMeasure(MeasureSpec.makeMeasureSpec(widthSize, widthmode), fitImage ? heightMeasureSpec : MeasureSpec.makeMeasureSpec(heightSize, heightmode));
    }

    public interface OnLoadImageSuccessed {
        void onLoadImageSuccessed();

        void onLoadImageFailed();
    }

    private OnLoadImageSuccessed mLoadImageSuccessed;

    public void setLoadImageSuccessed(OnLoadImageSuccessed loadImageSuccessed) {
        this.mLoadImageSuccessed = loadImageSuccessed;
    }

    /**
     * The image is set synchronously, so the success callback fires at once, before the posted
     * size calculation runs.
     */
    public void setImageResource(int src) {
        setTagViewVisibility(INVISIBLE);
        mImageView.setImageResource(src);
        calculateImageShowSize();
        if (mLoadImageSuccessed != null)
            mLoadImageSuccessed.onLoadImageSuccessed();
    }

    public void setBitmap(Bitmap bitmap) {
        setTagViewVisibility(INVISIBLE);
        mImageView.setImageBitmap(bitmap);
        calculateImageShowSize();
        if (mLoadImageSuccessed != null)
            mLoadImageSuccessed.onLoadImageSuccessed();
    }

    /**
     * An empty or null path is ignored, and no callback fires.
     */
    public void setImageFilePath(String path) {
        if (!TextUtils.isEmpty(path))
            loadBigImage(mImageView, path);
    }

    private void loadBigImage(ImageView image, String path) {
        setTagViewVisibility(INVISIBLE);
        SDCardImageLoader.getInstance().loadImageNoDefault(1, path, image,
                new SDCardImageLoader.ImageLoadCallback() {
                    @Override
                    public void onSuccess(ImageView view) {
                        canClick = true;
                        calculateImageShowSize();
                        if (mLoadImageSuccessed != null)
                            mLoadImageSuccessed.onLoadImageSuccessed();
                    }

                    @Override
                    public void onFailed(ImageView view) {
                        canClick = false;
                        if (mLoadImageSuccessed != null)
                            mLoadImageSuccessed.onLoadImageFailed();
                    }
                });
    }

    /**
     * The drawing cache is copied before caching is disabled, so the returned bitmap outlives the
     * cache. Returns null if no cache could be built.
     */
    public Bitmap getImageCache() {
        mImageView.setDrawingCacheEnabled(true);
        Bitmap cache = mImageView.getDrawingCache();
        Bitmap bitmap = cache != null ? Bitmap.createBitmap(cache) : null;
        mImageView.setDrawingCacheEnabled(false);
        return bitmap;
    }

    /**
     * The holder drawable serves as both placeholder and error image. The stable key makes
     * Picasso's cache use ImageLoad's key rather than the raw URL.
     */
    public void setImageUrl(String url, int holder) {
        setTagViewVisibility(INVISIBLE);
        canClick = false;
        Picasso.with(mContext)
                .load(url)
                .stableKey(ImageLoad.getCacheKey(url))
                .placeholder(holder)
                .error(holder)
                .into(mImageView, new Callback() {
                    @Override
                    public void onSuccess() {
                        canClick = true;
                        calculateImageShowSize();
                        if (mLoadImageSuccessed != null)
                            mLoadImageSuccessed.onLoadImageSuccessed();
                    }

                    @Override
                    public void onError() {
                        canClick = false;
                        // The size is still recalculated on error, because the error drawable is
                        // now displayed and the tags are laid out over it.
                        calculateImageShowSize();
                        if (mLoadImageSuccessed != null)
                            mLoadImageSuccessed.onLoadImageFailed();
                    }
                });
    }

    /**
     * The containsKey check runs now, but the view is created and stored only when the posted
     * runnable runs on the container.
     */
    public void addTag(final Tag tag) {
        if (!tags.containsKey(tag)) {
            mTagContainer.post(new Runnable() {
                @Override
                public void run() {
                    R15TagView tagView = new R15TagView(mContext);
                    tagView.setText(tag.content);
                    tagView.setTag(tag);
                    mTagContainer.addView(tagView);
                    // Without a direction, a tag right of center points LEFT and any other points
                    // RIGHT. Example: left 0.7 gives LEFT, 0.5 gives RIGHT.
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
                }
            });

        }
    }

    public void setTagViewVisibility(int visibility) {
        mTagContainer.setVisibility(visibility);
    }

    public boolean isTagViewVisible() {
        return mTagContainer.getVisibility() == VISIBLE;
    }

    private void calculateImageShowSize() {
        MLog.d(TAG, "calculateImageShowSize: *************************************************************");
        setTagViewVisibility(INVISIBLE);
        // Posted so the ImageView has laid out and its image matrix reflects the new drawable
        // before it is read. Nothing happens if no drawable is set.
        mImageView.post(new Runnable() {
            @Override
            public void run() {
                Drawable d = mImageView.getDrawable();
                if (d != null) {
                    int dw = d.getBounds().width();
                    int dh = d.getBounds().height();

                    Matrix matrix = mImageView.getImageMatrix();
                    float[] values = new float[9];
                    matrix.getValues(values);
                    // Indices 0 and 4 hold the matrix's x and y scale, so displayed size equals
                    // drawable bounds times scale. Example: bounds 1000x500 at scale 0.8 give
                    // 800x400.
                    float absX = values[0];
                    float absY = values[4];

                    mImageShowWidth = dw * absX;
                    mImageShowHeight = dh * absY;
                    mImageView.getLayoutParams();

                    // Example: a displayed height of 400 makes this view 400 px tall, whatever the
                    // square default from onMeasure was.
                    if (autoResize) {
                        ViewGroup.LayoutParams params = getLayoutParams();
                        params.height = (int) mImageShowHeight;
                        setLayoutParams(params);
                    }

                    if (fitImage) {
                        ViewGroup.LayoutParams params = getLayoutParams();
                        params.width = getMeasuredWidth();
                        // Keeps the image aspect ratio at the measured width. Example: width 800
                        // with a displayed size of 800x400 gives height 400. The image view and
                        // tag container get the same size, so tags cover the whole view.
                        params.height = (int) (params.width * (mImageShowHeight / mImageShowWidth));
                        setLayoutParams(params);

                        ViewGroup.LayoutParams im_params = mImageView.getLayoutParams();
                        im_params.height = params.height;
                        mImageView.setLayoutParams(im_params);

                        ViewGroup.LayoutParams con_params = mTagContainer.getLayoutParams();
                        con_params.height = params.height;
                        con_params.width = params.width;
                        mTagContainer.setLayoutParams(con_params);

                        mShowImageRectF.setEmpty();

                        float up_offset = mImageView.getWidth() * 0.5f - mImageShowWidth * 0.5f;
                        float left_offset = mImageView.getHeight() * 0.5f - mImageShowHeight * 0.5f;


                        mShowImageRectF.set(0, 0, params.width, params.height);
                    } else {
                        // Otherwise the container matches the displayed image and is centered by
                        // its CENTER gravity, matching the centered rectangle. Example: view
                        // 800x800 with image 800x400 gives up 200, left 0 and rect
                        // (0,200,800,600).
                        ViewGroup.LayoutParams params = mTagContainer.getLayoutParams();
                        params.height = (int) mImageShowHeight;
                        params.width = (int) mImageShowWidth;
                        mTagContainer.setLayoutParams(params);

                        float up = mImageView.getHeight() * 0.5f - mImageShowHeight * 0.5f;
                        float left = mImageView.getWidth() * 0.5f - mImageShowWidth * 0.5f;
                        float rigth = mImageView.getWidth() - left;
                        float down = mImageView.getHeight() - up;
                        mShowImageRectF.setEmpty();
                        mShowImageRectF.set(left, up, rigth, down);
                    }
                    // Posted again so reloadAllTag runs after the size changes above have been
                    // queued, then reads the container params just set.
                    mTagContainer.post(new Runnable() {
                        @Override
                        public void run() {
                            reloadAllTag();
                        }
                    });

                }
            }
        });
    }

    /**
     * 所有的标签都要重新计算位置
     */
    private void reloadAllTag() {
        float real_left, real_top;
        ViewGroup.LayoutParams params = mTagContainer.getLayoutParams();
        for (Tag t : tags.keySet()) {
            R15TagView tagView = tags.get(t);
            // Fractions become pixels from the container's set size, and the tag view's
            // getPointLeft/getPointTop offsets are subtracted from the margins. Example: container
            // 800x400 and tag (0.25, 0.5) give the point (200, 200).
            real_left = params.width * t.leftCoordinate;
            real_top = params.height * t.topCoordinate;
            RelativeLayout.LayoutParams tagParams = (RelativeLayout.LayoutParams) tagView.getLayoutParams();
            tagParams.setMargins((int) (real_left - tagView.getPointLeft()), (int) (real_top - tagView.getPointTop()), 0, 0);
            tagView.setLayoutParams(tagParams);
        }
        // Tags are shown only after every one has been positioned.
        setTagViewVisibility(VISIBLE);
    }

    public void setAutoResize(boolean autoResize) {
        this.autoResize = autoResize;
    }

    public void setFitImage(boolean fitImage) {
        this.fitImage = fitImage;
    }

    /**
     * Toggles only the container's enabled state.
     */
    public void setTagMoveable(boolean isMoveable) {
        mTagContainer.setEnabled(isMoveable);
    }

    public interface OnTagRemovedListener {
        void OnTagRemoved(Tag tag);
    }

    private OnTagRemovedListener mTagRemovedListener;

    /**
     * A null or unknown tag is ignored, and the listener is called only after an actual removal.
     */
    public void removeTag(Tag tag) {
        if (tag != null)
            if (tags.containsKey(tag)) {
                mTagContainer.removeView(tags.get(tag));
                tags.remove(tag);
                if (mTagRemovedListener != null)
                    mTagRemovedListener.OnTagRemoved(tag);
            }
    }

    /**
     * Removes every tag view without calling the removal listener.
     */
    public void clearTags() {
        for (Tag t : tags.keySet()) {
            View view = tags.get(t);
            mTagContainer.removeView(view);
        }
        tags.clear();
    }

    public void removeTagView(R15TagView view) {
        for (Tag t : tags.keySet()) {
            View v = tags.get(t);
            // The view is matched by equals. After removing its entry the loop must break, since
            // going on through the changed key set would throw ConcurrentModificationException.
            if (v.equals(view)) {
                tags.remove(t);
                if (mTagRemovedListener != null)
                    mTagRemovedListener.OnTagRemoved(t);
                mTagContainer.removeView(view);
                break;
            }
        }
    }

    /**
     * Returns a copy, so later map changes do not affect it. The order follows HashMap iteration
     * and is unspecified.
     */
    public List<Tag> getTagList() {
        Set<Tag> cs = tags.keySet();
        List<Tag> list = new ArrayList<>(cs);
        return list;
    }

    public ImageView getImageView() {
        return mImageView;
    }

    public void setTagRemovedListener(OnTagRemovedListener tagRemovedListener) {
        this.mTagRemovedListener = tagRemovedListener;
    }

    public void getViewBitmap() {
        getDrawingCache();
    }
}
