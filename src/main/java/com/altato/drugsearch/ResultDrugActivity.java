/*
 * Shows the drugs that match a disease name or a drug name passed in the launching Intent.
 * onCreate opens the SQLite database and starts LoadDataTask. The task runs loadData on a
 * background thread, which fills mDataList with one entry per drug name carrying its lowest daily
 * price, and then builds the views on the UI thread. The sort buttons reorder mDataList in place,
 * and the type dialog filters it by parking hidden items in mTempList so that later filters can
 * bring them back. The adapter reads mDataList directly, so every change is followed by
 * notifyDataSetChanged.
 */
package com.altato.drugsearch;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.altato.drugsearch.bean.DrugListItem;
import com.altato.drugsearch.db.MySQLiteHelper;
import com.altato.drugsearch.utils.SortUtils;
import com.altato.drugsearch.utils.StringUtils;
import com.raipeng.refresh.library.PullToRefreshBase;
import com.raipeng.refresh.library.PullToRefreshListView;

import java.util.ArrayList;

public class ResultDrugActivity extends Activity{
	
	private Button backBtn;
	private Button backSearchBtn;
	private Button priceSortBtn;
	private Button nameSortBtn;
	private Button typeBtn;
	/**
	 * mDataList is the list the adapter shows; mTempList holds the items hidden by the current
	 * type filter until the next filter choice puts them back.
	 */
	private ArrayList<DrugListItem> mDataList = new ArrayList<DrugListItem>();
	private ArrayList<DrugListItem> mTempList = new ArrayList<DrugListItem>();
	private ArrayList<DrugListItem> mDrugDataList = new ArrayList<DrugListItem>();
	private DrugListAdapter mAdapter;
	private PullToRefreshListView mListView;
	private Handler handler;
	private ProgressDialog dlg;
	private SQLiteDatabase db;
	/**
	 * Set to true by loadData after its ascending price sort, so the first price click sorts
	 * descending; isNameUp starts false, so the first name click sorts ascending.
	 */
	private boolean isPriceUp;
	private boolean isNameUp;
	/**
	 * 疾病名称
	 */
	private String illName;
	
	/**
	 * 药品名称
	 */
	private String drugName;
	
