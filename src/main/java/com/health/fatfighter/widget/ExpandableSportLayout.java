/*
 * Shows a collapsible "运动" section: a header with the total heat, a suggestion text and an add
 * button, above a SportListView of exercises that slides open and shut. Header taps, closeOrOpen,
 * show and hide all go through expand or collapse, which animate the list's layout height over the
 * system short animation time. While that runs, isAnimationRunning blocks another toggle until a
 * Handler clears it after the same delay. Most methods that edit the exercises end in
 * notifyDataSetChanged, which sums their heat into mTotalHeat, updates the header, and collapses
 * the list once it is empty.
 */
package com.health.fatfighter.widget;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.health.fatfighter.R;
import com.health.fatfighter.ui.thin.record.ExpandableAnimationListener;
import com.health.fatfighter.ui.thin.record.sportrecord.module.SportRecordModule.Exercise;

import java.util.List;

public class ExpandableSportLayout extends RelativeLayout {
	
	private RelativeLayout headerLayout;
	private SportListView contentLayout;
	/**
	 * Animation length in milliseconds. It is also the delay before the toggle lock is released,
	 * so the lock lasts exactly one animation.
	 */
	private Integer duration;
	/**
	 * Set to true when a toggle starts and reset by a delayed Runnable, so taps during an
	 * animation are ignored.
	 */
	private Boolean isAnimationRunning = false;
	/**
	 * Changes only when an animation reaches interpolated time 1, so during an animation it still
	 * holds the previous state.
	 */
	private Boolean isOpened = false;//是否是打开状态
	/**
	 * Most recent expand or collapse animation; setLayoutAnimationListener attaches its listener
	 * to this object.
	 */
	private Animation animation;
	private OnClickListener mListener;
	private Animation.AnimationListener mExpandListener;
	private ExpandableAnimationListener mExpandableAnimationListener;
	private LinearLayout mHeatLayout;
	private View mDivider;
	private TextView mSportHeat;
	private View mBottomDivider;
	private TextView mSuggestHeat;
	/**
	 * Heat sum from the last notifyDataSetChanged; getSportHeat returns this cached value without
	 * recounting.
	 */
	private int mTotalHeat = 0;
	private TextView mSportHeatUnit;
	private OnAddButtonClickListener mAddButtonClickListener;
	private ExpandableMealLayout.OnExpandStatusChangedListener mStatusChangedListener;
	
	public ExpandableSportLayout (Context context) {
		super(context);
	}
	
	public ExpandableSportLayout (Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}
	
