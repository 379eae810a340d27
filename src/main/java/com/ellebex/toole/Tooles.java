package com.ellebex.toole;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ellebex.activity.R;
import com.ellebex.model.MantonLoginData;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Tooles {

	private static final String LOGIN_PREFS = "loginData";
	private static final String TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

	/** The saved account, or null when none is saved. */
	public static MantonLoginData readLoginData(Context context) {
		SharedPreferences sp = context.getSharedPreferences(LOGIN_PREFS, Context.MODE_PRIVATE);
		String userName = sp.getString("userName", null);
		if (userName == null) {
			return null;
		}
		MantonLoginData data = new MantonLoginData();
		data.setUserName(userName);
		data.setPassword(sp.getString("password", ""));
		return data;
	}

	/** Saves the account for the next start; null clears it. */
	public static void saveLoginData(MantonLoginData data, Context context) {
		SharedPreferences.Editor editor = context.getSharedPreferences(LOGIN_PREFS, Context.MODE_PRIVATE).edit();
		if (data == null) {
			editor.clear();
		} else {
			editor.putString("userName", data.getUserName()).putString("password", data.getPassword());
		}
		editor.commit();
	}

	/** The app's folder on external storage (inside the app's own files when none is mounted). */
	public static String getBaseSaveUrl(Context context) {
		File root = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
				? Environment.getExternalStorageDirectory() : context.getFilesDir();
		return root.getPath() + "/AZY";
	}

	/** 0 no network, 1 wifi, 2 another (mobile) network. */
	public static int checkNetState(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		if (info == null || !info.isConnected()) {
			return 0;
		}
		return info.getType() == ConnectivityManager.TYPE_WIFI ? 1 : 2;
	}

	public static void setWindowStatusBarColor(Activity activity, int colorResId) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, colorResId));
		}
	}

	/** True when the camera may be used; otherwise the caller asks for the permission. */
	public static boolean setCAMERAPermission(Context context) {
		return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || ContextCompat.checkSelfPermission(context,
				Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
	}

	/** A loading dialog with the message, that the user cannot dismiss (the caller does). */
	public static Dialog createLoadingDialog(Context context, String msg) {
		return loadingDialog(context, msg, false);
	}

	/** A loading dialog with the message, that the back key may close. */
	public static Dialog createLoadingDialog2(Context context, String msg) {
		return loadingDialog(context, msg, true);
	}

	private static Dialog loadingDialog(Context context, String msg, boolean cancelable) {
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setGravity(Gravity.CENTER);
		layout.setPadding(40, 30, 40, 30);
		layout.setBackgroundColor(0xCC000000);
		layout.addView(new ProgressBar(context));
		TextView tvMsg = new TextView(context);
		tvMsg.setTextColor(Color.WHITE);
		tvMsg.setText(msg);
		layout.addView(tvMsg);
		Dialog dialog = new Dialog(context, R.style.alert_dialog);
		dialog.setContentView(layout);
		dialog.setCancelable(cancelable);
		dialog.setCanceledOnTouchOutside(false);
		return dialog;
	}

	/** Now, in the form of getToTimeDate. */
	public static String getHMSTime() {
		return new SimpleDateFormat(TIME_FORMAT, Locale.getDefault()).format(new Date());
	}

	/** Formats a time given in milliseconds since 1970 (the token's expiry). */
	public static String getToTimeDate(long time) {
		return new SimpleDateFormat(TIME_FORMAT, Locale.getDefault()).format(new Date(time));
	}

	/** Milliseconds from start to end (negative when end is past), 0 when either cannot be read. */
	public static int getTimeExpend(String start, String end) {
		SimpleDateFormat format = new SimpleDateFormat(TIME_FORMAT, Locale.getDefault());
		try {
			long ms = format.parse(end).getTime() - format.parse(start).getTime();
			return (int) Math.max(Integer.MIN_VALUE, Math.min(Integer.MAX_VALUE, ms));
		} catch (ParseException e) {
			return 0;
		}
	}
}
