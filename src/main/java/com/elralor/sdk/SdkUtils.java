package com.elralor.sdk;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import com.elralor.sdk.api.images.DeviceOrientation;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class SdkUtils {

    /**
     * Make sure a string starts with '/'
     * @param path Path to modify
     * @return Path starting with '/'
     */
    private static String ensureLeadingSlash(String path){
        // Throws on an empty string, because charAt(0) needs at least one character.
        return path.charAt(0) != '/' ? "/" + path : path;
    }

    /**
     * Make sure a string ends with '/'
     * @param path Path to modify
     * @return Path ending with '/'
     */
    private static String ensureTrailingSlash(String path) {
        // Throws on an empty string; the caller must pass a non-empty path.
        return path.charAt(path.length() - 1) != '/' ? path + "/" : path;
    }

    /**
     * Copies an asset to a file.
     * @param androidContext The Android context of the current app or activity.
     * @param inputPath input path to the asset, e.g. the same input path you would use
     *                  in {@link AssetManager#open(String)}
     * @param outputPath output path to the extracted file, e.g. The same input path you would use
     *                   in {@link Files#newOutputStream(Path, OpenOption...)}
     * @throws IOException If anything goes wrong during file IO
     */
    private static void copyAsset(Context androidContext, String inputPath, String outputPath) throws IOException{
        InputStream in = androidContext.getAssets().open(inputPath);

        // Overwrites an existing file at the output path.
        OutputStream out = Files.newOutputStream(Paths.get(outputPath));

        // Transfer bytes from in to out
        byte[] buf = new byte[1024];
        int len;
        // Stops on the first read returning 0 or less; the end of stream returns -1.
        while ((len = in.read(buf)) > 0) {
            out.write(buf, 0, len);
        }

        // Streams are closed only on success; an IOException from the loop skips both closes.
        in.close();
        out.close();
    }

    /**
     * Extracts a directory and its contents to a directory on the phone.
     * @param androidContext The Android context of the current app or activity.
     * @param inputPath input path to the asset, e.g. the same input path you would use
     *                  in {@link AssetManager#open(String)}
     * @param outputPath directory, relative to the app's files directory, in which the assets will be extracted.
     * @return Path to the extracted directory as an absolute path
     */
    public static String extractAssets(Context androidContext, String inputPath, String outputPath){
        // Extracted path lies under the files directory and gets a leading slash
        String extractedPath = androidContext.getFilesDir() + ensureLeadingSlash(outputPath);

        File outputDir = new File(extractedPath);
        try {
            // Create output directory if it doesn't exist.
            ensureDirectory(outputDir);

            // Get files in input directory
            AssetManager assetManager = androidContext.getAssets();
            // An empty or missing asset path yields an empty array, so nothing is copied.
            String[] files = assetManager.list(inputPath);

            // Early error return if files is null
            if (files == null) {
                return extractedPath;
            }

            // Any IOException, here or in a recursive call's copy, ends the whole walk and returns
            // the path anyway, so callers cannot tell a partial extraction.
            for (String filename : files){
                // Listing the presumed path tells files (empty list) from folders (non-empty list).
                String newInputPath = ensureTrailingSlash(inputPath) + filename;
                String[] contents = assetManager.list(newInputPath);

                // Early error return if contents is null
                if (contents == null) {
                    return extractedPath;
                }

                // Files return an empty list of length 0. Otherwise it is a folder.
                if (contents.length == 0){
                    // Extract asset
                    String inputDescStr = newInputPath;
                    String outputDescStr = ensureTrailingSlash(extractedPath) + filename;
                    copyAsset(androidContext, inputDescStr, outputDescStr);
                } else {
                    // Recursive extraction
                    extractAssets(androidContext, newInputPath, ensureTrailingSlash(outputPath) + filename);
                }
            }
        }catch (IOException e){
            // Return early from extractAssets
            return extractedPath;
        }
        return extractedPath;
    }

    /**
     * Copies a directory and its contents to a public directory that is available to the user.
     * @apiNote This method is blocking and may take a while to return.
     * @param outputPath path of the public output directory.
     */
    public static boolean copyDirectoryToMediaStore(ContentResolver contentResolver, String inputPath, String outputPath){
        // Failures do not stop the walk; each entry is tried and the result is the AND of all of
        // them.
        boolean allSucceeded = true;

        File inputDir = new File(inputPath);

        // Get files and directories in path
        File[] directoryContents = inputDir.listFiles();

        // A missing or non-directory input counts as success, because listFiles returns null.
        if (directoryContents == null) {  // early exit to ensure null safety
            return true;
        }

        for (File entry : directoryContents){
            // Copy each file.
            // For each directory call this method again.
            allSucceeded &= (entry.isDirectory()) ?
                            (copyDirectoryToMediaStore(contentResolver, entry.getPath(), outputPath + File.separator + entry.getName())) :
                            (copyFileToMediaStore(contentResolver, entry.getPath(), outputPath));
        }

        return allSucceeded;
    }

    public static boolean copyFileToMediaStore(ContentResolver contentResolver, String inputPath, String outputPath){
        Path inputFile = Paths.get(inputPath);
        String filename = inputFile.getFileName().toString();

        // Try opening stream
        OutputStream out;
        try{
            // Below Android Q the file is written directly into the public directory; from Q
            // onward MediaStore Downloads is used with RELATIVE_PATH.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                // Create directory if it doesn't exist
                Path directory = Paths.get(Environment.getExternalStoragePublicDirectory(outputPath).toString());
                if (!Files.exists(directory))
                {
                    Files.createDirectories(directory);
                }
                // Open output stream manually
                out = Files.newOutputStream(new File(directory.toString(), filename).toPath());
            } else {
                // Use media store
                // Choose values for metadata
                ContentValues contentValues = new ContentValues();
                contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, filename);
                contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, outputPath);

                // Get the URI in which to the file will be saved
                Uri uriForNewFile = contentResolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, contentValues);

                // Open output stream using URI
                out = contentResolver.openOutputStream(uriForNewFile);
            }

            // Open input stream
            InputStream in = Files.newInputStream(Paths.get(inputFile.toString()));

            // Copy file using input and output streams
            try{
                copyStream(in, out);
            } finally {
                in.close();
                out.close();
            }
        } catch (IOException | OutOfMemoryError e){
            return false;
        }
        return true;
    }

    public static void copyStream(InputStream in, OutputStream out) throws IOException {
        // Transfer bytes from in to out
        byte[] buf = new byte[1024];
        int len;
        while ((len = in.read(buf)) > 0) {
            out.write(buf, 0, len);
        }
    }

    /**
     * Symbolic links are not followed; only the link entry itself is deleted by the parent's
     * delete. Returns only whether the top-level delete succeeded.
     */
    public static boolean deleteRecursively(File file) {
        File[] contents = file.listFiles();
        if (contents != null) {
            for (File f : contents) {
                if (!Files.isSymbolicLink(f.toPath())) {
                    deleteRecursively(f);
                }
            }
        }
        return file.delete();
    }

    private static void ensureDirectory(File dir) throws IOException {
        if (dir.exists()) {                                                                             // If path exists
            if (!dir.isDirectory()){                                                                    // Is directory
                throw new IOException("Can't create directory, a file is in the way");
            }
        } else {                                                                                        // else, path doesn't exist
            // The result of mkdirs is ignored; the isDirectory check decides, so a concurrent
            // creation still counts as success.
            dir.mkdirs();                                                                               // Try to make directories
            if (!dir.isDirectory()){                                                                    // Verify directory creation
                throw new IOException("Unable to create directory");
            }
        }
    }

    /**
     * Null passes through as null; otherwise it rounds half up, e.g. 2.5 gives 3 and -2.5 gives
     * -2.
     */
    public static Long toLongRounded(Double input) {
        if (input == null) {
            return null;
        } else {
            return Math.round(input);
        }
    }

    public static Integer toIntRounded(Double input) {
        if (input == null) {
            return null;
        } else {
            // Values past the int range are clamped by the long result and then wrap on the cast.
            return (int) Math.round(input);
        }
    }

    /**
     * This is only the daylight-saving part of the offset, current minus raw, e.g. one hour of DST
     * gives "+01:00", and no DST gives "+00:00".
     */
    public static String currentUtcOffset() {
        int delta =
                (TimeZone.getDefault().getOffset(System.currentTimeMillis()) -
                        TimeZone.getDefault().getRawOffset()) / 1000;
        return String.format(Locale.US, "%+03d:%02d",
                delta / 3600,
                Math.abs(delta / 60) % 60);
    }

    public static String standardUtcOffset() {
        // The raw zone offset without DST, e.g. 19800 s gives "+05:30".
        int delta = TimeZone.getDefault().getRawOffset() / 1000;
        return String.format(Locale.US, "%+03d:%02d",
                delta / 3600,
                Math.abs(delta / 60) % 60);
    }

    public static String currentTimestamp() {
        // Format suits file names, e.g. "2020-01-31_13-05-09", in local time; a new formatter per
        // call avoids sharing SimpleDateFormat across threads.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.US);
        Date date = new Date();
        return formatter.format(date);
    }

    /**
     * Converts a Map to JSONObject
     *
     * @param mapObject Map to convert
     * @return JSONObject or null
     */
    public static JSONObject toJsonObject(Map mapObject) {

        JSONObject jObject = null;

        // An empty map gives null, not an empty object.
        if (mapObject == null || mapObject.isEmpty()) {
            return null;
        }

        try {
            jObject = new JSONObject();
            fillJsonObject(mapObject, jObject);
        } catch (JSONException jex) {
            return null;
        }
        return jObject;

    }

    /**
     * Keys must be Strings or the cast throws ClassCastException, which is not caught. Null values
     * are skipped; nested maps become nested objects.
     */
    private static JSONObject fillJsonObject(Map attributeMap, JSONObject jObject) throws JSONException {

        if (attributeMap == null || attributeMap.isEmpty()) {
            return jObject;
        }

        Iterator it = attributeMap.entrySet().iterator();

        while (it.hasNext()) {
            Map.Entry pair = (Map.Entry) it.next();

            if (pair.getValue() == null) {
                continue;
            }

            if (pair.getValue() instanceof Map) {
                Map val = (Map) pair.getValue();
                // The child object is put first and then read back, so filling goes into the
                // stored instance.
                jObject.put((String) pair.getKey(), new JSONObject());
                JSONObject obj = jObject.getJSONObject((String) pair.getKey());
                fillJsonObject(val, obj);
                continue;
            }

            jObject.put((String) pair.getKey(), pair.getValue());

        }

        return jObject;
    }

    public static String categoryName(int code) {
        // The category is the thousands digit, e.g. 2015 gives "LICENSE"; codes of 10000 or more
        // fall to "INTERNAL", while negative codes above -1000 give "DEVICE".
        switch (code / 1_000) {
            case 0:
                return "DEVICE";
            case 1:
                return "CAMERA";
            case 2:
                return "LICENSE";
            case 3:
                return "MEASUREMENT";
            case 4:
                return "VITAL_SIGNS";
            case 5:
                return "RECORDER";
            case 6:
                return "SESSION";
            case 7:
                return "INITIALIZATION";
            case 8:
                return "PPG_DEVICE";
            case 9:
                return "MONITORING";
            default:
                return "INTERNAL";
        }
    }

    /**
     * Rotate rectangle by {@link DeviceOrientation}
     *
     * @param rect        rectangle to rotate
     * @param width       image width
     * @param height      image height
     * @param orientation device orientation
     * @return rotated rectangle
     */
    public static Rect rotateRect(Rect rect, int width, int height, DeviceOrientation orientation) {

        // Null or empty rects give null, not an empty Rect.
        if (rect == null || rect.isEmpty()) {
            return null;
        }

        final Matrix rotationMatrix = new Matrix();
        final RectF rotated = new RectF(rect);

        if (orientation != null) {
            switch (orientation) {
                case LANDSCAPE_LEFT:
                    // Rotating about the center swaps width and height in place; offsetTo then
                    // moves the corner into the rotated image frame.
                    rotationMatrix.setRotate(90, rotated.centerX(), rotated.centerY());
                    rotationMatrix.mapRect(rotated);
                    // Example: rect (10,20,50,40) in height 100 ends at left 20, top 50, with size
                    // 20x40.
                    rotated.offsetTo(rect.top, height - rect.right);
                    break;

                case LANDSCAPE_RIGHT:
                    rotationMatrix.setRotate(90, rotated.centerX(), rotated.centerY());
                    rotationMatrix.mapRect(rotated);
                    rotated.offsetTo(width - rect.bottom, rect.left);
                    break;

                case PORTRAIT_UPSIDE_DOWN:
                    // A 180-degree turn keeps the size and mirrors the position, e.g. left 10,
                    // width 40 in width 100 gives left 50.
                    rotated.offsetTo(width - rect.width() - rect.left, height - rect.height() - rect.top);
                    break;
            }
        }

        // The coordinates are truncated toward zero. PORTRAIT and other orientations return the
        // input unchanged.
        return new Rect((int) rotated.left, (int) rotated.top, (int) rotated.right, (int) rotated.bottom);
    }

}
