package com.teltevan.avatar.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.candyparty.tgpd.R;
import com.luck.picture.lib.entity.LocalMedia;
import com.teltevan.avatar.TestSupport;
import com.teltevan.avatar.model.QnPathData;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class ImageUploadTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private List<QnPathData> uploaded;
    private MaterialDialog dialog;

    @Test
    public void pickedImagesAreUploadedInOrderAndServedBack() throws Exception {
        TestSupport.startServer();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        File first = png(3, 2);
        File second = png(5, 7);
        ImageUploader.getInstance(activity).upload(Arrays.asList(media(first), media(second)),
                ImageUploader.UploadMode.COMPRESS_PATH, new ImageUploader.UploadCallback() {
                    @Override
                    public void onUploaded(MaterialDialog d, List<QnPathData> list) {
                        dialog = d;
                        uploaded = list;
                    }
                });
        TestSupport.waitFor(() -> uploaded != null);

        assertTrue(dialog.isShowing());
        assertEquals(2, uploaded.size());
        assertEquals(Arrays.asList(3, 2, 5, 7), Arrays.asList(uploaded.get(0).getWidth(),
                uploaded.get(0).getHeight(), uploaded.get(1).getWidth(), uploaded.get(1).getHeight()));
        String host = activity.getString(R.string.image_host);
        assertArrayEquals(Files.readAllBytes(first.toPath()), get(host + uploaded.get(0).getPath()));
        assertArrayEquals(Files.readAllBytes(second.toPath()), get(host + uploaded.get(1).getPath() + "?imageView2/1/w/200"));

        // A file the server can't read as an image: its message is toasted, the dialog closed, no callback.
        dialog.dismiss();
        uploaded = null;
        File text = tmp.newFile("note.png");
        Files.write(text.toPath(), "不是图片".getBytes("UTF-8"));
        ImageUploader.getInstance(activity).uploadImage(text.getPath(), new ImageUploader.UploadCallback() {
            @Override
            public void onUploaded(MaterialDialog d, List<QnPathData> list) {
                uploaded = list;
            }
        });
        TestSupport.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("不支持的图片格式", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(uploaded);
    }

    private File png(int width, int height) throws Exception {
        File file = tmp.newFile(width + "x" + height + ".png");
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", file);
        return file;
    }

    private static LocalMedia media(File file) {
        return new LocalMedia(file.getPath(), "image/png", 0, 0, false, true);
    }

    private static byte[] get(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }
}
