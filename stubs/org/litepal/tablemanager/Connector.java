// Stand-in for org.litepal.tablemanager.Connector (LitePal, not served by any registry here): opens the database named in assets/litepal.xml and creates its tables.
package org.litepal.tablemanager;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.litepal.LitePalApplication;
import org.litepal.crud.DataHandler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Connector {
    /**
     * Only dbname, version and mapping entries are read; LitePal's cases and storage settings in
     * litepal.xml are ignored here.
     */
    private static final Pattern ENTRY = Pattern.compile("<(dbname|version|mapping)\\s+(?:value|class)\\s*=\\s*\"([^\"]*)\"");
    private static SQLiteDatabase sDatabase;
    private static Context sOpenedFor;

    /** Opens the database once per application context; missing tables and columns are added. */
    public static synchronized SQLiteDatabase getDatabase() {
        Context context = LitePalApplication.getContext();
        if (sDatabase == null || sOpenedFor != context) {
            String dbName = "litepal.db";
            int version = 1;
            List<String> classNames = new ArrayList<>();
            Matcher matcher = ENTRY.matcher(readConfig(context));
            while (matcher.find()) {
                String value = matcher.group(2).trim();
                if (matcher.group(1).equals("dbname")) {
                    dbName = value.endsWith(".db") ? value : value + ".db";
                } else if (matcher.group(1).equals("version")) {
                    version = Integer.parseInt(value);
                } else {
                    classNames.add(value);
                }
            }
            DataHandler.setModels(classNames);
            SQLiteDatabase database = new SQLiteOpenHelper(context, dbName, null, version) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            }.getWritableDatabase();
            // Tables and columns are only ever added, whatever the version, unlike LitePal, which
            // on a version increase also drops the tables and columns of removed mappings.
            DataHandler.createTables(database);
            sDatabase = database;
            sOpenedFor = context;
        }
        return sDatabase;
    }

    private static String readConfig(Context context) {
        try (InputStream in = context.getAssets().open("litepal.xml")) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            throw new IllegalStateException("assets/litepal.xml is missing", e);
        }
    }
}
