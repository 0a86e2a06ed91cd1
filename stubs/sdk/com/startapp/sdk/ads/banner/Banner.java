// Stand-in for the StartApp SDK, which no registry serves: a banner that stays empty.
package com.startapp.sdk.ads.banner;

import android.content.Context;
import android.view.View;

public class Banner extends View {
    public Banner(Context context) {
        super(context);
    }
}
