/*
 * Edit text for input that should not raise the soft keyboard, such as scanner input ending in
 * Enter. Each constructor stores the context, attaches a trailing-whitespace watcher and asks the
 * input method manager to hide the keyboard. Enter hides the keyboard again and selects all text,
 * so the next scan replaces the previous value. The touch and key dispatch overrides log each
 * event before passing it on unchanged.
 */
package com.sylavik.k3.wms.view;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

//该editttext不弹出输入法
public class NoAutoPopInputMethodEditText extends AppCompatEditText {
    private InputMethodManager inputMethodManager;
    private String tag = NoAutoPopInputMethodEditText.class.getSimpleName();

    private Context context;

    public NoAutoPopInputMethodEditText(Context context) {
        super(context);
        this.context = context;
        initInputBehavior();
    }

    public NoAutoPopInputMethodEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initInputBehavior();
    }

    public NoAutoPopInputMethodEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initInputBehavior();
    }

    private void initInputBehavior() {
        addTextChangedListener(new TrailingWhitespaceWatcher());
        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Called from the constructor; the view is not yet attached, so this relies on whatever
        // getWindowToken() returns at that point.
        inputMethodManager.hideSoftInputFromWindow(getWindowToken(), 0);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        Log.e(tag, "dispatch toch event");
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        Log.e(tag, "dispatch key event");
        // The action is not checked, so a key press runs this on both the down and the up event;
        // the event is still passed to the superclass.
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            inputMethodManager.hideSoftInputFromWindow(getWindowToken(), 0);
            selectAll();
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Removes whitespace typed or scanned at the end of the text, such as the newline a scanner
     * sends.
     */
    class TrailingWhitespaceWatcher implements TextWatcher {
        private boolean isActive = true;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s.length() > 0) { //先判断Editable对象中是否有字符
                // Only the last character is matched, so the empty "\s*" branch never applies. A
                // single space, tab, carriage return or newline at the end matches.
                Pattern p = Pattern.compile("\\s*|\t|\r|\n");
                //拿末尾字符与正在表达式匹配，然后删掉
                Matcher m = p.matcher(s.subSequence(s.length() - 1, s.length()));
                if (m.matches()) {
                    // Replacing the Editable notifies this watcher again, so a run of trailing
                    // whitespace is removed one character per call: "ab \n" becomes "ab" after two
                    // calls.
                    s.replace(s.length() - 1, s.length(), "");
                }
            }
        }
    }
}
