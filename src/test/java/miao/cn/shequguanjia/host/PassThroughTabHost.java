package miao.cn.shequguanjia.host;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/** Host part: replaces Robolectric's TabHost shadow so that the real TabHost code runs. */
@Implements(TabHost.class)
public class PassThroughTabHost extends ShadowViewGroup {
}
