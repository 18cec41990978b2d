package com.pelsano.yidingxiao.common.image;

import android.graphics.Bitmap;

import com.c.a.b.a.d;
import com.c.a.b.c_2;
import com.pelsano.yidingxiao.R;

public class ImageOptions {
	
	public static c_2 defaultOptions() {
		return new c_2.a()
				.a(R.mipmap.default_display_image)
				.b(R.mipmap.default_display_image)
				.c(R.mipmap.default_display_image)
				.a(false)
                .d(10)
				.a(Bitmap.Config.RGB_565)
				.b(true)
				.d(true)
				.e(false)
				.a(d.IN_SAMPLE_INT)
				.a(new com.c.a.b.c.b())
				.a();
	}
	
}
