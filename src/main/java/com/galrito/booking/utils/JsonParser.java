package com.galrito.booking.utils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * Reads the text out of a speech recognizer result: the first candidate word of each segment, ws[].cw[0].w.
 */
public class JsonParser {

    public static String parseIatResult(String json) {
        StringBuilder text = new StringBuilder();
        JSONArray words = JSONObject.parseObject(json).getJSONArray("ws");
        for (int i = 0; i < words.size(); i++) {
            JSONArray cw = words.getJSONObject(i).getJSONArray("cw");
            text.append(cw.getJSONObject(0).getString("w"));
        }
        return text.toString();
    }
}
