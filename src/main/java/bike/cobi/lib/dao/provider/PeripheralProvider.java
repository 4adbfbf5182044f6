/*
 * Stores bookmarked peripherals as greenDAO Peripheral rows, and the device address serves as the
 * identifier in every lookup. Writes run inside SQLite transactions on the DAO's database. A
 * failed write is logged and reported as a false or null result instead of being thrown.
 * Bookmarking first checks for an existing row, so a repeat bookmark updates that row.
 * Unbookmarking looks the row up and passes it to the private delete, which also clears the
 * session cache.
 */
package bike.cobi.lib.dao.provider;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import bike.cobi.domain.entities.connectivity.device.PeripheralProtocol;
import bike.cobi.domain.entities.connectivity.device.PeripheralType;
import bike.cobi.domain.entities.profile.IUser;
import bike.cobi.lib.dao.entities.DaoSession;
import bike.cobi.lib.dao.entities.Peripheral;
import bike.cobi.lib.dao.entities.PeripheralDao;
import bike.cobi.lib.logger.Log;

import java.util.ArrayList;
import java.util.List;

public class PeripheralProvider {

	private static final String TAG = PeripheralProvider.class.getSimpleName();

	private PeripheralDao dao;


	public PeripheralProvider(PeripheralDao dao) {
		this.dao = dao;
	}


	private void delete(Peripheral peripheral) {
		try {
			dao.getDatabase().beginTransaction();
			dao.delete(peripheral);
			((DaoSession) dao.getSession()).clear();
			Log.d(TAG, String.format("deleted peripheral %s : %s", peripheral.getName(), peripheral.getIdentifier()));
			dao.getDatabase().setTransactionSuccessful();
		} catch (SQLiteException e) {
			Log.wtf(TAG, "error while trying to write to database");
		} finally {

			dao.getDatabase().endTransaction();
		}
	}

	/**
	 * Returns true only when insertOrReplace and setTransactionSuccessful both ran; a
	 * SQLiteException yields false, and endTransaction then rolls the write back.
	 */
	private boolean save(Peripheral peripheral) {
		try {
			dao.getDatabase().beginTransaction();
			dao.insertOrReplace(peripheral);
			dao.getDatabase().setTransactionSuccessful();
			return true;
		} catch (SQLiteException e) {
			Log.wtf(TAG, "error while trying to write to database");
			return false;
		} finally {
			dao.getDatabase().endTransaction();
		}
	}


	/**
	 * An existing row is reused so that insertOrReplace overwrites it by key instead of adding a
	 * second row for the same address. Returns null when the write fails.
	 */
	public Peripheral bookmarkPeripheral(IUser user, String name, String deviceAddress, PeripheralType peripheralType, PeripheralProtocol protocol) {
		Peripheral peripheral;
        if (isBookmarked(deviceAddress)) {
            peripheral = getPeripheralByIdentifier(deviceAddress);
        } else {
            peripheral = new Peripheral();
        }

        peripheral.setName(name);
        peripheral.setDeviceAddress(deviceAddress);
        // The stored type is the enum ordinal, so the number depends on the declaration order of
        // PeripheralType.
        peripheral.setType(peripheralType.ordinal());
        peripheral.setProtocol(protocol.getValue());
		return save(peripheral) ? peripheral : null;
	}

	/**
	 * Returns every stored peripheral whatever the user argument; a SQLiteException yields an
	 * empty list rather than null.
	 */
	public List<? extends Peripheral> getBookmarkedPeripherals(IUser user) {
		try {
			return dao.getSession().loadAll(Peripheral.class);
		} catch (SQLiteException e) {
			return new ArrayList<>();
		}
	}

	public Peripheral getPeripheralByIdentifier(String identifier) {
		// greenDAO's unique() gives null when no row matches and throws when more than one does.
		return dao.getSession().queryBuilder(Peripheral.class).where(PeripheralDao.Properties.DeviceAddress.eq(identifier)).unique();
	}

	public boolean isBookmarked(String deviceAddress) {
		return !dao.getSession().queryBuilder(Peripheral.class).where(PeripheralDao.Properties.DeviceAddress.eq(deviceAddress)).list().isEmpty();
	}

	public void setPeripheralType(String identifier, PeripheralType peripheralType) {
		if (identifier == null) {
			return;
		}
		Peripheral peripheral = getPeripheralByIdentifier(identifier);
		if (peripheral != null) {
			peripheral.setPeripheralType(peripheralType);
			dao.update(peripheral);
		}


	}

	public void unbookMarkPeripheral(IUser user, String identifier) {
		SQLiteDatabase db = dao.getDatabase();
		// delete opens a transaction nested inside this one; with Android's SQLiteDatabase, if the
		// inner one ends without being marked successful, the outer commit is rolled back too.
		db.beginTransaction();
		try {
			Peripheral peripheral = getPeripheralByIdentifier(identifier);
			if (peripheral != null) {
				delete(peripheral);
			}
			db.setTransactionSuccessful();
		} catch (SQLiteException e) {
			Log.wtf(TAG, "error while trying to write to database");
		} finally {
			db.endTransaction();
		}

	}



}
