/*
 * The constructor builds COUNT EditText boxes as equal children, and each box's watcher and key
 * listener find their neighbours by child index, so the children must stay exactly these boxes in
 * order. Text moves forward by setText on the next box, which runs that box's watcher in turn.
 * finishInput reads all the boxes and reports only when together they hold exactly COUNT
 * characters.
 */
package com.lm.paizhong.Views;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * One box per digit of a 6-digit code. Typing moves to the next box (extra characters flow on),
 * delete in an empty box goes back, and filling the last box reports the whole code.
 */
public class VerificationCodeView extends LinearLayout {
    private static final int COUNT = 6;
    private OnCodeFinishListener onCodeFinishListener;

    public interface OnCodeFinishListener {
        void onComplete(String code);
    }

    public VerificationCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < COUNT; i++) {
            final EditText box = new EditText(context);
            box.setGravity(Gravity.CENTER);
            // Numeric input with the password variation, so typed digits are masked.
            box.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
            final int index = i;
            box.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Empty text, as set by clearInput or the delete handling, moves no focus and
                    // reports nothing.
                    if (s.length() == 0) {
                        return;
                    }
                    if (index + 1 < COUNT) {
                        EditText next = (EditText) getChildAt(index + 1);
                        next.requestFocus();
                        // Extra text cascades: pasting 123456 into box 0 keeps 1 and sets box 1 to
                        // 23456, which keeps 2 and passes 3456 on, until box 5 receives 6 and
                        // reports the code. Deleting from s calls this watcher again with one
                        // character, which only repeats the focus request.
                        if (s.length() > 1) {
                            CharSequence rest = s.subSequence(1, s.length()).toString();
                            s.delete(1, s.length());
                            next.setText(rest);
                        }
                    } else if (s.length() > 1) {
                        s.delete(1, s.length());
                    } else {
                        finishInput();
                    }
                }
            });
            box.setOnKeyListener(new OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // Acts only on the key press, not the release, and only in an empty box after
                    // the first: the previous box is cleared and focused, and the event is
                    // consumed.
                    if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN && box.length() == 0 && index > 0) {
                        EditText previous = (EditText) getChildAt(index - 1);
                        previous.setText("");
                        previous.requestFocus();
                        return true;
                    }
                    return false;
                }
            });
            // Width 0 with weight 1 makes the boxes share the row equally.
            addView(box, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    private void finishInput() {
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < COUNT; i++) {
            code.append(((EditText) getChildAt(i)).getText());
        }
        // After its watcher runs each box holds at most one character, so a length of COUNT means
        // every box is filled; with any box empty nothing is reported.
        if (code.length() == COUNT && onCodeFinishListener != null) {
            onCodeFinishListener.onComplete(code.toString());
        }
    }

    public void setOnCodeFinishListener(OnCodeFinishListener listener) {
        onCodeFinishListener = listener;
    }

    public void clearInput() {
        // Setting empty text runs each watcher with an empty string, which returns at once, so no
        // focus moves until the first box is focused below.
        for (int i = COUNT - 1; i >= 0; i--) {
            ((EditText) getChildAt(i)).setText("");
        }
        getChildAt(0).requestFocus();
    }
}
