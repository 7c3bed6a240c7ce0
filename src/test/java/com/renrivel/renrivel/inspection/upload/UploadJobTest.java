package com.renrivel.renrivel.inspection.upload;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.net.Uri;
import app.resource.Status;
import com.renrivel.renrivel.page.main.media.upload.InspectionBottomSheetViewModel;
import com.renrivel.renrivel.testing.Graph;
import com.renrivel.renrivel.utils.MediaKind;
import java.awt.image.BufferedImage;
import java.io.File;
import javax.imageio.ImageIO;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A manual inspection photo: the presigned S3 token, the multipart upload, then the inspection naming the uploaded file. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ImageDecoderShadow.class)
public class UploadJobTest {
    /** The upload of a photo for the robot, as the inspection sheet starts it; returns how it ended. */
    private static Status upload(String robotId) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File photo = new File(app.getCacheDir(), "photo.jpg");
        ImageIO.write(new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        InspectionBottomSheetViewModel upload = Graph.signedIn().getUploadViewModelFactory().create(InspectionBottomSheetViewModel.class);
        upload.startManualInspection(app, Uri.fromFile(photo), robotId, "2", "1", "1", MediaKind.IMAGE);
        return Graph.await(upload.getUiState(), s -> s == Status.LOADING ? null : s);
    }

    @Test public void aPhotoIsUploadedWithItsToken() throws Exception {
        assertEquals(Status.SUCCESS, upload("RB-0001"));
    }

    @Test public void anInspectionTheServerRefusesEndsInError() throws Exception {
        assertEquals(Status.ERROR, upload("RB-0002")); // not the user's robot
    }
}
