/*
 * Shows the full record of one medicine from one company, read from the local SQLite database.
 * onCreate takes the name, company, prices and group from the launching Intent, and looks up the
 * company ID by name when none was passed. It then starts two background tasks. One turns the
 * joined medicine and instructions row into label and text pairs and then builds the views; the
 * other merges the daily prices into one lowest price per area for the grid. The favourite button
 * inserts the drug into the collection table, and the other buttons open the favourites and
 * feedback screens.
 */
package com.altato.drugsearch;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.altato.drugsearch.bean.DetailListItem;
import com.altato.drugsearch.bean.PriceListItem;
import com.altato.drugsearch.db.MySQLiteHelper;
import com.altato.drugsearch.utils.Constants;
import com.altato.drugsearch.utils.SortUtils;
import com.altato.drugsearch.utils.StringUtils;
import com.altato.drugsearch.widgets.LinearLayoutForListView;
import com.altato.drugsearch.widgets.MyGridView;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Keeps the Intent values and the loaded results in fields that both the background loaders and
 * the UI builders read.
 */
public class ResultDrugDetailActivity extends Activity {
	
	private ImageView resView;
	private TextView drugNameTv, facNameTv, batchNumTv;
	private Button backBtn, favouriteBtn, favListBtn, feedBackBtn;
	private LinearLayoutForListView mListView;
	
	/**
	 * Label and text pairs for the detail list, appended by addItem in loadData in the order the
	 * columns are checked; the list adapter reads this field directly.
	 */
	private ArrayList<DetailListItem> mDataList = new ArrayList<DetailListItem>();
	
	/**
	 * One entry per area holding its lowest daily price as text, filled by loadDatePrice and shown
	 * by the grid.
	 */
	private ArrayList<PriceListItem> mPriceList = new ArrayList<PriceListItem>();
	
	private DrugListAdapter mAdapter;
	
	/**
	 * batchNum comes from the code column in loadData; name, facName and type come from the
	 * launching Intent.
	 */
	private String batchNum, name, facName, type;
	
	/**
	 * Company ID used by both queries; 0 means none was passed and triggers the name lookup in
	 * onCreate.
	 */
	private int facId;
	
	private Handler handler;
	private ProgressDialog dlg;
	
	/**
	 * Read from the Intent with 0.0 as the default; only minPrice is stored when the drug is saved
	 * as a favourite.
	 */
	private double minPrice, maxPrice;
	
	/**
	 * Both stay 0 when loadData finds no row; drugId is saved with a favourite and infoId is
	 * passed to the feedback screen.
	 */
	private int drugId;
	private int infoId;
	
	/**
	 * Opened once in onCreate and shared by the company lookup, both loaders and the favourite
	 * insert.
	 */
	private SQLiteDatabase db;
	
