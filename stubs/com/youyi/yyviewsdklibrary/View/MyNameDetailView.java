package com.youyi.yyviewsdklibrary.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckedTextView;

/**
 * Stand-in for the maker's view SDK: a row with a name, and a switch where the layout gives it an
 * android:checkMark. setChecked does not call back; a tap on the row does.
 */
public class MyNameDetailView extends CheckedTextView {

    private onItemClickListener mOnItemClickListener;

    public MyNameDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle();
                mOnItemClickListener.onItemClick(v);
                mOnItemClickListener.onChecked(isChecked());
            }
        });
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public interface onItemClickListener {
        void onItemClick(View view);

        void onChecked(boolean isChecked);
    }
}
