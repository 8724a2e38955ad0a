/*
 * Submits a support question: beforeRequest copies the type, subtype, title, content, file, server
 * and role fields of the QuestionData from the passed global data into BJMGFCommon, and
 * requestToServer calls GFHelpler.sendQuestionSDK with no arguments. params is never read.
 */
package org.zaltador.gamefriendsdk.app.communication.request.impl;

import org.zaltador.BJMGFCommon;
import org.zaltador.core.utils.Util;
import org.zaltador.gamefriendsdk.app.communication.request.BaseRequestSession;
import org.zaltador.gamefriendsdk.app.model.BJMGFGlobalData;
import org.zaltador.gamefriendsdk.app.model.QuestionData;
import org.zaltador.gamefriendsdk.app.utils.GFHelpler;

/**
 * 发送问题
 */
public class SendQuestionRequest extends BaseRequestSession {

    public SendQuestionRequest(int requestId) {
        super(requestId);
    }

    @Override
    public void requestToServer() {
        GFHelpler.sendQuestionSDK();
    }

    @Override
    public void beforeRequest(BJMGFGlobalData globalData, String... params) {
        // Reads from the globalData argument, not from the BJMGFGlobalData singleton; a null
        // QuestionData throws NullPointerException on the next line.
        QuestionData data = globalData.getQuestionData();
        // type and subType are converted with String.valueOf, so 3 becomes "3".
        BJMGFCommon.setQuestionType(String.valueOf(data.type));
        BJMGFCommon.setQuestionSubType(String.valueOf(data.subType));
        BJMGFCommon.setQuestionTitle(data.title);
        BJMGFCommon.setQuestionContent(data.content);
        BJMGFCommon.setUploadFileName(data.fileName);
        BJMGFCommon.setUploadFilePath(data.filePath);
        BJMGFCommon.setServerID(data.serverID);
        BJMGFCommon.setRoleID(data.roleID);
        // Only the two name fields go through Util.getStringLimit, with limits of 10 and 20; the
        // other fields are stored as they are.
        BJMGFCommon.setServerName(Util.getStringLimit(data.serverName, 10));
        BJMGFCommon.setRoleName(Util.getStringLimit(data.roleName, 20));
    }
}
