/*
 * Shows a Baidu map with a driving route from a start point to a destination. qizhong reads the
 * launch intent. In mode 0 the start is the passed shop coordinates and the destination is an
 * address text. In mode 1 the start comes from stored located coordinates and the destination from
 * the shop coordinates. onCreate then geocodes the address, and MySearchListener takes the
 * geocoded point as destination, centres the map midway and starts a driving search whose first
 * route is drawn as an overlay; map view lifecycle calls are forwarded from the activity
 * callbacks, and tapping the order bar closes the screen.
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

public class DituQuhuo extends Activity implements View.OnClickListener {
	/**
	 * Degrees; the X fields hold latitude and the Y fields longitude, as the GeoPoint construction
	 * in onGetAddrResult shows, since GeoPoint takes latitude first.
	 */
	public double qidianX1,qidianY1,zhongdianX1,zhongdianY1;
	public String dizhi;
	private LinearLayout ll1;
	static final String TAG = "MainActivity";
	private MapView mMapView1 = null;    
	private MapController mMapController1 = null;    
	private MKSearch mMKSearch1 = null;
	private BMapManager mBMapMan1 = null;
	/**
	 * Built in onGetAddrResult from the coordinate fields and passed to the driving search.
	 */
	private MKPlanNode start1, end1;    

	MKMapViewListener mMapListener1 = null;
	public LocationClient mLocationClient1 = null;
	public BDLocationListener myListener1 = new MyLocationListener();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// A window feature has to be requested before content is set, so this precedes
		// super.onCreate and setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		// Runs first so the coordinates and dizhi are filled before the geocode request below; if
		// it calls finish in mode 1, onCreate still goes on to set up the map.
		qizhong();
		// The map manager is created and initialised before the layout holding the MapView is
		// inflated, and the same manager is handed to the view listener and the search.
		mBMapMan1 = new BMapManager(getApplication()); 
		mBMapMan1.init("YOUR_BAIDU_MAP_KEY", null);

		setContentView(R.layout.activity_dituquhuo);
		mMapView1 = (MapView) findViewById(R.id.bmapView);     
		mMapController1 = mMapView1.getController();
		mMapController1.enableClick(true);
		mMapController1.setZoom(16);
		ll1 = (LinearLayout) findViewById(R.id.ditu_dingdan);
		ll1.setOnClickListener(this);

		mMapListener1 = new MKMapViewListener() {
			@Override
			public void onMapMoveFinish() {

			}
			@Override
			public void onClickMapPoi(MapPoi mapPoiInfo) {
				String title = "";
				if (mapPoiInfo != null) {
					title = mapPoiInfo.strText;
					Toast.makeText(DituQuhuo.this, title, Toast.LENGTH_SHORT).show();
					mMapController1.animateTo(mapPoiInfo.geoPt);
				}

			}
			@Override
			public void onGetCurrentMap(Bitmap b) {
			}
			@Override
			public void onMapAnimationFinish() {
			}
			@Override
			public void onMapLoadFinish() {
			}
		};

		mMapView1.regMapViewListener(mBMapMan1, mMapListener1);


		mMKSearch1 = new MKSearch();    
		mMKSearch1.init(mBMapMan1, new MySearchListener());
		// The geocode result arrives later in MySearchListener.onGetAddrResult; a nonzero return
		// means the request was not started, and only a toast follows.
		if (mMKSearch1.geocode(dizhi, "") != 0) {
			Toast.makeText(this, "收索失败", Toast.LENGTH_SHORT).show();
		}   

	}

	public void qizhong() {
		Intent qizhongIntent = getIntent();
		// Defaults to 5 when the extra is absent; any value other than 0 or 1 leaves all
		// coordinates at 0.0 and dizhi null.
		int panduan = qizhongIntent.getIntExtra("panduan", 5);
		if (panduan==0) {
			double dianpuX = qizhongIntent.getDoubleExtra("dianpuX", 0);
			double dianpuY = qizhongIntent.getDoubleExtra("dianpuY", 0);
			String address = qizhongIntent.getStringExtra("address");
			// dianpuY carries the latitude, dianpuX the longitude
			qidianX1 = dianpuY;
			qidianY1 = dianpuX;
			dizhi = address;	
			Log.i("wang", qidianX1 + ",,,,,,,,,,,,,,,,,,,,,," + qidianY1);
			Log.i("wang", zhongdianX1 + "..................." + zhongdianY1);
		}else if (panduan==1) {
			double dianpuX = qizhongIntent.getDoubleExtra("dianpuX", 0);
			double dianpuY = qizhongIntent.getDoubleExtra("dianpuY", 0);
			SharedPreferences mshang = getSharedPreferences("dingweiZB", MODE_PRIVATE);
			String weidu = mshang.getString("weidu", null);
			String jingdu = mshang.getString("jingdu", null);
			// A missing stored coordinate finishes the activity, and the return keeps parseDouble
			// from ever seeing null.
			if (weidu == null || jingdu == null) {
				Toast.makeText(this, "定位失败", Toast.LENGTH_SHORT).show();
				finish();
				return;
			}
			// Stored strings become the start latitude and longitude; a non-numeric value makes
			// parseDouble throw NumberFormatException.
			qidianX1 = Double.parseDouble(weidu);
			qidianY1 = Double.parseDouble(jingdu);
			// The shop coordinates are swapped into latitude/longitude order the same way as in
			// mode 0.
			zhongdianX1 = dianpuY;
			zhongdianY1 = dianpuX;
			Log.i("wang", qidianX1 + ",,,,,,,,,,,,,,,,,,,,,," + qidianY1);
			Log.i("wang", zhongdianX1 + "..................." + zhongdianY1);
		}

	}
	@Override
	protected void onDestroy() {
		// The map view is torn down before the activity's own destroy.
		mMapView1.destroy();
		super.onDestroy();
	}
	@Override
	protected void onPause() {
		mMapView1.onPause();
		super.onPause();
	}
	@Override
	protected void onResume() {
		mMapView1.onResume();
		// The manager is restarted on every resume, after the map view resumes.
		if(mBMapMan1!=null){
			mBMapMan1.start();
		}
		super.onResume();
	}
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The map view writes its own state into the same bundle after the activity has saved.
		mMapView1.onSaveInstanceState(outState);
	}
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		mMapView1.onRestoreInstanceState(savedInstanceState);
	}

	class MySearchListener implements MKSearchListener {
		@Override
		public void onGetAddrResult(MKAddrInfo res, int error) {   

			if (res == null) {       

				Toast.makeText(DituQuhuo.this, "没有搜索到该地址", Toast.LENGTH_SHORT).show();;     
			} else {       
				// Microdegrees become degrees, e.g. 39915000 / 1e6 = 39.915; this replaces any
				// destination that qizhong set.
				zhongdianX1 = res.geoPt.getLatitudeE6() / 1e6;
				zhongdianY1 = res.geoPt.getLongitudeE6() / 1e6;
				String strInfo = "纬度："+res.geoPt.getLatitudeE6() / 1e6 + "\n经度："+ res.geoPt.getLongitudeE6() / 1e6 + "\n";        
				mMapController1.animateTo(res.geoPt);

				start1 = new MKPlanNode();
				// Degrees become truncated int microdegrees, e.g. 39.9151234 gives 39915123. The
				// midpoint averages these ints: latitudes 39.90 and 39.92 give (39900000 +
				// 39920000) / 2 = 39910000. Each value stays within ±180,000,000, so the sums fit
				// in an int.
				start1.pt = new GeoPoint((int) (qidianX1 * 1E6),
						(int) (qidianY1 * 1E6));
				// center the map halfway between start and destination
				mMapController1
				.setCenter(new GeoPoint((((int) (qidianX1 * 1E6)) + ((int) (zhongdianX1 * 1E6))) / 2,
						(((int) (qidianY1 * 1E6)) + ((int) (zhongdianY1 * 1E6))) / 2));
				end1 = new MKPlanNode();
				end1.pt = new GeoPoint((int) (zhongdianX1 * 1E6),
						(int) (zhongdianY1 * 1E6));

				mMKSearch1.setDrivingPolicy(0);

				// Re-initialising hands the driving result to a fresh listener, whose
				// onGetDrivingRouteResult draws it.
				mMKSearch1.init(mBMapMan1, new MySearchListener());

				// No city names are passed; the route runs from start1 to end1.
				mMKSearch1.drivingSearch(null, start1, null, end1);

			}    
		}
		@Override
		public void onGetBusDetailResult(MKBusLineResult result, int iError) {}
		@Override
		public void onGetDrivingRouteResult(MKDrivingRouteResult res, int error) {
			// Draws only the first route of the first plan, and only when the result is non-null
			// with error 0; each result adds another overlay without removing earlier ones.
			if (res != null && error == 0) {
				RouteOverlay routeOverlay = new RouteOverlay(DituQuhuo.this, mMapView1);
				routeOverlay.setData(res.getPlan(0).getRoute(0));
				mMapView1.getOverlays().add(routeOverlay);
				mMapView1.refresh();
			}
		}

		@Override
		public void onGetPoiDetailSearchResult(int type, int iError) {}
		@Override
		public void onGetPoiResult(MKPoiResult res, int type, int error) {}  
		@Override
		public void onGetShareUrlResult(MKShareUrlResult result, int type,
				int error) {}   
		@Override
		public void onGetSuggestionResult(MKSuggestionResult res, int error) {
		}
		@Override
		public void onGetTransitRouteResult(MKTransitRouteResult result, int iError) {
			// An error code or null result shows a toast; otherwise the first transit plan is
			// drawn and the view is invalidated and refreshed.
			if (iError != 0 ||result == null) {
				Toast.makeText(DituQuhuo.this, "抱歉，未找到结果", Toast.LENGTH_LONG).show();
				return;
			}
			TransitOverlay routeOverlay = new TransitOverlay(DituQuhuo.this, mMapView1);
			routeOverlay.setData(result.getPlan(0));
			mMapView1.getOverlays().add(routeOverlay);

			mMapView1.invalidate();
			mMapView1.refresh();
		}
		@Override
		public void onGetWalkingRouteResult(MKWalkingRouteResult res, int error) {
			// Only a null result is rejected here; the error code is not checked before the first
			// route is drawn.
			if (res == null) {
				Toast.makeText(DituQuhuo.this, "抱歉，未找到结果", Toast.LENGTH_LONG).show();
				return;
			}
			RouteOverlay routeOverlay = new RouteOverlay(DituQuhuo.this, mMapView1);
			routeOverlay.setData(res.getPlan(0).getRoute(0));
			mMapView1.getOverlays().add(routeOverlay);
			mMapView1.refresh();
		}

	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Tapping the order bar only finishes the activity.
		case R.id.ditu_dingdan:
			finish();
			break;
		default:
			break;
		}
	}
}
