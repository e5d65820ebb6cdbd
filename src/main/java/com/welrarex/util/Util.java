/*
 * Static Android helpers: toggling view visibility, building a styled label, showing and
 * dismissing a bottom popup menu, turning a posted timestamp into a relative-age text, reading the
 * app version, joining and splitting comma-separated lists, checking Wi-Fi and formatting the
 * current time. Only the popup helpers share state, through one static PopupWindow field, so
 * dismissPopwindow closes whatever showPopupWindow created last.
 */
package com.welrarex.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welrarex.sxln.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class Util {

    /**
     * Last window created by showPopupWindow, replaced on each show; read by dismissPopwindow and
     * by the user-center cancel handler. Null until the first show.
     */
    public static PopupWindow mPopupWindow;
    /**
     * Popup type codes for showPopupWindow; any other value shows the layout's default labels with
     * no background set and no cancel listener.
     */
    public static final int USER_CENTER_POP = 0;
    public static final int USER_BOOK_POP = 1;

    public static void switchView(View view){
        if(view.getVisibility()==View.VISIBLE){
            view.setVisibility(View.GONE);
        }else{
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The Boolean is unboxed, so a null show throws NullPointerException instead of hiding the
     * view.
     */
    public static void setViewState(View view ,Boolean show){
        if(show){
            view.setVisibility(View.VISIBLE);
        }else{
            view.setVisibility(View.GONE);
        }
    }

    /**
     * setTextSize(12) uses the default scaled-pixel unit.
     */
    public static TextView createTextViewByJava(Context context, String title){
        TextView textView = new TextView(context);
        textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));
        textView.setText(title);
        textView.setTextColor(context.getResources().getColor(R.color.white));
        textView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.round_bg_lemon_yellow_style));
        textView.setTextSize(12);

        return textView;
    }


    public static LayoutInflater getInflaterByContext(Context context){
        return (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }


    /**
     * Inflates the bottom menu, relabels its three buttons for USER_BOOK_POP, then shows it
     * focusable at the bottom center of the window holding view. The listener gets clicks on the
     * first two buttons for every type, and on the third only for USER_BOOK_POP.
     */
    public static void showPopupWindow(Activity mActivity, View view, View.OnClickListener listener,int type){

        View conentView = Util.getInflaterByContext(mActivity).inflate(R.layout.bottom_popwindow, null);

        Button btn_cam = (Button) conentView
                .findViewById(R.id.btn_cam);
        Button btn_photo = (Button) conentView
                .findViewById(R.id.btn_photo);
        Button btn_cancel = (Button) conentView
                .findViewById(R.id.btn_cancel);
        if (type == USER_BOOK_POP){
            btn_cam.setText("给他拨打电话");
            btn_photo.setText("给他发送短信");
            btn_cancel.setText("添加到手机通讯录");
        }

        mPopupWindow = new PopupWindow(conentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        if(type == USER_CENTER_POP){
            mPopupWindow.setBackgroundDrawable(new ColorDrawable(0x0fff));
        }else if(type == USER_BOOK_POP){
            // The cast assumes the cancel button's parent is a LinearLayout.
            LinearLayout.LayoutParams lp  = (LinearLayout.LayoutParams) btn_cancel.getLayoutParams();
            lp.topMargin = 0 ;
            btn_cancel.setLayoutParams(lp);
            mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        mPopupWindow.showAtLocation(view,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        btn_cam.setOnClickListener(listener);
        btn_photo.setOnClickListener(listener);
        // For USER_CENTER_POP the cancel button only closes the popup through the static field;
        // the caller's listener is not told.
        if(type == USER_CENTER_POP){
            btn_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPopupWindow.dismiss();
                }
            });
        }else if(type == USER_BOOK_POP){
            btn_cancel.setOnClickListener(listener);
        }

    }

    public static void dismissPopwindow(){
        if (mPopupWindow != null){
            mPopupWindow.dismiss();
        }
    }

    /**
     * Expects a date and time separated by one space, with dash-separated date and colon-separated
     * time fields. Fields are compared in order year, month, day, hour, minute, second, and the
     * first mismatch decides: a larger posted field gives the correct-the-clock text, otherwise
     * the difference is reported in that field's unit. Example: same year and month, posted day
     * 12, today 15 gives 发表于3日前; all fields equal gives 刚刚.
     */
    public static String getTime(String time){
        String postedParts[]=time.split(" ");
        String postedDate[]=postedParts[0].split("-");
        String postedTime[]=time.split(" ")[1].split(":");
        List<Integer> postedFields=new ArrayList<Integer>();
        for (int i = 0; i < postedDate.length; i++) {
            postedFields.add(new Integer(postedDate[i]));
        }
        // Bounded by the date field count, so it reads the first three time fields.
        for (int i = 0; i < postedDate.length; i++) {
            postedFields.add(new Integer(postedTime[i]));
        }
        Date now=new Date();
        // The current time uses dashes inside the time part as well, which is why nowTime is split
        // on '-' rather than ':'.
        SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH-mm-ss");
        String nowText= sdf.format(now);
        System.out.println(nowText);
        String nowParts[]=nowText.split(" ");
        String nowDate[]=nowParts[0].split("-");
        String nowTime[]=nowText.split(" ")[1].split("-");
        List<Integer> nowFields=new ArrayList<Integer>();
        for (int i = 0; i < nowDate.length; i++) {
            nowFields.add(new Integer(nowDate[i]));
        }
        for (int i = 0; i < nowTime.length; i++) {
            nowFields.add(new Integer(nowTime[i]));
        }
        for (int i = 0; i < postedFields.size(); i++) {
            if(postedFields.get(i)>nowFields.get(i)){
                return "请校正系统时间";
            }
            if(!postedFields.get(i).equals(nowFields.get(i))){

                if(i==0){
                    return "发表于"+(nowFields.get(i)-postedFields.get(i))+"年前";
                }
                if(i==1){
                    return "发表于"+(nowFields.get(i)-postedFields.get(i))+"月前";
                }
                if(i==2){
                    return"发表于"+(nowFields.get(i)-postedFields.get(i))+"日前";
                }
                if(i==3){
                    return "发表于"+(nowFields.get(i)-postedFields.get(i))+"小时前";
                }
                if(i==4){
                    return"发表于"+(nowFields.get(i)-postedFields.get(i))+"分钟前";
                }
                if(i==5){
                    return "发表于"+(nowFields.get(i)-postedFields.get(i))+"秒前";
                }
            }
        }
        return "刚刚";
    }


    /**
     * Returns this package's versionName, or an empty string if the lookup throws
     * NameNotFoundException.
     */
    public static String getCurrentVersion(Context mContext) {
        String appVersion = "";
        try {
            appVersion = mContext.getPackageManager().getPackageInfo(
                    mContext.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return appVersion;
    }


    /**
     * Joins items with commas and no spaces, e.g. [a, b, c] gives a,b,c; null or empty input gives
     * an empty string.
     */
    public static String lessonType2String(List<String> s){
        StringBuilder builder = new StringBuilder();
        if (s != null && s.size() != 0){
            for (int i = 0 ; i < s.size();i++) {
                if (i != s.size()-1) {
                    builder.append(s.get(i) + ",");
                } else {
                    builder.append(s.get(i));
                }
            }
        }
        return builder.toString();
    }

    /**
     * String.split drops trailing empty items, so a,b, gives [a, b] while a,,b keeps the empty
     * middle item. Items that contained commas before joining come back split apart.
     */
    public static List<String> String2LessonType(String s){
        List<String> list = new ArrayList<String>();

        if(s==null||s.length()==0) {
            return list;
        }

        for (String item : s.split(",")) {
            list.add(item);
        }
        return list;
    }

    /**
     * Check if there is any connectivity to a Wifi network
     */
    public static boolean isWifiConnected(Context context) {
        // Returns false for a null context or when no Wi-Fi network info exists; otherwise reports
        // isAvailable, which differs from having an active connection.
        if(context != null){
            ConnectivityManager conMgr = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo wifiNetwork = conMgr
                    .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (wifiNetwork != null) {
                //判断网络是否可用
                return wifiNetwork.isAvailable();
            }
        }


        return false;
    }

    /**
     * 获取当前时间
     */
    public static String getCurrentTime(){
        // Formats as year/month/day hour:minute in 24-hour form, without seconds.
        SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy/MM/dd HH:mm",Locale.CHINA);
        Long time=System.currentTimeMillis();
        return simpleDateFormat.format(time);
    }

}
