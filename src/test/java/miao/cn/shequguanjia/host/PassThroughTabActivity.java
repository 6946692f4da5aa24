package miao.cn.shequguanjia.host;

import android.app.TabActivity;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

/** Host part: replaces Robolectric's TabActivity shadow so that the real TabActivity code runs. */
@Implements(TabActivity.class)
public class PassThroughTabActivity extends ShadowActivity {
}
