/*
 * Hands JavaMail a fixed user name and password, captured once at construction, whenever the POP3
 * session built by createPop3Session asks for authentication.
 */
package com.talmevio.ame.common.util;

import javax.mail.PasswordAuthentication;

/**
 * Class Pop3Authenticator
 * 
 * 
 */
final class Pop3Authenticator extends javax.mail.Authenticator {
  final String password;
  final String username;

  /**
   * 
   * @param username
   * @param password
   */
  Pop3Authenticator(String username, String password) {
    super();
    this.username = username;
    this.password = password;
  }

  @Override
  protected PasswordAuthentication getPasswordAuthentication() {
    return new PasswordAuthentication(username, password);
  }
}
