// Stand-in for Tencent's SuperPlayerView (video player): a plain view showing the URL it was asked to play.
package com.tencent.liteav.demo.superplayer;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class SuperPlayerView extends FrameLayout {

    public interface OnSuperPlayerViewCallback {
        void onStartFullScreenPlay();

        void onStopFullScreenPlay();

        void onClickFloatCloseBtn();

        void onClickSmallReturnBtn();

        void onStartFloatWindowPlay();
    }

    private final TextView screen;
    private OnSuperPlayerViewCallback callback;
    private String url;

    public SuperPlayerView(Context context) {
        this(context, null);
    }

    public SuperPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        screen = new TextView(context);
        screen.setTextColor(Color.WHITE);
        screen.setGravity(Gravity.CENTER);
        addView(screen, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        TextView back = new TextView(context);
        back.setText("‹");
        back.setTextColor(Color.WHITE);
        back.setTextSize(28);
        back.setPadding(30, 0, 30, 0);
        // Only the back button reaches the callback; the full-screen and float-window methods are
        // never called here, unlike the real player.
        back.setOnClickListener(v -> {
            if (callback != null) callback.onClickSmallReturnBtn();
        });
        addView(back, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setPlayerViewCallback(OnSuperPlayerViewCallback callback) {
        this.callback = callback;
    }

    /**
     * Only shows the URL as text; the real SuperPlayerView loads and plays the video.
     */
    public void play(String url) {
        this.url = url;
        screen.setText("▶ " + url);
    }

    /** Continues the current video after the screen comes back. */
    public void onResume() {
        if (url != null) {
            screen.setText("▶ " + url);
        }
    }

    /** Holds the current video while the screen is away. */
    public void onPause() {
        if (url != null) {
            screen.setText("❚❚ " + url);
        }
    }

    /** Stops and forgets the current video. */
    public void resetPlayer() {
        url = null;
        screen.setText("");
    }
}
