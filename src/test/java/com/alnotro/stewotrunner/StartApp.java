package com.alnotro.stewotrunner;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.alnotro.stewotrunner.ui.activity.FlashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (README): runs the app in Robolectric the way a phone does. It is the host's part only: it starts
 * the stub server, grants what a user grants, launches the launcher activity, lets the splash route, and prints each
 * screen that shows (visible texts and view ids), with a PNG of it under target/screens/.
 * On a fresh install that is the intro screen, whose Continue the user then taps to reach the server stage.
 * Options: -Dstart.behindLicence=true begins behind the licence check (the state a passed check stores), so the splash
 * opens the user stage; -Dstart.email=... -Dstart.password=... then signs in there through the form.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Host.startServer();
        try {
            Host.grantAll();
            if (Boolean.getBoolean("start.behindLicence")) Host.storeBehindLicence();
            Activity flash = Robolectric.buildActivity(FlashActivity.class).setup().get();
            show(flash, "splash");
            Host.idleFor(2500);
            Activity screen = Host.follow(flash);
            show(screen, "1");
            Button next = screen.findViewById(R.id.bt_continue);
            if (next != null) {
                next.performClick();
                show(screen = Host.follow(screen), "2");
            }
            String email = System.getProperty("start.email");
            if (email != null && screen.findViewById(R.id.bt_user_auth) != null) {
                ((TextView) screen.findViewById(R.id.et_userId)).setText(email);
                ((TextView) screen.findViewById(R.id.et_userpass)).setText(System.getProperty("start.password", ""));
                screen.findViewById(R.id.bt_user_auth).performClick();
                Activity from = screen;
                Host.waitFor(() -> from.isFinishing() || org.robolectric.Shadows.shadowOf(from).peekNextStartedActivity() != null);
                show(Host.follow(from), "3");
            }
        } finally {
            Host.stopServer();
        }
    }

    private static void show(Activity activity, String step) throws Exception {
        Host.idleFor(500);
        View root = activity.getWindow().getDecorView();
        System.out.println("=== " + activity.getClass().getSimpleName() + " ===");
        print(root);
        int w = 480, h = 800;
        root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, w, h);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/screens/" + step + "-" + activity.getClass().getSimpleName() + ".png");
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("(saved " + out + ")");
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        String id = view.getId() == View.NO_ID ? null : idName(view);
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            System.out.println((id == null ? "" : "[" + id + "] ") + ((TextView) view).getText());
        else if (id != null && !id.startsWith("android:"))
            System.out.println("[" + id + "] " + view.getClass().getSimpleName());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
    }

    private static String idName(View view) {
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }
}
