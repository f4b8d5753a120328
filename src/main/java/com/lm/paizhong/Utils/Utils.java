/*
 * Stateless static helpers shared across the screens: reading and checking form input, opening the
 * login screen, the dialler and the keyboard service, screen metrics, byte and id building,
 * version lookup, envelope parsing and reverse geocoding. No call keeps state for the next one.
 */
package com.lm.paizhong.Utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lm.paizhong.DataBean.BaseBean;
import com.lm.paizhong.LoginActivity.LoginActivity;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Small helpers shared by the screens.
 */
public class Utils {

    /** A new, empty parameter map for one request. */
    public static Map<String, Object> getMap() {
        // A fresh map on each call, so the parameters of one request never leak into another.
        return new HashMap<>();
    }

    public static String getEditText(EditText editText) {
        // trim drops leading and trailing whitespace, so a field holding only spaces reads as "".
        return editText.getText().toString().trim();
    }

    public static String getText(TextView textView) {
        return textView.getText().toString().trim();
    }

    public static String getEditTextHint(EditText editText) {
        return editText.getHint() == null ? "" : editText.getHint().toString();
    }

    /** A mainland mobile number: 11 digits starting with 1 and 3 to 9. */
    public static boolean isPhoneNumber(String phone) {
        // String.matches must cover the whole string, so a second digit of 0 to 2, a twelfth
        // digit, spaces or a country prefix all fail; null gives false.
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }

    /** 6 to 16 letters or digits. */
    public static boolean isPWDRule(String pwd) {
        // A whole-string match: 5 or 17 characters fail, as does any space or symbol; null gives
        // false.
        return pwd != null && pwd.matches("[A-Za-z0-9]{6,16}");
    }

    public static void gotoLogin(Activity activity) {
        // No intent flags are set, so the login screen opens on top and the caller stays on the
        // back stack.
        activity.startActivity(new Intent(activity, LoginActivity.class));
    }

    public static void hideJianPan(Activity activity, View view) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flags 0 hides the keyboard unconditionally; the view only supplies the window token, so
        // any attached view in that window works.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /** Screen width in px. */
    public static int getWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getStatusViewHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Id 0 means the platform has no such dimen, and the height is then 0.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static String buildTransaction(String type) {
        // The type prefix followed by the current time in milliseconds; two calls with the same
        // type in the same millisecond give the same string.
        return type + System.currentTimeMillis();
    }

    public static byte[] bmpToByteArray(Bitmap bmp) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // JPEG at quality 90; JPEG keeps no alpha channel, so transparent areas are lost.
        bmp.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    public static String getVerName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static BaseBean getBaseBean(String json) {
        // Unlike the parse in MyStringCallBack, a malformed body throws JsonSyntaxException here.
        return new Gson().fromJson(json, BaseBean.class);
    }

    /** The city of the location, "" when the geocoder has none. */
    public static String getAddressByLocation(Activity activity, Location location) {
        try {
            // The geocoder call is synchronous and asks for at most one result; any exception,
            // such as an I/O failure or a missing geocoding service, is swallowed and ends at the
            // "" below.
            List<Address> list = new Geocoder(activity, Locale.getDefault()).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (list != null && !list.isEmpty() && list.get(0).getLocality() != null) {
                return list.get(0).getLocality();
            }
        } catch (Exception ignored) {
        }
        return "";
    }

    /** Opens the dialler with the number filled in. */
    public static void callPhoneSpik(Activity activity, String phone) {
        // ACTION_DIAL only fills the number in; the user places the call, so no call permission is
        // needed.
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }
}
