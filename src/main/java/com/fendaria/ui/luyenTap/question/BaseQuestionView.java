/*
 * Base for question views. Every constructor calls the subclass's initView right after the
 * RelativeLayout constructor, so initView runs before the subclass's own field initializers and
 * constructor body. Any subclass field with an initializer is assigned again after initView
 * returns.
 */
package com.fendaria.ui.luyenTap.question;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public abstract class BaseQuestionView extends RelativeLayout {
    public BaseQuestionView(Context context) {
        super(context);
        initView(context, null);
    }

    public BaseQuestionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public BaseQuestionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    public QuestionProgressListener listener;

    abstract protected void initView(Context context, AttributeSet attrs);
}
