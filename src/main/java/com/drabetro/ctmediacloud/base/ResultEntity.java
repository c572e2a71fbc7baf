package com.drabetro.ctmediacloud.base;

import com.google.gson.JsonElement;

/**
 * The envelope of every CMS reply: {"state":true|false,"message":"…","data":…}.
 */
public class ResultEntity {
    public boolean state;
    public String message;
    public JsonElement data;
}
