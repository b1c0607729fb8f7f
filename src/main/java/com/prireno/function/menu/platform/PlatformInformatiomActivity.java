/*
 * Shows a platform information screen. onInitData sets the title bar's text, hides its trailing
 * icon, wires the back button to close the activity and looks up five text views kept in public
 * fields.
 */
package com.prireno.function.menu.platform;

import android.os.Bundle;
import android.widget.TextView;

import com.quasavex.frame.KActivity;
import com.prireno.R;
import com.prireno.common.SWTitleBar;

public class PlatformInformatiomActivity extends KActivity {
   public TextView versionView;
   public TextView emailView;
   public TextView addressView;
   public TextView websiteView;
   public TextView contactView;

   @Override
   protected int getLayoutId() {
      return R.layout.platform_information_act;
   }

   @Override
   protected void onInitData(Bundle bundle) {
      SWTitleBar titleBar = (SWTitleBar)this.findView(R.id.title_bar);
      titleBar.setCenterTitle(this.resources.getString(R.string.platform_informatiom));
      // 8 is View.GONE, so the trailing icon takes no space in the bar.
      titleBar.setTrailingIconVisibility(8);
      titleBar.setBackListener(new TitleBarBackListener(this));
      // Until onInitData runs, these five fields are null.
      this.versionView = (TextView)this.findView(R.id.platform_version);
      this.emailView = (TextView)this.findView(R.id.platform_email);
      this.addressView = (TextView)this.findView(R.id.platform_address);
      this.websiteView = (TextView)this.findView(R.id.platform_website);
      this.contactView = (TextView)this.findView(R.id.platform_contact);
   }
}
