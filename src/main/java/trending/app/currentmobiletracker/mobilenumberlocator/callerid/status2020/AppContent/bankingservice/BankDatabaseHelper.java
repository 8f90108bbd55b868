package trending.app.currentmobiletracker.mobilenumberlocator.callerid.status2020.AppContent.bankingservice;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * The banks' database. On first use it is filled from the asset banks.txt, one bank a line:
 * title|bank name|enquiry number|customer-care number|image.
 */
public class BankDatabaseHelper extends SQLiteOpenHelper {
    private final Context context;
    private SQLiteDatabase database;

    public BankDatabaseHelper(Context context) {
        super(context, "banks.db", null, 1);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE banks (_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, bank_name TEXT, enquiry TEXT, customer TEXT, image TEXT)");
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open("banks.txt")))) {
            String line;
            while ((line = reader.readLine()) != null) {
                db.execSQL("INSERT INTO banks (title, bank_name, enquiry, customer, image) VALUES (?, ?, ?, ?, ?)",
                        (Object[]) line.split("\\|"));
            }
        } catch (IOException e) {
            throw new IllegalStateException("banks.txt cannot be read", e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Creates and fills the database if it does not exist yet. */
    public void createDatabase() {
        getWritableDatabase();
    }

    public void openDatabase() {
        database = getReadableDatabase();
    }

    /** Columns 0 to 4 are title, bank name, enquiry, customer and image, in the asset's order. */
    public Cursor getAllBanks() {
        return database.rawQuery("SELECT title, bank_name, enquiry, customer, image FROM banks ORDER BY _id", null);
    }
}
