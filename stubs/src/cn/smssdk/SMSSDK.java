/*
 * Stand-in for the SMS verification service SMSSDK (cn.smssdk), which no registry serves and which
 * needs a remote service. It issues a 4-digit code per country + phone number, keeps it in memory
 * (lastCode shows it, as the SMS would), and accepts only that code for that number. Results go to
 * the registered handlers on a background thread, as the real SDK does.
 */
package cn.smssdk;

import android.content.Context;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

public class SMSSDK {
    public static final int RESULT_COMPLETE = -1;
    public static final int RESULT_ERROR = 0;
    public static final int EVENT_SUBMIT_VERIFICATION_CODE = 3;
    public static final int EVENT_GET_VERIFICATION_CODE = 2;
    public static final int EVENT_GET_SUPPORTED_COUNTRIES = 1;

    private static final List<EventHandler> handlers = new CopyOnWriteArrayList<EventHandler>();
    private static final Map<String, String> codes = new HashMap<String, String>();
    private static final Random random = new Random();
    private static String appKey;

    public static void initSDK(Context context, String key, String secret) {
        appKey = key;
    }

    public static void registerEventHandler(EventHandler handler) {
        handlers.add(handler);
    }

    public static void unregisterAllEventHandler() {
        handlers.clear();
    }

    /** Issues a new code for the number (11 digits in country 86). */
    public static void getVerificationCode(String country, String phone) {
        if (appKey == null || phone == null || !phone.matches("1\\d{10}")) {
            fire(EVENT_GET_VERIFICATION_CODE, RESULT_ERROR, new IllegalArgumentException("bad phone number: " + phone));
            return;
        }
        String code = String.format("%04d", random.nextInt(10000));
        synchronized (codes) {
            codes.put(country + phone, code);
        }
        fire(EVENT_GET_VERIFICATION_CODE, RESULT_COMPLETE, true);
    }

    /** Accepts the code last issued for that number, once. */
    public static void submitVerificationCode(String country, String phone, String code) {
        String issued;
        synchronized (codes) {
            issued = codes.get(country + phone);
            if (issued != null && issued.equals(code)) {
                codes.remove(country + phone);
            }
        }
        if (issued != null && issued.equals(code)) {
            HashMap<String, Object> data = new HashMap<String, Object>();
            data.put("country", country);
            data.put("phone", phone);
            fire(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_COMPLETE, data);
        } else {
            fire(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_ERROR, new IllegalArgumentException("wrong code"));
        }
    }

    /** The code that the SMS to this number would carry, or null. */
    public static String lastCode(String country, String phone) {
        synchronized (codes) {
            return codes.get(country + phone);
        }
    }

    private static void fire(final int event, final int result, final Object data) {
        new Thread() {
            public void run() {
                for (EventHandler h : handlers) {
                    h.afterEvent(event, result, data);
                }
            }
        }.start();
    }
}
