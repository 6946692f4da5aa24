/*
 * Shows a driving route between two points on a Baidu map. onCreate first calls qizhong, which
 * reads the Intent's panduan extra and fills the four public coordinate fields, either from shop
 * and address extras or from shop extras plus a location saved in the dingweiZB preferences. It
 * then builds the map, centres it halfway between start and end, and starts one asynchronous
 * driving search. MySearchListener receives the result and draws the first route as an overlay,
 * while the lifecycle overrides pass each Activity event on to the MapView.
 */
package miao.cn.shequguanjia;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.map.MKMapViewListener;
import com.baidu.mapapi.map.MapController;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.RouteOverlay;
import com.baidu.mapapi.map.TransitOverlay;
import com.baidu.mapapi.search.MKAddrInfo;
import com.baidu.mapapi.search.MKBusLineResult;
import com.baidu.mapapi.search.MKDrivingRouteResult;
import com.baidu.mapapi.search.MKPlanNode;
import com.baidu.mapapi.search.MKPoiResult;
import com.baidu.mapapi.search.MKSearch;
import com.baidu.mapapi.search.MKSearchListener;
import com.baidu.mapapi.search.MKShareUrlResult;
import com.baidu.mapapi.search.MKSuggestionResult;
import com.baidu.mapapi.search.MKTransitRouteResult;
import com.baidu.mapapi.search.MKWalkingRouteResult;
import com.baidu.platform.comapi.basestruct.GeoPoint;

public class DituSonghuo extends Activity implements View.OnClickListener {
	static final String TAG = "MainActivity";
	/**
	 * MapView 是地图主控件
	 */
	private MapView mMapView = null;
	/**
	 * 用MapController完成地图控制
	 */
	private MapController mMapController = null;
	/**
	 * 搜索相关
	 */
	private MKSearch mMKSearch = null;

	private BMapManager mBMapMan = null;

	/**
	 * 起点纬度
	 */
	public double qidianX;
	/**
	 * 起点经度
	 */
	public double qidianY;

	/**
	 * 终点纬度
	 */
	public double zhongdianX;
	/**
	 * 终点经度
	 */
	public double zhongdianY;

	/**
	 * Start and end nodes for the driving search, filled from the qidian and zhongdian fields only
	 * after qizhong has set them.
	 */
	private MKPlanNode start, end;

	private LinearLayout ll;

	MKMapViewListener mMapListener = null;

	public LocationClient mLocationClient = null;
	public BDLocationListener myListener = new MyLocationListener();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The no-title feature has to be requested before setContentView, so it comes ahead of all
		// layout work.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		// 根据 panduan 设置起点和终点坐标
		qizhong();
		// The manager is created and initialised before setContentView inflates the layout holding
		// the MapView, and this same instance is later passed to regMapViewListener and
		// MKSearch.init.
		mBMapMan = new BMapManager(getApplication());
		mBMapMan.init("YOUR_BAIDU_MAP_KEY", null);
		setContentView(R.layout.activity_dituquhuo);
		// 获取地图控件引用
		mMapView = (MapView) findViewById(R.id.bmapView);
		mMapController = mMapView.getController();
		/**
		 * 设置地图是否响应点击事件 .
		 */
		mMapController.enableClick(true);
		/**
		 * 设置地图缩放级别
		 */
		mMapController.setZoom(16f);

		ll = (LinearLayout) findViewById(R.id.ditu_dingdan);

		ll.setOnClickListener(this);

		// Only POI taps and load completion do anything: a tapped POI shows its name in a toast
		// and the map animates to its point, while the other callbacks are empty.
		mMapListener = new MKMapViewListener() {

			@Override
			public void onMapMoveFinish() {
				/**
				 * 在此处理底图移动完成回调 缩放，平移等操作完成后，此回调被触发
				 */

			}

			@Override
			public void onClickMapPoi(MapPoi mapPoiInfo) {
				/**
				 * 在此处理底图poi点击事件 显示内容为：
				 * poi名称：mapPoiInfo.strText，poi坐标：mapPoiInfo.geoPt
				 */
				if (mapPoiInfo != null) {
					String title = mapPoiInfo.strText;
					Toast.makeText(DituSonghuo.this, title, Toast.LENGTH_SHORT)
							.show();
					mMapController.animateTo(mapPoiInfo.geoPt);
				}

			}

			@Override
			public void onGetCurrentMap(Bitmap b) {
				/**
				 * 当调用过 mMapView.getCurrentMap()后，此回调会被触发 可在此保存截图至存储设备
				 */
			}

			@Override
			public void onMapAnimationFinish() {
				/**
				 * 地图完成带动画的操作（如: animationTo()）后，此回调被触发
				 */

			}

			@Override
			public void onMapLoadFinish() {
				Log.i("wang", "地图加载完成");
			}
		};
		mMapView.regMapViewListener(mBMapMan, mMapListener);

