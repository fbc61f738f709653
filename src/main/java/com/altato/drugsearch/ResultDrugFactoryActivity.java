/*
 * Shows every manufacturer that sells a named drug, taken from the "name" extra, with each
 * company's daily price range, and lets the user re-sort the list or open one company's detail
 * screen. LoadDataTask shows a progress dialog, runs loadData on a background thread to fill
 * mDataList from the joined company/medicine tables, then calls initViews on the UI thread.
 * initViews picks an error view or builds the adapter depending on whether mDataList is empty, so
 * it must run only after loading. The sort buttons and DrugListAdapter all read and reorder that
 * same mDataList in place.
 */
package com.altato.drugsearch;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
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

public class ResultDrugFactoryActivity extends Activity {
	
	/**
	 * Redraws the list when it receives a message whose what is 0; it ignores any other code.
	 */
	private Handler handler;
	private PullToRefreshListView mListView;
	private DrugListAdapter mAdapter;
	/**
	 * Holds one entry per company name, with a min/max price merged from all matching medicine
	 * rows; the adapter and the sort buttons share this list.
	 */
	private ArrayList<DrugListItem> mDataList = new ArrayList<DrugListItem>();
	private ArrayList<DrugListItem> mTempList = new ArrayList<DrugListItem>();
	private ProgressDialog dlg;
	private SQLiteDatabase db;
	private String name;
	private ImageView resView;
	private Button nameSortBtn;
	private Button priceSortBtn;
	/**
	 * Sort direction flags: after loading, isPriceUp is true, so the first price click sorts
	 * descending; isNameUp starts false, so the first name click sorts ascending.
	 */
	private boolean isNameUp;
	private boolean isPriceUp;
	private Button backBtn;
	private Button backSearchBtn;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_res_drug_factory);
		Intent i = getIntent();
		// Medicine name to search for, matched exactly against medicineName and also shown as the
		// screen title.
		name = i.getStringExtra("name");
		
		//主调用线程
		handler = new Handler() {
			public void handleMessage(Message msg) {
				switch(msg.what) {
				case 0:
					mAdapter.notifyDataSetChanged();
					break;
				}
				super.handleMessage(msg);
			}
		};
		// The database must be open before the task starts, because loadData reads db on the
		// worker thread.
		getDatabase();
		new LoadDataTask().execute();
	}
	
	//数据库操作
	private void getDatabase() {
		MySQLiteHelper mHelper = new MySQLiteHelper(getApplicationContext(), null, 1);
		db = mHelper.getReadableDatabase();
	}
	
	//加载数据
	private void loadData() {
		// The parameter binds the drug name, so each result row is one medicine record of that
		// name, together with its company.
		String sql = "select a.ID, a.companyName ,b.medicineType,b.datePrice from company a inner join medicine b on a.ID=b.companyID where b.medicineName = ? ";
		Cursor cursor = db.rawQuery(sql,new String[] {name});
		// With no rows, mDataList stays empty and initViews later shows the error message.
		if(cursor.getCount()==0) {
			cursor.close();
			return;
		}
		// The cursor starts before the first row; each pass advances one row, and the loop ends
		// once the last row has been handled.
		cursor.moveToPrevious();
		while(!cursor.isLast()){
			cursor.moveToNext();
			int facId = cursor.getInt(cursor.getColumnIndex("ID"));
			String facname = cursor.getString(cursor.getColumnIndex("companyName"));
			String reagent = cursor.getString(cursor.getColumnIndex("medicineType"));
			String priceStr = cursor.getString(cursor.getColumnIndex("datePrice"));
			// datePrice is stored as text; a value that is not numeric throws
			// NumberFormatException out of the background task.
			double price = Double.parseDouble(priceStr);
			Log.i("TAG",facname + "     " + price);
			addItem(facname, reagent, price, facId);
		}
		cursor.close();
		Log.i("TAG", mDataList.size() + "---------------------");
		// Initial order is ascending price, and the flag records that so the price button toggles
		// correctly.
		SortUtils.sortByPriceUp(mDataList);
		isPriceUp = true;
	}
	
	/**
	 * Merges a row into the entry with the same company name, or appends a new entry whose
	 * maxPrice is still unset (0) and whose facId comes from this first row only.
	 */
	private void addItem(String name, String reagent, double price, int facId) {
		boolean isExist = false;
		for(DrugListItem item :mDataList) {
			if(name.equals(item.getName())) {
				isExist = true;
				double tempMin = item.getMinPrice();
				double tempMax = item.getMaxPrice();
				// Tracks the range with 0 meaning "unset". Example: rows priced 5.0, 3.0, 8.0 give
				// min 5/max 0, then 3 < 5 sets min 3 and the empty max takes the old 5, then 8 > 5
				// sets max 8; a later 4.0 changes nothing.
				if(price < tempMin  || tempMin == 0) {
					item.setMinPrice(price);
					if(item.getMaxPrice() == 0)
						item.setMaxPrice(tempMin);
				}else if (price > tempMax || tempMax == 0) {
					item.setMaxPrice(price);
					if(tempMin == 0)
						item.setMinPrice(tempMax);
				}
			}
		}
		// Type comes only from the first row seen for a company; later rows keep it unchanged.
		if(!isExist) {
			DrugListItem item = new DrugListItem();
			item.setName(name);
			item.setType(reagent);
			item.setMinPrice(price);
			item.setFacId(facId);
			mDataList.add(item);
		}
	}
	
	//初始化界面
	private void initViews() {
		priceSortBtn = (Button) findViewById(R.id.price_btn);
		priceSortBtn.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				// Sorts mDataList in place and flips direction on each click; the adapter may be
				// null when there were no results.
				if(isPriceUp) {
					SortUtils.sortByPriceDown(mDataList);
					isPriceUp = false;
				} else {
					SortUtils.sortByPriceUp(mDataList);
					isPriceUp = true;
				}
				if(mAdapter != null)
					mAdapter.notifyDataSetChanged();
				
			}
		});
		nameSortBtn = (Button) findViewById(R.id.name_btn);
		nameSortBtn.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				// Same toggle as the price button, but by name.
				if(isNameUp) {
					SortUtils.sortByNameDown(mDataList);
					isNameUp = false;
				} else {
					SortUtils.sortByNameUp(mDataList);
					isNameUp = true;
				}
				if(mAdapter != null)
					mAdapter.notifyDataSetChanged();		
			}
		});
		TextView errorText= (TextView) findViewById(R.id.error_text);
		resView = (ImageView) findViewById(R.id.result_view);
		TextView tv = (TextView) findViewById(R.id.drug_name_tv);
		tv.setText(name);
		backBtn = (Button) findViewById(R.id.back_btn);
		backBtn.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		backSearchBtn = (Button) findViewById(R.id.back_search_btn);
		backSearchBtn.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				// Result code 100 tells the launching activity to go back to the search screen,
				// unlike the plain back button.
				setResult(100);
				finish();
			}
		});
		mListView = (PullToRefreshListView) findViewById(R.id.drug_list);
		// Pull-to-refresh is turned off; the widget is used as a plain list.
		mListView.setMode(PullToRefreshBase.Mode.DISABLED);
		// The adapter and item clicks are set up only when rows exist; otherwise the error icon
		// and text stay, and mAdapter stays null.
		if(mDataList == null || mDataList.size() <= 0) {
			resView.setImageResource(R.drawable.icon_error);
			errorText.setVisibility(View.VISIBLE);
			errorText.setText("对不起！暂时无法在卫生部门公开数据中搜索到您所查询的药品信息。");
			return;
		}
		//只有在有数据的情况下才显示列表信息
		mAdapter = new DrugListAdapter();
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// The click position goes through getItem, which is offset by one, so position 0
				// gives null and nothing opens.
				DrugListItem item = mAdapter.getItem(position);
				if(item != null){
					String facName = item.getName();
					int facId = item.getFacId();
					Intent i =  new Intent(ResultDrugFactoryActivity.this,ResultDrugDetailActivity.class);
					i.putExtra("name", name);
					i.putExtra("facName", facName);
					i.putExtra("facId", facId);
					i.putExtra("type", item.getType());
					i.putExtra("minPrice", item.getMinPrice());
					i.putExtra("maxPrice", item.getMaxPrice());
					startActivity(i);
				}
			}
		});
		errorText.setVisibility(View.GONE);
	}
	
	/**
	 * 数据列表Adapter
	 *
	 */
	private class DrugListAdapter extends BaseAdapter{

		@Override
		public int getCount() {
			int count = 0;
			if(mDataList != null && !mDataList.isEmpty()){
				count = mDataList.size();
			}
			return count;
		}

		@Override
		public DrugListItem getItem(int position) {
			DrugListItem item = null;
			// Maps position n to element n-1 and returns null for position 0 or an empty list;
			// getView, by contrast, indexes mDataList directly.
			if(mDataList != null && !mDataList.isEmpty() && position > 0){
				item = mDataList.get(position - 1);
			}
			return item;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if(convertView == null){
				convertView = LayoutInflater.from(getBaseContext()).inflate(R.layout.item_drug_list, null);
				holder = new ViewHolder();
				holder.layout = (LinearLayout) convertView.findViewById(R.id.drug_list_item_layout);
				holder.nameTv = (TextView) convertView.findViewById(R.id.name_text);
				holder.priceTv = (TextView) convertView.findViewById(R.id.price_text);
				holder.typeTv = (TextView) convertView.findViewById(R.id.type_text);
				convertView.setTag(holder);
			}else{
				holder = (ViewHolder) convertView.getTag();
			}
			// Alternates row backgrounds: odd positions white, even positions light green.
			if(position % 2 != 0) {
				holder.layout.setBackgroundResource( R.color.white);
			}else {
				holder.layout.setBackgroundResource(R.color.item_green_light_bg);
			}
			if(mDataList != null && !mDataList.isEmpty()){
				DrugListItem item = mDataList.get(position);
				if(item != null){
					if(StringUtils.isNotBlank(item.getName()))
						holder.nameTv.setText(item.getName());
					if(StringUtils.isNotBlank(item.getType()))
						holder.typeTv.setText("剂型： " + item.getType());
					double minPrice = item.getMinPrice();
					double maxPrice = item.getMaxPrice();
					// A maxPrice that was never set (0) is raised to minPrice.
					if(maxPrice <= minPrice) {
						maxPrice = minPrice;
					}
					minPrice = StringUtils.subDouble(minPrice);
					maxPrice = StringUtils.subDouble(maxPrice);
					// Only the minimum price is shown, e.g. "3.0 元/日".
					String priceShow = minPrice + " 元/日";
					holder.priceTv.setText(priceShow);
				}
			}

			return convertView;
		}

		class ViewHolder{
			LinearLayout layout;
			TextView nameTv;
			TextView typeTv;
			TextView priceTv;
			
		}
	}
	
	/**
	 * Runs loadData off the UI thread; the Message result is always null and unused.
	 */
	private class LoadDataTask extends AsyncTask<String, Void, Message>{

		@Override
		protected void onPreExecute() {
			// Tapping outside cannot dismiss the dialog while loading.
			dlg = new ProgressDialog(ResultDrugFactoryActivity.this);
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
			if(dlg != null) dlg.dismiss();
			// Builds the views only after loading, because initViews decides between the list and
			// the error message based on mDataList.
			initViews();
			super.onPostExecute(result);
		}	
		
	}
}
