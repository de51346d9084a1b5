package com.youyi.yyviewsdklibrary.View;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the maker's view SDK: back, title (android:text) and menu (android:hint).
 * Without a listener, back closes the screen.
 */
public class TitleBarView extends LinearLayout implements View.OnClickListener {

    private TextView mBack;
    private TextView mTitle;
    private TextView mMenu;
    private onItemClickListener mOnItemClickListener;

    public TitleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text, android.R.attr.hint});
        mBack = addText("返回", 1);
        mTitle = addText(array.getText(0), 3);
        mMenu = addText(array.getText(1), 1);
        array.recycle();
    }

    private TextView addText(CharSequence text, int weight) {
        TextView textView = new TextView(getContext());
        textView.setText(text);
        textView.setGravity(Gravity.CENTER);
        textView.setOnClickListener(this);
        addView(textView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, weight));
        return textView;
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener == null) {
            if (v == mBack) {
                ((Activity) getContext()).finish();
            }
        } else if (v == mBack) {
            mOnItemClickListener.onBackClick(v);
        } else if (v == mMenu) {
            mOnItemClickListener.onMenuClick(v);
        } else {
            mOnItemClickListener.onTitleClick(v);
        }
    }

    public interface onItemClickListener {
        void onBackClick(View v);

        void onMenuClick(View v);

        void onTitleClick(View v);
    }
}