		mMKSearch = new MKSearch();

		start = new MKPlanNode();
		// GeoPoint takes whole microdegrees, so each coordinate is multiplied by 1E6 and
		// truncated, e.g. 30.123456789 becomes 30123456; the X field goes in the first (latitude)
		// slot.
		start.pt = new GeoPoint((int) (qidianX * 1E6), (int) (qidianY * 1E6));
		// The centre averages the two microdegree values on each axis, e.g. 30500000 and 30700000
		// give 30600000; each value stays within about ±180000000, so the sum fits in an int, and
		// integer division drops any half unit.
		mMapController.setCenter(new GeoPoint((((int) (qidianX * 1E6)) + ((int) (zhongdianX * 1E6))) / 2, (((int) (qidianY * 1E6)) + ((int) (zhongdianY * 1E6))) / 2));

		end = new MKPlanNode();
		end.pt = new GeoPoint((int) (zhongdianX * 1E6), (int) (zhongdianY * 1E6));

		mMKSearch.setDrivingPolicy(0);
		mMKSearch.init(mBMapMan, new MySearchListener());
		// Both city arguments are null, so the route is found from coordinates alone. The call
		// returns at once and the result arrives later in
		// MySearchListener.onGetDrivingRouteResult. It is the only search this activity starts.
		mMKSearch.drivingSearch(null, start, null, end);
	}

	/**
	 * panduan 0 routes from the shop to the delivery address, and 1 routes from the saved located
	 * position to the shop. Any other value, including a missing extra (default 5), leaves all
	 * four fields at 0.0. The shop extras are crossed, with its Y extra going into the X field and
	 * its X extra into the Y field, while the address extras are copied straight across.
	 */
	public void qizhong() {
		Intent intent = getIntent();
		int panduan = intent.getIntExtra("panduan", 5);
		if (panduan == 0) {
			double dianpuX = intent.getDoubleExtra("dianpuX", 0);
			double dianpuY = intent.getDoubleExtra("dianpuY", 0);
			double addressXX = intent.getDoubleExtra("addressXX", 0);
			double addressYY = intent.getDoubleExtra("addressYY", 0);
			qidianX = dianpuY;
			qidianY = dianpuX;
			zhongdianX = addressXX;
			zhongdianY = addressYY;
			Log.i("wang", qidianX + ",,,,,,,,,,,,,,,,,,,,,," + qidianY);
			Log.i("wang", zhongdianX + "..................." + zhongdianY);
		} else if (panduan == 1) {
			// 起点是定位地址，终点是店铺地址
			double dianpuX = intent.getDoubleExtra("dianpuX", 0);
			double dianpuY = intent.getDoubleExtra("dianpuY", 0);
			// The located position is stored as strings under weidu and jingdu; if either is
			// missing, a toast is shown and finish is called. Double.parseDouble throws on text
			// that is not a number.
			SharedPreferences sp = getSharedPreferences("dingweiZB", MODE_PRIVATE);
			String dingweiX = sp.getString("weidu", null);
			String dingweiY = sp.getString("jingdu", null);
			if (dingweiX == null || dingweiY == null) {
				Toast.makeText(this, "定位失败", Toast.LENGTH_SHORT).show();
				finish();
				return;
			}
			// 将获得的经纬度转换为double
			qidianX = Double.parseDouble(dingweiX);
			qidianY = Double.parseDouble(dingweiY);
			zhongdianX = dianpuY;
			zhongdianY = dianpuX;
			Log.i("wang", qidianX + ",,,,,,,,,,,,,定位,,,,,,,,," + qidianY);
			Log.i("wang", zhongdianX + ".............定位......" + zhongdianY);
		}
	}

	@Override
	protected void onDestroy() {
		/**
		 * 在activity执行onDestroy时执行mMapView.destroy()，实现地图生命周期管理
		 */
		mMapView.destroy();

		super.onDestroy();
	}

	@Override
	protected void onPause() {
		/**
		 * 在activity执行onPause时执行mMapView. onPause ()，实现地图生命周期管理
		 */
		mMapView.onPause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		/**
		 * 在activity执行onResume时执行mMapView.onResume ()，实现地图生命周期管理
		 */
		mMapView.onResume();
		// The map manager is restarted on every resume, after the MapView itself has resumed.
		if (mBMapMan != null) {
			mBMapMan.start();
		}
		super.onResume();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The MapView writes its state into the same Bundle after the Activity's own state, and it
		// is read back in the same order in onRestoreInstanceState.
		mMapView.onSaveInstanceState(outState);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		mMapView.onRestoreInstanceState(savedInstanceState);
	}

	/**
	 * Receives every result type for mMKSearch, but only the route callbacks draw anything. Each
	 * success adds a new overlay to the map's list without removing earlier ones.
	 */
	class MySearchListener implements MKSearchListener {
		/**
		 * 该方法在返回地址信息时使用，通过地理坐标获取到地址
		 * 
		 * @param res
		 *            结果Object
		 * @param iError
		 *            错误返回码
		 */
		@Override
		public void onGetAddrResult(MKAddrInfo res, int iError) {
		}

		/**
		 * 公交线路详情结果。
		 */
		@Override
		public void onGetBusDetailResult(MKBusLineResult result, int iError) {

		}

		/**
		 * POI详情检索结果。
		 */
		@Override
		public void onGetPoiDetailSearchResult(int type, int iError) {
		}

		/**
		 * 根据关键字搜索的结果。
		 * 
		 * @param result
		 *            搜索返回的结果
		 * @param type
		 *            返回的类型
		 * @param iError
		 *            错误号
		 */
		@Override
		public void onGetPoiResult(MKPoiResult result, int type, int iError) {
		}

		/**
		 * 返回分享短url是的调用。
		 */
		@Override
		public void onGetShareUrlResult(MKShareUrlResult result, int type,
				int error) {

		}

		/**
		 * 根据建议搜索返回的结果。
		 * 
		 * @param res
		 *            建议搜索的结果
		 * @param error
		 *            返回的错误码
		 * 
		 */
		@Override
		public void onGetSuggestionResult(MKSuggestionResult res, int error) {
		}

		/**
		 * 取得公交换乘路线信息。
		 * 
		 * @param result
		 *            搜索结果
		 * @param iError
		 *            错误号，0表示正确返回
		 */
		@Override
		public void onGetTransitRouteResult(MKTransitRouteResult result,
				int iError) {
			// Only the first transit plan is drawn.
			if (iError == 0 && result != null) {
				TransitOverlay transitOverlay = new TransitOverlay(
						DituSonghuo.this, mMapView);
				transitOverlay.setData(result.getPlan(0));
				mMapView.getOverlays().add(transitOverlay);
				mMapView.invalidate();
				mMapView.refresh();
			} else {
				Toast.makeText(DituSonghuo.this, "抱歉，未找到结果",
						Toast.LENGTH_LONG).show();
			}
		}

		/**
		 * 根据起、终点坐标返回步行路线结果。
		 * 
		 * @param result
		 *            搜索结果
		 * 
		 * @param iError
		 *            错误号
		 */
		@Override
		public void onGetWalkingRouteResult(MKWalkingRouteResult result,
				int iError) {
			// Here only a null result counts as failure, and iError is not checked before plan 0,
			// route 0 is read.
			if (result == null) {
				Toast.makeText(DituSonghuo.this, "抱歉，未找到结果",
						Toast.LENGTH_LONG).show();
			} else {
				RouteOverlay routeOverlay = new RouteOverlay(DituSonghuo.this,
						mMapView);
				routeOverlay.setData(result.getPlan(0).getRoute(0));
				mMapView.getOverlays().add(routeOverlay);
				mMapView.refresh();
			}

		}

		/**
		 * 根据起始点、途经点以及终点坐标返回驾车路线结果。
		 * 
		 * @param result
		 *            搜索结果
		 * @param iError
		 *            错误号
		 */
		@Override
		public void onGetDrivingRouteResult(MKDrivingRouteResult result,
				int iError) {
			// A failed or empty driving search shows nothing, neither a toast nor an overlay. On
			// success the first route of the first plan is drawn, and refresh redraws the map.
			if (result != null && iError == 0) {
				RouteOverlay routeOverlay = new RouteOverlay(DituSonghuo.this,
						mMapView);
				routeOverlay.setData(result.getPlan(0).getRoute(0));
				mMapView.getOverlays().add(routeOverlay);
				mMapView.refresh();
			}
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Tapping the ditu_dingdan layout closes the map screen; after finish() the case falls
		// through to the default break.
		case R.id.ditu_dingdan:
			this.finish();

		default:
			break;
		}
	}
}
