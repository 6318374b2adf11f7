package com.ixvera.network.noHttp.bean;

/**
 * Envelope fields every answer carries; subclasses add their data.
 */
public class BaseResponse {
    public int code;
    public String msg;
}
