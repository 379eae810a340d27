package com.ellebex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ellebex.activity.Appstart;
import com.ellebex.activity.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * The app's start: Appstart under Robolectric, its host, against the stand-in server (AppTest starts
 * it and points StaticDatas.ServerIP at it). It walks what a new user does and prints each screen:
 * the login screen, a login with -Daccount (agent by default; password -Dpassword, 123456), the
 * main screen, a second launch that logs in by itself, the main screen's three tabs, the logout.
 * Run: mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
public class StartApp extends AppTest {

    @Test
    public void start() throws Exception {
        Activity login = follow(launch()).get();
        ((EditText) login.findViewById(R.id.et_userName)).setText(System.getProperty("account", "agent"));
        ((EditText) login.findViewById(R.id.et_password)).setText(System.getProperty("password", "123456"));
        print("login: typed the account and the password", login);
        login.findViewById(R.id.btn_login).performClick();
        follow(login).pause().stop().destroy();

        System.out.println("\n## second launch: the saved login is used");
        ActivityController<? extends Activity> c = follow(launch());
        Activity main = c.get();
        for (int tab : new int[]{R.id.rb_home, R.id.rb_monitor, R.id.rb_me}) {
            main.findViewById(tab).performClick();
            idle();
            print("tab " + ((TextView) main.findViewById(tab)).getText(), main);
        }
        main.findViewById(R.id.iv_logout).performClick();
        c.pause().stop().destroy();
        follow(main);
    }

    private static Activity launch() {
        Activity a = Robolectric.buildActivity(Appstart.class).setup().get();
        print("start", a);
        return a;
    }

    /** Waits until the activity starts the next one, builds that one and prints it. */
    private static ActivityController<? extends Activity> follow(final Activity from) throws Exception {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent next = shadowOf(from).getNextStartedActivity();
        ActivityController<? extends Activity> c = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup();
        idle();
        print("opened", c.get());
        return c;
    }

    private static void print(String step, Activity a) {
        StringBuilder shown = new StringBuilder();
        texts(a.getWindow().getDecorView(), shown);
        System.out.println("\n== " + a.getClass().getSimpleName() + " (" + step + ")\n" + shown);
    }

    private static void texts(View v, StringBuilder out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t.length() == 0 && v instanceof EditText) {
                t = ((EditText) v).getHint();
            }
            if (t != null && t.length() > 0) {
                out.append(out.length() == 0 || out.charAt(out.length() - 1) == '\n' ? "" : " | ").append(t);
            }
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}
