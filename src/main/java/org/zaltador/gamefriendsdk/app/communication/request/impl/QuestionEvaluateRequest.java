/*
 * Rates a support answer: beforeRequest parses a question id, a score and a text from its string
 * params, and requestToServer sends the three to GFHelpler.questionEvaluateSDK.
 */
package org.zaltador.gamefriendsdk.app.communication.request.impl;

import org.zaltador.gamefriendsdk.app.communication.request.BaseRequestSession;
import org.zaltador.gamefriendsdk.app.model.BJMGFGlobalData;
import org.zaltador.gamefriendsdk.app.utils.GFHelpler;

/**
 * 评价客服问题的回复
 */
public class QuestionEvaluateRequest extends BaseRequestSession {
    private int questionID;
    private int score;
    private String content;

    public QuestionEvaluateRequest(int requestId) {
        super(requestId);
    }

    @Override
    public void requestToServer() {
        GFHelpler.questionEvaluateSDK(questionID, score, content);
    }

    /**
     * Expects three params in this order. A non-numeric first or second one, such as "abc", throws
     * NumberFormatException, while "4" becomes 4. Fewer than three throws
     * ArrayIndexOutOfBoundsException.
     */
    @Override
    public void beforeRequest(BJMGFGlobalData globalData, String... params) {
        questionID = Integer.parseInt(params[0]);
        score = Integer.parseInt(params[1]);
        content = params[2];
    }
}
