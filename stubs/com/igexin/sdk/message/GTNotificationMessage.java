// Stand-in for the Getui push SDK (com.igexin.sdk, not served by any registry): a notification message (its click intent URI carries the payload).
package com.igexin.sdk.message;

public class GTNotificationMessage {
    private final String taskId;
    private final String messageId;
    private final String title;
    private final String content;
    private final String intentUri;

    public GTNotificationMessage(String taskId, String messageId, String title, String content, String intentUri) {
        this.taskId = taskId;
        this.messageId = messageId;
        this.title = title;
        this.content = content;
        this.intentUri = intentUri;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getIntentUri() {
        return intentUri;
    }
}
