// Stand-in for the gift module's GiftAnimLayout: a vertical stack of at most two gift bars. A
// gift (showNewGift) gets a bar made by the GiftCallBack's layout, bound (sender, gift, count),
// slid in from the left with the count popping, kept a few seconds and faded out; the same gift
// from the same sender while its bar shows raises that bar's count and keeps it longer, and gifts
// beyond two bars wait their turn. The callback hears each of these steps.
package cn.qssq666.giftmodule.periscope;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import cn.qssq666.giftmodule.interfacei.GiftModelI;
import cn.qssq666.giftmodule.interfacei.UserInfoI;
import cn.qssq666.giftmodule.ui.StrokeTextView;

public class GiftAnimLayout extends LinearLayout {

    /** What the app supplies and hears while gifts are shown. */
    public interface GiftCallBack {

        /** A shown bar finished and was removed. */
        void onGiftAnimOver(GiftModelI showModel);

        /** The same gift from the same sender is on screen: its bar's count goes up. */
        void onFindExistGiftAnim(GiftModelI newgiftModelI);

        /** A new bar is shown for the gift. */
        void onAddNewGift(GiftModelI addGift);

        /** All bars are busy: the gift waits. */
        void onAddWaitUnique(GiftModelI waitGift);

        /** The count to show in tv for the gift. */
        int onRequestShowGiftCount(GiftModelI giftModelI, StrokeTextView tv);

        /** A new (unattached) bar view for one gift. */
        ViewGroup getGiftLayout(GiftAnimLayout parent);

        /** Binds the sender's and the gift's pictures; false lets the layout load them. */
        boolean onBindPic(UserInfoI userInfoI, GiftModelI giftModelI, GiftHolder itemView);
    }

    /**
     * The views of one bar, found by id name in the bar layout: ivFace "iv_head" or "iv_face",
     * ivGift "iv_gift", tvCount "tv_gift_count" or "tv_count" (else the first StrokeTextView),
     * tvName "tv_name" or "tv_user_name", tvGiftName "tv_gift_name" or "tv_title".
     */
    public static class GiftHolder {
        public final ViewGroup itemView;
        public final ImageView ivFace;
        public final ImageView ivGift;
        public final StrokeTextView tvCount;
        public final TextView tvName;
        public final TextView tvGiftName;
        GiftModelI model;
        final Runnable hideRunnable;

        GiftHolder(ViewGroup itemView, Runnable hide) {
            this.itemView = itemView;
            ivFace = find(itemView, ImageView.class, "iv_head", "iv_face");
            ivGift = find(itemView, ImageView.class, "iv_gift");
            StrokeTextView count = find(itemView, StrokeTextView.class, "tv_gift_count", "tv_count");
            tvCount = count != null ? count : firstOf(itemView, StrokeTextView.class);
            tvName = find(itemView, TextView.class, "tv_name", "tv_user_name");
            tvGiftName = find(itemView, TextView.class, "tv_gift_name", "tv_title");
            hideRunnable = hide;
        }

        private static <T extends View> T find(View root, Class<T> type, String... names) {
            Context context = root.getContext();
            for (String name : names) {
                int id = context.getResources().getIdentifier(name, "id", context.getPackageName());
                if (id != 0) {
                    View view = root.findViewById(id);
                    if (type.isInstance(view)) {
                        return type.cast(view);
                    }
                }
            }
            return null;
        }

