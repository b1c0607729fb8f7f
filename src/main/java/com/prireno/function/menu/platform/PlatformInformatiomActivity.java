package com.prireno.function.menu.platform;

import android.os.Bundle;
import android.widget.TextView;

import com.quasavex.frame.KActivity;
import com.prireno.common.SWTitleBar;

/**
 * Screen for platform information. It sets up the title bar and binds the text views, but sets no
 * text on them here.
 */
public class PlatformInformatiomActivity extends KActivity {
   public TextView versionView;
   public TextView emailView;
   public TextView addressView;
   public TextView websiteView;
   public TextView contactView;

   @Override
   protected int getLayoutId() {
      return 2130903150;
   }

   @Override
   protected void onInitData(Bundle bundle) {
      SWTitleBar titleBar = (SWTitleBar)this.findView(2131361904);
      titleBar.setCenterTitle(this.resources.getString(2131427719));
      // 8 is View.GONE, so the trailing icon takes no space.
      titleBar.setTrailingIconVisibility(8);
      titleBar.setBackListener(new TitleBarBackListener(this));
      this.versionView = (TextView)this.findView(2131362277);
      this.emailView = (TextView)this.findView(2131362278);
      this.addressView = (TextView)this.findView(2131362256);
      this.websiteView = (TextView)this.findView(2131362279);
      this.contactView = (TextView)this.findView(2131362280);
   }
}
