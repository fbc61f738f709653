/*
 * Opens "drug.db" through SQLiteOpenHelper and names its tables and columns as constants. onCreate
 * and onUpgrade are empty because the schema and rows come from the app asset of the same name,
 * which copyDBFile writes over the database file. SplashActivity opens and closes the helper once
 * so the databases directory exists, then calls copyDBFile on a worker thread. The "firstLogin"
 * flag in the "wes" preferences is shared with SplashActivity and decides whether a copy happens.
 */
package com.altato.drugsearch.db;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class MySQLiteHelper extends SQLiteOpenHelper {
	public static final String DRUG_DATABASE = "drug.db";
	public static final String TABLE_FAV = "collection";
	public static final String TABLE_DRUGMAIN = "medicine";
	public static final String TABLE_FACTORY = "company";
	public static final String TABLE_DRUGINFO = "instructions";

	/**
	 * field of TABLE_FAV
	 */
	public static final String COL_FAV_ID = "id";
	/**
	 * COL_FAV_TYPE and COL_DM_FORMULATION both name "medicineGroup", in different tables.
	 */
	public static final String COL_FAV_DRUGNAME = "MedicineName";
	public static final String COL_FAV_MINPRICE = "minprice";
	public static final String COL_FAV_MAXPRICE = "maxprice";
	public static final String COL_FAV_COMPANY = "company";
	public static final String COL_FAV_TYPE = "medicineGroup";

	/**
	 * field of TABLE_DRUGMAIN
	 */
	public static final String COL_DM_DRUGID = "ID";
	public static final String COL_DM_NAME_CN = "medicineName";
	public static final String COL_DM_REAGENT = "medicineType";
	public static final String COL_DM_SPEC = "medicineSpec";
	public static final String COL_DM_FACID = "companyID";
	public static final String COL_DM_BATCHNUM = "code";
	public static final String COL_DM_PRICE = "price";
	public static final String COL_DM_FORMULATION = "medicineGroup";
	public static final String COL_DM_CONTENT = "totalcontent";
	public static final String COL_DM_UNIT = "unit";
	public static final String COL_DM_AREA = "area";
	public static final String COL_DM_DATEPRICE = "datePrice";
	public static final String COL_DM_INFOID = "instructionsID";

	/**
	 * field of TABLE_FACTORY
	 */
	public static final String COL_FAC_ID = "ID";
	public static final String COL_FAC_NAME = "companyName";

	/**
	 * field of TABLE_DRUGINFO
	 */
	public static final String COL_DI_INFOID = "ID";
	public static final String COL_DI_NAME_CN = "cName";
	public static final String COL_DI_NAME_EN = "eName";
	public static final String COL_DI_PINYIN = "pinyin";
	public static final String COL_DI_NAME_PRO = "commoditiesName";
	public static final String COL_DI_MOLECULAR = "molecular";
	public static final String COL_DI_MOLECULARW = "molecularWeight";
	public static final String COL_DI_PACK = "pack";
	/**
	 * The same column name as COL_DM_SPEC, so it too needs qualifying in a join with medicine.
	 */
	public static final String COL_DI_SPEC = "medicineSpec";
	public static final String COL_DI_VALIDITY = "shelfLife";
	public static final String COL_DI_STORE = "storage";
	public static final String COL_DI_BASES = "element";
	public static final String COL_DI_USAGE = "use";
	public static final String COL_DI_INDICATION = "indication";
	public static final String COL_DI_PROPERTIES = "character";
	public static final String COL_DI_CONTRAINDICATION = "contraindication";
	public static final String COL_DI_OVERDOSE = "overdose";
	public static final String COL_DI_WARNING = "notes";
	public static final String COL_DI_INTERACTION = "drugInteraction";
	public static final String COL_DI_UNTOWARDEFFECT = "untowardEffect";
	public static final String COL_DI_PHARMACOLOGY = "tox";
	public static final String COL_DI_PHARMACOKINETICS = "pharmacokinetics";
	public static final String COL_DI_PREGNANCY = "pregnantWomanUse";
	public static final String COL_DI_CHILD = "childUse";
	public static final String COL_DI_OLD = "olderUse";
	public static final String COL_DI_INDICATIONCAT = "indicationsClass";

	/**
	 * The caller picks the version; SplashActivity passes 1.
	 */
	public MySQLiteHelper(Context context, CursorFactory factory, int version) {
		super(context, DRUG_DATABASE, factory, version);
	}

	/**
	 * Nothing is created here: the first open leaves an empty database file, which copyDBFile then
	 * deletes and replaces.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
	}
	
	@Override
	public void onOpen(SQLiteDatabase db) {
		super.onOpen(db);
	}

	/**
	 * Acts only while "firstLogin" in "wes" is true or absent. Once the copy is complete it clears
	 * the flag and returns true; a copy that throws leaves the flag, so the next launch copies again.
	 * Otherwise it returns false and touches nothing.
	 */
	public boolean copyDBFile(Context context) {
		boolean res = false;
		SharedPreferences sp = context.getSharedPreferences("wes",
				Context.MODE_PRIVATE);
		if (sp.getBoolean("firstLogin", true)) {
			Log.i("TAG", "copy DB");
			// The file this helper opens, e.g. "/data/data/com.altato.drugsearch/databases/drug.db".
			String DB_PATH = context.getDatabasePath(DRUG_DATABASE).getPath();
			File dbFile = new File(DB_PATH);
			// Removes the file left by the earlier open; the copy below runs only if this delete
			// succeeded and the file is gone.
			dbFile.delete();
			try {
				// The asset is opened before any output file is created, so a missing asset throws
				// FileNotFoundException, nothing is written, and the flag stays set.
				InputStream is = context.getAssets().open(DRUG_DATABASE);
				if (!dbFile.exists()) {
					FileOutputStream fos = new FileOutputStream(DB_PATH);
					// The copy runs in 1024-byte chunks until read returns -1; e.g. a 2500-byte
					// asset is written as 1024, 1024 and then 452 bytes.
					byte[] buffer = new byte[1024];
					int count = 0;
					while ((count = is.read(buffer)) > 0) {
						fos.write(buffer, 0, count);
					}
					fos.close();
					is.close();
				}
				// The flag is cleared only after the copy, so any later call returns false at once.
				Editor editor = sp.edit();
				editor.putBoolean("firstLogin", false);
				// commit writes synchronously, which is acceptable here because the caller runs
				// this on a worker thread.
				editor.commit();
				res = true;
			} catch (FileNotFoundException e) {
				Log.e("Database", "File not found");
				e.printStackTrace();
			} catch (IOException e) {
				Log.e("Database", "IO exception");
				e.printStackTrace();
			}
		}
		return res;
	}

}
