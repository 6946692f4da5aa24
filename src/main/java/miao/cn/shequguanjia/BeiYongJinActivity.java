/*
 * Shows an account-record screen inside MyActivityGroup: onCreate binds the layout's views into
 * static fields, and static methods post form requests to server actions and fill those views from
 * the JSON replies. getZhanghujilu fills ZhanghuJiLuAdapter.jilus, shows the balance and picks
 * what the withdraw button does, then chains to getZhanghujiluByDay, which fills
 * DateListAdapter.dateListmap and opens a per-day screen on item click. getYueTiXian and
 * getYueTiXian2 drive the withdraw flow and reload both lists on success. Every callback writes
 * the static views, so initView must have run before any reply arrives, and message 291 on
 * mhandler hides the loading bar.
 */
package miao.cn.shequguanjia;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

import miao.cn.shequguanjia.adapter.DateListAdapter;
import miao.cn.shequguanjia.adapter.ZhanghuJiLuAdapter;
import miao.cn.shequguanjia.entity.DateListEntity;
import miao.cn.shequguanjia.entity.TixianJineEntity;
import miao.cn.shequguanjia.entity.ZhanghuJiluEntity;
import miao.cn.shequguanjia.geren.YueTiXianActivity;
import miao.cn.shequguanjia.group.MyActivityGroup;
import miao.cn.shequguanjia.http.AsyncHttpClient;
import miao.cn.shequguanjia.http.AsyncHttpResponseHandler;
import miao.cn.shequguanjia.http.RequestParams;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The static view and data fields are shared by the activity instance and the static request
 * methods, so they point at whatever the latest initView or reply stored in them.
 */
