package tmprealm;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import com.calremex.xqrj.App;
import com.calremex.xqrj.worker.UploadWorker;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TmpWorkTest {
    @Test
    public void wm2() throws Exception { wm(); }
    @Test
    public void wm() throws Exception {
        WorkManager wm = WorkManager.getInstance(App.getInstance());
        wm.enqueue(new OneTimeWorkRequest.Builder(UploadWorker.class).build()).getResult().get();
        System.out.println("WM OK " + wm);
    }
}
