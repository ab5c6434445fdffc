package com.zalderix.wl.owner.android;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.StringReader;

/**
 * Starts the app as its host would: the stand-in server on a loopback port, the app under
 * Robolectric from its launcher activity, then one step a line from the arguments or, with none,
 * from standard input, printing the screen after each.
 * Usage: {@code Launcher [--data <link>] [step ...]}; steps: click ID, type ID TEXT, back, pull ID
 * (pull to refresh), grant / deny (the last permission request), away (leave the app and come
 * back), wait MS, shot FILE.png, allow PERMISSION, pick FILE (the image another app hands back),
 * scan FILE (the QR camera's frame), push JSON (a tapped notification), open ACTIVITY, restart,
 * scroll ID (a list to its end), expire (the server forgets every token), release VERSION [force]
 * (the server offers a new version), quit.
 */
public final class Launcher {

    public static void main(String[] args) throws Exception {
        StringBuilder steps = new StringBuilder();
        for (int i = 0; i < args.length; i++) {
            if ("--data".equals(args[i]) && i + 1 < args.length) {
                System.setProperty("launcher.data", args[++i]);
            } else {
                steps.append(args[i]).append('\n');
            }
        }
        if (steps.length() > 0) {
            System.setProperty("launcher.steps", steps.toString());
        }
        Result result = new JUnitCore().run(Session.class);
        for (Failure f : result.getFailures()) {
            System.out.println(f.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** The session inside Robolectric's sandbox. */
    @RunWith(RobolectricTestRunner.class)
    public static class Session {
        /** The server is named before the app starts: the app reads its address once. */
        @BeforeClass
        public static void startServer() {
            AppHost.server();
        }

        @Test
        public void run() throws Exception {
            AppHost host = new AppHost().launch(System.getProperty("launcher.data"));
            System.out.println(host.screen());
            String steps = System.getProperty("launcher.steps");
            BufferedReader in = new BufferedReader(steps != null
                    ? new StringReader(steps) : new InputStreamReader(System.in, "UTF-8"));
            String line;
            while ((line = in.readLine()) != null && !"quit".equals(line.trim())) {
                if (line.trim().isEmpty()) {
                    continue;
                }
                System.out.println("> " + line);
                try {
                    host.step(line);
                } catch (RuntimeException e) {
                    System.out.println("step failed: " + e);
                }
                System.out.println(host.screen());
            }
        }
    }
}
