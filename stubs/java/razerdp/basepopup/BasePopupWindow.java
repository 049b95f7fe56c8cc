// Stand-in for BasePopup 2.x's BasePopupWindow (razerdp.basepopup): a popup whose subclass builds its
// content in onCreateContentView(), shown over the activity on a dimmed, full-screen layer.
package razerdp.basepopup;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

public abstract class BasePopupWindow {

    /** For setWidth / setHeight. */
    public static final int MATCH_PARENT = ViewGroup.LayoutParams.MATCH_PARENT;
    public static final int WRAP_CONTENT = ViewGroup.LayoutParams.WRAP_CONTENT;

    /** Colour of the layer drawn behind the content while the popup shows. */
    private static final int DIM_COLOR = 0x80000000;

    private final Context mContext;
    private final View mContentView;
    private FrameLayout mMaskLayout;
    private PopupWindow mWindow;

    private int mPopupGravity = Gravity.CENTER;
    private Animation mShowAnimation;
    private Animation mDismissAnimation;
    private boolean mOutSideDismiss = true;
    private boolean mOutSideTouchable;
    private int mSoftInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE;
    private OnDismissListener mOnDismissListener;

    private boolean mDismissing;
    private boolean mTouchStartedOutside;

    private final Runnable mFinishDismiss = new Runnable() {
        @Override
        public void run() {
            if (mWindow != null && mWindow.isShowing()) {
                mWindow.dismiss();
            }
        }
    };

    /**
     * Builds the content at once (onCreateContentView, then onViewCreated), so a subclass
     * constructor can size the popup and look up its views right after super(context).
     */
    public BasePopupWindow(Context context) {
        mContext = context;
        mContentView = onCreateContentView();
        onViewCreated(mContentView);
    }

    /** The popup's content, usually createPopupById(R.layout.x). */
    public abstract View onCreateContentView();

    /** Called once with the view onCreateContentView returned. */
    public void onViewCreated(View contentView) {
    }

    /** Inflates the layout with its own layout size (layout_width / layout_height) kept. */
    public View createPopupById(int layoutId) {
        return LayoutInflater.from(mContext).inflate(layoutId, new FrameLayout(mContext), false);
    }

    public Context getContext() {
        return mContext;
    }

    public View getContentView() {
        return mContentView;
    }

    public <T extends View> T findViewById(int id) {
        return mContentView == null ? null : mContentView.<T>findViewById(id);
    }

    /** Width of the content in px, or ViewGroup.LayoutParams.MATCH_PARENT / WRAP_CONTENT. */
    public BasePopupWindow setWidth(int width) {
        ViewGroup.LayoutParams params = contentParams();
        if (params != null) {
            params.width = width;
            mContentView.setLayoutParams(params);
        }
        return this;
    }

    /** Height of the content in px, or ViewGroup.LayoutParams.MATCH_PARENT / WRAP_CONTENT. */
    public BasePopupWindow setHeight(int height) {
        ViewGroup.LayoutParams params = contentParams();
        if (params != null) {
            params.height = height;
            mContentView.setLayoutParams(params);
        }
        return this;
    }