	private ImageView resView;
	/**
	 * Labels for the type dialog (all, injection, oral, other); the filter code compares the
	 * chosen label against these same strings.
	 */
	final String[] arrayTypes = { "全部", "注射", "口服", "其他"};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_res_drug);
		Bundle bundle = getIntent().getExtras();
		// 传递过来的疾病名称
		illName = bundle.getString("illName");
		// 传递过来的药品名称
		drugName = bundle.getString("drugName");
		handler = new Handler() {
			
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 0:
					mAdapter.notifyDataSetChanged();
					break;

				default:
					break;
				}
				
				super.handleMessage(msg);
			}
		};
		// The database must be open before the task starts, because loadData queries db on the
		// background thread.
		getDatabase();
		new LoadDataTask().execute();
	}

	/**
	 * 打开数据库
	 */
	private void getDatabase() {
		MySQLiteHelper mHelper = new MySQLiteHelper(getApplicationContext(), null, 1);
		db = mHelper.getReadableDatabase();
	}
	
	/**
	 * 加载数据
	 */
	private void loadData() {
		String sql;
		Cursor cursor = null;
		String formulation = null;
		String name = null;
		String medName = null;
		String reagent= null;
		String priceStr = null;
		// A disease name takes precedence: when both extras are non-blank, only the disease query
		// runs.
		if (StringUtils.isNotBlank(illName)) {
			// Matches the disease text anywhere in indicationsClass through LIKE with % on both
			// sides, and groups by medicineName so each group yields its lowest datePrice.
			sql = "select a.cName,b.medicineType,b.medicineGroup,b.medicineName,min(b.datePrice) as datePrice "
					+ "from instructions a inner join medicine b on a.ID=b.instructionsID "
					+ "where a.indicationsClass like ? group by medicineName";

			final double startTime = System.currentTimeMillis();
			cursor = db.rawQuery(sql, new String[] { "%" + illName + "%" });
			// With no rows the method returns before sorting, which leaves mDataList empty so that
			// initViews shows the error text instead of a list.
			if (cursor.getCount() == 0) {
				cursor.close();
				return;
			}
			double endTime = System.currentTimeMillis();
			double useTime = endTime - startTime;
			Log.i("TAG", "use ------> " + useTime);
			// The cursor starts before the first row, so the loop steps forward and stops once the
			// last row has been read; with 3 rows it reads positions 0, 1 and 2, then isLast ends
			// the loop.
			cursor.moveToPrevious();
			while (!cursor.isLast()) {
				cursor.moveToNext();
				formulation = cursor
						.getString(cursor.getColumnIndex("medicineGroup"));
				name = cursor.getString(cursor.getColumnIndex("cName"));
				medName = cursor.getString(cursor.getColumnIndex("medicineName"));
				reagent = cursor.getString(cursor.getColumnIndex("medicineType"));
				priceStr = cursor.getString(cursor.getColumnIndex("datePrice"));
				// datePrice comes back as text and must hold a number for parseDouble.
				double price = Double.parseDouble(priceStr);
				addItem(name, reagent, price, formulation,medName);
			}
			useTime = System.currentTimeMillis() - startTime;
			Log.i("TAG", "use ------> " + useTime);
		} else if (StringUtils.isNotBlank(drugName)) {
			// Unlike the disease query this one has no grouping, so one cName can return several
			// rows, which addItem merges into one entry.
			sql = "select a.cName,b.medicineType,b.medicineGroup,b.medicineName,b.datePrice "
					+ "from instructions a inner join medicine b on a.ID=b.instructionsID "
					+ "where a.cName like ? ";
			final double startTime = System.currentTimeMillis();
			cursor = db.rawQuery(sql, new String[] { "%" + drugName + "%" });
			if (cursor.getCount() == 0) {
				cursor.close();
				return;
			}
			cursor.moveToPrevious();
			double endTime = System.currentTimeMillis();
			double useTime = endTime - startTime;
			Log.i("TAG", "use2 ------> " + useTime);
			while (!cursor.isLast()) {
				cursor.moveToNext();
				// 剂型
				formulation = cursor
						.getString(cursor.getColumnIndex("medicineGroup"));
				// 名称
				name = cursor.getString(cursor.getColumnIndex("cName"));
				// 规格
				medName = cursor.getString(cursor.getColumnIndex("medicineName"));
				// 试剂
				reagent = cursor.getString(cursor.getColumnIndex("medicineType"));
				// 价格
				priceStr = cursor.getString(cursor.getColumnIndex("datePrice"));
				double price = Double.parseDouble(priceStr);
				addItem(name, reagent, price, formulation, medName);
			}
		}
		// The list starts in ascending price order, matching isPriceUp = true.
		SortUtils.sortByPriceUp(mDataList);
		isPriceUp = true;
		cursor.close();
	}
	
	/**
	 * 添加药品信息
	 * @param name 药品名称
	 * @param reagent 试剂
	 * @param price 价格
	 * @param formulation 剂型
	 * @param medName 规格
	 */
	private void addItem(String name, String reagent, double price, String formulation,String medName) {
		// Scans every entry for the same name. A match only lowers the stored minimum, and a
		// stored 0 counts as unset: a stored 5.0 with a new 3.2 becomes 3.2, and a stored 0 with a
		// new 4.0 becomes 4.0. Type, category and medName stay as taken from the first row seen
		// for that name.
		boolean exists = false;
		for (DrugListItem item : mDataList) {
			if (name.equals(item.getName())) {
				exists = true;
				double tempMin = item.getMinPrice();
				if (price < tempMin || tempMin == 0) {
					item.setMinPrice(price);
				}
			}
		}
		if(!exists) {
			DrugListItem item = new DrugListItem();
			item.setName(name);
			item.setType(reagent);
			item.setMinPrice(price);
			item.setTypeCat(formulation);
			item.setMedName(medName);
			mDataList.add(item);
		}
	}

	/**
	 * 初始化控件
	 */
	private void initViews() {
		// Called from onPostExecute, so mDataList is fully loaded by the time the views and
		// listeners are set up.
		priceSortBtn = (Button)findViewById(R.id.price_btn);
		priceSortBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Each click flips the direction and re-sorts the whole visible list in place.
				if (isPriceUp) {
					SortUtils.sortByPriceDown(mDataList);
					isPriceUp = false;
				} else {
					SortUtils.sortByPriceUp(mDataList);
					isPriceUp = true;
				}
				// 刷新加载数据
				if (mAdapter != null) {
					mAdapter.notifyDataSetChanged();
				}
			}
		});
		
		nameSortBtn = (Button)findViewById(R.id.name_btn);
		nameSortBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (isNameUp) {
					SortUtils.sortByNameDown(mDataList);
					isNameUp = false;
				} else {
					SortUtils.sortByNameUp(mDataList);
					isNameUp = true;
				}
				// 刷新加载数据
				if (mAdapter != null) {
					mAdapter.notifyDataSetChanged();
				}
			}
		});
		
		typeBtn = (Button)findViewById(R.id.type_btn);
		typeBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				AlertDialog alertDialog = new AlertDialog.Builder(
						ResultDrugActivity.this)
						.setAdapter(
								new ArrayAdapter<String>(getBaseContext(),
										R.layout.dialog_type_item,
										R.id.type_text, arrayTypes),
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int i) {
										// Every choice first puts all previously hidden items
										// back, so each filter works on the full list and "全部"
										// simply restores everything. The restored items are
										// appended at the end, so an earlier sort order is not
										// kept. For example, 10 items of which 4 are oral:
										// choosing oral hides 6 and shows 4, and choosing all
										// afterwards shows 10 again.
										String str = arrayTypes[i];
										// 把过滤的列表内容添加
										mDataList.addAll(mTempList);
										// 清空临时列表
										mTempList.clear();
										
										// "其他" hides every item whose category mentions oral or
										// injection, while "口服" or "注射" hides every item whose
										// category lacks that word.
										if (str.equals("其他")) {
											for (DrugListItem item : mDataList) {
												if (item.getTypeCat()
														.contains("口服")
														|| item.getTypeCat()
																.contains("注射")) {
													// 把口服或注射的信息添加到临时列表
													mTempList.add(item);
												}
											}
										} else if (str.equals("口服")
												|| str.equals("注射")) {
											for (DrugListItem item : mDataList) {
												Log.i("TAG", "  "
														+ item.getTypeCat());
												if (!item.getTypeCat().contains(str)) {
													mTempList.add(item);
												}
											}
										}
										
										// Removal happens after the scan, because removing from
										// mDataList while iterating it with for-each would throw
										// ConcurrentModificationException.
										for (DrugListItem item : mTempList) {
											mDataList.remove(item);
										}
										Log.i("TAG", "  "
												+ mTempList.size() + " -------  "
												+ mDataList.size());
										// 刷新加载数据
										if (mAdapter != null) {
											mAdapter.notifyDataSetChanged();
										}
										dialog.dismiss();
									}

								}).create();
				alertDialog.show();
			}
		});
		
		
		TextView errorText = (TextView) findViewById(R.id.error_text);
		resView = (ImageView) findViewById(R.id.result_view);
		backBtn = (Button) findViewById(R.id.back_btn);
		backBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				finish();
			}
		});
		backSearchBtn = (Button) findViewById(R.id.back_search_btn);
		backSearchBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				finish();
			}
		});
		mListView = (PullToRefreshListView) findViewById(R.id.drug_list);
		mListView.setMode(PullToRefreshBase.Mode.DISABLED);

		// The adapter is created only when data exists; otherwise mAdapter stays null, which is
		// why the sort and filter handlers check for it before refreshing.
		if (mDataList != null && mDataList.size() > 0) {
			errorText.setVisibility(View.GONE);
			mAdapter = new DrugListAdapter();

			mListView.setAdapter(mAdapter);

			mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {

					DrugListItem bean = mAdapter.getItem(position);
					if (bean != null) {
						String name = bean.getMedName();
						Intent i = new Intent(ResultDrugActivity.this,
								ResultDrugFactoryActivity.class);
						i.putExtra("name", name);
						// Request code 100 is the one onActivityResult checks for.
						ResultDrugActivity.this.startActivityForResult(i, 100);
					}
				}
			});
		} else {
			resView.setImageResource(R.drawable.icon_error);
			errorText.setText("对不起！暂时无法在卫生部门公开数据中搜索到您所查询的药品信息。");
			errorText.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// When the opened screen returns result code 100 for this request, this screen finishes
		// too, so both close together.
		if (requestCode == 100
				&& resultCode == 100) {
			finish();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * The Message result is always null; doInBackground does the database work off the UI thread,
	 * and onPostExecute runs on the UI thread, where views may be touched.
	 */
	private class LoadDataTask extends AsyncTask<String, Void, Message> {

		@Override
		protected void onPreExecute() {

			// Touches outside the dialog do not dismiss it, so the loading message stays up until
			// onPostExecute dismisses it.
			dlg = new ProgressDialog(ResultDrugActivity.this);
			dlg.setMessage("努力加载中");
			dlg.setCanceledOnTouchOutside(false);
			dlg.show();
			super.onPreExecute();
		}

		@Override
		protected Message doInBackground(String... params) {
			loadData();
			return null;
		}

		@Override
		protected void onPostExecute(Message result) {
			if (dlg != null) {
				dlg.dismiss();
			}
			initViews();
			super.onPostExecute(result);
		}
	}

	/**
	 * 列表Adapter
	 */
	private class DrugListAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return ((mDataList == null || mDataList.isEmpty()) ? 0 : mDataList
					.size());
		}

		@Override
		public DrugListItem getItem(int position) {
			// Maps list position p to mDataList index p - 1, and returns null for position 0 or
			// when the list is empty.
			return ((mDataList == null || mDataList.isEmpty() || position <= 0) ? null
					: mDataList.get(position - 1));
		}

		@Override
		public long getItemId(int position) {

			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;

			// Rows are inflated once and then recycled; the ViewHolder stored in the tag saves the
			// findViewById lookups on reuse.
			if (convertView == null) {
				convertView = LayoutInflater.from(getBaseContext()).inflate(
						R.layout.item_drug_list, null);

				holder = new ViewHolder();
				holder.layout = (LinearLayout) convertView
						.findViewById(R.id.drug_list_item_layout);
				holder.nameTv = (TextView) convertView
						.findViewById(R.id.name_text);
				holder.priceTv = (TextView) convertView
						.findViewById(R.id.price_text);
				holder.typeTv = (TextView) convertView
						.findViewById(R.id.type_text);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// Alternates row colours: odd positions are white and even positions light green.
			if (position % 2 != 0) {
				holder.layout.setBackgroundResource(R.color.white);
			} else {
				holder.layout.setBackgroundResource(R.color.item_green_light_bg);
			}
			
			if (mDataList == null || mDataList.isEmpty())
				return convertView;
			
			DrugListItem item = mDataList.get(position);
			if (item == null)
				return convertView;
			
			if (StringUtils.isNotBlank(item.getName())) {
				holder.nameTv.setText(item.getName());
				// Red marks a name only when both a disease and a drug name were given and the
				// name contains the drug name; otherwise the normal green text colour is used.
				if (StringUtils.isNotBlank(illName) && StringUtils.isNotBlank(drugName) && item.getName().contains(drugName)) {
					holder.nameTv.setTextColor(Color.RED);
				} else {
					holder.nameTv.setTextColor(getResources().getColor(R.color.item_green_text_color));
				}
			}
			
			if (StringUtils.isNotBlank(item.getType())) {
				holder.typeTv.setText("剂型： " + item.getType());
			}
			
			double minPrice = item.getMinPrice();
			double maxPrice = item.getMaxPrice();
			if(maxPrice <= minPrice) {
				maxPrice = minPrice;
			}
			minPrice = StringUtils.subDouble(minPrice);
			maxPrice = StringUtils.subDouble(maxPrice);
			// Only the minimum price is displayed, as "<price> 元/日", meaning yuan per day.
			String priceShow = minPrice + " 元/日";
			holder.priceTv.setText(priceShow);

			return convertView;
		}
		
		/**
		 * Caches one row's child views so that a recycled convertView can be filled without new
		 * lookups.
		 */
		class ViewHolder {
			LinearLayout layout;
			TextView nameTv;
			TextView typeTv;
			TextView priceTv;
		}
	}
	
}
