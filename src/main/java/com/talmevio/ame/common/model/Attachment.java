/*
 * Plain serializable holder for one attachment's name, path and size.
 */
package com.talmevio.ame.common.model;

import com.talmevio.ame.common.ResourceConstants;

import java.io.Serializable;

public class Attachment implements ResourceConstants, Serializable {

    /**
     * MailSender reads only this value and passes it to FileDataSource as the file path.
     */
    private String name;
    private String path;
    private long size;

    public String getPath() {
        return path;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getSize() {
        return size;
    }
}
