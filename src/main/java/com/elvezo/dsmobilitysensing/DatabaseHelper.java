package com.elvezo.dsmobilitysensing;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.greendao.database.Database;

/**
 * Opens the database and applies schema upgrades.
 * <p>
 * Incremental upgrades must be applied in order based on level (e.g. upgrading from v1 to v4 must
 * execute steps 2, 3 and 4).
 */
public class DatabaseHelper extends DaoMaster.DevOpenHelper {

    public DatabaseHelper(Context context, String name) {
        super(context, name);
    }

    /**
     * Applies database changes to all entities.
     *
     * @param db The database.
     * @param oldVersion The current version of the database.
     * @param newVersion The version to update the database to.
     */
    @Override
    public void onUpgrade(Database db,
                          int oldVersion, int newVersion) {
        // super.onUpgrade is not called, so only the listed steps touch the schema. Steps run in
        // ascending order; e.g. from v1 all three run, from v3 only step 4.
        for (UpgradeStep step : getUpgradeSteps()) {
            if (step.getVersion() > oldVersion) {
                step.upgrade(db);
            }
        }
    }

    /**
     * Returns the upgrade steps sorted by version.
     */
    private List<UpgradeStep> getUpgradeSteps() {
        List<UpgradeStep> steps = new ArrayList<>();

        steps.add(new UpgradeToV2());
        steps.add(new UpgradeToV3());
        steps.add(new UpgradeToV4());

        // Sorting by version makes the list order above irrelevant.
        Collections.sort(steps, new Comparator<UpgradeStep>() {
            @Override
            public int compare(UpgradeStep lhs, UpgradeStep rhs) {
                return lhs.getVersion().compareTo(rhs.getVersion());
            }
        });

        return steps;
    }

    private interface UpgradeStep {

        Integer getVersion();

        void upgrade(Database database);

    }

    /**
     * Adds new RecordInfo entity.
     */
    private class UpgradeToV2 implements UpgradeStep {

        @Override
        public Integer getVersion() {
            return 2;
        }

        @Override
        public void upgrade(Database db) {
            // Passing true creates the table only if absent, so a rerun is harmless.
            DSRecordInfoDataDao.createTable(db, true);
        }

    }

    /**
     * Adds vert acc column to Location entity.
     */
    private class UpgradeToV3 implements UpgradeStep {

        @Override
        public Integer getVersion() {
            return 3;
        }

        @Override
        public void upgrade(Database db) {
            // Unlike the table steps, this fails if run twice, because SQLite rejects a duplicate
            // column.
            String upgrade =
                    "ALTER TABLE locations ADD COLUMN " +
                            DSLocationDataDao.Properties.vacc.columnName + " TEXT";
            db.execSQL(upgrade);
        }

    }

    /**
     * Adds the new MotionData entity.
     */
    private class UpgradeToV4 implements UpgradeStep {

        @Override
        public Integer getVersion() {
            return 4;
        }

        @Override
        public void upgrade(Database db) {
            DSActivityRecognitionDataDao.createTable(db, true);
        }

    }

}
