package com.pelmevia.deliver.model;

import java.io.Serializable;

/**
 * An agreement or policy text, as HTML.
 */
public class PolicyResult implements Serializable {

    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
