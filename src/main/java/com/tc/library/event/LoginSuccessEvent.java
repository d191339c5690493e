/*
 * Event payload holding one flag that says whether the login id changed.
 */
package com.tc.library.event;

public class LoginSuccessEvent {
    public boolean loginIdChanged;
    public LoginSuccessEvent(boolean loginIdChanged) {
     this.loginIdChanged = loginIdChanged;
    }
}
