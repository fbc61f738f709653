/*
 * Lists the drugs saved in the local collection table, opens one on tap, and lets the user pick
 * rows and delete them from both the list and the table. onCreate opens the database and starts
 * LoadDataTask, which reads every row into mDataList off the UI thread and only then calls
 * initViews to wire the buttons and the adapter. mDataList feeds DrugListAdapter, while
 * mDeleteList holds the items chosen for deletion and isDeleting switches each row between a plain
 * arrow icon and a check icon. deleteDatas works only on mDeleteList, so it depends on the
 * selection made through the row icons or the check-all button.
 */
package com.altato.drugsearch;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.altato.drugsearch.bean.FavDrugListItem;
import com.altato.drugsearch.db.MySQLiteHelper;
import com.altato.drugsearch.utils.StringUtils;
import com.raipeng.refresh.library.PullToRefreshBase;
import com.raipeng.refresh.library.PullToRefreshListView;

import java.util.ArrayList;

public class FavouriteActivity extends Activity {
	/**
	 * Filled by loadData on the worker thread before initViews runs; after that only UI-thread
	 * code changes it, in deleteDatas.
	 */
	private ArrayList<FavDrugListItem> mDataList = new ArrayList<FavDrugListItem>();
	private PullToRefreshListView mListView;
	private DrugListAdapter mAdapter;
	private Button backBtn;
	private SQLiteDatabase db;// 声明一个SQLite
	private Button deleteBtn;
	private Button checkAllBtn,okBtn;
	private LinearLayout bottomBtns;
	/**
	 * True while the screen is in selection mode; getView reads it to choose the row icon and
	 * whether tapping that icon toggles selection.
	 */
	private boolean isDeleting = false;
	private boolean checkall = false;
	/**
	 * Items picked for deletion; cleared on leaving selection mode and after each delete, so a
	 * selection never carries over into the next one.
	 */
	private ArrayList<FavDrugListItem> mDeleteList=new ArrayList<FavDrugListItem>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_favourite);
		// The database has to be open before the task starts, because loadData queries it on the
		// worker thread.
		getDatabase();
		new LoadDataTask().execute();
	}

	private void getDatabase() {
		MySQLiteHelper mHelper = new MySQLiteHelper(getApplicationContext(),
				null, 1);
		db = mHelper.getReadableDatabase();
	}

	/**
	 * Reads every row of the collection table into mDataList; an empty table skips the loop and
	 * leaves the list empty.
	 */
	private void loadData(){
		String sql = "select * from collection";
		Cursor cursor = db.rawQuery(sql, new String[] {});
		if (cursor.getCount() != 0) {
			// 判断游标是否为空
			cursor.moveToPrevious();
			// The cursor starts before the first row, so each pass advances then reads: with three
			// rows it reads positions 0, 1 and 2 and stops once position 2 is the last.
			while (!cursor.isLast()) {
				cursor.moveToNext();
				String drugName = cursor.getString(cursor
						.getColumnIndex("MedicineName"));
				String facname = cursor.getString(cursor
						.getColumnIndex("company"));
				String reagent = cursor.getString(cursor
						.getColumnIndex("medicineGroup"));
				double minPrice = cursor.getDouble(cursor
						.getColumnIndex("minprice"));
				addItem(drugName, reagent, minPrice, facname);
			}
		}
		cursor.close();
	}
	
	private void addItem(String name,String type,double minPrice,String facName){
		FavDrugListItem item=new FavDrugListItem();
		item.setName(name);
		item.setType(type);
		item.setMinPrice(minPrice);
		item.setFacName(facName);
		mDataList.add(item);
	}
	
	private void initViews() {
		bottomBtns=(LinearLayout)findViewById(R.id.bottom_buttons);
		deleteBtn=(Button)findViewById(R.id.delete_view);
		// Toggles selection mode. Leaving it drops any selection and hides the bottom buttons,
		// entering it only shows them; either way the list is redrawn so every row swaps its icon.
		deleteBtn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				if(isDeleting){
					isDeleting=false;
					checkall=false;
					deleteBtn.setText("删除");
					mDeleteList.clear();
					bottomBtns.setVisibility(View.GONE);
				}else{
					isDeleting=true;
					deleteBtn.setText("取消");
					bottomBtns.setVisibility(View.VISIBLE);
				}
				if(mAdapter!=null){
					mAdapter.notifyDataSetChanged();
				}
				
			}
		});
		checkAllBtn=(Button)findViewById(R.id.check_all_btn);
		checkAllBtn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// The selection is the copy of every item placed in mDeleteList; each row's icon
				// shows whether its item is in it.
				checkall=true;
				mDeleteList.clear();
				mDeleteList.addAll(mDataList);
				if(mAdapter!=null){
					mAdapter.notifyDataSetChanged();
				}
			}
		});
		okBtn=(Button)findViewById(R.id.ok_btn);
		okBtn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Nothing is deleted until the user confirms; cancelling leaves the selection as
				// it was.
				Dialog d=new AlertDialog.Builder(FavouriteActivity.this).setMessage("您确定删除该收藏吗？")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						deleteDatas();
					}
				}).setNegativeButton("取消", null).create();
				d.show();
			}
		});
		final TextView errorText = (TextView) findViewById(R.id.error_text);
		backBtn = (Button) findViewById(R.id.back_btn);
		backBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		mListView = (PullToRefreshListView) findViewById(R.id.drug_list);
		mListView.setMode(PullToRefreshBase.Mode.DISABLED);
		// With no saved drugs the adapter is never created and mAdapter stays null, which is why
		// the button handlers check it before redrawing.
		if (mDataList == null || mDataList.size() <= 0) {
			errorText.setText("哇哦，您还没有任何收藏哦！");
			errorText.setVisibility(View.VISIBLE);
			return;
		}
		mAdapter = new DrugListAdapter();
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View v, int position,
					long arg3) {
				// getItem shifts the position past the header, so a tap at position 0 yields null
				// and is ignored.
				FavDrugListItem item = mAdapter.getItem(position);
				if (item == null) {
					return;
				}
				String drugName = item.getName();
				String facName = item.getFacName();
				// The drug name and maker are passed on; deleteDatas uses the same pair to match a
				// saved row.
				Intent i = new Intent(FavouriteActivity.this,
						ResultDrugDetailActivity.class);
				i.putExtra("name", drugName);
				i.putExtra("facName", facName);
				startActivity(i);
			}
		});
		errorText.setVisibility(View.GONE);
	}
	
	/**
	 * Removes each selected item from the list and its matching rows from the table, then clears
	 * the selection and redraws; selection mode stays on afterwards.
	 */
	private void deleteDatas(){
		for (FavDrugListItem item : mDeleteList) {
			mDataList.remove(item);
			String facName=item.getFacName();
			// Rows are matched on company and drug name, so other saved drugs of the company stay.
			db.delete("collection", "company=? and MedicineName=?",
					new String[] { facName, item.getName() });
		}
		mDeleteList.clear();
		if(mAdapter!=null){
			mAdapter.notifyDataSetChanged();
		}
	}
	
	private class DrugListAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return (mDataList == null || mDataList.isEmpty()) ? 0 : mDataList
					.size();
		}

		@Override
		public FavDrugListItem getItem(int position) {
			// list positions include the pull-to-refresh header
			return (mDataList == null || mDataList.isEmpty() || position <= 0) ? null
					: mDataList.get(position - 1);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder ;
			if (convertView == null) {
				convertView = LayoutInflater.from(getBaseContext()).inflate(R.layout.item_fav_list,null);
				holder = new ViewHolder();
				holder.layout = (LinearLayout) convertView.findViewById(R.id.drug_list_item_layout);
				holder.nameTv = (TextView) convertView.findViewById(R.id.name_text);
				holder.priceTv = (TextView) convertView.findViewById(R.id.price_text);
				holder.typeTv = (TextView) convertView.findViewById(R.id.type_text);
				holder.facTv = (TextView) convertView.findViewById(R.id.fac_text);
				holder.rightBtn=(ImageView)convertView.findViewById(R.id.right_btn);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// Rows alternate colours by position: 0, 2 and 4 get the light green background, 1, 3
			// and 5 white.
			if (position % 2 != 0) {
				holder.layout.setBackgroundResource(R.color.white);
			} else {
				holder.layout.setBackgroundResource(R.color.item_green_light_bg);
			}
			if (mDataList != null && !mDataList.isEmpty()) {
				final FavDrugListItem item = mDataList.get(position);
				if (item != null) {
					if (StringUtils.isNotBlank(item.getName())) {
						holder.nameTv.setText(item.getName());
					}
					if (StringUtils.isNotBlank(item.getType())) {
						holder.typeTv.setText("剂型： " + item.getType());
					}
					if (StringUtils.isNotBlank(item.getFacName())) {
						holder.facTv.setText("生产厂家： " + item.getFacName());
					}
					double minPrice = item.getMinPrice();
					// The double is joined as is, with no rounding: a price of 3.5 shows as "3.5
					// 元/日".
					String priceShow = minPrice + " 元/日";
					holder.priceTv.setText(priceShow);
				}
				if(isDeleting){
					final ImageView right=holder.rightBtn;
					if(mDeleteList.contains(item)){
						holder.rightBtn.setImageResource(R.drawable.icon_del_check);
						holder.rightBtn.setScaleType(ScaleType.FIT_CENTER);
					}else{
						holder.rightBtn.setImageResource(R.drawable.icon_del_nocheck);
						holder.rightBtn.setScaleType(ScaleType.FIT_CENTER);
					}
					
					// Flips the item's membership in mDeleteList and sets this icon directly,
					// without redrawing the list.
					holder.rightBtn.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View arg0) {
							if(mDeleteList.contains(item)){
								mDeleteList.remove(item);
								right.setImageResource(R.drawable.icon_del_nocheck);
							}else{
								mDeleteList.add(item);
								right.setImageResource(R.drawable.icon_del_check);
							}
						}
					});
				}else{
					// The listener is removed because a recycled row may still carry the toggle
					// handler it got in selection mode.
					holder.rightBtn.setImageResource(R.drawable.lv_item_go);
					holder.rightBtn.setScaleType(ScaleType.CENTER_INSIDE);
					holder.rightBtn.setOnClickListener(null);
				}
			}
			return convertView;
		}

		class ViewHolder {
			LinearLayout layout;
			TextView nameTv;
			TextView typeTv;
			TextView priceTv;
			TextView facTv;
			ImageView rightBtn;
		}
	}

	/**
	 * Loads the table off the UI thread; onPostExecute runs on the UI thread, so the views are
	 * built only once mDataList is complete. The result is always null.
	 */
	private class LoadDataTask extends AsyncTask<String, Void, Message> {
		@Override
		protected Message doInBackground(String... params) {
			loadData();
			return null;
		}

		@Override
		protected void onPostExecute(Message result) {
			initViews();
			super.onPostExecute(result);
		}

	}
}
