package com.neusoft.lanxi.ui.activity.HealthyArchives;

import com.neusoft.lanxi.common.AppContant;
import com.neusoft.lanxi.ui.activity.ImagePagerActivity;

/**
 * 浏览用药记录图片: the image pager over a medication record's pictures, whose stored names load
 * from the medicine picture host. Deleting one returns its "position" (AddDurgDecordActivity's
 * request 96).
 */
public class ImagePagerDrugActivity extends ImagePagerActivity {

    @Override
    protected String imageUrl(String name) {
        return name.startsWith("http") ? name : AppContant.MEDICINE_DRUG_PIC + name;
    }
}
