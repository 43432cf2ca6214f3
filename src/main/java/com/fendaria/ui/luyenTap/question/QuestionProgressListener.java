/*
 * Callback contract a question view calls to report an answer result and a change in its answer.
 */
package com.fendaria.ui.luyenTap.question;

import com.fendaria.ui.luyenTap.VKetQua;

public interface QuestionProgressListener {
    void onAnswerResult(VKetQua.ScoreResult resultScore);

    void onAnswerChanged(boolean needCheck);
}