public class BeiYongJinActivity extends Activity implements View.OnClickListener {
    private TextView text_title;
    private ImageView leftImg;
    private ImageView chongZhi;
    /**
     * Both are hidden when either request reports that no records exist.
     */
    static TextView t1, t2;
    /**
     * Holds the last record parsed; after the loop it also carries the top-level quanxian and
     * money, which the withdraw listener reads when it is clicked.
     */
    static ZhanghuJiluEntity jilu;
    /**
     * Filled from the withdraw-check reply only so its fields can be copied into the next screen's
     * extras.
     */
    public static TixianJineEntity tje;
    /**
     * Holds the last day entry parsed; its yuangongid is the one every day-row click sends on.
     */
    public static DateListEntity des;
    /**
     * Reassigned both by the height helper, which casts the list's adapter, and by the record
     * callback.
     */
    public static ZhanghuJiLuAdapter juluAdapter;
    public static DateListAdapter dateAdapter;
    static ListView zuList, zuList2;
    static TextView yueSs;
    public static TextView riqIs;
    static ImageView yueTixian;
    /**
     * Static so that the static mhandler can hide it.
     */
    private static ProgressBar progressJiLu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.beiyongjin);
        initView();
    }

    /**
     * Looks up all views into the fields and leaves the progress bar visible until a 291 message
     * arrives.
     */
    private void initView() {
        text_title = (TextView) this.findViewById(R.id.titlebar_tv);
        text_title.setText("账户记录");
        text_title.setTextSize(18);
        leftImg = (ImageView) this.findViewById(R.id.titlebar_iv_left);
        chongZhi = (ImageView) this.findViewById(R.id.chongzhi);
        yueTixian = (ImageView) this.findViewById(R.id.yueTixian);
        yueSs = (TextView) this.findViewById(R.id.yuess);
        riqIs = (TextView) this.findViewById(R.id.riqis);

        leftImg.setImageResource(R.drawable.left_img_icon);
        zuList = (ListView) this.findViewById(R.id.listivew_zhanghujilu);
        zuList2 = (ListView) this.findViewById(R.id.listivew_zhanghujilu2);
        t1 = (TextView) findViewById(R.id.t1);
        t2 = (TextView) findViewById(R.id.t2);
        /**账户加载ProgressBar**/
        progressJiLu = (ProgressBar) this.findViewById(R.id.progressBar5);
        progressJiLu.setVisibility(View.VISIBLE);
        leftImg.setOnClickListener(this);
        chongZhi.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The left title-bar icon leaves this screen and the recharge icon opens a payment dialog.
        switch (v.getId()) {
            case R.id.titlebar_iv_left:
                // The employee id comes from the "first_haoning" preferences, defaulting to an
                // empty string when unset.
                SharedPreferences preferencess = getSharedPreferences("first_haoning", MODE_PRIVATE);
                String rids = preferencess.getString("yuangongid", "");
                // Refreshes the personal centre data before switching back to it, passing "nomain"
                // as given.
                MyActivity.getPersonalCenters(rids, BeiYongJinActivity.this, "nomain");
                MainActivity.main_tab_group.setVisibility(View.VISIBLE);
                Log.i("devA", "nihaoa ");
                Intent linear01 = new Intent();
                linear01.setClass(BeiYongJinActivity.this, MyActivity.class);
                // With FLAG_ACTIVITY_CLEAR_TOP, LocalActivityManager destroys whatever runs under
                // the id "BeiYongJinActivity" and starts MyActivity under that id, whose decor
                // view then replaces the group's content.
                linear01.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                View decorView01 = MyActivityGroup.MY_GROUP.getLocalActivityManager().
                        startActivity("BeiYongJinActivity", linear01).getDecorView();
                MyActivityGroup.MY_GROUP.replaceContentView(decorView01);
                break;
            case R.id.chongzhi:
                // shequid may be null when the preference is missing; it is passed on unchanged.
                String shequid = ShouShiActivity.preferences.getString("shequid", null);
                MyActivityGroup.MY_GROUP.ZhifuTanKuang(BeiYongJinActivity.this, shequid);
                break;
            default:
                break;
        }
    }

    /**
     * Only what == 291 has an effect, hiding the loading bar; both list callbacks send it after
     * filling their list.
     */
    static Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 291) {
                progressJiLu.setVisibility(View.GONE);
            }
        }
    };

    /** 按所有子项的高度设置 ListView 的高度 **/
    public static void setListViewHeightBasedOnChildrens(ListView listView) {
        if (listView == null)
            return;
        juluAdapter = (ZhanghuJiLuAdapter) listView.getAdapter();
        if (juluAdapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0; i < juluAdapter.getCount(); i++) {
            // A null convertView makes the adapter build a fresh row each time, and measure(0, 0)
            // passes UNSPECIFIED specs so each row reports its natural size.
            View listItem = juluAdapter.getView(i, null, listView);
            // 计算子项View 的宽高
            listItem.measure(0, 0);
            // 统计所有子项的总高度
            totalHeight += listItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + listView.getDividerHeight()
                * (juluAdapter.getCount() - 1);
        listView.setLayoutParams(params);
    }

    /**
     * Same height calculation as above, but for a list backed by a DateListAdapter, which replaces
     * the static dateAdapter.
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        if (listView == null)
            return;
        dateAdapter = (DateListAdapter) listView.getAdapter();
        if (dateAdapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0; i < dateAdapter.getCount(); i++) {
            View listItem = dateAdapter.getView(i, null, listView);
            // 计算子项View 的宽高
            listItem.measure(0, 0);
            // 统计所有子项的总高度
            totalHeight += listItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + listView.getDividerHeight()
                * (dateAdapter.getCount() - 1);
        listView.setLayoutParams(params);
    }

    /**
     * Posts yuangong.id to the record action and fills the top list, balance and withdraw button
     * from the reply, then starts the per-day request.
     */
    public static void getZhanghujilu(final String yuangongids,
                                      final Context context) {
        // Aliases the adapter's static list; entries are appended, never cleared here, so calling
        // this twice without a clear doubles the rows.
        final List<ZhanghuJiluEntity> listmap = ZhanghuJiLuAdapter.jilus;
        String url = "http://www.service.example/Guanjia/zhanghuRecord.action";
        RequestParams params = new RequestParams();
        params.put("yuangong.id", yuangongids);
        AsyncHttpClient client = new AsyncHttpClient();
        client.post(url, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String content) {
                JSONObject jo;
                try {
                    jo = new JSONObject(content.toString());
                    // Codes: "1" empty parameter and "2" no records are only logged or hide
                    // headers; "3" carries the data, and any other value does nothing.
                    String msg = jo.getString("message");
                    if (msg.equals("1")) {
                        Log.d("devB", "账户记录参数为空");
                    } else if (msg.equals("2")) {
                        Log.d("devB", "无账户记录");
                        t1.setVisibility(View.GONE);
                        t2.setVisibility(View.GONE);
                    } else if (msg.equals("3")) {
                        JSONArray jsonArrays = jo.optJSONArray("listzhanghu");
                        // Every field is read with getString, so one missing key throws
                        // JSONException, is caught below, and leaves the rows added so far without
                        // an adapter refresh.
                        for (int i = 0; i < jsonArrays.length(); i++) {
                            JSONObject jonsObject = jsonArrays.getJSONObject(i);
                            String yues = jonsObject.getString("yue");
                            String zhangdanids = jonsObject
                                    .getString("zhangdanid");
                            String jines = jonsObject.getString("jine");
                            String leimus = jonsObject.getString("leimu");
                            String shuomings = jonsObject.getString("shuoming");
                            String statuss = jonsObject.getString("status");
                            String types = jonsObject.getString("type");
                            String dates = jonsObject.getString("date");
                            String danhaos = jonsObject.getString("danhao");
                            jilu = new ZhanghuJiluEntity();
                            jilu.setYue(yues);
                            jilu.setZhangdanid(zhangdanids);
                            jilu.setJine(jines);
                            jilu.setLeimu(leimus);
                            jilu.setShuoming(shuomings);
                            jilu.setStatus(statuss);
                            jilu.setType(types);
                            jilu.setDate(dates);
                            jilu.setDanhao(danhaos);
                            listmap.add(jilu);
                        }
                        // quanxian and money sit at the top level of the reply and are stored on
                        // the last parsed record, which the balance text and click listeners read.
                        String quanxians = jo.getString("quanxian");
                        String moneys = jo.getString("money");
                        jilu.setQuanxian(quanxians);
                        jilu.setMoney(moneys);
                        yueSs.setText(jilu.getMoney() + "元");
                        // quanxian picks the withdraw button's behaviour: "1" opens the withdraw
                        // dialog, "2" and "3" show centred toasts, "4" toasts once at once and
                        // leaves any earlier listener in place, and other values change nothing.
                        if (jilu.getQuanxian().equals("1")) {
                            yueTixian.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Reads the static jilu when tapped, so a later reload changes
                                    // the amount passed to the dialog.
                                    MyActivityGroup.TixianDialogs_Zhifu(jilu.getMoney(), context);
                                    Log.d("devB", "权限1");
                                }
                            });
                        } else if (jilu.getQuanxian().equals("2")) {
                            yueTixian.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Toast toast = Toast.makeText(context, "未授权提现", Toast.LENGTH_LONG);
                                    toast.setGravity(Gravity.CENTER, 0, 0);
                                    toast.show();
                                    Log.d("devB", "权限2");
                                }
                            });
                        } else if (jilu.getQuanxian().equals("3")) {
                            yueTixian.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Toast toast = Toast.makeText(context, "今天已提现", Toast.LENGTH_LONG);
                                    toast.setGravity(Gravity.CENTER, 0, 0);
                                    toast.show();
                                    Log.d("devA", "权限3");
                                }
                            });
                        } else if (jilu.getQuanxian().equals("4")) {
                            Toast toast = Toast.makeText(context, "请设置提现密码 ", Toast.LENGTH_LONG);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                        }
                        // A new adapter is built over the same shared list, then the list is
                        // expanded to show every row.
                        juluAdapter = new ZhanghuJiLuAdapter(context,
                                listmap);
                        zuList.setAdapter(juluAdapter);
                        juluAdapter.notifyDataSetChanged();
                        setListViewHeightBasedOnChildrens(zuList);
                        //加载完毕
                        mhandler.sendEmptyMessage(291);
                        // The per-day list is only requested after a successful record load, so
                        // both lists fill in that order.
                        getZhanghujiluByDay(yuangongids, context);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }// onSucess End

            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  byte[] responseBody, Throwable error) {
                Toast toast = Toast
                        .makeText(context, "网络异常", Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        });
    }

    /** 账号记录分天数据的获取 */
    public static void getZhanghujiluByDay(final String yuangongids,
                                           final Context context) {
        // Same shared-list aliasing as the record list: entries accumulate until
        // DateListAdapter.dateListmap is cleared elsewhere.
        final List<DateListEntity> dateListmaps = DateListAdapter.dateListmap;
        String url = "http://www.service.example/Guanjia/zhanghuRecordByDay.action";
        RequestParams params = new RequestParams();
        params.put("yuangong.id", yuangongids);
        AsyncHttpClient client = new AsyncHttpClient();
        client.post(url, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String content) {
                JSONObject jo;
                try {
                    jo = new JSONObject(content.toString());
                    String msg = jo.getString("message");
                    // This action uses its own codes: "1" is success, "2" an empty parameter and
                    // "3" no records.
                    if (msg.equals("2")) {
                        Log.d("devA", "参数为空");
                    } else if (msg.equals("3")) {
                        Log.d("devA", "无账户记录");
                        t1.setVisibility(View.GONE);
                        t2.setVisibility(View.GONE);
                    } else if (msg.equals("1")) {
                        Log.i("devA", "数据成功" + jo);
                        JSONArray fentianars = jo.optJSONArray("zhangdanlist");
                        for (int i = 0; i < fentianars.length(); i++) {
                            JSONObject objects = fentianars.getJSONObject(i);
                            String yues = objects.getString("yue");
                            String dates = objects.getString("date");
                            String zhuchus = objects.getString("zhichu");
                            String daofus = objects.getString("daofu");
                            String cunrus = objects.getString("cunru");
                            des = new DateListEntity();
                            des.setYue(yues);
                            des.setDate(dates);
                            des.setZhichu(zhuchus);
                            des.setDaofu(daofus);
                            des.setCunru(cunrus);
                            dateListmaps.add(des);

                        }
                        // The employee id is read after the loop and stored only on the last
                        // entry; des is null only if no entry was ever parsed, since the static
                        // keeps its value across calls.
                        int yuangongids = jo.getInt("yuangongid");
                        if (des != null) {
                            des.setYuangongid(yuangongids);
                        }
                        // Checks the accumulated list, so earlier entries count even when this
                        // reply's array is empty.
                        if (dateListmaps.size() == 0) {
                            Toast.makeText(context, "没有分天数据", Toast.LENGTH_LONG).show();
                        } else {
                            dateAdapter = new DateListAdapter(context,
                                    dateListmaps);
                            zuList2.setAdapter(dateAdapter);
                            dateAdapter.notifyDataSetChanged();
                            setListViewHeightBasedOnChildren(zuList2);
                            //加载完毕
                            mhandler.sendEmptyMessage(291);
                        }
                        // The click listener is set whether or not the list was filled.
                        zuList2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent,
                                                    View view, int position, long id) {
                                Intent linear05 = new Intent();
                                linear05.setClass(context, ZhanghuJiluDateActivity.class);
                                // The date comes from the shared list at click time by position,
                                // so it follows whatever the list holds then.
                                linear05.putExtra("dates", DateListAdapter.dateListmap.get(position).getDate());
                                linear05.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                View decorViews = MyActivityGroup.MY_GROUP.getLocalActivityManager().
                                        startActivity("ZhanghuJiluDateActivity", linear05).getDecorView();
                                MyActivityGroup.MY_GROUP.replaceContentView(decorViews);
                                MainActivity.main_tab_group.setVisibility(View.GONE);
                                // Sends the id stored on des together with the tapped date to load
                                // that day's details.
                                ZhanghuJiluDateActivity.getZhanghuRecordByDayInfo(des.getYuangongid(),
                                        DateListAdapter.dateListmap.get(position).getDate(), context);
                            }
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }// onSucess End

            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  byte[] responseBody, Throwable error) {
                Toast toast = Toast
                        .makeText(context, "网络异常", Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        });
    }

    /**
     * 提现按钮
     */
    public static void getYueTiXian(final String yuangongids,
                                    final Context context) {
        String url = "http://www.service.example/Guanjia/enterTixian.action";
        RequestParams params = new RequestParams();
        params.put("yuangong.id", yuangongids);
        AsyncHttpClient client = new AsyncHttpClient();
        client.post(url, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String content) {
                JSONObject jo;
                try {
                    jo = new JSONObject(content.toString());
                    String msg = jo.getString("message");
                    if (msg.equals("1")) {
                        Log.d("devA", "余额提现参数为空");
                    } else if (msg.equals("2")) {
                        Log.d("devA", "无此账户");
                    } else if (msg.equals("3")) {
                        Log.d("devA", "密码验证成功" + jo);
                        String tixianjines = jo.getString("ketixianjine");
                        String zhanghus = jo.getString("zhanghu");
                        String qudao = jo.getString("qudao");
                        tje = new TixianJineEntity();
                        tje.setKetixianjine(tixianjines);
                        tje.setZhanghu(zhanghus);
                        tje.setQudao(qudao);
                        Intent tixian = new Intent();
                        tixian.setClass(context, YueTiXianActivity.class);
                        tixian.putExtra("moneys", tje.getKetixianjine());
                        tixian.putExtra("zhanghus", tje.getZhanghu());
                        tixian.putExtra("qudaos", tje.getQudao());
                        tixian.putExtra("pwdid", yuangongids);

                        View decorView_tixian = MyActivityGroup.MY_GROUP
                                .getLocalActivityManager()
                                .startActivity("YueTiXianActivity", tixian)
                                .getDecorView();
                        MyActivityGroup.MY_GROUP
                                .replaceContentView(decorView_tixian);
                        MainActivity.main_tab_group.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }// onSucess End

            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  byte[] responseBody, Throwable error) {
                Toast toast = Toast
                        .makeText(context, "网络异常", Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        });
    }

    /**
     * Both values go in the query string while the form params stay empty; the double is appended
     * with its Java string form, so 50 becomes "tixianjine=50.0".
     */
    public static void getYueTiXian2(final String yuangongids,
                                     final double tixianjines, final Context context) {
        String url = "http://www.service.example/Guanjia/yueTixian.action?yuangong.id="
                + yuangongids + "&tixianjine=" + tixianjines;
        RequestParams params = new RequestParams();
        AsyncHttpClient client = new AsyncHttpClient();
        client.post(url, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String content) {
                JSONObject jo;
                try {
                    jo = new JSONObject(content.toString());
                    String msg = jo.getString("message");
                    // Codes "3" and "4" show centred toasts; "1" is success and any other value
                    // does nothing.
                    if (msg.equals("3")) {
                        Log.d("devA", "再次提现参数为空");
                        Toast toast = Toast.makeText(context, "提现的数据不能为空", Toast.LENGTH_LONG);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    } else if (msg.equals("4")) {
                        Log.d("devB", "无此员工信息");
                        Toast toast = Toast.makeText(context, "无此员工信息", Toast.LENGTH_LONG);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    } else if (msg.equals("1")) {
                        Log.d("devB", "余额提现成功返回上一页刷新内容" + jo);
                        // Goes back in the group, hides the tab bar and shows a toast before
                        // reloading.
                        MyActivityGroup.MY_GROUP.back();
                        MainActivity.main_tab_group.setVisibility(View.GONE);
                        Toast toast = Toast.makeText(context, "余额提醒成功", Toast.LENGTH_LONG);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                        // Only starts the reload; the clears below empty the shared lists the
                        // reply appends into, and both adapters must already exist or the notifies
                        // throw.
                        getZhanghujilu(yuangongids, context);
                        ZhanghuJiLuAdapter.jilus.clear();
                        DateListAdapter.dateListmap.clear();
                        juluAdapter.notifyDataSetChanged();
                        dateAdapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }// onSucess End

            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  byte[] responseBody, Throwable error) {
                Toast toast = Toast.makeText(context, "网络异常", Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            Log.i("devA", "我是备用金onkeydown");
            MainActivity.main_tab_group.setVisibility(View.VISIBLE);
            SharedPreferences preferencess = getSharedPreferences("first_haoning", MODE_PRIVATE);
            String rids = preferencess.getString("yuangongid", "");
            MyActivity.getPersonalCenters(rids, BeiYongJinActivity.this, "nomain");
            Log.i("devA", "nihaoabc ");
            Intent linear01 = new Intent();
            linear01.setClass(BeiYongJinActivity.this, MyActivity.class);
            linear01.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            View decorView01 = MyActivityGroup.MY_GROUP.getLocalActivityManager().
                    startActivity("BeiYongJinActivity", linear01).getDecorView();
            MyActivityGroup.MY_GROUP.replaceContentView(decorView01);
            return true;
        } else {
            // Other keys and back-key releases get the default handling.
            return super.onKeyDown(keyCode, event);
        }
    }
}
