/*
 * Reads the suggestion text and, if it is empty, sends 1003 without making a request. Otherwise it
 * submits the text through activity.submitSuggestion and sends 1001 when ret is 1, 1004 for a null
 * or refused result, and 1002 if anything throws.
 */
package com.garrilin.czbbb.activity.usercenter;

import com.garrilin.czbbb.model.HttpResult;

class FeedbackSubmitThread extends Thread {

    final FeedbackSubmitListener listener;

    FeedbackSubmitThread(FeedbackSubmitListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // Stored on the activity before the empty check, so it holds the last attempted text even
        // when nothing is sent.
        listener.activity.suggestion = listener.activity.suggestionInput.getText().toString();
        if (listener.activity.suggestion.isEmpty()) {
            listener.activity.handler.sendEmptyMessage(1003);
            return;
        }
        try {

            HttpResult result = listener.activity.submitSuggestion(listener.activity.suggestion);
            if ((result != null) && (1 == result.getRet())) {
                listener.activity.handler.sendEmptyMessage(1001);
            } else {
                listener.activity.handler.sendEmptyMessage(1004);
            }
        } catch (Exception e) {
            listener.activity.handler.sendEmptyMessage(1002);
            e.printStackTrace();
        }
    }
}