    /** Where the content sits on the screen, a Gravity (default Gravity.CENTER). */
    public BasePopupWindow setPopupGravity(int gravity) {
        mPopupGravity = gravity;
        if (mContentView != null && mContentView.getParent() == mMaskLayout && mMaskLayout != null) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mContentView.getLayoutParams();
            params.gravity = gravity;
            mContentView.setLayoutParams(params);
        }
        return this;
    }

    /** Played on the content each time the popup shows. */
    public BasePopupWindow setShowAnimation(Animation showAnimation) {
        mShowAnimation = showAnimation;
        return this;
    }

    /** Played on the content by dismiss(); the popup closes when it ends. */
    public BasePopupWindow setDismissAnimation(Animation dismissAnimation) {
        mDismissAnimation = dismissAnimation;
        return this;
    }

    /** Whether a tap on the dimmed layer outside the content closes the popup (default true). */
    public BasePopupWindow setOutSideDismiss(boolean outSideDismiss) {
        mOutSideDismiss = outSideDismiss;
        return this;
    }

    /** Whether touches outside the content also reach the activity below (default false). */
    public BasePopupWindow setOutSideTouchable(boolean outSideTouchable) {
        mOutSideTouchable = outSideTouchable;
        return this;
    }

    /** How the popup's window meets the soft keyboard, a WindowManager.LayoutParams.SOFT_INPUT_* mode. */
    public BasePopupWindow setSoftInputMode(int mode) {
        mSoftInputMode = mode;
        if (mWindow != null) {
            mWindow.setSoftInputMode(mode);
            if (mWindow.isShowing()) {
                mWindow.update();
            }
        }
        return this;
    }

    public BasePopupWindow setOnDismissListener(OnDismissListener onDismissListener) {
        mOnDismissListener = onDismissListener;
        return this;
    }

    public boolean isShowing() {
        return mWindow != null && mWindow.isShowing();
    }

    /**
     * Shows the popup over the whole window of the context's activity, the content placed by the
     * popup gravity. Before the activity's window is attached the show waits for it.
     */
    public void showPopupWindow() {
        if (mContentView == null || isShowing()) {
            return;
        }
        final Activity activity = findActivity(mContext);
        if (activity == null) {
            throw new IllegalStateException("BasePopupWindow needs an Activity context to show");
        }
        if (activity.isFinishing()) {
            return;
        }
        View decorView = activity.getWindow().getDecorView();
        if (decorView.getWindowToken() == null) {
            decorView.post(new Runnable() {
                @Override
                public void run() {
                    if (!activity.isFinishing()) {
                        showPopupWindow();
                    }
                }
            });
            return;
        }
        if (mWindow == null) {
            createWindow(activity);
        }
        if (mContentView.getParent() != mMaskLayout) {
            if (mContentView.getParent() instanceof ViewGroup) {
                ((ViewGroup) mContentView.getParent()).removeView(mContentView);
            }
            ViewGroup.LayoutParams source = contentParams();
            FrameLayout.LayoutParams params = source instanceof ViewGroup.MarginLayoutParams
                    ? new FrameLayout.LayoutParams((ViewGroup.MarginLayoutParams) source)
                    : new FrameLayout.LayoutParams(source);
            params.gravity = mPopupGravity;
            mMaskLayout.addView(mContentView, params);
        }
        mDismissing = false;
        mContentView.clearAnimation();
        mWindow.showAtLocation(decorView, Gravity.NO_GRAVITY, 0, 0);
        if (mShowAnimation != null) {
            mShowAnimation.reset();
            mContentView.startAnimation(mShowAnimation);
        }
    }

    /**
     * Closes the popup: plays the dismiss animation first when one is set. The dismiss listener is
     * called once the popup is gone.
     */
    public void dismiss() {
        if (!isShowing() || mDismissing) {
            return;
        }
        if (mDismissAnimation == null) {
            mWindow.dismiss();
            return;
        }
        mDismissing = true;
        mDismissAnimation.reset();
        mDismissAnimation.setFillAfter(true);
        mContentView.startAnimation(mDismissAnimation);
        mContentView.postDelayed(mFinishDismiss, mDismissAnimation.computeDurationHint());
    }

    private void createWindow(final Activity activity) {
        mMaskLayout = new FrameLayout(mContext);
        mMaskLayout.setBackgroundColor(DIM_COLOR);
        mMaskLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return onMaskTouch(activity, event);
            }
        });
        mWindow = new PopupWindow(mMaskLayout, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        mWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mWindow.setSoftInputMode(mSoftInputMode);
        // Every way the window closes (dismiss(), the back key) ends here.
        mWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mDismissing = false;
                mContentView.removeCallbacks(mFinishDismiss);
                mContentView.clearAnimation();
                if (mOnDismissListener != null) {
                    mOnDismissListener.onDismiss();
                }
            }
        });
    }

    /** Touches the content did not take: outside the content they may pass on and close the popup. */
    private boolean onMaskTouch(Activity activity, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            Rect contentRect = new Rect();
            mContentView.getHitRect(contentRect);
            mTouchStartedOutside = !contentRect.contains((int) event.getX(), (int) event.getY());
        }
        if (!mTouchStartedOutside) {
            return true;
        }
        if (mOutSideTouchable) {
            int[] maskLocation = new int[2];
            int[] decorLocation = new int[2];
            mMaskLayout.getLocationOnScreen(maskLocation);
            activity.getWindow().getDecorView().getLocationOnScreen(decorLocation);
            MotionEvent passed = MotionEvent.obtain(event);
            passed.offsetLocation(maskLocation[0] - decorLocation[0], maskLocation[1] - decorLocation[1]);
            activity.dispatchTouchEvent(passed);
            passed.recycle();
        }
        if (mOutSideDismiss && event.getActionMasked() == MotionEvent.ACTION_UP) {
            dismiss();
        }
        return true;
    }

    private ViewGroup.LayoutParams contentParams() {
        if (mContentView == null) {
            return null;
        }
        ViewGroup.LayoutParams params = mContentView.getLayoutParams();
        if (params == null) {
            params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            mContentView.setLayoutParams(params);
        }
        return params;
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** Told when the popup has closed. */
    public interface OnDismissListener {
        void onDismiss();
    }
}
