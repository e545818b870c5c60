package com.elvezo.dsmobilitysensing;

import android.Manifest;
import android.content.Context;
import android.telephony.CellIdentityCdma;
import android.telephony.CellIdentityGsm;
import android.telephony.CellIdentityLte;
import android.telephony.CellIdentityWcdma;
import android.telephony.CellInfo;
import android.telephony.CellInfoCdma;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoWcdma;
import android.telephony.TelephonyManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Records the cells the phone is registered with (action FETCH_CELL_DATA).
 */
class DSCellDataIntentService implements ContextTask {

    @Override
    public void execute(final Context context, Object... params) {
        if (!AppUtils.isCollectionEnabled(context)) {
            return;
        }
        // Cell info needs a location permission.
        if (!AppUtils.hasPermission(Manifest.permission.ACCESS_COARSE_LOCATION, context)
                && !AppUtils.hasPermission(Manifest.permission.ACCESS_FINE_LOCATION, context)) {
            EnableReceiver.logInfo("Cell data skipped, no location permission");
            return;
        }
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        List<CellInfo> cellInfos = tm != null ? tm.getAllCellInfo() : null;
        if (cellInfos == null || cellInfos.isEmpty()) {
            return;
        }

        String ts = String.valueOf(System.currentTimeMillis());
        final List<CellData> cells = new ArrayList<>();
        for (CellInfo info : cellInfos) {
            if (!info.isRegistered()) {
                continue;
            }
            CellData cell = toCellData(info, ts);
            if (cell != null) {
                cells.add(cell);
            }
        }
        if (cells.isEmpty()) {
            return;
        }

        final Context appContext = context.getApplicationContext();
        Runnable task = new Runnable() {
            @Override
            public void run() {
                PendingRecord user = SyncManager.getInstance().getActiveUser();
                if (user == null) {
                    return;
                }
                long userId = user.getId();
                for (CellData cell : cells) {
                    cell.setUserIdKey(userId);
                    long id = SyncManager.getInstance().getCellDataDao().insert(cell);
                    SyncManager.getInstance().getDataMapperDao().insert(
                            new DataMapper(id, RecordType.CELL, userId));
                }
                EnableReceiver.logDebug("Stored " + cells.size() + " cell(s)");
                if (SyncManager.getInstance().shouldUpload(appContext, userId)) {
                    SyncManager.getInstance().uploadProfileOrData(appContext);
                }
            }
        };
        if (SyncManager.getInstance().isOnHandlerThread()) {
            task.run();
        } else {
            SyncManager.getInstance().getHandler().post(task);
        }
    }

    /**
     * Null for a radio type not recorded here.
     */
    private CellData toCellData(CellInfo info, String ts) {
        if (info instanceof CellInfoLte) {
            CellIdentityLte id = ((CellInfoLte) info).getCellIdentity();
            return new CellData("lte", String.valueOf(id.getCi()), String.valueOf(id.getTac()),
                    String.valueOf(id.getMcc()), String.valueOf(id.getMnc()),
                    String.valueOf(((CellInfoLte) info).getCellSignalStrength().getDbm()), ts);
        }
        if (info instanceof CellInfoGsm) {
            CellIdentityGsm id = ((CellInfoGsm) info).getCellIdentity();
            return new CellData("gsm", String.valueOf(id.getCid()), String.valueOf(id.getLac()),
                    String.valueOf(id.getMcc()), String.valueOf(id.getMnc()),
                    String.valueOf(((CellInfoGsm) info).getCellSignalStrength().getDbm()), ts);
        }
        if (info instanceof CellInfoWcdma) {
            CellIdentityWcdma id = ((CellInfoWcdma) info).getCellIdentity();
            return new CellData("wcdma", String.valueOf(id.getCid()), String.valueOf(id.getLac()),
                    String.valueOf(id.getMcc()), String.valueOf(id.getMnc()),
                    String.valueOf(((CellInfoWcdma) info).getCellSignalStrength().getDbm()), ts);
        }
        if (info instanceof CellInfoCdma) {
            CellIdentityCdma id = ((CellInfoCdma) info).getCellIdentity();
            return new CellData("cdma", String.valueOf(id.getBasestationId()),
                    String.valueOf(id.getNetworkId()), String.valueOf(id.getSystemId()), null,
                    String.valueOf(((CellInfoCdma) info).getCellSignalStrength().getDbm()), ts);
        }
        return null;
    }
}
