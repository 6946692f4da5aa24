package miao.cn.shequguanjia.host;

import android.app.ActivityGroup;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

/** Host part: replaces Robolectric's ActivityGroup shadow so that the real ActivityGroup code runs. */
@Implements(ActivityGroup.class)
public class PassThroughActivityGroup extends ShadowActivity {
}
