/*
 * Builds and drives the right-hand slide panel: a list of saved cities showing temperature and
 * weather icon, plus back, add-city, suggestion and update entries. initView wires the fixed
 * buttons, and addCityContent rebuilds one row per stored "city-province" entry, each with delete
 * and select handlers. Selecting a row loads that city's stored content, marks it current and
 * slides back to the main view through MyMoveView. When online and isUpData allows, it then runs
 * MyTask to fetch fresh data in the background and tell the host Handler to redisplay it.
 */
package weather.slideList;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dramefen.weather.R;

import java.util.ArrayList;

import weather.activity.AddCityActivity;
import weather.activity.SuggestActivity;
import weather.tools.Tools;
import weather.tools.UpdateManager;

public class ItemView {

	Context context;
	/**
	 * Sliding container that owns this panel; moveToMain(true) slides back to the main screen.
	 */
	MyMoveView mv;
	private View mainView;
	/**
	 * Holds one inflated set_item row per stored city; addCityContent empties and refills it.
	 */
	public LinearLayout contentCity;
	private String title;
	private LinearLayout rightLaytout;
	private ImageButton backBtn;
	public LinearLayout addCityBtn;
	/**
	 * Host handler: receives 1 after content for a city is loaded and -1 when there is no network.
	 */
	private Handler handle;
	/**
	 * One delete icon per row, in row order, so position i matches the city at index i; the select
	 * handler uses it to mark the current city.
	 */
	private ArrayList<ImageView> imageViews=new ArrayList<ImageView>();
	private RelativeLayout go_suggest,go_updata;
	/**
	 * Opened in MyTask.onPreExecute and closed in onPostExecute.
	 */
	ProgressDialog pdg;

	/**
	 * Leaves mainView null, so initView, getView and setWidth need the other constructor.
	 */
	public ItemView() {
		super();
	}

