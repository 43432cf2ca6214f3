/*
 * An EditText that catches the back key before the soft keyboard handles it and finishes the
 * hosting activity, instead of only closing the keyboard.
 */
package com.fendaria.ui.views;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

public class CustomEditText extends EditText {

    Context context;

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event)
    {
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
           ((Activity) context).finish();
           return true;
        }
        return super.onKeyPreIme(keyCode, event);
    }
}
