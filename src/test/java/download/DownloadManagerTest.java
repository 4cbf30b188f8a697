/*
 * Downloads a file from MerchantServer through DownloadManager's builder and checks the listener's
 * events in order. A good download gives a start carrying the final size, percentages that never
 * fall, then 100% and success. A missing file yields only an error.
 */
package download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.draromex.education.AppTestBase;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import merchant.MerchantServer;

import org.junit.Test;

public class DownloadManagerTest extends AppTestBase {
    private final List<String> events = new ArrayList<>();

    private final DownloadListener listener = new DownloadListener() {
        protected void onStart(DownloadTask task, int fileSize, int offset) { events.add("start " + fileSize); }
        // An integer percentage, so 512 of 2048 bytes records 25%.
        protected void onProgress(DownloadTask task, int soFarBytes, int totalBytes) { events.add(soFarBytes * 100 / totalBytes + "%"); }
        protected void onSuccess(DownloadTask task) { events.add("success"); }
        protected void onError(DownloadTask task, Throwable e) { events.add("error"); }
        protected void onCancel(DownloadTask task) { events.add("cancel"); }
        protected void onPause(DownloadTask task, int fileSize, int offset) { events.add("pause"); }
    };

    @Test
    public void downloadsWithRisingProgressAndReportsAMissingFile() throws Exception {
        DownloadManager.init(context());
        File file = new File(context().getCacheDir(), "new.apk");
        String base = MerchantServer.start();
        DownloadManager.getInstance().url(base + "download/jiechangtu-1.1.0.apk").path(file.getPath()).listener(listener).start();
        settle();
        assertTrue(file.length() > 0);
        assertEquals("start " + file.length(), events.get(0));
        assertEquals("100%", events.get(events.size() - 2));
        assertEquals("success", events.get(events.size() - 1));
        // Starts at 2 so that each progress entry is compared with the one before, index 1 being
        // the first; index 0 is the start event.
        for (int i = 2; i < events.size() - 1; i++) {
            assertTrue(Integer.parseInt(events.get(i).replace("%", "")) >= Integer.parseInt(events.get(i - 1).replace("%", "")));
        }

        events.clear();
        DownloadManager.getInstance().url(base + "download/none.apk").path(file.getPath()).listener(listener).start();
        settle();
        // No start or progress for the missing file, just one error.
        assertEquals("[error]", events.toString());
    }
}