	public ItemView(Context context,String title,MyMoveView moveView,Handler handle) {
		super();
		this.title=title;
		this.context=context;
		this.mv=moveView;
		this.handle=handle;
		// Inflated without a parent, so it has no layout params until added to a container;
		// setWidth relies on that having happened.
		mainView=LayoutInflater.from(context).inflate(R.layout.right_layout, null);
	}
	/**
	 * Must run once before addCityContent, because it assigns contentCity and the other views.
	 */
	public void initView(){
		rightLaytout=(LinearLayout) mainView.findViewById(R.id.right_layout);
		contentCity=(LinearLayout) mainView.findViewById(R.id.content_city);
		// Panel takes five sixths of the screen width with integer division: width 1080 gives
		// 1080/6*5 = 900, width 1000 gives 166*5 = 830.
		rightLaytout.setLayoutParams(new LinearLayout.LayoutParams(TestSideShowAppActivity.width/6*5, LinearLayout.LayoutParams.WRAP_CONTENT));
		backBtn=(ImageButton) mainView.findViewById(R.id.backButton);
		addCityBtn=(LinearLayout) mainView.findViewById(R.id.addCity);
		go_suggest = (RelativeLayout) mainView.findViewById(R.id.go_suggest);
		go_updata = (RelativeLayout) mainView.findViewById(R.id.go_updata);
		backBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mv.moveToMain(true);
			}
		});
		go_suggest.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent in = new Intent(context,SuggestActivity.class);
				context.startActivity(in);
			}
		});
		go_updata.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				System.out.println(Tools.localWeather.getVersion_v());
				System.out.println(Tools.localWeather.getVersion_down());
				// Float.parseFloat throws if the stored version string is not numeric.
				UpdateManager um = new UpdateManager(context, Tools.localWeather.getVersion_down(), "旅游天气"+Tools.localWeather.getVersion_v(), Float.parseFloat(Tools.localWeather.getVersion_v()));
				um.checkUpdate();
			}
		});
		addCityBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The cast requires the context to be TestSideShowAppActivity; the result comes
				// back with request code 1.
				Intent in=new Intent(context, AddCityActivity.class);
				((TestSideShowAppActivity)context).startActivityForResult(in, 1);
			}
		});
	}
	
	public void setWidth(int w){
		ViewGroup.LayoutParams p=mainView.getLayoutParams();
		p.width=w;
		mainView.setLayoutParams(p);
	}
	
	public View getView(){
		return mainView;
	}
	//添加城市列表
	public void addCityContent(){
		System.out.println("添加城市列表、、、、、");
		// Clearing views and imageViews together keeps row index and icon index aligned on each
		// rebuild.
		if(contentCity.getChildCount()>0){
			contentCity.removeAllViews();
		}
		imageViews.clear();
		for (int i = 0; i < Tools.getCity_Share(context).size(); i++) {
			final int index=i;
			final View itemView=	LayoutInflater.from(context).inflate(R.layout.set_item, null);
			final TextView cityText=(TextView) itemView.findViewById(R.id.set_city);
			final TextView cityTemp=(TextView) itemView.findViewById(R.id.set_weatherTemp);
			final ImageView cityImage=(ImageView) itemView.findViewById(R.id.set_weatherImage);
			int imageid=0;
			for (int j = 0; j < Tools.weatherName.length; j++) {
				// Takes the seventh "/"-separated segment of the day picture URL, strips ".png"
				// and finds it in Tools.weatherName; the last match wins and 0 is used when none
				// matches.
				if (Tools.localWeather.getWeather_day1_dayPicUrl().split("/")[6].replace(".png", "").equals(Tools.weatherName[j])) {
					imageid=j;
				}
			}
			// Stores the loaded city's high/low text and icon index, so its row below reads the
			// latest values; the index is stored as a string.
			Tools.saveCityAll_Share(context, 
			 Tools.localWeather.getCurrentCity(), 
			 	Tools.localWeather.getWeather_day1_temp_h()
			 	+"/"+Tools.localWeather.getWeather_day1_temp_l()
			 +"°C", 
			 imageid+"");
			
			//获取城市温度
			if(!Tools.getCityAll_Share(context, 
					Tools.getCity_Share(context).get(i).split("-")[0],
					Tools.getCity_Share(context).get(i).split("-")[0]+"temp").equals("")){
			// Temperatures are stored high/low and shown low/high: "30/20°C" loses "°C", splits to
			// ["30","20"] and displays "20/30°C". Rows with no stored temperature keep the layout
			// defaults.
			String[] temArray=	Tools.getCityAll_Share(context, 
					Tools.getCity_Share(context).get(i).split("-")[0],
					Tools.getCity_Share(context).get(i).split("-")[0]+"temp").replace("°C", "").split("/");
			cityTemp.setText(temArray[1]+"/"+temArray[0]+"°C");
			// The stored imageId string is parsed as an index into Tools.weatherImage_day.
			cityImage.setImageResource(Tools.weatherImage_day[Integer.parseInt(Tools.getCityAll_Share(context, 
							Tools.getCity_Share(context).get(i).split("-")[0],
							Tools.getCity_Share(context).get(i).split("-")[0]+"imageId"))]);
			}
			
			// The tag keeps the row's list position; deletion builds the stored key "city" +
			// position from it.
			cityText.setTag(i);
			final ImageView removeCity=(ImageView) itemView.findViewById(R.id.removeCity);
			cityText.setText(Tools.getCity_Share(context).get(i).split("-")[0]);
			contentCity.addView(itemView);
			imageViews.add(removeCity);
			removeCity.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The row whose name equals the loaded city cannot be deleted; clicking its
					// icon does nothing.
					if(!cityText.getText().toString().equals(Tools.localWeather.getCurrentCity())){
						AlertDialog.Builder builder = new AlertDialog.Builder(context);
						builder.setMessage("确认删除此城市吗？");
						builder.setTitle("提示");
						builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
								// Removes the stored entry, then addCityContent rebuilds every row
								// from storage so positions and icons line up with what remains.
								Tools.remove_Share(context, "city"+cityText.getTag().toString());
								System.out.println("删除id：city"+cityText.getTag().toString());
								contentCity.removeView(itemView);
								addCityContent();
							}});
						builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						});
						builder.create().show();
					}
				}
			});
			itemView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Tools.isAddCity=false;
					// The entry format is "city-province"; index 0 is the city and index 1 the
					// province.
					final String cityName=Tools.getCity_Share(context).get(index).split("-")[0];
					final String provinceName=Tools.getCity_Share(context).get(index).split("-")[1];
					
					System.out.println("是否是添加城市"+Tools.isAddCity);
					
					// Since isAddCity is set false just above, this local-data branch runs on
					// every click.
					if(!Tools.isAddCity){
					//先取本地数据
					Tools.initContent(context, cityName+"_"+provinceName);
					handle.sendEmptyMessage(1);
					}
					
					// Marks the clicked position current and swaps icons: the selected row gets
					// the current drawable, all others the normal one.
					Tools.saveCurrentIndex(context, index);
					for (int i = 0; i < imageViews.size(); i++) {
						if(i==index){
							imageViews.get(i).setImageResource(R.drawable.current);
						}else{
							imageViews.get(i).setImageResource(R.drawable.u13_normal);
						}
					}
					//判断网络状况：
					//没网
					if(!Tools.isNetworkConnected(context)){
						mv.moveToMain(true);
						handle.sendEmptyMessage(-1);
					}
					//有网, 是否更新
					else{
						System.out.println("是否更新："+Tools.isUpData(context, cityName+"_"+provinceName));
						mv.moveToMain(true);
						// Fetches from the network only when isUpData returns true for the
						// city_province key.
						if(Tools.isUpData(context, cityName+"_"+provinceName)){
							new MyTask().execute(provinceName,cityName);
						}
					}
				}
			});
			// Rows for cities other than the loaded one get the normal icon; the loaded city's row
			// keeps the layout's default image.
			if(!cityText.getText().toString().equals(Tools.localWeather.getCurrentCity())){
				removeCity.setImageResource(R.drawable.u13_normal);
			}
		}
	}
	
	/**
	 * params are (provinceName, cityName). The file name cityName_provinceName matches the key
	 * used on click.
	 */
	private class MyTask extends AsyncTask<String, Void, Void>{
		/**
		 * Assigned on the worker thread in doInBackground and read in onPostExecute, which
		 * AsyncTask runs afterwards on the UI thread.
		 */
		String fileName;
		@Override
		protected void onPreExecute() {
			// Slides back and rebuilds the city list before the blocking, non-cancelable progress
			// dialog appears.
			mv.moveToMain(true);
			mv.right_show_view.addCityContent();
			mv.invalidate();
			pdg =  ProgressDialog.show(context, "", "数据刷新中...");
			pdg.setCancelable(false);
			pdg.setMax(100);
			super.onPreExecute();
		}
		
		@Override
		protected Void doInBackground(String... params) {
			// Parameters arrive as (province, city), so ("P", "C") gives the name "C_P".
			fileName=params[1]+"_"+params[0];
			//从网络上获取
			Tools.getWeather(params[0], params[1], null);
			//从网络上获取
			Tools.getTravel(params[0], params[1]);
			//获取交通地址
		    Tools.getJourney(params[0], params[1]);
			return null;
		}
		
		@Override
		protected void onPostExecute(Void result) {
			// Saves only when both weather and travel are present, but always reloads from
			// fileName and notifies the handler, so a failed fetch redisplays what was stored
			// before.
			if(Tools.localWeather!=null&&Tools.localTravel!=null){
			Tools.saveCityWeather(context, fileName, Tools.localWeather, Tools.localTravel,Tools.jourList);
			}
			Tools.initContent(context, fileName);
			handle.sendEmptyMessage(1);
			pdg.cancel();
			pdg.dismiss();
			super.onPostExecute(result);
		}
	}
}
