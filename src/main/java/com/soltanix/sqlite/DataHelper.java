/*
 * Opens the app's SQLite database through OrmLite and hands out one cached Dao for each of five
 * stored types: Navigate, Link, Advertisment, Product and User. onCreate builds a table per type,
 * and onUpgrade drops those five tables and rebuilds them, so any version change discards stored
 * rows. Each getter builds its Dao on the first call and reuses it until close() clears the cache;
 * a getter returns null if OrmLite throws while building it.
 */
package com.soltanix.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.soltanix.pojo.Advertisment;
import com.soltanix.pojo.Link;
import com.soltanix.pojo.Navigate;
import com.soltanix.pojo.Product;
import com.soltanix.pojo.User;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

public class DataHelper extends OrmLiteSqliteOpenHelper {

    private static final String DATABASE_NAME = "dodo.db"; //数据库名称
    /**
     * SQLiteOpenHelper calls onUpgrade when the database on the device has a lower version than
     * this, so raising it triggers the drop-and-recreate below.
     */
    private static final int DATABASE_VERSION = 1;    //数据库版本
    //private Dao declarations
    private Dao<Navigate, Integer> navigateDao = null;
    private Dao<Link, Integer> linkDao = null;
    private Dao<Advertisment, Integer> advertismentDao = null;
    private Dao<Product, Integer> productDao = null;
    private Dao<User, Integer> userDao = null;

    public DataHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db, ConnectionSource connectionSource) {
        // All five creates share one try, so if one throws, the tables after it are not created;
        // the error is only logged, and the helper carries on with a partial schema.
        try {
            TableUtils.createTable(connectionSource, Navigate.class);
            TableUtils.createTable(connectionSource, Link.class);
            TableUtils.createTable(connectionSource, Advertisment.class);
            TableUtils.createTable(connectionSource, Product.class);
            TableUtils.createTable(connectionSource, User.class);
        } catch (SQLException e) {
            Log.e(DataHelper.class.getName(), "创建数据库失败", e);
            e.printStackTrace();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            // The true flag tells OrmLite to ignore errors, so a table that is already missing
            // does not stop the drops that follow.
            TableUtils.dropTable(connectionSource, Navigate.class, true);
            TableUtils.dropTable(connectionSource, Link.class, true);
            TableUtils.dropTable(connectionSource, Advertisment.class, true);
            TableUtils.dropTable(connectionSource, Product.class, true);
            TableUtils.dropTable(connectionSource, User.class, true);
            // Recreates the tables empty, so every stored row is lost on an upgrade; oldVersion
            // and newVersion are never consulted.
            onCreate(db, connectionSource);
        } catch (SQLException e) {
            Log.e(DataHelper.class.getName(), "更新数据库失败", e);
            e.printStackTrace();
        }
    }

    @Override
    public void close() {
        // Once the parent has closed, the cached Daos are cleared so the next getter call asks
        // getDao again instead of returning the old instance.
        super.close();
        navigateDao = null;
        linkDao = null;
        advertismentDao = null;
        productDao = null;
        userDao = null;
    }

    public Dao<Navigate, Integer> getNavigateDataDao() {
        // The first call builds the Dao and later calls return the same instance; the four getters
        // below follow the same pattern.
        if (null == navigateDao) {
            try {
                navigateDao = getDao(Navigate.class);
            } catch (SQLException e) {
                // The exception is printed but not rethrown, so the field stays null and the
                // method returns null; the next call tries getDao again.
                e.printStackTrace();
            }
        }
        return navigateDao;
    }

    public Dao<Link, Integer> getLinkDataDao() {
        if (null == linkDao) {
            try {
                linkDao = getDao(Link.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return linkDao;
    }

    public Dao<Advertisment, Integer> getAdvertismentDataDao() {
        if (null == advertismentDao) {
            try {
                advertismentDao = getDao(Advertisment.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return advertismentDao;
    }

    public Dao<Product, Integer> getProductDataDao() {
        if (null == productDao) {
            try {
                productDao = getDao(Product.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return productDao;
    }

    public Dao<User, Integer> getUserDataDao() {
        if (null == userDao) {
            try {
                userDao = getDao(User.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return userDao;
    }
}
