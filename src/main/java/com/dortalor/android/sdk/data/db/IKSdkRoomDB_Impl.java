/*
 * Concrete Room database that connects the abstract IKSdkRoomDB to its open delegate, its
 * invalidation tracker and a lazily created DAO. Room calls createOpenDelegate and
 * createInvalidationTracker while it builds the database. The tracker watches the same 23 table
 * names that clearAllTables empties, so both lists must be edited together when a table is added
 * or renamed. Callers reach the data through commonAdsDao, which creates one IKSdkDbDaoImpl bound
 * to this database and reuses it on every later call. No type converters, auto-migration specs or
 * auto-migrations are registered.
 */
package com.dortalor.android.sdk.data.db;

import androidx.annotation.NonNull;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegateMarker;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;

import com.dortalor.sdk.ik_sdk.data.IKSdkDbDaoImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class IKSdkRoomDB_Impl extends IKSdkRoomDB {
    /**
     * Caches the single DAO. It is volatile so a thread reading it outside the lock in
     * commonAdsDao sees a fully built object.
     */
    public volatile IKSdkDbDaoImpl adsDao;

    @Override
    @NonNull
    public final RoomOpenDelegateMarker createOpenDelegate() {
        // Each call makes a new delegate bound to this database instance.
        final var _openDelegate = new IKSdkRoomOpenDelegate(this);
        return _openDelegate;
    }

    @Override
    @NonNull
    public final InvalidationTracker createInvalidationTracker() {
        // The empty shadow-table and view maps mean change notifications come only from the table
        // names listed below, with no view-to-table mapping.
        final var _shadowTablesMap = new HashMap<String, String>(0);
        final var _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "ik_sdk_user_billing_config","ik_sdk_data_o_lc","ik_prod_first_config","ik_sdk_open_config","ik_sdk_banner_config","ik_sdk_native_config","ik_sdk_default_config","ik_sdk_reward_config","ik_sdk_inter_config","ik_prod_open_config","ik_prod_widget_config","ik_prod_inter_config","ik_prod_reward_config","ik_sdk_gk","ik_sdk_custom_ncl_config","ik_sdk_mrec_config","ik_sdk_banner_inline_config","ik_sdk_banner_cl_config","ik_sdk_native_fs_config","ik_sdk_audio_icon","ik_sdk_banner_cl_custom","ik_sdk_reward_inter_config","ik_sdk_hp5_config");
    }

    @Override
    public final void clearAllTables() {
        // Empties the same 23 tables the tracker watches, in the same order. A table left out here
        // would keep its rows after a clear.
        super.performClear(false, "ik_sdk_user_billing_config","ik_sdk_data_o_lc","ik_prod_first_config","ik_sdk_open_config","ik_sdk_banner_config","ik_sdk_native_config","ik_sdk_default_config","ik_sdk_reward_config","ik_sdk_inter_config","ik_prod_open_config","ik_prod_widget_config","ik_prod_inter_config","ik_prod_reward_config","ik_sdk_gk","ik_sdk_custom_ncl_config","ik_sdk_mrec_config","ik_sdk_banner_inline_config","ik_sdk_banner_cl_config","ik_sdk_native_fs_config","ik_sdk_audio_icon","ik_sdk_banner_cl_custom","ik_sdk_reward_inter_config","ik_sdk_hp5_config");
    }

    @Override
    @NonNull
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final var _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // Registers the DAO interface with an empty list, so Room has no type converters to check
        // for it.
        _typeConvertersMap.put(IKSdkDbDAO.class, Collections.<Class<?>>emptyList());
        return _typeConvertersMap;
    }

    @Override
    @NonNull
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // The set is empty because the schema defines no auto-migration specs.
        final var _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        return _autoMigrationSpecsSet;
    }

    @Override
    @NonNull
    public final List<Migration> getAutoMigrations(
            @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // Returns an empty list, so Room gets no auto-migrations to run.
        final var _autoMigrations = new ArrayList<Migration>();
        return _autoMigrations;
    }

    @Override
    @NonNull
    public final IKSdkDbDAO commonAdsDao() {
        // Uses double-checked locking. The fast path returns the cached DAO without locking. The
        // second null check inside the lock stops two threads that both saw null from building two
        // instances.
        if (this.adsDao != null) {
            return this.adsDao;
        } else {
            synchronized(this) {
                if(this.adsDao == null) {
                    this.adsDao = new IKSdkDbDaoImpl(this);
                }
                return this.adsDao;
            }
        }
    }
}
