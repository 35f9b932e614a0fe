// Stand-in for iFlytek's speech recognizer (iFlytek SDK not served; the microphone is a device).
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;

/** Hears the phrase set by setPhrase(...) or the system property iflytek.phrase and returns it in iFlytek's JSON form; with no phrase it reports the no-speech error. */
public class SpeechRecognizer {
    private static volatile String phrase;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, String> params = new HashMap<>();
    private int sn;

    private SpeechRecognizer() {
    }

    /** Test hook: the phrase the microphone hears next (null falls back to the system property iflytek.phrase). */
    public static void setPhrase(String text) {
        phrase = text;
    }

    public static SpeechRecognizer createRecognizer(Context context, final InitListener listener) {
        SpeechRecognizer recognizer = new SpeechRecognizer();
        if (listener != null) {
            recognizer.handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onInit(ErrorCode.SUCCESS);
                }
            });
        }
        return recognizer;
    }

    public boolean setParameter(String key, String value) {
        if (SpeechConstant.PARAMS.equals(key) && value == null) {
            params.clear();
        } else {
            params.put(key, value);
        }
        return true;
    }

    public int startListening(final RecognizerListener listener) {
        final String heard = phrase != null ? phrase : System.getProperty("iflytek.phrase");
        final int number = ++sn;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (heard == null || heard.isEmpty()) {
                    listener.onError(new SpeechError(ErrorCode.ERROR_NO_SPEECH, "您好像没有说话哦"));
                    return;
                }
                listener.onBeginOfSpeech();
                listener.onVolumeChanged(12, new byte[0]);
                listener.onEndOfSpeech();
                JSONObject word = new JSONObject();
                word.put("w", heard);
                word.put("sc", 0);
                JSONObject ws = new JSONObject();
                ws.put("bg", 0);
                ws.put("cw", new JSONArray().fluentAdd(word));
                JSONObject result = new JSONObject(true);
                result.put("sn", number);
                result.put("ls", true);
                result.put("bg", 0);
                result.put("ed", 0);
                result.put("ws", new JSONArray().fluentAdd(ws));
                listener.onResult(new RecognizerResult(result.toJSONString()), true);
            }
        });
        return ErrorCode.SUCCESS;
    }

    public void stopListening() {
    }

    /** Drops a result not yet delivered. */
    public void cancel() {
        handler.removeCallbacksAndMessages(null);
    }

    public boolean destroy() {
        cancel();
        return true;
    }
}
