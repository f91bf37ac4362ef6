/*
 * Presents a city picker: one ListView whose rows 0 to 3 are header entries (location status,
 * recent-cities grid, hot-cities grid, an "all" label), followed by every city from
 * QuestionDbHelper sorted with pinyinComparator, so a city's index in headerCities is its list
 * row. CityListAdapter picks a layout per row and, while it is built, fills letterPositions with
 * the first row of each initial letter. The letter side bar uses that map to jump the list and
 * flash the letter in an overlay window, which a Handler hides after one second. A second list
 * shows searchResults, which searchCities fills, and an AMap location client with
 * CityLocationListener is started at the end of onCreate while locateState chooses how the
 * location row looks. onCreate must fill the lists before bindListAdapter and create the client
 * before startLocation, and hideOverlay removes the overlay window on back and on destroy.
 */
package com.aldatra.imquestion.activity;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.zalvotia.utils.ApiClient;
import com.aldatra.imquestion.R;
import com.aldatra.imquestion.base.MyActivity;
import com.aldatra.imquestion.item.City;
import com.aldatra.imquestion.view.MyLetterListView;

import app.database.QuestionDbHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Registered as the main list's scroll listener in onCreate; the scroll callbacks only update the
 * scrolling flag.
 */
public class CityActivity extends MyActivity implements AbsListView.OnScrollListener {
	BaseAdapter listAdapter;
	SearchResultAdapter searchResultAdapter;
	ArrayList<City> headerCities;
	ArrayList<String> recentCities;
	ArrayList<City> hotCities;
	ArrayList<City> searchResults;
	ListView cityListView;
	ListView searchResultList;
	TextView noResultView;
	private ArrayList<City> allCities;
	private String[] letterTitles;
	MyLetterListView letterListView;
	private Handler handler;
	private TextView letterOverlay;
	private OverlayThread overlayThread;
	/**
	 * Initial letter or header label mapped to the first list row carrying it; replaced with a
	 * fresh map whenever a CityListAdapter is constructed.
	 */
	private HashMap<String, Integer> letterPositions;
	private EditText searchInput;
	/**
	 * Set true when the user drags or flings the list, and set false again only when a side-bar
	 * letter is touched.
	 */
	private boolean scrolling = false;
	private WindowManager windowManager;
	private QuestionDbHelper cityRepository;
	private boolean overlayAdded;
	String currentCity;
	boolean ready;
	public AMapLocationClient locationClient = null;
	public AMapLocationClientOption locationOption = null;
	/**
	 * 1 shows a progress bar and a locating hint, 2 shows currentCity and stops location updates,
	 * 3 shows a retry prompt; any other value leaves the row as inflated.
	 */
	int locateState = 1;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_city);
		ButterKnife.bind(this);
		setActionBarTitle("切换城市");
		this.cityListView = ((ListView) findViewById(R.id.list_view));
		this.headerCities = new ArrayList();
		this.hotCities = new ArrayList();
		this.searchResults = new ArrayList();
		this.recentCities = new ArrayList<>();
		this.searchResultList = ((ListView) findViewById(R.id.search_result));
		this.searchInput = ((EditText)findViewById(R.id.sh));
		this.noResultView = ((TextView)findViewById(R.id.tv_noresult));
		this.cityRepository = QuestionDbHelper.getInstance(this);
		this.searchInput.addTextChangedListener(new CitySearchWatcher(this));

		this.letterListView = ((MyLetterListView) findViewById(R.id.MyLetterListView01));
		this.letterListView
				.setOnTouchingLetterChangedListener(new LetterTouchListener());
		this.letterPositions = new HashMap();
		this.handler = new Handler();
		this.overlayThread = new OverlayThread();
		this.ready = true;
		cityListView.setOnItemClickListener(new CityHotItemClickListener(this));
		locateState = 1;
		// listAdapter is still unassigned here, so the list has no adapter until bindListAdapter
		// runs near the end of onCreate.
		cityListView.setAdapter(this.listAdapter);
		this.cityListView.setOnScrollListener(this);
		this.searchResultAdapter = new CityActivity.SearchResultAdapter(this,
				this.searchResults);
		this.searchResultList.setAdapter(this.searchResultAdapter);
		this.searchResultList
				.setOnItemClickListener(new CitySearchItemClickListener(this));
		// 显示字母叠加层
		initOverlay();
		// Must run before bindListAdapter, since the adapter indexes headerCities directly and
		// needs the four header rows at positions 0 to 3 ahead of the cities.
		initHeaderCities();

		addHotCities();
		loadRecentCities();
		// The adapter keeps references to these three lists; recentCities has to be read after
		// loadRecentCities, which swaps in a new list object.
		bindListAdapter(this.headerCities, this.hotCities, this.recentCities);
		// locationClient is null until initLocation runs, so this order is required, and onStop
		// and onDestroy rely on it having run.
		initLocation();
		locationClient.startLocation();
	}

	/**
	 * Only persists the name; the recent-cities row was read in onCreate, so the saved city
	 * appears there the next time this screen is created.
	 */
	public void selectCity(String cityName) {
		cityRepository.saveRecentCity(cityName);
	}

	final void initLocation() {
		// 初始化定位
		locationClient = new AMapLocationClient(this);
		// 设置定位回调监听
		locationClient.setLocationListener(locationListener);
		// 初始化定位参数
		locationOption = new AMapLocationClientOption();

		// Continuous updates rather than a single fix, 1800000 ms (30 minutes) apart; the location
		// row stops the client once locateState reaches 2.
		locationOption
				.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
		// 设置是否返回地址信息
		locationOption.setNeedAddress(true);
		// 设置是否只定位一次
		locationOption.setOnceLocation(false);
		// 设置是否强制刷新WIFI
		locationOption.setWifiActiveScan(true);
		// 设置是否允许模拟位置
		locationOption.setMockEnable(false);
		// 设置定位间隔,单位毫秒
		locationOption.setInterval(1800000);
		// 给定位客户端对象设置定位参数
		locationClient.setLocationOption(locationOption);
	}

	/**
	 * 定位回调监听
	 */
	public AMapLocationListener locationListener = new CityLocationListener(this);

	/**
	 * The codes "0" to "3" given to the four header entries are the same strings getInitialLetter
	 * turns into header labels. Appending all cities after them puts city i at list row i, which
	 * getItemViewType relies on by treating rows below 4 as headers.
	 */
	private void initHeaderCities() {
		City city1 = new City("定位", "0");
		this.headerCities.add(city1);
		City city2 = new City("最近", "1");
		this.headerCities.add(city2);
		City city3 = new City("热门", "2");
		this.headerCities.add(city3);
		City city = new City("全部", "3");
		this.headerCities.add(city);
		this.allCities = loadAllCities();
		this.headerCities.addAll(this.allCities);
	}

	/**
	 * Appends eleven fixed cities for the hot-cities grid; each call appends again, so it is
	 * called once, from onCreate.
	 */
	public void addHotCities() {
		City city1 = new City("上海", "2");
		this.hotCities.add(city1);
		City city2 = new City("北京", "2");
		this.hotCities.add(city2);
		City city3 = new City("广州", "2");
		this.hotCities.add(city3);
		City city4 = new City("深圳", "2");
		this.hotCities.add(city4);
		City city5 = new City("武汉", "2");
		this.hotCities.add(city5);
		City city6 = new City("天津", "2");
		this.hotCities.add(city6);
		City city7 = new City("西安", "2");
		this.hotCities.add(city7);
		City city8 = new City("南京", "2");
		this.hotCities.add(city8);
		City city9 = new City("杭州", "2");
		this.hotCities.add(city9);
		City city10 = new City("成都", "2");
		this.hotCities.add(city10);
		City city11 = new City("重庆", "2");
		this.hotCities.add(city11);
	}

	/**
	 * Replaces the field with the list the repository returns rather than filling the one created
	 * in onCreate.
	 */
	private void loadRecentCities() {
		this.recentCities = this.cityRepository.getRecentCityNames(0L, 3L);
	}

	/**
	 * Any exception is printed and leaves the list empty; it is still sorted and returned, so the
	 * screen then shows only the header rows.
	 */
	private ArrayList<City> loadAllCities() {
		ArrayList localArrayList1 = new ArrayList();
		try {
			List localList = this.cityRepository.getCities();
			localArrayList1.addAll(localList);
		} catch (Exception localException) {
			localException.printStackTrace();
		}
		ArrayList localArrayList = localArrayList1;
		// localArrayList is the same object as localArrayList1, so sorting it sorts the returned
		// list. pinyinComparator is a field initializer, assigned when the activity is
		// constructed, so it is already set before onCreate reaches this call.
		Comparator  localObject = this.pinyinComparator;
		Collections.sort(localArrayList, localObject);
		return localArrayList1;
	}

	/**
	 * Shared by loadAllCities and searchCities so the full list and the search results use the
	 * same order.
	 */
	Comparator pinyinComparator = new CityPinyinComparator(this);

	/**
	 * Appends to searchResults without clearing it, so the list must be cleared before a new query
	 * or earlier matches stay. searchResultAdapter reads this same list object, so new rows appear
	 * once that adapter is told its data changed. A repository exception is printed and the list
	 * is sorted as it stands.
	 */
	final void searchCities(String key) {
		try {
			List localList = this.cityRepository.searchCities(key);
			this.searchResults.addAll(localList);
		} catch (Exception localException) {
			localException.printStackTrace();
		}
		Collections.sort(this.searchResults, this.pinyinComparator);
	}

	/**
	 * Serves the main list: rows 0 to 3 each have their own layout and every later row is a city
	 * with an optional letter header, five view types in all.
	 */
	public class CityListAdapter extends BaseAdapter {
		final CityActivity cityActivity = CityActivity.this;
		final int viewTypeCount;
		private LayoutInflater inflater;
		private List<City> cities;
		private Context context;
		private List<City> hotCities;
		private List<String> recentCities;

		public CityListAdapter(Context context,List<City> allCities,List<City> hotCities,List<String> recentCities) {
			this.viewTypeCount = 5;
			this.inflater = LayoutInflater.from(context);
			this.cities = allCities;
			this.context = context;
			this.hotCities = hotCities;
			this.recentCities = recentCities;

			// Also rebuilds the activity's letterPositions and letterTitles. A row is recorded
			// only when its initial differs from the previous row's: if rows 4 and 5 start with
			// "a" and row 6 with "b", A maps to 4, B maps to 6, and letterTitles[5] stays null.
			letterPositions = new HashMap();
			letterTitles = new String[allCities.size()];
			for (int i = 0; i < allCities.size(); ++i) {
				String lastElement;
				String currentFirstElement = getInitialLetter(allCities.get(i).getPinyi());
				if (i - 1 >= 0) {
					lastElement = getInitialLetter(allCities.get(i - 1).getPinyi());
				} else {
					// getInitialLetter never returns " ", so row 0 is always recorded.
					lastElement = " ";
				}
				if (lastElement.equals(currentFirstElement)) {
					continue;
				}
				String indexString = getInitialLetter(allCities.get(i).getPinyi());
				letterPositions.put(indexString, i);
				letterTitles[i] = indexString;
			}
		}

		public int getViewTypeCount() {
			return 5;
		}

		/**
		 * Rows 0 to 3 get types 0 to 3 and every later row type 4; every value must stay below the
		 * 5 from getViewTypeCount.
		 */
		public int getItemViewType(int position) {
			int num = 4;
			int flag = position >= 4?num:position;
			return flag;
		}

		@Override
		public int getCount() {
			return cities.size();
		}


		public Object getItem(int position) {
			return cities.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			int viewType = getItemViewType(position);
			View resultView = null;

			if (viewType == 0) {//定位
				// Header rows are inflated fresh on each call rather than reused, so row 0
				// reflects the current locateState and currentCity whenever the list redraws it.
				resultView = inflater.inflate(R.layout.frist_list_item, null);
                TextView locateHintView = (TextView)resultView.findViewById(R.id.locateHint);
                final TextView cityNameView = (TextView)resultView.findViewById(R.id.lng_city);
                cityNameView.setOnClickListener(new CityLocateClickListener(this,cityNameView));
                ProgressBar pbLocate = (ProgressBar)resultView.findViewById(R.id.pbLocate);

                if (locateState == 1) {
                    locateHintView.setText("正在定位");
                    cityNameView.setVisibility(View.GONE);
                    pbLocate.setVisibility(View.VISIBLE);
                } else if (locateState == 2) {
                    locateHintView.setText("当前定位城市");
					cityNameView.setVisibility(View.VISIBLE);
					cityNameView.setText(currentCity);
                    // Runs whenever row 0 is drawn in state 2, ending the continuous updates
                    // started in onCreate once a city is shown.
                    locationClient.stopLocation();
                    pbLocate.setVisibility(View.GONE);
                } else if (locateState == 3){
                	locateHintView.setText("未定位到城市,请选择");
					cityNameView.setVisibility(View.VISIBLE);
					cityNameView.setText("重新选择");
                    pbLocate.setVisibility(View.GONE);
                }
            } else if (viewType == 1) {
				resultView = inflater.inflate(R.layout.recent_city, null);
				GridView recentCityView = (GridView) resultView.findViewById(R.id.recent_city);
				// A new CityNameAdapter over recentCities is made each time row 1 is drawn.
				recentCityView.setAdapter(new CityNameAdapter(context, recentCities));
				recentCityView.setOnItemClickListener(new CityHistoryItemClickListener(this));
				TextView recentHintView = (TextView) resultView.findViewById(R.id.recentHint);
				recentHintView.setText("最近访问的城市");
			} else if (viewType == 2) {
				resultView = inflater.inflate(R.layout.recent_city, null);
				GridView hotCityView = (GridView) resultView.findViewById(R.id.recent_city);
				hotCityView.setOnItemClickListener(new CityItemClickListener(this));
				CityActivity.CityGridAdapter cityGridAdapter = new CityActivity.CityGridAdapter(context, hotCities);
				hotCityView.setAdapter(cityGridAdapter);
				TextView hotHintView = (TextView) resultView.findViewById(R.id.recentHint);
				hotHintView.setText("热门城市");
			} else if (viewType == 3) {//全部
				resultView = inflater.inflate(R.layout.total_item, null);
			} else {//城市列表
				// Because the view types are declared, the list only passes in a convertView made
				// for type 4, so its tag is always a CityListHolder.
				CityListHolder listHolder;
				if (convertView == null) {
					resultView = inflater.inflate(R.layout.list_item, null);
					listHolder = new CityListHolder();
					listHolder.alphaView = ((TextView) resultView.findViewById(R.id.alpha));
					listHolder.nameView = ((TextView) resultView.findViewById(R.id.name));
					resultView.setTag(listHolder);
				} else {
					listHolder = (CityListHolder) convertView.getTag();
					resultView = convertView;
				}
				if(position < 1 ){
					return resultView;
				}
				int section = position;
				listHolder.nameView.setText(cities.get(section).getName());
				String selfString = getInitialLetter(cities.get(section).getPinyi());
				String earlyString = null;
				// Uses the same previous-row comparison as the constructor, so a letter header is
				// shown on exactly the rows whose letterTitles entry the constructor set.
				if(section - 1 >= 0) {
					earlyString = getInitialLetter(cities.get(section - 1).getPinyi());
				} else {
					earlyString = " ";
				}
				if(earlyString.equals(selfString)) {
					listHolder.alphaView.setVisibility(View.GONE);
				} else {
					listHolder.alphaView.setVisibility(View.VISIBLE);
					listHolder.alphaView.setText(selfString);
				}
			}
			return resultView;
		}

		private class CityListHolder {
			TextView alphaView;

			TextView nameView;
		}

	}

	/**
	 * Backs the hot-cities grid; getItem returns the position as an Integer, not the City, and
	 * each getView inflates a new view without reusing convertView.
	 */
	class CityGridAdapter extends BaseAdapter {
		private LayoutInflater inflater;
		private List<City> cities;
		private Context context;

		public CityGridAdapter(Context context, List<City> hotCities) {
			this.context = context;
			this.inflater = LayoutInflater.from(context);
			this.cities = hotCities;
		}

		public int getCount() {
			return this.cities.size();
		}

		public Object getItem(int position) {
			return Integer.valueOf(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			convertView = this.inflater.inflate(R.layout.item_city, null);
			TextView nameView = (TextView) convertView.findViewById(R.id.city);
			City city = (City) this.cities.get(position);
			nameView.setText(city.getName());
			return convertView;
		}
	}

	/**
	 * The constructor replaces the initial empty list with the caller's, so here it is
	 * searchResults itself. Only the name view of list_item is filled.
	 */
	class SearchResultAdapter extends BaseAdapter {
		private ArrayList<City> cities = new ArrayList();
		private LayoutInflater inflater;

		public SearchResultAdapter(Context context,ArrayList<City> cities) {
			this.inflater = LayoutInflater.from(context);
			this.cities = cities;
		}

		public int getCount() {
			return this.cities.size();
		}

		public Object getItem(int position) {
			return Integer.valueOf(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			SearchResultHolder holder;
			if (convertView == null) {
				convertView = this.inflater.inflate(R.layout.list_item, null);
				holder = new SearchResultHolder();
				holder.nameView = ((TextView) convertView.findViewById(R.id.name));
				convertView.setTag(holder);
			} else {
				holder = (SearchResultHolder) convertView.getTag();
			}
			holder.nameView.setText(this.cities.get(position).getName());
			return convertView;
		}

		class SearchResultHolder {
			TextView nameView;
		}

	}

	/**
	 * Shows plain city-name strings for the recent-cities grid; like CityGridAdapter, getItem
	 * returns the position.
	 */
	class CityNameAdapter extends BaseAdapter {
		private Context context;
		private LayoutInflater inflater;
		private List<String> cities;

		public CityNameAdapter(Context context, List<String> cities) {
			this.context = context;
			this.inflater = LayoutInflater.from(context);
			this.cities = cities;
		}

		@Override
		public int getCount() {
			return this.cities.size();
		}

		@Override
		public Object getItem(int position) {
			return Integer.valueOf(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			convertView = this.inflater.inflate(R.layout.item_city, null);
			TextView nameView = (TextView) convertView.findViewById(R.id.city);
			nameView.setText((String) this.cities.get(position));
			return convertView;
		}
	}

	/**
	 * Constructing CityListAdapter also rebuilds letterPositions and letterTitles from
	 * headerCities.
	 */
	private void bindListAdapter(List<City> headerCities,
			List<City> hotCities, List<String> recentCities) {
		this.listAdapter = new CityActivity.CityListAdapter(this,
				headerCities, hotCities, recentCities);
		this.cityListView.setAdapter(this.listAdapter);
	}

	/**
	 * Stops updates while the screen is not visible; the client itself is released in onDestroy.
	 */
	protected void onStop() {
		locationClient.stopLocation();
		super.onStop();
	}

	/**
	 * The overlay is a separate window added through WindowManager, not part of the activity
	 * layout, so it must be removed with hideOverlay before the activity goes away. It starts
	 * INVISIBLE and is shown by letter touches.
	 */
	private void initOverlay() {
		this.overlayAdded = true;
		LayoutInflater inflater = LayoutInflater.from(this);
		this.letterOverlay = ((TextView) inflater.inflate(R.layout.overlay,
				null));
		this.letterOverlay.setVisibility(View.INVISIBLE);
		// -2 is WRAP_CONTENT for both width and height.
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams(-2,
				-2, WindowManager.LayoutParams.TYPE_APPLICATION, 24,
				PixelFormat.TRANSLUCENT);
		this.windowManager = ((WindowManager) getSystemService(WINDOW_SERVICE));
		this.windowManager.addView(this.letterOverlay, lp);
	}

	/**
	 * Letters with no entry in letterPositions are ignored. For a known letter the list jumps to
	 * its first row and the overlay shows it; removing the pending hide before posting a new one
	 * keeps the overlay up until one second after the last touch.
	 */
	private class LetterTouchListener implements MyLetterListView.OnTouchingLetterChangedListener {
		LetterTouchListener() {
		}

		public void onTouchingLetterChanged(String paramString) {
			scrolling = false;
			if (letterPositions.get(paramString) != null) {
				int i = ((Integer) letterPositions.get(paramString))
						.intValue();
				cityListView.setSelection(i);
				letterOverlay.setText(paramString);
				letterOverlay.setVisibility(View.VISIBLE);
				handler.removeCallbacks(CityActivity.this.overlayThread);
				handler.postDelayed(CityActivity.this.overlayThread, 1000L);
			}
		}
	}

	/**
	 * Returns the upper-cased first character when it is an ASCII letter, a header label when the
	 * whole string is exactly "0" to "3", and "#" otherwise: "beijing" gives "B", "2" gives "热门",
	 * and null, blank or "上海" give "#".
	 */
	private String getInitialLetter(String str) {
		String letter = "#";
		if (str == null)
			return letter;
		if (str.trim().length() == 0)
			return letter;
		char c = str.trim().substring(0, 1).charAt(0);
		Pattern pattern = Pattern.compile("^[A-Za-z]+$");

		Matcher matcher = pattern.matcher(c + "");
		if (matcher.matches()) {
			letter = (c + "").toUpperCase();
		} else if (str.equals("0")) {
			letter = "定位";
		} else if (str.equals("1")) {
			letter = "最近";
		} else if (str.equals("2")) {
			letter = "热门";
		} else if (str.equals("3")) {
			letter = "全部";
		}
		return letter;
	}

	/**
	 * An idle state does not reset the flag.
	 */
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if ((scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) || (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING)) {
			scrolling = true;
		}
	}

	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

		if (!scrolling) ;
	}

	/**
	 * A Runnable posted on the Handler created in onCreate, not a thread of its own; it hides the
	 * overlay with GONE until the next letter touch makes it VISIBLE again.
	 */
	private class OverlayThread implements Runnable {
		OverlayThread() {
		}

		public void run() {
			letterOverlay.setVisibility(View.GONE);
		}
	}

	/**
	 * Removes the overlay window before the location client and the activity are torn down.
	 */
	protected void onDestroy() {
		hideOverlay();
		locationClient.onDestroy();
		super.onDestroy();
	}

	/**
	 * Hides the overlay early on back; the parent check in hideOverlay keeps the later call from
	 * onDestroy from removing it twice.
	 */
	public void onBackPressed() {
		hideOverlay();
		super.onBackPressed();
	}

	/**
	 * Expects "longitude,latitude": "114.3,30.5" sends lon 114.3 and lat 30.5, and a string
	 * without a comma throws ArrayIndexOutOfBoundsException. The POST goes to json/update_location
	 * and EmptyCallback receives the response.
	 */
	final void uploadLocation(String paramString) {
		ApiClient localApiClient = new ApiClient(this, "json/update_location");
		String[] arrayOfString = paramString.split(",");
		localApiClient.putParam("lat", arrayOfString[1]);
		localApiClient.putParam("lon", arrayOfString[0]);
		localApiClient.sendPost(new EmptyCallback(this));
	}

	/**
	 * Asynchronous GET to the AMap geocoding service for the given address; GeocodeCallback
	 * receives the response together with that address.
	 */
	final void geocodeAddress(String paramString) {
		ApiClient localApiClient = new ApiClient(this, "http://restapi.amap.com/v3/geocode/geo");
		localApiClient.putParam("key", "YOUR_AMAP_API_KEY");
		localApiClient.putParam("address", paramString);
		localApiClient.getHttpAsync("获取中...", new GeocodeCallback(this, paramString));
	}

	/**
	 * getParent is non-null only while the overlay is attached, and removing an unattached view
	 * throws, so the check makes repeated calls harmless.
	 */
	final void hideOverlay() {
		if ((this.windowManager != null) && (this.letterOverlay.getParent() != null)){
			this.windowManager.removeView(this.letterOverlay);
		}
	}
}
