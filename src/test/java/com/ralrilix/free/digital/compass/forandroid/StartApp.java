package com.ralrilix.free.digital.compass.forandroid;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.weather.stub.WeatherStubServer;

/**
 * The program's start in its host here: runs the launcher (SplashActivity, through AppClass) in
 * Robolectric with the weather stand-in on 127.0.0.1, lets the splash's 5 s pass and prints what
 * the screen that opens shows. Run it with: mvn -B -ntp test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        WeatherStubServer server = WeatherStubServer.start(0);
        System.setProperty("weather.api.url", server.baseUrl());
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        System.out.println("START: " + splash.getClass().getSimpleName() + " shown, weather API at " + server.baseUrl());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        System.out.println("START: after 5 s the splash opened " + screen.getClass().getSimpleName() + ", which shows:");
        print(screen.getWindow().getDecorView());
        server.stop();
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("START:   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