        private static <T extends View> T firstOf(View root, Class<T> type) {
            if (type.isInstance(root)) {
                return type.cast(root);
            }
            if (root instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) root;
                for (int i = 0; i < group.getChildCount(); i++) {
                    T found = firstOf(group.getChildAt(i), type);
                    if (found != null) {
                        return found;
                    }
                }
            }
            return null;
        }
    }

    private static final int MAX_SHOWING = 2;
    private static final long STAY_MILLIS = 3000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<GiftHolder> showing = new ArrayList<>();
    private final LinkedList<GiftModelI> waiting = new LinkedList<>();
    private GiftCallBack callBack;

    public GiftAnimLayout(Context context) {
        this(context, null);
    }

    public GiftAnimLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setClipChildren(false);
    }

    public void setGiftAdapterAndCallBack(GiftCallBack giftCallBack) {
        callBack = giftCallBack;
    }

    public void showNewGift(GiftModelI gift) {
        if (callBack == null || gift == null) {
            return;
        }
        for (GiftHolder holder : showing) {
            if (sameGift(holder.model, gift)) {
                callBack.onFindExistGiftAnim(gift);
                holder.model = gift;
                showCount(holder);
                handler.removeCallbacks(holder.hideRunnable);
                handler.postDelayed(holder.hideRunnable, STAY_MILLIS);
                return;
            }
        }
        if (showing.size() >= MAX_SHOWING) {
            for (GiftModelI waitingGift : waiting) {
                if (sameGift(waitingGift, gift)) {
                    waiting.set(waiting.indexOf(waitingGift), gift);
                    return;
                }
            }
            waiting.add(gift);
            callBack.onAddWaitUnique(gift);
            return;
        }
        showBar(gift);
    }

    /** Removes all bars and waiting gifts at once. */
    public void clear() {
        handler.removeCallbacksAndMessages(null);
        waiting.clear();
        showing.clear();
        removeAllViews();
    }

    private static boolean sameGift(GiftModelI a, GiftModelI b) {
        if (a == null || b == null) {
            return false;
        }
        String userA = a.getSendUserInfo() == null ? null : a.getSendUserInfo().getUserId();
        String userB = b.getSendUserInfo() == null ? null : b.getSendUserInfo().getUserId();
        return equal(a.getGiftId(), b.getGiftId()) && equal(userA, userB);
    }

    private static boolean equal(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    private void showBar(GiftModelI gift) {
        callBack.onAddNewGift(gift);
        ViewGroup barView = callBack.getGiftLayout(this);
        final GiftHolder[] ref = new GiftHolder[1];
        final GiftHolder holder = new GiftHolder(barView, new Runnable() {
            @Override
            public void run() {
                hideBar(ref[0]);
            }
        });
        ref[0] = holder;
        holder.model = gift;
        UserInfoI user = gift.getSendUserInfo();
        if (holder.tvName != null && user != null) {
            holder.tvName.setText(user.getUsername());
        }
        if (holder.tvGiftName != null) {
            holder.tvGiftName.setText(gift.getGiftName());
        }
        if (!callBack.onBindPic(user, gift, holder)) {
            if (holder.ivFace != null && user != null) {
                Glide.with(getContext()).load(user.getFace()).circleCrop().into(holder.ivFace);
            }
            if (holder.ivGift != null) {
                Glide.with(getContext()).load(gift.getGiftImage()).into(holder.ivGift);
            }
        }
        showing.add(holder);
        addView(barView);
        int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        barView.setTranslationX(-width);
        ObjectAnimator slideIn = ObjectAnimator.ofFloat(barView, View.TRANSLATION_X, -width, 0f);
        slideIn.setDuration(400);
        slideIn.setInterpolator(new DecelerateInterpolator());
        slideIn.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                showCount(holder);
            }
        });
        slideIn.start();
        handler.postDelayed(holder.hideRunnable, STAY_MILLIS);
    }

    /** Shows the count the callback gives and pops it. */
    private void showCount(GiftHolder holder) {
        if (holder.tvCount == null) {
            return;
        }
        int count = callBack.onRequestShowGiftCount(holder.model, holder.tvCount);
        holder.tvCount.setText("x" + count);
        AnimatorSet pop = new AnimatorSet();
        pop.playTogether(ObjectAnimator.ofFloat(holder.tvCount, View.SCALE_X, 1.8f, 1f),
                ObjectAnimator.ofFloat(holder.tvCount, View.SCALE_Y, 1.8f, 1f));
        pop.setDuration(300);
        pop.start();
    }

    private void hideBar(final GiftHolder holder) {
        if (holder == null || !showing.contains(holder)) {
            return;
        }
        ObjectAnimator fade = ObjectAnimator.ofFloat(holder.itemView, View.ALPHA, 1f, 0f);
        fade.setDuration(300);
        fade.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (!showing.remove(holder)) {
                    return;
                }
                removeView(holder.itemView);
                if (callBack != null) {
                    callBack.onGiftAnimOver(holder.model);
                }
                if (!waiting.isEmpty()) {
                    showNewGift(waiting.removeFirst());
                }
            }
        });
        fade.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }
}