	public ExpandableSportLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context, attrs);
	}
	
	private void init(Context context, AttributeSet attrs) {
		// View.inflate with this as the root attaches the layout's children to this view, so the
		// following lookups search beneath it.
		View rootView = View.inflate(context, R.layout.sport_expandable_layout, this);
		headerLayout = (RelativeLayout)rootView.findViewById(R.id.view_expandable_headerlayout);
		View addImageView = headerLayout.findViewById(R.id.iv_add_food);
		TextView nameTextView = (TextView)headerLayout.findViewById(R.id.tv_meal_name);
		nameTextView.setText("运动");
		mSuggestHeat = (TextView)headerLayout.findViewById(R.id.tv_suggest_heat);
		mSportHeat = (TextView)headerLayout.findViewById(R.id.tv_meal_heat);
		mHeatLayout = (LinearLayout)headerLayout.findViewById(R.id.ll_heat_layout);
		mDivider = headerLayout.findViewById(R.id.v_divider);
		mBottomDivider = headerLayout.findViewById(R.id.v_bottom_divider);
		mSportHeatUnit = (TextView)headerLayout.findViewById(R.id.tv_sport_heat_unit);
		addImageView.setOnClickListener(new OnClickListener() {
			
			public void onClick(View v) {
				if (mAddButtonClickListener != null) {
					mAddButtonClickListener.OnAddButtonClick();
				}
			}
		});
		contentLayout = (SportListView)rootView.findViewById(R.id.view_expandable_contentLayout);
		duration = getContext().getResources().getInteger(android.R.integer.config_shortAnimTime);
		// Starting as GONE sends the first header tap into the opening branch.
		contentLayout.setVisibility(View.GONE);
		mListener = new OnClickListener() {
			public void onClick(final View view) {
				if(!isAnimationRunning) {
					// The direction is chosen from the content's visibility, not from isOpened, so
					// a tap during an unfinished collapse still counts as closing.
					if(contentLayout.getVisibility() == View.VISIBLE) {//关闭
						if (mStatusChangedListener != null) {
							mStatusChangedListener.OnExpandStatusChanged(ExpandableSportLayout.this, false);
						}
						collapse(contentLayout);
					} else {//打开
						List<Exercise> exerciseList = contentLayout.getExercises();
						// Opening is skipped when there are no exercises, so an empty section
						// never expands and its listener is not told.
						if (exerciseList != null && exerciseList.size() > 0) {
							if (mStatusChangedListener != null) {
								mStatusChangedListener.OnExpandStatusChanged(ExpandableSportLayout.this, true);
							}
							expand(contentLayout);
						}
					}
					// The lock is taken even when the list was empty and nothing was animated.
					isAnimationRunning = true;
					// new Handler() uses the looper of the calling thread, which is the main
					// thread for header taps.
					new Handler().postDelayed(new Runnable() {
						public void run() {
							isAnimationRunning = false;
						}
					}, duration);
				}
			}
		};
		headerLayout.setOnClickListener(mListener);
		mExpandListener = new Animation.AnimationListener() {
			
			public void onAnimationStart(Animation animation) {
				if (mExpandableAnimationListener != null) {
					mExpandableAnimationListener.onAnimationStart(animation, ExpandableSportLayout.this);
				}
			}
			
			public void onAnimationRepeat(Animation animation) {
				if (mExpandableAnimationListener != null) {
					mExpandableAnimationListener.onAnimationRepeat(animation, ExpandableSportLayout.this);
				}
			}
			
			public void onAnimationEnd(Animation animation) {
				if (mExpandableAnimationListener != null) {
					mExpandableAnimationListener.onAnimationEnd(animation, ExpandableSportLayout.this);
				}
			}
		};
	}
	
	private void expand(final View v) {
		// Measures the hidden content to get the full height it will grow to.
		v.measure(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		final int targetHeight = v.getMeasuredHeight();

		// Height is set to 0 before the view becomes VISIBLE, so it does not flash at full size
		// before the first frame.
		v.getLayoutParams().height = 0;
		v.setVisibility(View.VISIBLE);
		animation = new Animation() {
			@Override
			protected void applyTransformation(float interpolatedTime, Transformation t) {
				if (interpolatedTime == 1) {
					isOpened = true;
				}
				// Each frame sets the height to a fraction of the target. With a target of 300, a
				// time of 0.5 gives 150. At 1 the height becomes WRAP_CONTENT, so later content
				// changes can resize it.
				v.getLayoutParams().height = interpolatedTime == 1
						? LayoutParams.WRAP_CONTENT
						: (int)(targetHeight * interpolatedTime);
				v.requestLayout();
			}

			@Override
			public boolean willChangeBounds() {
				return true;
			}
		};
		animation.setDuration(duration);
		animation.setAnimationListener(mExpandListener);
		v.startAnimation(animation);
	}

	private void collapse(final View v) {
		// Shrinks from the last measured height. With 300, a time of 0.25 gives 300 - 75 = 225. On
		// the final frame the view is set to GONE instead of to height 0.
		final int initialHeight = v.getMeasuredHeight();

		animation = new Animation() {
			@Override
			protected void applyTransformation(float interpolatedTime, Transformation t) {
				if(interpolatedTime == 1) {
					v.setVisibility(View.GONE);
					isOpened = false;
				} else {
					v.getLayoutParams().height = initialHeight - (int)(initialHeight * interpolatedTime);
					v.requestLayout();
				}
			}

			@Override
			public boolean willChangeBounds() {
				return true;
			}
		};
		animation.setDuration(duration);
		// No mExpandListener is attached here, so mExpandableAnimationListener only hears about
		// expansions.
		v.startAnimation(animation);
	}
	
	public void closeOrOpen() {
		// onClick ignores its view argument, so this runs the same toggle as a header tap,
		// including the lock and the empty-list check.
		mListener.onClick(mHeatLayout);
	}
	
	public void setExpandAnimationListener(ExpandableAnimationListener expandListener) {
		mExpandableAnimationListener = expandListener;
	}
	
	public Boolean isOpened() {
		return isOpened;
	}
	
	public void show(){
        if(!isAnimationRunning) {
            // Unlike a header tap, this expands without checking visibility or the exercise list
            // and without notifying mStatusChangedListener.
            expand(contentLayout);
            isAnimationRunning = true;
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    isAnimationRunning = false;
                }
            }, duration);
        }
    }

	
    public RelativeLayout getHeaderLayout(){
    	return headerLayout;
    }
	

	
    public SportListView getContentLayout(){
    	return contentLayout;
    }
	public void hide(){
        if(!isAnimationRunning) {
            // notifyDataSetChanged also calls this when the list becomes empty. If a toggle is
            // already running, the call is dropped.
            collapse(contentLayout);
            isAnimationRunning = true;
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    isAnimationRunning = false;
                }
            }, duration);
        }
    }
	
    public void setSportChanged(int position){
    	contentLayout.setExerciseChanged(position);
    }
   
    public int getSportPosition(Exercise exercise){
    	// Returns -1 when the exercise is not in the list.
    	return contentLayout.getExercises().indexOf(exercise);
    }
    
    public void setSuggestHeat(String heat) {
    	// A null or empty string hides the suggestion text instead of showing a blank.
    	if (TextUtils.isEmpty(heat)) {
    		mSuggestHeat.setVisibility(View.GONE);
		} else {
			mSuggestHeat.setVisibility(View.VISIBLE);
			mSuggestHeat.setText(heat);
		}
    }
    
	public List<Exercise> addSportList(List<Exercise> exerciseList) {
		// Null or empty input changes nothing and returns null. Otherwise null entries are
		// skipped, and the same list object is returned.
		if (exerciseList == null || exerciseList.size() == 0) {
			return null;
		}
		for (Exercise exercise : exerciseList) {
			if (exercise != null) {
				contentLayout.addExercise(exercise);
			}
		}
		notifyDataSetChanged();
		return exerciseList;
	}

	public void setExerciseList(List<Exercise> exerciseList) {
		// Clears the list before setting it. setExercises below sets it without clearing first.
		contentLayout.cleanAllExercises();
		contentLayout.setExercises(exerciseList);
		notifyDataSetChanged();
	}
	
	public List<Exercise> getExercisList() {
		return contentLayout.getExercises();
	}
	
	public void setBottomDividerVisibility(int flag) {
		mBottomDivider.setVisibility(flag);
	}
	
	public void setExercises(List<Exercise> exercises) {
		contentLayout.setExercises(exercises);
		notifyDataSetChanged();
	}
	
	public Exercise addExercise(Exercise exercise) {
		List<Exercise> oldList = contentLayout.getExercises();
		for (Exercise oldExercise : oldList) {
			// Only the first entry with the same non-empty exerciseId is merged into the new
			// exercise. For example, an old entry with count 2 and heat 100 plus a new one with
			// count 1 and heat 50 makes the new one count 3 and heat 150. The merged object is
			// then handed to contentLayout.
			if (!TextUtils.isEmpty(oldExercise.exerciseId) && oldExercise.exerciseId.equals(exercise.exerciseId)) {
				exercise.exerciseCount += oldExercise.exerciseCount;
				exercise.heat += oldExercise.heat;
				break;
			}
		}
		contentLayout.addExercise(exercise);
		notifyDataSetChanged();
		return exercise;
	}
	
	public void deleteExercise(Exercise exercise) {
		contentLayout.deleteExercise(exercise);
		notifyDataSetChanged();
	}
	
	public void setExerciseChanged(int exerciseIndex) {
		contentLayout.setExerciseChanged(exerciseIndex);
		notifyDataSetChanged();
	}
	
	public void setExerciseItemClickListener(SportListView.OnItemClickListener clickListener) {
		contentLayout.setClickListener(clickListener);
	}
	
	public void setExerciseItemLongClickListener(SportListView.OnItemLongClickListener longClickListener) {
		contentLayout.setLongClickListener(longClickListener);
	}
	
	public int getSportHeat() {
		return mTotalHeat;
	}
	
	public void notifyDataSetChanged() {
		List<Exercise> exercises = contentLayout.getExercises();
		int heat = 0;
		// Sums the integer heat of every entry, for example 120 + 80 shows "200". The loop
		// requires getExercises to return a list.
		for (Exercise exercise : exercises) {
			heat += exercise.heat;
		}
		mTotalHeat = heat;
		mSportHeat.setText(String.valueOf(mTotalHeat));
		
		int childCount = contentLayout.getExercises().size();
		if(childCount <= 0) {
			// INVISIBLE keeps the space of the heat views, so the header layout does not shift.
			setSportHeatVisibility(View.INVISIBLE);
			hide();
		} else {
			setSportHeatVisibility(View.VISIBLE);
		}
	}
	
	public void setAddButtonClickListener(OnAddButtonClickListener listener) {
		this.mAddButtonClickListener = listener;
	}
	
	/**
	 * The divider, the heat number and the unit are always shown or hidden together.
	 */
	private void setSportHeatVisibility(int visibility) {
		mDivider.setVisibility(visibility);
		mHeatLayout.setVisibility(visibility);
		mSportHeatUnit.setVisibility(visibility);
		
	}

	@Override
	public void setLayoutAnimationListener(Animation.AnimationListener listener) {
		animation.setAnimationListener(listener);
	}
	
    /**
     * 监听展开状态变化
     */
	public void setStatusChangedListener(ExpandableMealLayout.OnExpandStatusChangedListener listener) {
		mStatusChangedListener = listener;
	}
    /**
     * Callback fired when the add icon in the header is tapped.
     */
    public static interface OnAddButtonClickListener {
    	public abstract void OnAddButtonClick();
    }
}
