/*
 * Search screen where the user enters an illness and/or a drug name; it also links to the tip and
 * favourites screens and shares a text. doSearch picks the path: with only one term it opens
 * ResultDrugActivity directly, and with both terms LoadDataTask first runs loadData in the
 * background. loadData ranks every drug whose indications match the illness by price, finds the
 * entered drug's place, and builds the highlighted text in strToShow. onPostExecute then shows
 * that text in a dialog whose button continues to ResultDrugActivity.
 */
package com.altato.drugsearch;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.altato.drugsearch.bean.DrugListItem;
import com.altato.drugsearch.db.MySQLiteHelper;
import com.altato.drugsearch.utils.SortUtils;
import com.altato.drugsearch.utils.StringUtils;

import java.util.ArrayList;

/*
 * 主Activity
 * 用于输入病症和药品查询关键字
 */
public class SearchActivity extends Activity implements View.OnKeyListener {
	
	private EditText illText;
	private EditText drugText;
	private Button searchBtn;
	private Button tipButton;
	private SQLiteDatabase db;
	/**
	 * Per-drug price entries for the current illness search; cleared at the start of each
	 * loadData.
	 */
	private ArrayList<DrugListItem> mDataList = new ArrayList<DrugListItem>();
	private ProgressDialog dlg;
	/**
	 * Highlighted summary built on the worker thread and read by onPostExecute to fill the dialog.
	 */
	private SpannableStringBuilder strToShow;
	private Button favBtn;
	private ImageView shareBtn;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_search);
		// The database is opened once, before any search can run.
		MySQLiteHelper mHelper = new MySQLiteHelper(getApplicationContext(), null, 1);
		db = mHelper.getReadableDatabase();
		initViews();
	}
	
	private void initViews() {
		illText = (EditText) findViewById(R.id.et_ill);
		illText.setOnKeyListener(this);
		drugText = (EditText) findViewById(R.id.et_durg);
		drugText.setOnKeyListener(this);
		searchBtn = (Button) findViewById(R.id.btn_search);
		searchBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				doSearch();
			}
		});
		tipButton = (Button) findViewById(R.id.tip_view);
		tipButton.setOnClickListener( new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				Intent i = new Intent(SearchActivity.this, TipActivity.class);
				startActivity(i);
			}
			
		});
		favBtn = (Button) findViewById(R.id.favourite_view);
		favBtn.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				Intent i = new Intent(SearchActivity.this, FavouriteActivity.class);
				startActivity(i);
			}
			
		});
		shareBtn = (ImageView) findViewById(R.id.btn_share);
		shareBtn.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				Intent i=new Intent(android.content.Intent.ACTION_SEND);
				i.setType("text/plain"); //纯文本
				i.putExtra(android.content.Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
				i.putExtra(android.content.Intent.EXTRA_TEXT, getResources().getString(R.string.shareContent));				
				startActivity(i);
			}
			
		});
	}
	
	/**
	 * Both terms filled runs the ranking task; both blank shows a toast; exactly one filled skips
	 * ranking and opens the result screen.
	 */
	private void doSearch() {
		String illName = illText.getText().toString();
		String drugName = drugText.getText().toString();
		//对输入条件进行判断,跳转到结果详情界面
		if(StringUtils.isNotBlank(illName) && StringUtils.isNotBlank(drugName) ) {
			new LoadDataTask().execute(illName, drugName);
		} else if (!StringUtils.isNotBlank(illName) && !StringUtils.isNotBlank(drugName)) {
			Toast.makeText(getBaseContext(), "请输入搜索条件", Toast.LENGTH_SHORT).show();
			return;
		} else {
			// One term is blank here, and it is passed as given to ResultDrugActivity.
			Intent i = new Intent(SearchActivity.this, ResultDrugActivity.class);
			i.putExtra("illName", illName);
			i.putExtra("drugName", drugName);
			startActivity(i);
		}
	}
	
	//模糊匹配病症相关药品同类药品的数据库查询
	private void loadData(String illName, String drugName) {
		// Clearing first keeps a repeated search from merging prices into the previous results.
		mDataList.clear();
		// SQLite's || concatenation wraps the bound illness in % wildcards, so any
		// indicationsClass containing it as a substring matches.
		String sql = "select a.cName,b.medicineType,b.medicineGroup,b.datePrice from instructions a inner join medicine b " +
				"on a.ID=b.instructionsID where a.indicationsClass like '%' || ? || '%' ";
		Cursor cursor = db.rawQuery(sql,new String[] {illName});
		int count = 0;
		int index = 0;
		// With no rows, count and index both stay 0 and the summary still reports them.
		if( cursor.getCount() > 0 ) {
			cursor.moveToPrevious();
			while(!cursor.isLast()){
				cursor.moveToNext();
				String formulation = cursor.getString(cursor.getColumnIndex("medicineGroup"));
				String name = cursor.getString(cursor.getColumnIndex("cName"));
				String reagent = cursor.getString(cursor.getColumnIndex("medicineType"));
				String priceStr = cursor.getString(cursor.getColumnIndex("datePrice"));
				double price = Double.parseDouble(priceStr);
				addItem(name, reagent, price, formulation);
			}
			count = mDataList.size();
			// Rank 1 is the most expensive drug by minPrice, matching the "最贵的药物位于排行榜第1名" wording.
			SortUtils.sortByPriceDown(mDataList);
			for(int i=0;i<count;i++){
				DrugListItem item = mDataList.get(i);
				// Substring match on the name; with several matches the last, cheapest one wins,
				// and index stays 0 when none match.
				if(item.getName().contains(drugName)) {
					index = i +1;
				}
			}
		}
		cursor.close();
		// The only space in this text is the one just before index, which the highlight lookup
		// relies on.
		String toShow = "您所搜索的疾病共有"+ count + "种药物可以治疗。其中，最贵的药物位于排行榜第1名，而您所搜索的药物位于第 " + index + "名。" 
			+ "（为了获取药物的精确排名，请您在搜索时输入完整药物名称。）";
		strToShow = new SpannableStringBuilder(toShow);
		ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.RED);
		ForegroundColorSpan redSpan2 = new ForegroundColorSpan(Color.RED);
		// Digits first appear at the count. Example: count 12 and index 3 highlight "12" and " 3"
		// in red.
		int countIndex = toShow.indexOf(String.valueOf(count));
		int betweenIndex = toShow.indexOf(" " +index);
		int countLength = String.valueOf(count).length();
		int betweenLength = (" " + index).length();
		// Two separate span objects are needed, since adding the same span again would move it
		// rather than add a second highlight.
		strToShow.setSpan(redSpan,countIndex,countIndex + countLength,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		strToShow.setSpan(redSpan2, betweenIndex, betweenIndex + betweenLength,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		Log.i("TAG",toShow);
	}
	
	//生成排行数据
	private void addItem(String name, String reagent, double price, String formulation) {
		boolean isExist = false;
		for(DrugListItem item :mDataList) {
			if(name.equals(item.getName())) {
				isExist = true;
				double tempMin = item.getMinPrice();
				double tempMax = item.getMaxPrice();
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
		if(!isExist) {
			DrugListItem item = new DrugListItem();
			item.setName(name);
			item.setType(reagent);
			item.setMinPrice(price);
			item.setTypeCat(formulation);
			mDataList.add(item);
		}
	}
	
	//回车键触发搜索动作
	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// Enter in either field hides the keyboard and searches once, on key release only.
		if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
		    //隐藏键盘
			InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
			doSearch();
			Log.i("TAG","enter press!!");
		}
		// Returning false lets the field still receive the key event.
		return false;
	}
	
	private class LoadDataTask extends AsyncTask<String, Void, Message>{

		@Override
		protected void onPreExecute() {
			// Unlike the factory screen's dialog, this one can be cancelled by touching outside.
			dlg = new ProgressDialog(SearchActivity.this);
			dlg.setMessage("努力加载中");
			dlg.show();
			super.onPreExecute();
		}

		@Override
		protected Message doInBackground(String... params) {
			loadData(params[0], params[1]);
			return null;
		}

		@Override
		protected void onPostExecute(Message result) {
			if(dlg != null) dlg.dismiss();
			// This local dlg shadows the field; the close and go handlers dismiss the tip dialog,
			// not the progress dialog.
			AlertDialog dlg = new AlertDialog.Builder(SearchActivity.this).create();
			dlg.show();
			Window window = dlg.getWindow();
			window.setContentView(R.layout.dialog_tip);
			TextView tipTv = (TextView) window.findViewById(R.id.tip_text);
			// The text comes from strToShow, filled by the loadData call that just finished.
			tipTv.setText(strToShow);
			ImageView closeBtn = (ImageView) window.findViewById(R.id.close_btn);
			closeBtn.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					dlg.dismiss();
				}
			});
			Button goBtn = (Button) window.findViewById(R.id.go_btn);
			goBtn.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					dlg.dismiss();
					String illName = illText.getText().toString();
					String drugName = drugText.getText().toString();
					// Rereads the fields, since they may have been edited while the dialog was
					// open.
					if(StringUtils.isNotBlank(illName) || StringUtils.isNotBlank(drugName) ) {
						Intent i = new Intent(SearchActivity.this, ResultDrugActivity.class);
						i.putExtra("illName", illName);
						i.putExtra("drugName", drugName);
						startActivity(i);
					} else {
						Toast.makeText(getBaseContext(), "请输入搜索条件", Toast.LENGTH_SHORT).show();
					}
				}
				
			});
			super.onPostExecute(result);
		}
		
	}
}
