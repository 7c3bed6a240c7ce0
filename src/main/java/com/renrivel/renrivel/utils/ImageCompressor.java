/*
 * Decodes an image from a URI and, when it exceeds the size limits, scales it to fit, compresses
 * it, writes it to a temp file in the cache and returns a FileMeta for the result. compressImage
 * reads the bitmap through myDecodeFile, which picks a decoder by API level. Failures are rethrown
 * unchanged through sneakyThrow. compressImage$default fills omitted arguments from a bit mask
 * before delegating.
 */
package com.renrivel.renrivel.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import com.renrivel.renrivel.page.main.media.FileMeta;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

public final class ImageCompressor {

    /**
     * Compress image resources to fit the given width and height constraints.
     * An image that already fits is returned as it is; otherwise the scaled image is written
     * to a temporary file in the cache directory.
     * @param quality Quality passed to {@link Bitmap#compress}, from 0 to 100.
     */
    public static FileMeta compressImage(Context ctx,
                                         Uri uri,
                                         Bitmap.CompressFormat imageCompressFormat,
                                         int maxWidth,
                                         int maxHeight,
                                         int quality) {

        Intrinsics.checkNotNullParameter(ctx, "context");
        Intrinsics.checkNotNullParameter(uri, "imageUri");
        Intrinsics.checkNotNullParameter(imageCompressFormat, "format");

        // The whole image is decoded at full size before any size check.
        Bitmap b = myDecodeFile(ctx, uri);
        int origWidth = b.getWidth(); int origHeight = b.getHeight();

        if (origWidth <= maxWidth && origHeight <= maxHeight) {

            // Both dates come from the file at the URI's path; java.io.File.lastModified returns 0
            // for a path that is not an existing file, which gives the epoch as both dates.
            String imageFilePath = uri.getPath();
            long timestamp = new File(imageFilePath).lastModified();
            
            Date dt = new Date(timestamp);
            
            ImageSize sz = new ImageSize(origWidth, origHeight);
            
            // The size passed is the decoded bitmap's byte count in memory, not the length of the
            // file.
            return new FileMeta(uri, MediaKind.IMAGE, dt, dt, b.getByteCount(), sz);
        }

        ImageSize finalSize;
        double resizeWidth = maxWidth;
        double resizeHeight = maxHeight;

        // The scale is the smaller of the two ratios, so both limits hold and the aspect ratio is
        // kept. Example: 4000x3000 with limits 1200x1200 gives ratios 0.4 and 0.3, so the scale is
        // 0.3 and the result is 1200x900; products are truncated toward zero.
        if (origWidth != 0 && origHeight != 0) {
            double scale_h = resizeHeight / origHeight;
            double scale_w = resizeWidth / origWidth;
            double scale = Math.min(scale_h, scale_w);
            finalSize = new ImageSize((int) (origWidth * scale), (int) (origHeight * scale));
        } else {
            // A zero width or height gives no usable ratio, so the limits themselves become the
            // target size.
            finalSize = new ImageSize(maxWidth, maxHeight);
        }
        
        // false turns off bilinear filtering during scaling.
        Bitmap img = Bitmap.createScaledBitmap(b, finalSize.getWidth(), finalSize.getHeight(), false);

        try {
            
            // The name prefix and the .jpg suffix stay the same whatever format is requested.
            File compressed = File.createTempFile("JPEG_TEMP", ".jpg", ctx.getCacheDir());

            // The bitmap is compressed into memory first and then written out in a single write;
            // try-with-resources closes the stream even if the write fails.
            ByteArrayOutputStream baos = new ByteArrayOutputStream();

            img.compress(imageCompressFormat, quality, baos);

            byte[] byteArray = baos.toByteArray();

            try (FileOutputStream fos = new FileOutputStream(compressed)) {

                fos.write(byteArray);
                fos.flush();
            }

            long lm = compressed.lastModified();
            
            Date dt = new Date(lm);

            int w = img.getWidth();
            int h = img.getHeight();

            ImageSize sz = new ImageSize(w, h);
            Uri ur = Uri.fromFile(compressed);

            // Here the byte count is that of the scaled bitmap in memory, and the URI is a file
            // URI pointing at the temp file.
            return new FileMeta(ur, MediaKind.IMAGE, dt, dt, img.getByteCount(), sz);

        } catch (Exception e) {
            
            e.printStackTrace();
            // The exception is printed and then rethrown as it is, checked or not; sneakyThrow
            // never returns, so the throw keyword only satisfies the compiler.
            throw sneakyThrow(e);
        }
    }

    /**
     * Applies the defaults (1200 for the maximum width and height, 90 for the quality)
     * to the arguments whose bits are set in {@code mask}.
     */
    public static FileMeta compressImage$default(Context ctx,
                                                 Uri uri,
                                                 Bitmap.CompressFormat imageCompressFormat,
                                                 int maxWidth,
                                                 int maxHeight,
                                                 int quality,
                                                 int mask,
                                                 Object marker) {
        // Bits 8, 0x10 and 0x20 stand for the fourth, fifth and sixth parameters; a set bit
        // replaces maxWidth, maxHeight or quality with 1200, 1200 or 90. Example: mask 0x18 with
        // quality 70 compresses to at most 1200x1200 at quality 70. marker is ignored.
        return compressImage(ctx, uri, imageCompressFormat,
                (mask & 8) != 0 ? 1200 : maxWidth,
                (mask & 0x10) != 0 ? 1200 : maxHeight,
                (mask & 0x20) != 0 ? 90 : quality);
    }

    private static Bitmap myDecodeFile(Context ctx, Uri imageUri) {
        
        Bitmap out;

        try {
            // API 28 and up use ImageDecoder; older versions fall back to
            // MediaStore.Images.Media.getBitmap.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                ImageDecoder.Source src = ImageDecoder.createSource(ctx.getContentResolver(), imageUri);
                out = ImageDecoder.decodeBitmap(src);
            }
            else {
                @SuppressWarnings("deprecation")
                Bitmap val = MediaStore.Images.Media.getBitmap(ctx.getContentResolver(), imageUri);

                out = val;
            }
        }
        catch (IOException ex) {
            throw sneakyThrow(ex);
        }
        return out;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown without being
        // wrapped.
        throw (T) thrown;
    }
}
