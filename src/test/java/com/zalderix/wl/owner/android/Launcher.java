package com.zalderix.wl.owner.android;

import com.zalderix.wl.owner.server.StandInServer;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.StringReader;

/**
 * Starts the app as its host would: the stand-in server on a loopback port, the app under
 * Robolectric from its launcher activity, then one step a line from the arguments or, with none,
 * from standard input, printing the screen after each.
 * Usage: {@code Launcher [--data <link>] [step ...]}; steps: click ID, type ID TEXT, back, wait MS,
 * shot FILE.png, allow / deny (the last permission request), quit.
 */
public final class Launcher {

    public static void main(String[] args) throws Exception {
        StandInServer server = StandInServer.start(Integer.getInteger("wl.port", 0));
        System.setProperty("wl.server", server.baseUrl());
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
        server.stop();
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** The session inside Robolectric's sandbox. */
    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Session {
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
