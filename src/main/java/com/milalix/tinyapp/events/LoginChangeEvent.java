/*
 * EventBus message that says whether a user has just logged in or logged out.
 */
package com.milalix.tinyapp.events;

public class LoginChangeEvent {
    public enum LoginState { LOGIN, LOGOUT }

    public final LoginState state;

    public LoginChangeEvent(LoginState state) {
        this.state = state;
    }
}
