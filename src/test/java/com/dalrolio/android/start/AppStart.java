package com.dalrolio.android.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.ui.activities.RootActivity;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

/**
 * The start command: the application that the manifest names starts, the launcher runs, the screen
 * it starts opens; its visible texts are printed and a screenshot is saved to target/start-screen.png.
 * Run with: mvn -B -ntp test -Dtest=AppStart; with -Dstart.onboarded=true onboarding counts as done (the
 * preference the app keeps) and the API is a local server answering src/test/resources/start/nearby.json.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        MockWebServer server = new MockWebServer();
        if (Boolean.getBoolean("start.onboarded")) {
            server.enqueue(new MockResponse().setBody(new String(Files.readAllBytes(
                    Paths.get("src/test/resources/start/nearby.json")), "UTF-8")));
            String root = server.url("/").toString();
            AppData.instance().settings().setApiRoots(root, root);
            RuntimeEnvironment.getApplication().getSharedPreferences("app_preferences", 0).edit()
                    .putBoolean("onboarding_completed", true).commit();
        }
        Activity root = Robolectric.buildActivity(RootActivity.class).setup().get();
        Intent next = shadowOf(root).getNextStartedActivity();
        System.out.println("Application: " + root.getApplication().getClass().getName());
        System.out.println("Launcher started: " + next.getComponent().getClassName());
        Class<? extends Activity> screenClass;
        try {
            screenClass = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new AssertionError("The screen the launcher started is not in the build yet: " + e.getMessage());
        }
        Activity screen = Robolectric.buildActivity(screenClass, next).setup().visible().get();
        // The screen's answer comes in; a location fix that never comes times out as on a device.
        for (int i = 0; i < 80 && Boolean.getBoolean("start.onboarded") && server.getRequestCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        View decor = screen.getWindow().getDecorView();
        System.out.println("Screen reached: " + screenClass.getName());
        printTexts(decor);
        Bitmap bitmap = Bitmap.createBitmap(Math.max(decor.getWidth(), 1), Math.max(decor.getHeight(), 1), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File png = new File("target/start-screen.png");
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
        server.shutdown();
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
