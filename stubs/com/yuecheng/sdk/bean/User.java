// Stand-in for the 19you channel SDK's signed-in user.
package com.yuecheng.sdk.bean;

public class User {
    private final int id;
    private final String sessionid;

    public User(int id, String sessionid) {
        this.id = id;
        this.sessionid = sessionid;
    }

    public int getId() {
        return id;
    }

    public String getSessionid() {
        return sessionid;
    }
}
