package com.nornedor.MunshiPremchand;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies the database shipped in assets under the given name to the app's database path.
 */
public class AssetDatabaseHelper {

    private Context context;
    private String name;

    public AssetDatabaseHelper(Context context, String name) {
        this.context = context;
        this.name = name;
    }

    /** Copies the asset only when no database of that name exists yet. */
    public void importIfNotExist() throws IOException {
        if (!context.getDatabasePath(name).exists()) {
            copyDatabase();
        }
    }

    /** Copies the asset over whatever database of that name is there. */
    public void copyDatabase() throws IOException {
        File dbFile = context.getDatabasePath(name);
        dbFile.getParentFile().mkdirs();
        InputStream in = context.getAssets().open(name);
        OutputStream out = new FileOutputStream(dbFile);
        try {
            byte[] buffer = new byte[8192];
            int length;
            while ((length = in.read(buffer)) > 0) {
                out.write(buffer, 0, length);
            }
        } finally {
            in.close();
            out.close();
        }
    }
}
