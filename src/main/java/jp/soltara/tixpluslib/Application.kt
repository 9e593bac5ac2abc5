package jp.soltara.tixpluslib

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.content.Context

import androidx.lifecycle.o_2

import java.util.TreeMap
import java.util.concurrent.Executor

import jp.soltara.tixpluslib.api.dataclass.ApiResult
import jp.soltara.tixpluslib.database.AppDatabase
import jp.soltara.tixpluslib.ticket.Event

import app.database.f_2
import app.database.m_2

class Application : android.app.Application() {
	companion object {
		lateinit var appContext: Context
		lateinit var database: AppDatabase
		lateinit var onLogout: o_2<Event<ApiResult>>
	}

	/**
	 * Must run before anything reads the companion properties, because reading a lateinit property
	 * earlier throws. Calling it again replaces database and onLogout.
	 */
	fun init(context: Context) {
		appContext = context

		val builder = m_2.b_2()
		val callbacks = mutableListOf<m_2.a_2>()
		//作成DB時の呼び出し
		callbacks.add(object : m_2.a_2() {
			override fun onCreate(db: w0.a_2) {
				super.onCreate(db)
			}
		})
		//マイグレーションの追加
		val migrations = arrayOf<u0.a_2>(
			AppDatabase.MIGRATION_1_2,
			AppDatabase.MIGRATION_2_3,
			AppDatabase.MIGRATION_3_4,
			AppDatabase.MIGRATION_4_5
		)
		val migrationVersions = HashSet<Int>()
		for (migration in migrations) {
			migrationVersions.add(migration.startVersion)
			migrationVersions.add(migration.endVersion)
		}
		for (migration in migrations) {
			val startVersion = migration.startVersion
			val endVersion = migration.endVersion
			// Migrations are indexed first by start version, then by end version in a sorted map.
			var targetMap = builder.a[startVersion]
			if (targetMap == null) {
				targetMap = TreeMap()
				builder.a[startVersion] = targetMap
			}
			val existing = targetMap[endVersion]
			if (existing != null) {
				// a migration for the same versions is replaced
				existing.toString()
				migration.toString()
			}
			// If two migrations share the same start and end version, the later one in the array
			// wins.
			targetMap[endVersion] = migration
		}

		// DB作成
		@SuppressLint("RestrictedApi") val executor: Executor = k.a_2.d
		val factory = x0.c_2()

		// truncateSize is 2 on low-RAM devices or when the service is missing, and 3 otherwise.
		val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?
		var truncateSize = if (activityManager != null && !activityManager.isLowRamDevice) 3 else 2

		val configuration = f_2(
			context,
			"app_database.db",
			factory,
			builder,
			callbacks,
			truncateSize,
			executor,
			executor,
			false,
			true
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
		val roomDatabase = instance as m_2
		// Configured before being published as database.
		roomDatabase.init(configuration)
		database = roomDatabase as AppDatabase

		onLogout = o_2()
	}

}
