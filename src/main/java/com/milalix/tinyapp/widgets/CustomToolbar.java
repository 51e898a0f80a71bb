/*
 * Builds a horizontal bar in code: a back button that closes the hosting screen, a centred title
 * and a hidden right button. Screens reach the three views through the getters to set the title or
 * give the right button a job.
 */
package com.milalix.tinyapp.widgets;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CustomToolbar extends LinearLayout {
    private final Button mLeftButton;
    private final TextView mTitleTextView;
    private final Button mRightButton;

    public CustomToolbar(final Context context, AttributeSet attrs) {
        super(context, attrs);
        mLeftButton = new Button(context);
        mLeftButton.setText("返回");
        // The view must be created with its Activity as context, because the back click casts the
        // context to close that screen.
        mLeftButton.setOnClickListener(v -> ((Activity) context).finish());
        mTitleTextView = new TextView(context);
        mTitleTextView.setGravity(Gravity.CENTER);
        mTitleTextView.setTextSize(18);
        mRightButton = new Button(context);
        // INVISIBLE rather than GONE keeps the button's space in the row, and a screen can later
        // make it visible through getRightButton().
        mRightButton.setVisibility(INVISIBLE);
        addView(mLeftButton);
        // Zero width with weight 1 gives the title all the width the two buttons leave over.
        addView(mTitleTextView, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        addView(mRightButton);
    }

    public Button getLeftButton() {
        return mLeftButton;
    }

    public TextView getTitleTextView() {
        return mTitleTextView;
    }

    public Button getRightButton() {
        return mRightButton;
    }
}
