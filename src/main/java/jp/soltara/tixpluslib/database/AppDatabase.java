/*
 * Room database of the Tickets and UserTickets tables at schema version 5, reached through
 * ticketListDao. Each Migration constant raises the file by one version by adding columns, so a
 * version 1 file goes through all four in turn once they are given to the database builder. Added
 * columns must match the entity classes in type and nullability, or Room rejects the schema when
 * it opens.
 */
package jp.soltara.tixpluslib.database;

import androidx.annotation.NonNull;
import androidx.room.Database;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import jp.soltara.tixpluslib.database.model.TicketListDao;
import jp.soltara.tixpluslib.database.table.Tickets;
import jp.soltara.tixpluslib.database.table.UserTickets;

/**
 * The ticket library's database (app_database.db), built by Application.init.
 */
@Database(entities = {Tickets.class, UserTickets.class}, version = 5, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {

    public abstract TicketListDao ticketListDao();

    public static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase db) {
            // SQLite refuses a NOT NULL column without a DEFAULT, so existing rows get 0 here.
            db.execSQL("ALTER TABLE user_tickets ADD COLUMN vaccine_check INTEGER NOT NULL DEFAULT 0");
        }
    };

    public static final Migration MIGRATION_2_3 = new Migration(2, 3) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase db) {
            db.execSQL("ALTER TABLE user_tickets ADD COLUMN vp_status INTEGER NOT NULL DEFAULT 0");
        }
    };

    public static final Migration MIGRATION_3_4 = new Migration(3, 4) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase db) {
            db.execSQL("ALTER TABLE tickets ADD COLUMN warning_message TEXT");
            db.execSQL("ALTER TABLE tickets ADD COLUMN warning_message_showed INTEGER NOT NULL DEFAULT 0");
        }
    };

    public static final Migration MIGRATION_4_5 = new Migration(4, 5) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase db) {
            // Existing tickets take 1, so their concert time stays visible after the upgrade.
            db.execSQL("ALTER TABLE tickets ADD COLUMN is_concert_time_visible INTEGER NOT NULL DEFAULT 1");
            db.execSQL("ALTER TABLE tickets ADD COLUMN label_start TEXT NOT NULL DEFAULT ''");
        }
    };
}
