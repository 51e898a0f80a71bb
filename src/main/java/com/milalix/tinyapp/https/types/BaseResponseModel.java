/*
 * Gson target for every server reply: a status code, where FormActivity treats 0 as success, a
 * message, and a data list.
 */
package com.milalix.tinyapp.https.types;

import java.util.List;

public class BaseResponseModel<T> {
    private int status;
    private String msg;
    private List<T> data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<T> getData() {
        return data;
    }
}
