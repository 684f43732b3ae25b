/*
 * Plain holder for a protocol name, host, port and password.
 */
package com.talmevio.ame.common.model;

/**
 * Unlike the other model classes here, it does not implement Serializable.
 */
public class TransportSettings {
    private String protocol;
    private String host;
    private int port;
    private String password;

    public String getHost() {
        return host;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public int getPort() {
        return port;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    public String getProtocol() {
        return protocol;
    }
}
