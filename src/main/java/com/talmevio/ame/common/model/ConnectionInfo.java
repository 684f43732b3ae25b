/*
 * Plain serializable holder for a server host, port and login credentials, with no validation or
 * defaults.
 */
package com.talmevio.ame.common.model;

import java.io.Serializable;

public class ConnectionInfo implements Serializable {
    private String host;
    private String username;
    private String password;
    /**
     * Starts at 0 until setPort is called; no default port is filled in here.
     */
    private int port;

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getHost() {
        return host;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUsername() {
        return username;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPassword() {
        return password;
    }
}
