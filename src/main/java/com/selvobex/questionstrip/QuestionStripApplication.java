/*
 * Process-wide hub set up once in onCreate: a static instance and context, a private preferences
 * file for flags and counters, and a SQLite table of saved pictures. Pictures are written as PNG
 * files under the app's files folder, recorded in the table by path, and later shared through
 * FileProvider content URIs or copied into the system gallery. Callers reach everything through
 * getInstance, so it is only usable after the platform has run onCreate.
 */
package com.selvobex.questionstrip;

import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.selvobex.questionstrip.Enity.ImgsDta;
import com.selvobex.questionstrip.Utils.FloatManger;
import com.youyi.yyviewsdklibrary.YYSDK;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class QuestionStripApplication extends Application {
    /**
     * getUriForFile looks the provider up by this authority string, so both share methods depend
     * on it matching the declared provider.
     */
    private static final String AUTHORITY = "com.selvobex.questionstrip.fileprovider";
    private static final String TABLE = "imgs";
    /**
     * Both statics are assigned in onCreate. Application.onCreate runs before any activity is
     * created, so screens can use them from then on.
     */
    private static QuestionStripApplication instance;
    private static Context context;
    /**
     * Every get/set helper below uses this single file. Unset keys read as false or 0.
     */
    private SharedPreferences sp;
    private SQLiteOpenHelper dbHelper;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        context = getApplicationContext();
        sp = getSharedPreferences("QuestionStrip", Context.MODE_PRIVATE);
        // Version 1 with an empty onUpgrade. The database file and table are created on the first
        // getWritableDatabase or getReadableDatabase call, not here.
        dbHelper = new SQLiteOpenHelper(this, "questionstrip.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // AUTOINCREMENT keeps SQLite from reusing ids of deleted rows, so an id seen
                // earlier never points at a different picture.
                db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, time TEXT, title TEXT, type TEXT, imgpath TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        FloatManger.init(this);
        YYSDK.init(this);
    }

    public static QuestionStripApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return context;
    }

    public boolean getBooleanData(String key) {
        return sp.getBoolean(key, false);
    }

    public void setBooleanData(String key, boolean value) {
        // apply writes to disk in the background, but the in-memory value is visible to the next
        // get immediately.
        sp.edit().putBoolean(key, value).apply();
    }

    public int getIntegerData(String key) {
        return sp.getInt(key, 0);
    }

    public void setIntegerData(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public void CopyToClipboard(String text) {
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // Replaces whatever is on the clipboard with plain text labelled "text".
        cm.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    /**
     * 把图片以PNG存到files/imgs/name.png，同名覆盖，返回绝对路径，失败返回null
     */
    public String saveBitmpToAPPFile(Bitmap bitmap, String name) {
        // Internal app storage. mkdirs does nothing when the folder already exists.
        File dir = new File(getFilesDir(), "imgs");
        dir.mkdirs();
        // Slashes are turned into underscores so a name cannot create subfolders: "a/b" becomes
        // files/imgs/a_b.png.
        File file = new File(dir, name.replace("/", "_") + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            e.printStackTrace();
            // A null path is the failure signal; Share_img checks for it and returns early.
            return null;
        }
        return file.getAbsolutePath();
    }

    public void insertData(ImgsDta dta) {
        ContentValues values = new ContentValues();
        values.put("time", dta.getTime());
        values.put("title", dta.getTitle());
        values.put("type", dta.getType());
        values.put("imgpath", dta.getImgpath());
        // The returned row id is discarded; callers read ids back through queryAll.
        dbHelper.getWritableDatabase().insert(TABLE, null, values);
    }

    /**
     * 按id顺序返回所有记录，只存了ImgsDta
     */
    public <T> List<T> queryAll(Class<T> c) {
        List<T> list = new ArrayList<>();
        // Rows are ordered by id, which is insertion order. try-with-resources closes the cursor
        // even if a column lookup throws.
        try (Cursor cursor = dbHelper.getReadableDatabase().query(TABLE, null, null, null, null, null, "id")) {
            while (cursor.moveToNext()) {
                ImgsDta dta = new ImgsDta();
                dta.setId(cursor.getLong(cursor.getColumnIndexOrThrow("id")));
                dta.setTime(cursor.getString(cursor.getColumnIndexOrThrow("time")));
                dta.setTitle(cursor.getString(cursor.getColumnIndexOrThrow("title")));
                dta.setType(cursor.getString(cursor.getColumnIndexOrThrow("type")));
                dta.setImgpath(cursor.getString(cursor.getColumnIndexOrThrow("imgpath")));
                // Every row becomes an ImgsDta, so c.cast only succeeds when callers pass
                // ImgsDta.class.
                list.add(c.cast(dta));
            }
        }
        return list;
    }

    /**
     * Deletes one row per id. Ids with no row delete nothing, and an empty set leaves the table
     * untouched. Picture files on disk are not touched here.
     */
    public void deleteById(Set<Long> ids) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        for (Long id : ids) {
            db.delete(TABLE, "id=?", new String[]{String.valueOf(id)});
        }
    }

    /**
     * 把图片放进系统相册
     */
    public void noticSystem(String path) throws IOException {
        // Creates a new gallery entry named after the file and streams the PNG bytes into it. The
        // app's own copy stays in place, and read or write failures surface to the caller as
        // IOException.
        File file = new File(path);
        ContentResolver resolver = getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, file.getName());
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        try (InputStream in = new FileInputStream(file); OutputStream out = resolver.openOutputStream(uri)) {
            // Copies in 8 KB chunks until read signals end of stream.
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
        }
    }

    public void Share_img(Activity activity, String path) {
        // Covers a failed saveBitmpToAPPFile: nothing is started.
        if (path == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        // The file sits in private storage, so it is exposed as a content URI with a one-off read
        // grant that the receiving app can open.
        intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, AUTHORITY, new File(path)));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The chooser wraps the send intent, so the receiver sees it under EXTRA_INTENT.
        activity.startActivity(Intent.createChooser(intent, "分享"));
    }

    /**
     * Each path is converted to a FileProvider URI in list order, and all of them go out under one
     * read grant. This method applies no limit on the count.
     */
    public void Share_imgs(Activity activity, List<String> paths) {
        ArrayList<Uri> uris = new ArrayList<>();
        for (String path : paths) {
            uris.add(FileProvider.getUriForFile(this, AUTHORITY, new File(path)));
        }
        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        intent.setType("image/*");
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, "分享"));
    }
}
