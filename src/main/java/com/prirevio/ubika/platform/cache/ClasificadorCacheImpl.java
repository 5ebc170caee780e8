/*
 * Persists a classifier XML document and a companion hash string as two private files in the app's
 * internal storage. saveXml copies a stream into one file, and saveHashCode writes the hash as a
 * single UTF-8 line into the other. getClasificadoresXml and getHashCode read them back. A failed
 * XML write calls deleteCache, which removes both files together. Errors are caught and then
 * printed or ignored rather than thrown to the caller.
 */
package com.prirevio.ubika.platform.cache;

import android.content.Context;

import com.prirevio.ubika.core.interfaces.ClasificadorCache;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

public class ClasificadorCacheImpl implements ClasificadorCache {

    public static final String FILE_CLASIF_CACHE = "ClasifCache";
    public static final String FILE_CLASIF_HASH = "ClasifHash";
    private Context context;


    public ClasificadorCacheImpl(Context context){
        this.context = context;
    }


    @Override
    public InputStream getClasificadoresXml() {
        // Null is returned when the file cannot be opened, for example before any saveXml; the
        // caller owns the returned stream and closes it.
        FileInputStream in = null;
        try {
            in = context.openFileInput(FILE_CLASIF_CACHE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return in;
    }


    @Override
    public String getHashCode() {
        FileInputStream in = null;
        BufferedReader reader = null;
        // "0" comes back only when opening or reading throws; an empty file makes readLine return
        // null, so null is returned.
        String result = "0";
        try {
            in = context.openFileInput(FILE_CLASIF_HASH);
            reader = new BufferedReader(new InputStreamReader(in));
            String line = reader.readLine();
            result = line;
            in.close();
            reader.close();
        } catch (Exception e) {
        }
        return result;
    }


    @Override
    public void saveXml(InputStream clasificadorXml) {
        FileOutputStream out = null;
        try {
            // MODE_PRIVATE truncates an existing file, so each save replaces the previous XML.
            out = context.openFileOutput(FILE_CLASIF_CACHE, Context.MODE_PRIVATE);
            try {
                byte[] buf = new byte[1024];
                int len;
                // Copies in 1024-byte chunks until read returns -1; the input stream is left open
                // for the caller.
                while ((len = clasificadorXml.read(buf)) != -1) {
                    out.write(buf, 0, len);
                }
                out.flush();
            }finally {
                out.close();
            }
        }catch (Exception ie){
            ie.printStackTrace();
            // Any partial copy is discarded together with the hash file.
            deleteCache();
        }
    }


    @Override
    public void deleteCache() {
        try {
            context.deleteFile(FILE_CLASIF_HASH);
            context.deleteFile(FILE_CLASIF_CACHE);
        } catch (Exception e) {
        }
    }


    @Override
    public void saveHashCode(String hash) {
        FileOutputStream out = null;
        BufferedWriter writer = null;
        try {
            out = context.openFileOutput(FILE_CLASIF_HASH, Context.MODE_PRIVATE);
            writer = new BufferedWriter(new OutputStreamWriter(out, "UTF-8"));
            writer.write(hash);
            // The trailing newline fits getHashCode, which reads back only the first line.
            writer.newLine();
            writer.flush();
            writer.close();
            out.close();
        }catch (Exception ie){
            ie.printStackTrace();
        }
    }
}
