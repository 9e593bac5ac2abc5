package jp.soltara.tixpluslib

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.content.Context

import androidx.arch.core.executor.ArchTaskExecutor
import androidx.lifecycle.MutableLiveData
import androidx.room.DatabaseConfiguration
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory

import java.util.concurrent.Executor

import jp.soltara.tixpluslib.api.dataclass.ApiResult
import jp.soltara.tixpluslib.database.AppDatabase
import jp.soltara.tixpluslib.ticket.Event

class Application : android.app.Application() {
	companion object {
		lateinit var appContext: Context
		lateinit var database: AppDatabase
		lateinit var onLogout: MutableLiveData<Event<ApiResult>>
	}

	/**
	 * Must run before anything reads the companion properties, because reading a lateinit property
	 * earlier throws. Calling it again replaces database and onLogout.
	 */
	fun init(context: Context) {
		appContext = context

		val migrationContainer = RoomDatabase.MigrationContainer()
		val callbacks = mutableListOf<RoomDatabase.Callback>()
		//作成DB時の呼び出し
		callbacks.add(object : RoomDatabase.Callback() {
			override fun onCreate(db: SupportSQLiteDatabase) {
				super.onCreate(db)
			}
		})
		//マイグレーションの追加
		val migrations = arrayOf<Migration>(
			AppDatabase.MIGRATION_1_2,
			AppDatabase.MIGRATION_2_3,
			AppDatabase.MIGRATION_3_4,
			AppDatabase.MIGRATION_4_5
		)
		// Indexed by start version, then end version; a later migration with the same versions wins.
		migrationContainer.addMigrations(*migrations)

		// DB作成
		@SuppressLint("RestrictedApi") val executor: Executor = ArchTaskExecutor.getIOThreadExecutor()
		val factory = FrameworkSQLiteOpenHelperFactory()

		// journalModeCode is 2 on low-RAM devices or when the service is missing, and 3 otherwise.
		val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?
		var journalModeCode = if (activityManager != null && !activityManager.isLowRamDevice) 3 else 2

		// Main-thread queries are allowed: the list, its cells and the login check read the database there.
		val configuration = DatabaseConfiguration(
			context,
			"app_database.db",
			factory,
			migrationContainer,
			callbacks,
			true,
			if (journalModeCode == 2) RoomDatabase.JournalMode.TRUNCATE else RoomDatabase.JournalMode.WRITE_AHEAD_LOGGING,
			executor,
			executor,
			false,
			true,
			false,
			null
		)

		// locate the generated "<Name>_Impl" class of the database
		val packageName = AppDatabase::class.java.`package`.name
		val canonicalName = AppDatabase::class.java.canonicalName
		// Strips the package and joins nested names with '_', so
		// jp.soltara.tixpluslib.database.AppDatabase gives AppDatabase_Impl.
		val implName = (if (packageName.isNotEmpty()) canonicalName.substring(packageName.length + 1) else canonicalName)
			.replace('.', '_') + "_Impl"
		// Any lookup or construction failure is rethrown as RuntimeException, so init fails
		// outright.
		val instance = try {
			Class.forName(
				if (packageName.isEmpty()) implName else "$packageName.$implName",
				true,
				AppDatabase::class.java.classLoader
			).newInstance()
		} catch (e: ClassNotFoundException) {
			throw RuntimeException("cannot find implementation for ${AppDatabase::class.java.canonicalName}. $implName does not exist")
		} catch (e: IllegalAccessException) {
			throw RuntimeException("Cannot access the constructor${AppDatabase::class.java.canonicalName}")
		} catch (e: InstantiationException) {
			throw RuntimeException("Failed to create an instance of ${AppDatabase::class.java.canonicalName}")
		}
		val roomDatabase = instance as RoomDatabase
		// Configured before being published as database.
		roomDatabase.init(configuration)
		database = roomDatabase as AppDatabase

		onLogout = MutableLiveData()
	}

}
