/*
 * Checks the update prompt: at launch a newer version is downloaded through DownloadService and
 * handed to the installer as an APK, and on return to the foreground only a forced update prompts,
 * with no close button.
 */
package com.zalderix.wl.owner.android.home;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.zalderix.wl.owner.android.AppTestCase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

/** The update prompt: on start-up with the download and install, and when the app returns. */
public class UpdateJobsTest extends AppTestCase {

    @Test
    public void newerVersionOnStartIsDownloadedAndHandedToTheInstaller() throws Exception {
        host.launch(null).click("tv_ok");
        assertEquals("1. 优化货源发布流程\n2. 修复已知问题", text("tv_update_content"));
        // find serves as the check: an update that is not forced must offer img_delete to close
        // it.
        host.find("img_delete");
        host.click("立即更新");
        assertEquals(DownloadService.class, host.services.get(0).getClass());
        // the download runs on its own thread: give a busy machine time
        for (int i = 0; i < 50 && text("tv_ok").startsWith("更新中"); i++) {
            host.waitMs(100);
        }
        assertEquals("更新完毕", text("tv_ok"));
        Intent install = host.sent(Intent.ACTION_VIEW);
        assertEquals("application/vnd.android.package-archive", install.getType());
        // the FileProvider path "files" is the app's external files directory
        Application app = RuntimeEnvironment.getApplication();
        // Removing the /files/ prefix from the content URI path leaves the file's path under the
        // external files directory, whose bytes must match the APK the server sent.
        File apk = new File(app.getExternalFilesDir(null), install.getData().getPath().substring("/files/".length()));
        assertArrayEquals(server.file("wl-owner-1.2.0.apk"), Files.readAllBytes(apk.toPath()));
    }

    @Test
    public void returningToTheFrontPromptsOnlyAForcedUpdateThatCannotBeClosed() {
        loggedIn().leaveAndReturn();
        // A version that is not forced prompts nothing when the app returns.
        assertTrue(host.dialogs().isEmpty());
        server.setVersion("1.3.0", true);
        host.leaveAndReturn();
        // A forced 1.3.0 prompt has no close button, and back leaves it open, so its notes stay on
        // screen.
        assertThrows(IllegalArgumentException.class, () -> host.find("img_delete"));
        host.back();
        assertEquals("1. 优化货源发布流程\n2. 修复已知问题", text("tv_update_content"));
    }
}
