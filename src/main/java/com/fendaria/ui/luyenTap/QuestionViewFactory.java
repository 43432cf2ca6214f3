/*
 * Maps a question's type string to the matching question view, builds that view with the context,
 * and hands it the question data and the progress listener. Both known types cast the data to
 * QuestionSentenceReorder before calling setData. Any other type logs an error and returns null.
 */
package com.fendaria.ui.luyenTap;

import android.content.Context;

import com.fendaria.ui.luyenTap.question.BaseQuestionView;
import com.fendaria.ui.luyenTap.question.QuestionProgressListener;
import com.fendaria.ui.luyenTap.question.VQuestionListentAndType;
import com.fendaria.ui.luyenTap.question.VQuestionSentenceReorder;
import com.fendaria.ui.objects.question.BaseQuestion;
import com.fendaria.ui.objects.question.QuestionSentenceReorder;

import generalUtils.util.Logger;

public class QuestionViewFactory {

    public static BaseQuestionView create(Context context, QuestionProgressListener questionListener, BaseQuestion data) {
        BaseQuestionView questionView;
        // A switch on a String compares with equals, so the type must match exactly, including
        // case, and a null type throws.
        switch (data.type){
            case "listenandtype": {
                VQuestionListentAndType listenView = new VQuestionListentAndType(context);
                questionView = listenView;
                listenView.setData((QuestionSentenceReorder) data, questionListener);
                break;
            }
            case "xepchu": {
                VQuestionSentenceReorder reorderView = new VQuestionSentenceReorder(context);
                questionView = reorderView;
                reorderView.setData((QuestionSentenceReorder) data, questionListener);
                break;
            }


            default:
                Logger.error("No question");
                questionView = null;
        }
        return questionView;
    }
}
