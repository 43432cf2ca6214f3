package com.fendaria.ui.ontu;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Base for question views: subclasses supply the question and the check. listener must be set
 * before submitAnswer is called.
 */
public abstract  class OnTuViewBaseQuestion extends LinearLayout{
    protected AnswerListener listener;
    public OnTuViewBaseQuestion(Context context) {
        super(context);
    }

    public OnTuViewBaseQuestion(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    protected abstract QuestionItem getQuestion();
    protected abstract boolean checkAnswer();

    /**
     * to submit to ensure has result and call callback
     * @return true if correct, else return false
     */
    public boolean submitAnswer(){
        // With no question there is no check and no callback, and the result is false.
        if(getQuestion() != null){
            boolean isCorrect = checkAnswer();
            // getQuestion is called three times, so it must return the same item each time. The
            // item is marked before the listener sees it.
            getQuestion().setUsed(isCorrect);
            listener.onAnswer(isCorrect,getQuestion());
            return isCorrect;
        }
        return false;
    }

    public interface AnswerListener{
        /**
         *
         * @param isCorrect correct or not
         * @param item the question item
         */
        void onAnswer(boolean isCorrect, QuestionItem item);
    }

}
