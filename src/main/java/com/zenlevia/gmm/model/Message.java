package com.zenlevia.gmm.model;

/**
 * A message from the server's message list.
 */
public class Message {

    private String message;
    private String created_at;

    public String getMessage() {
        return message;
    }

    public String getCreated_at() {
        return created_at;
    }
}
