package smart.resortuno.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Stores images in SQLite, one row per image id and size (width x height), with the image bytes in
 * imagen_blob. Each kind of image has its own table in the one images database: this class the
 * server images, and its subclasses the templates, the single-app images and the user's own and
 * social photos.
 */
public class ImagesDbAdapter {

    public static final String KEY_ID_IMAGEN = "id_imagen";
    public static final String KEY_ANCHO = "ancho";
    public static final String KEY_ALTO = "alto";
    public static final String KEY_IMAGEN_BLOB = "imagen_blob";
    public static final String KEY_TIPO = "tipo";
    public static final String KEY_VERSION = "version";

    private static final String DATABASE_NAME = "images.db";
    /**
     * All four tables share this file and version, so raising it drops every table and loses all
     * stored images.
     */
    private static final int DATABASE_VERSION = 1;
    /**
     * Subclasses pick their table by index (0 server, 1 templates, 2 single-app, 3 user and social
     * photos), so don't reorder these. A table added here is only created on a fresh install or
     * after a version bump.
     */
    static final String[] TABLAS = {"images", "images_templates", "images_one", "images_facebook"};

    private final Context mCtx;
    private final String tabla;
    private DatabaseHelper mDbHelper;
    private SQLiteDatabase mDb;

    private static class DatabaseHelper extends SQLiteOpenHelper {

        DatabaseHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            for (String tabla : TABLAS) {
                // There is no unique constraint on id, width and height; only callers that check
                // first keep one row per size.
                db.execSQL("CREATE TABLE " + tabla + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                        + KEY_ID_IMAGEN + " TEXT NOT NULL, " + KEY_ANCHO + " INTEGER, " + KEY_ALTO + " INTEGER, "
                        + KEY_IMAGEN_BLOB + " BLOB, " + KEY_TIPO + " INTEGER, " + KEY_VERSION + " INTEGER)");
            }
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Tables are dropped and recreated, not migrated.
            for (String tabla : TABLAS) {
                db.execSQL("DROP TABLE IF EXISTS " + tabla);
            }
            onCreate(db);
        }
    }

    public ImagesDbAdapter(Context ctx) {
        this(ctx, TABLAS[0]);
    }

    ImagesDbAdapter(Context ctx, String tabla) {
        this.mCtx = ctx;
        this.tabla = tabla;
    }

    public ImagesDbAdapter open() {
        // Call open before any other method, since mDb and mDbHelper stay null until then.
        mDbHelper = new DatabaseHelper(mCtx);
        mDb = mDbHelper.getWritableDatabase();
        return this;
    }

    public void close() {
        mDbHelper.close();
    }

    /**
     * Adds the image of the id at that size; tipo and version are stored as given. Returns the new
     * row id, or -1 on failure.
     */
    public long create_image(String id_imagen, int ancho, int alto, byte[] imagen, int tipo, int version) {
        return mDb.insert(tabla, null, valores(id_imagen, ancho, alto, imagen, tipo, version));
    }

    /**
     * Replaces the stored image of the id at that size. Returns the number of rows changed.
     */
    public int update_image(String id_imagen, int ancho, int alto, byte[] imagen, int tipo, int version) {
        // The width and height are bound as text; SQLite's integer column affinity converts them,
        // so "200" matches 200. tipo and version are overwritten too.
        return mDb.update(tabla, valores(id_imagen, ancho, alto, imagen, tipo, version),
                KEY_ID_IMAGEN + "=? AND " + KEY_ANCHO + "=? AND " + KEY_ALTO + "=?",
                new String[]{id_imagen, String.valueOf(ancho), String.valueOf(alto)});
    }

    /**
     * The rows of the id at that size, already on the first row when there is one.
     */
    public Cursor fetchImageByIdWidthHeight(String id_imagen, int ancho, int alto) {
        Cursor cursor = mDb.query(tabla, new String[]{KEY_ID_IMAGEN, KEY_ANCHO, KEY_ALTO, KEY_IMAGEN_BLOB, KEY_TIPO, KEY_VERSION},
                KEY_ID_IMAGEN + "=? AND " + KEY_ANCHO + "=? AND " + KEY_ALTO + "=?",
                new String[]{id_imagen, String.valueOf(ancho), String.valueOf(alto)}, null, null, null);
        // An empty result is returned as it is, so callers check getCount. The caller must close
        // the cursor.
        cursor.moveToFirst();
        return cursor;
    }

    /**
     * Removes every size of the id. Returns the number of rows removed.
     */
    public int delete_imageByIdImage(String id_imagen) {
        // Every size of the id is removed, for example both its 100x100 and its 300x300 rows.
        return mDb.delete(tabla, KEY_ID_IMAGEN + "=?", new String[]{id_imagen});
    }

    private static ContentValues valores(String id_imagen, int ancho, int alto, byte[] imagen, int tipo, int version) {
        ContentValues values = new ContentValues();
        values.put(KEY_ID_IMAGEN, id_imagen);
        values.put(KEY_ANCHO, ancho);
        values.put(KEY_ALTO, alto);
        values.put(KEY_IMAGEN_BLOB, imagen);
        values.put(KEY_TIPO, tipo);
        values.put(KEY_VERSION, version);
        return values;
    }
}
