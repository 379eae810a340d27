/*
 * At process start, initializes CatchException with the application and registers it as the
 * default handler for uncaught exceptions on threads that set none of their own. It also keeps a
 * static list of activities, which addEquipmentActivity only appends to.
 */
package com.ellebex.application;

import android.app.Activity;
import android.app.Application;

import com.ellebex.exception.CatchException;

import java.util.ArrayList;
import java.util.List;

public class MantonApplication extends Application {

    private static List<Activity> equipmentActivitys = new ArrayList<Activity>();

    @Override
    public void onCreate() {
        super.onCreate();
        CatchException catchException = CatchException.getInstance();
        catchException.init(this);
        Thread.setDefaultUncaughtExceptionHandler(catchException);
    }

    public static void addEquipmentActivity(Activity activity) {
        equipmentActivitys.add(activity);
    }
}