	/*
	 * 获取数据库
	 */
	private void getDatabase() {
		MySQLiteHelper mHelper = new MySQLiteHelper(getApplicationContext(), null, 1);
		// Writable because the favourite button inserts into the collection table through this
		// same handle.
		db = mHelper.getWritableDatabase();
	}
	
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_res_drug_detail);

		getDatabase();
		
		name = getIntent().getStringExtra("name");
		facName = getIntent().getStringExtra("facName");
		// A missing extra gives 0 here, which the lookup below treats as no company.
		facId  = getIntent().getIntExtra("facId", 0);
		minPrice = getIntent().getDoubleExtra("minPrice", 0.0);
		maxPrice = getIntent().getDoubleExtra("maxPrice", 0.0);
		type = getIntent().getStringExtra("type");
		
		// With no company ID passed, the first company whose name contains facName anywhere is
		// taken; with no match facId stays 0, and both queries then ask for company 0.
		if (facId == 0) {
			String sql = "select ID from company where companyName like ? ";
			Cursor cursor = db.rawQuery(sql, new String[]{"%" + facName + "%"});
			if (cursor.getCount() > 0) {
				cursor.moveToFirst();
				facId = cursor.getInt(cursor.getColumnIndex("ID"));
			}
			cursor.close();
		}
		
		// Refreshes the detail list on message 0; mAdapter exists only after initViews has found
		// items, so such a message must come after that point.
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
		
		// Both tasks read name and facId, so they start only after the lookup above has settled
		// facId.
		new LoadDataTask().execute();
		new LoadDatePriceTask().execute();
	}
	
	private void loadData() {
		// Only the rows of the company facId names match.
		String sql = "select b.* , a.*  from medicine a inner join instructions b on a.instructionsID=b.ID where a.medicineName = ?  and a.companyID = ? ";
		Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(name), String.valueOf(facId)});
		// With no matching row the list stays empty and batchNum, drugId and infoId keep their
		// defaults, so initViews builds no list adapter.
		if (cursor.getCount() == 0) {
			cursor.close();
			return;
		}
		// Only the first matching row is read; any later rows for the same name and company are
		// not used here.
		cursor.moveToFirst();
		//batch number
		if (cursor.getColumnIndex("code") > -1) {
			batchNum = cursor.getString(cursor.getColumnIndex("code"));
		}
		
		//medicine id
		if (cursor.getColumnIndex("ID") > -1) {
			drugId = cursor.getInt(cursor.getColumnIndex("ID"));
		}
		
		// instructions id: both tables have an ID column, and "ID" reads the medicine's
		if (cursor.getColumnIndex("instructionsID") > -1) {
			infoId = cursor.getInt(cursor.getColumnIndex("instructionsID"));
		}
		//name
		if (cursor.getColumnIndex("commoditiesName") > -1) {
			String proName = cursor.getString(cursor.getColumnIndex("commoditiesName"));
			if (StringUtils.isNotBlank(proName)) {
				addItem("商品名", proName);
			}
		}
		if (cursor.getColumnIndex("eName") > -1) {
			String enname = cursor.getString(cursor.getColumnIndex("eName"));
			if (StringUtils.isNotBlank(enname)) {
				addItem("药品英文名", enname);
		}
		}
		if (cursor.getColumnIndex("pinyin") > -1) {
			String pinyin = cursor.getString(cursor.getColumnIndex("pinyin"));
			if (StringUtils.isNotBlank(pinyin)) {
				addItem("汉语拼音", pinyin);
			}
		}
		//主要成分
		if (cursor.getColumnIndex("element") > -1) {
			String zcbf = cursor.getString(cursor.getColumnIndex("element"));
			if (StringUtils.isNotBlank(zcbf)) {
				addItem("主要成分", zcbf);
			}
		}
		//分子式
		if (cursor.getColumnIndex("molecular") > -1) {
			String fzs = cursor.getString(cursor.getColumnIndex("molecular"));
			if (StringUtils.isNotBlank(fzs)) {
				addItem("分子式", fzs);
			}
		}
		//分子量
		if (cursor.getColumnIndex("molecularWeight") > -1) {
			String fzl = cursor.getString(cursor.getColumnIndex("molecularWeight"));
			if (StringUtils.isNotBlank(fzl)) {
				addItem("分子量", fzl);
			}
		}
		//性状
		if (cursor.getColumnIndex("character") > -1) {
			String xz = cursor.getString(cursor.getColumnIndex("character"));
			if (StringUtils.isNotBlank(xz)) {
				addItem("性状", xz);
			}
		}
		//药理毒理
		if (cursor.getColumnIndex("tox") > -1) {
			String yldl = cursor.getString(cursor.getColumnIndex("tox"));
			if (StringUtils.isNotBlank(yldl)) {
				addItem("药理毒理", yldl);
			}
		}
		//药代动力学
		if (cursor.getColumnIndex("pharmacokinetics") > -1) {
			String yddlx = cursor.getString(cursor.getColumnIndex("pharmacokinetics"));
			if (StringUtils.isNotBlank(yddlx)) {
				addItem("药代动力学", yddlx);
			}
		}
		//适应症
		if (cursor.getColumnIndex("indication") > -1) {
			String syz = cursor.getString(cursor.getColumnIndex("indication"));
			if (StringUtils.isNotBlank(syz)) {
				addItem("适应症", syz);
			}
		}
		//用法用量
		if (cursor.getColumnIndex("use") > -1) {
			String yfyl = cursor.getString(cursor.getColumnIndex("use"));
			if (StringUtils.isNotBlank(yfyl)) {
				addItem("用法用量", yfyl);
			}
		}
		
		//不良反应
		if (cursor.getColumnIndex("untowardEffect") > -1) {
			String blfy = cursor.getString(cursor.getColumnIndex("untowardEffect"));
			if (StringUtils.isNotBlank(blfy)) {
				addItem("不良反应", blfy);
			}
		}
		
		//禁忌症
		if (cursor.getColumnIndex("contraindication") > -1) {
			String jjz = cursor.getString(cursor.getColumnIndex("contraindication"));
			if (StringUtils.isNotBlank(jjz)) {
				addItem("禁忌症", jjz);
			}
		}
		
		//注意事项
		if (cursor.getColumnIndex("notes") > -1) {
			String zysx = cursor.getString(cursor.getColumnIndex("notes"));
			if (StringUtils.isNotBlank(zysx)) {
				addItem("注意事项", zysx);
			}
		}
		
		//妊娠及哺乳期妇女用药
		if (cursor.getColumnIndex("pregnantWomanUse") > -1) {
			String yfn = cursor.getString(cursor.getColumnIndex("pregnantWomanUse"));
			if (StringUtils.isNotBlank(yfn)) {
				addItem("妊娠及哺乳期妇女用药", yfn);
			}
		}
		
		// 儿童用药
		if (cursor.getColumnIndex("childUse") > -1) {
			String etyy = cursor.getString(cursor.getColumnIndex("childUse"));
			if (StringUtils.isNotBlank(etyy)) {
				addItem("儿童用药", etyy);
			}
		}
		
		// 老年人用药
		if (cursor.getColumnIndex("olderUse") > -1) {
			String lnryy = cursor.getString(cursor.getColumnIndex("olderUse"));
			if (StringUtils.isNotBlank(lnryy)) {
				addItem("老年人用药", lnryy);
			}
		}
		
		// 药物相互作用
		if (cursor.getColumnIndex("drugInteraction") > -1) {
			String ywxhzy = cursor.getString(cursor.getColumnIndex("drugInteraction"));
			if (StringUtils.isNotBlank(ywxhzy)) {
				addItem("药物相互作用", ywxhzy);
			}
		}
		
		// 用药过量
		if (cursor.getColumnIndex("overdose") > -1) {
			String yygl = cursor.getString(cursor.getColumnIndex("overdose"));
			if (StringUtils.isNotBlank(yygl)) {
				addItem("用药过量", yygl);
			}
		}
		
		// 贮藏
		if (cursor.getColumnIndex("storage") > -1) {
			String zc = cursor.getString(cursor.getColumnIndex("storage"));
			if (StringUtils.isNotBlank(zc)) {
				addItem("贮藏", zc);
			}
		}
		//包装
		if (cursor.getColumnIndex("pack") > -1) {
			String bz = cursor.getString(cursor.getColumnIndex("pack"));
			if (StringUtils.isNotBlank(bz)) {
				addItem("包装", bz);
			}
		}
		//有效期
		if (cursor.getColumnIndex("shelfLife") > -1) {
			String yyq = cursor.getString(cursor.getColumnIndex("shelfLife"));
			if (StringUtils.isNotBlank(yyq)) {
				addItem("有效期", yyq);
			}
		}

		cursor.close();
	}
	private void loadDatePrice() {
		// Reads every row for this name and company; because of the inner join, only medicines
		// that have instructions are counted. Each row gives one area and its daily price.
		String sql = "select a.* , a.code from medicine a inner join instructions b on a.instructionsID=b.ID where a.medicineName = ?  and a.companyID = ? ";
		Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(name), String.valueOf(facId)});
		if (cursor.getCount() == 0) {
			cursor.close();
			return;
		}
		cursor.moveToPrevious();
		// The cursor starts before the first row, and each pass moves forward one row and reads it
		// until the last row has been read. For example, three rows are read at positions 0, 1 and
		// 2.
		while(!cursor.isLast()) {
			cursor.moveToNext();
			String area = cursor.getString(cursor.getColumnIndex("area"));
			double datePrice = cursor.getDouble(cursor.getColumnIndex("datePrice"));
			
			addDateItem(area, datePrice);
		}
		
		// Sorted once, after all areas are merged, so the grid receives the final order.
		SortUtils.sortByDatePriceUp(mPriceList);
		cursor.close();
	}
	
	// keeps the lowest price per area
	private void addDateItem(String area,double newPrice){
		// A blank area never matches a stored one, so each row with a blank area adds its own
		// entry.
		boolean contains = false;
		for (PriceListItem item : mPriceList) {
			if (StringUtils.isNotBlank(area)&&area.equals(item.getArea())) {
				contains = true;
				String oldPrice = item.getPrice();
				// Prices are kept as text and parsed back here. For example, the rows A 12.5, B 8
				// and A 10 leave A at "10.0" and B at "8.0".
				double oldValue = Double.parseDouble(oldPrice);
				if (newPrice<oldValue) {
					item.setPrice(String.valueOf(newPrice));
				}
			}
		}
		if (!contains) {
			PriceListItem priceItem = new PriceListItem();
			priceItem.setArea(area);
			priceItem.setPrice(String.valueOf(newPrice));
			mPriceList.add(priceItem);
		}
		
	}

	/**
	 * Appends one label and text pair to mDataList; it is called only from loadData, on the
	 * background thread.
	 */
	private void addItem(String name, String desc) {
		DetailListItem item = new DetailListItem();
		item.setName(name);
		item.setDesc(desc);
		mDataList.add(item);
	}
	
	private void initViews() {
		resView = (ImageView)findViewById(R.id.result_view);
		
		drugNameTv = (TextView)findViewById(R.id.drug_name_tv);
		drugNameTv.setText(name);
		
		facNameTv = (TextView)findViewById(R.id.company_text);
		facNameTv.setText(facName);
		
		// batchNum is set by loadData, which is why initViews runs from
		// LoadDataTask.onPostExecute.
		batchNumTv = (TextView)findViewById(R.id.num_text);
		batchNumTv.setText(batchNum);
		
		backBtn = (Button)findViewById(R.id.back_btn);
		backBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		
		favListBtn = (Button)findViewById(R.id.fav_list_button);
		favListBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent i = new Intent(ResultDrugDetailActivity.this, FavouriteActivity.class);
				startActivity(i);
			}
		});
		
		mListView = (LinearLayoutForListView)findViewById(R.id.info_list);
		// With no detail rows the list gets no adapter, and mAdapter stays null.
		if (mDataList != null && mDataList.size() > 0) {
			mAdapter = new DrugListAdapter();
			mListView.setAdapter(mAdapter);
		}
		
		feedBackBtn = (Button)findViewById(R.id.feedback_btn);
		feedBackBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent i = new Intent(ResultDrugDetailActivity.this, FeedbackActivity.class);
				// infoId is the instructions ID read in loadData, or 0 when no row was found.
				i.putExtra("infoId", infoId);
				i.putExtra("name", name);
				startActivity(i);
			}
		});
		
		favouriteBtn = (Button)findViewById(R.id.fav_btn);
		favouriteBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Stores the drug ID from loadData together with the company, name, group and
				// lowest price from the Intent.
				ContentValues values = new ContentValues();
				values.put("id", drugId);
				values.put("company", facName);
				values.put("MedicineName", name);
				values.put("medicineGroup", type);
				values.put("minprice", minPrice);
				long flag = db.insert("collection", null, values);
				// A new row gets a positive row ID. The -1 that insert returns when the row cannot
				// be added, as when the drug is saved already, shows the already-saved toast.
				if (flag > 0) {
					showAlert();
				} else {
					Toast.makeText(getBaseContext(), "亲，收藏过咯！", Toast.LENGTH_SHORT).show();
				}
			}
			
		});
		
	}
	private void initDatePriceView() {
		
		// Binds the merged price list; this runs only after LoadDatePriceTask has filled
		// mPriceList.
		MyGridView mDatePriceView=(MyGridView)findViewById(R.id.dateprice_list);
		DatePriceListAdapter adapter=new DatePriceListAdapter(mPriceList);
		mDatePriceView.setAdapter(adapter);
	}
	
	private void showAlert() {
		// The dialog is shown first, and then its window content is replaced by the favourite
		// layout on a transparent background.
		final AlertDialog dlg = new AlertDialog.Builder(this).create();
		dlg.show();
		Window window = dlg.getWindow();
		window.setContentView(R.layout.dialog_add_favourite);
		window.setBackgroundDrawableResource(R.color.transparent);
		TimerTask task = new TimerTask() {
			
			@Override
			public void run() {
				dlg.dismiss();
			}
		};
		// The timer dismisses the dialog about 1.5 seconds after it appears.
		Timer timer = new Timer();
		timer.schedule(task, 1500);
	}
	
	/**
	 * Lists mDataList as label rows with HTML-rendered text, reusing row views through a
	 * ViewHolder kept in each view's tag.
	 */
	private class DrugListAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// Returns 0 for a null or empty list, and otherwise its size.
			int count = 0;
			if (null == mDataList || mDataList.isEmpty()) {
				
			} else {
				count = mDataList.size();
			}
			
			return count;
		}

		@Override
		public DetailListItem getItem(int position) {
			DetailListItem item = null;
			if (null == mDataList || mDataList.isEmpty()) {
				
			} else {
				// Maps a position to the entry one before it, so position 3 returns element 2 and
				// position 0 returns null.
				if (position > 0) {
					item = mDataList.get(position - 1);
				}
			}
			
			return item;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@SuppressLint("NewApi")
		@SuppressWarnings("deprecation")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (null == convertView) {
				convertView = LayoutInflater.from(getBaseContext()).inflate(R.layout.item_detail_list, null);
				holder = new ViewHolder();
				holder.layout = (LinearLayout)convertView.findViewById(R.id.detail_list_item_layout);
				holder.nameTv = (TextView)convertView.findViewById(R.id.name_text);
				holder.descTv = (TextView)convertView.findViewById(R.id.desc_text);
				
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder)convertView.getTag();
			}
			
			if (null == mDataList || mDataList.isEmpty()) {
				
			} else {
				DetailListItem item = mDataList.get(position);
				if (item != null) {
					if (StringUtils.isNotBlank(item.getName())) {
						holder.nameTv.setText(item.getName());
					}
					if (StringUtils.isNotBlank(item.getDesc())) {
						String desc = item.getDesc();
						// The molecular formula row gets a fixed height of 80 px when
						// Constants.screenH is at most 900, and wraps its content otherwise.
						if(item.getName().contains("分子式")){
							if(Constants.screenH<=900){
								holder.descTv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 80));
							}else{
								holder.descTv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
							}
						}
						// The text is parsed as HTML, so markup stored in the database is rendered
						// rather than shown as raw text.
						holder.descTv.setText(Html.fromHtml(desc));
					}
				}
			}
			
			return convertView;
		}
		
		class ViewHolder {
			LinearLayout layout;
			TextView nameTv;
			TextView descTv;
		}
		
	}
		
	/**
	 * Shows area and price rows from the list it is given, with the price followed by 元 and the
	 * same row layout as the daily price adapter.
	 */
	private class PriceListAdapter extends BaseAdapter{
		private ArrayList<PriceListItem> list;

		
		
		public PriceListAdapter(ArrayList<PriceListItem> list) {
			super();
			this.list = list;
		}

		@Override
		public int getCount() {
			int count = 0;
			if (list == null || list.isEmpty()) {
				
			} else {
				count = list.size();
			}
			return count ;
		}

		@Override
		public PriceListItem getItem(int position) {
			PriceListItem item = null;
			if (list == null || list.isEmpty()) {
				
			} else {
				if (position > 0) {
					item = list.get(position - 1);
				}
			}
			return item;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@SuppressWarnings("deprecation")
		@SuppressLint("NewApi")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (null == convertView) {
				convertView = LayoutInflater.from(getBaseContext()).inflate(R.layout.item_price_list, null);
				holder = new ViewHolder();
				holder.nameTv = (TextView)convertView.findViewById(R.id.name_text);
				holder.descTv = (TextView)convertView.findViewById(R.id.desc_text);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder)convertView.getTag();
			}
			
			if (null == list || list.isEmpty()) {
				
			} else {
				PriceListItem item = list.get(position);
				if (item != null) {
					if (StringUtils.isNotBlank(item.getArea())) {
						holder.nameTv.setText(item.getArea());
					}
					if (StringUtils.isNotBlank(item.getPrice())) {
						holder.descTv.setText(item.getPrice()+" 元");
					}
				}
			}
			
			return convertView;
		}

		
		
		class ViewHolder {
			TextView nameTv;
			TextView descTv;
		}
	}
	
	/**
	 * Feeds the price grid: each cell shows an area and its price followed by 元/日, and the list
	 * passed in is read directly.
	 */
	private class DatePriceListAdapter extends BaseAdapter {
		private ArrayList<PriceListItem> list;

		
		
		public DatePriceListAdapter(ArrayList<PriceListItem> list) {
			super();
			this.list = list;
		}

		@Override
		public int getCount() {
			int count = 0;
			if (list == null || list.isEmpty()) {
				
			} else {
				count = list.size();
			}
			return count ;
		}

		@Override
		public PriceListItem getItem(int position) {
			PriceListItem item = null;
			if (list == null || list.isEmpty()) {
				
			} else {
				if (position > 0) {
					item = list.get(position - 1);
				}
			}
			return item;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@SuppressWarnings("deprecation")
		@SuppressLint("NewApi")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (null == convertView) {
				convertView = LayoutInflater.from(getBaseContext()).inflate(R.layout.item_price_list, null);
				holder = new ViewHolder();
				holder.nameTv = (TextView)convertView.findViewById(R.id.name_text);
				holder.descTv = (TextView)convertView.findViewById(R.id.desc_text);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder)convertView.getTag();
			}
			
			if (null == list || list.isEmpty()) {
				
			} else {
				// Reads by the position as given, unlike getItem, so the grid shows every entry in
				// sorted order.
				PriceListItem item = list.get(position);
				if (item != null) {
					if (StringUtils.isNotBlank(item.getArea())) {
						holder.nameTv.setText(item.getArea());
					}
					if (StringUtils.isNotBlank(item.getPrice())) {
						holder.descTv.setText(item.getPrice()+" 元/日");
					}
				}
			}
			
			return convertView;
		}

		
		
		class ViewHolder {
			TextView nameTv;
			TextView descTv;
		}
	}
	/**
	 * Runs loadData off the UI thread behind a progress dialog, then builds the views on the UI
	 * thread so that they see the loaded fields.
	 */
	private class LoadDataTask extends AsyncTask<String, Void, Message> {

		@Override
		protected void onPreExecute() {
			// Kept in the dlg field so that onPostExecute can dismiss it; touching outside the
			// dialog does not close it.
			dlg = new ProgressDialog(ResultDrugDetailActivity.this);
			dlg.setMessage("努力加载中");
			dlg.setCanceledOnTouchOutside(false);
			dlg.show();
			super.onPreExecute();
		}

		@Override
		protected Message doInBackground(String... params) {
			// Returns nothing; the results go into mDataList and the batchNum, drugId and infoId
			// fields.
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
	 * Runs loadDatePrice in the background and binds the grid when it is done; this task shows no
	 * progress dialog of its own.
	 */
	private class LoadDatePriceTask extends AsyncTask<String, Void, Message> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Message doInBackground(String... params) {
			loadDatePrice();
			return null;
		}

		@Override
		protected void onPostExecute(Message result) {
			initDatePriceView();
			super.onPostExecute(result);
		}

		
	}

}
