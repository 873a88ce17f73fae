/*
 * Picks the first sign-in screen from stored state. A server-signed app restores its saved device
 * and domain and opens the user sign-in fragment; otherwise the server sign-in fragment opens.
 * Connectivity is sampled once at creation, and if none was found, each resume shows a blocking
 * dialog.
 */
package com.alnotro.stewotrunner.ui.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;
import com.alnotro.stewotrunner.R;
import com.alnotro.stewotrunner.constant.AppConstant;
import com.alnotro.stewotrunner.model.DomainServer;
import com.alnotro.stewotrunner.model.MyDevice;
import com.alnotro.stewotrunner.ui.fragment.ServerAuthenticationFragment;
import com.alnotro.stewotrunner.ui.fragment.UserAuthenticationFragment;

public class AuthenticationActivity extends BaseActivity {

	/**
	 * Static, so every class shares them, and each onCreate reassigns them.
	 */
	public static Typeface typeModel, typeRoboto;
	private ConnectivityManager conMgr;
	/**
	 * Snapshot taken once in onCreate. onPostResume tests this, not the current network.
	 */
	private NetworkInfo netInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// Must come before setContentView, because window features cannot be requested once
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

		conMgr = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		netInfo = conMgr.getActiveNetworkInfo();

		setContentView(R.layout.activity_authentication);

		if(getPrefInt(AppConstant.APP_STATE.toString(),0) == STATE_SERVER_SIGNED){

			// Both keys must hold non-empty JSON before either is parsed. If one is empty, neither
			// device nor domain is restored, yet the user fragment still opens.
			if(!getPrefString(AppConstant.DOMAIN.toString(), "").equalsIgnoreCase("")
					&& !getPrefString(AppConstant.DEVICE.toString(), "").equalsIgnoreCase("")) {
				String device = getPrefString(AppConstant.DEVICE.toString(), "");
				String domain = getPrefString(AppConstant.DOMAIN.toString(), "");
				setDevice(new Gson().fromJson(device, MyDevice.class));
				setDomain(new Gson().fromJson(domain, DomainServer.class));
			}
			launchFragment(new UserAuthenticationFragment(), R.id.layout_container,AppConstant.USER_AUTH.toString());
		}
		else {
			launchFragment(new ServerAuthenticationFragment(), R.id.layout_container,AppConstant.GUIDE_TAG.toString());
		}

		typeModel = Typeface.createFromAsset(getAssets(), "fonts/Medel.ttf");
		typeRoboto = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Light.ttf");
	}

	@Override
	protected void onPostResume() {
		super.onPostResume();
		if (netInfo == null) {
			netDialog();
		}
	}

	private void netDialog() {
		AlertDialog.Builder netAlert = new AlertDialog.Builder(this);
		netAlert.setTitle(getResources().getString(R.string.app_name));
		netAlert.setMessage(getResources().getString(R.string.internet_error));
		netAlert.setCancelable(false);
		netAlert.setNegativeButton("Setting", (dialog, which) -> startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS)));
		netAlert.setPositiveButton("OK", (dialog, which) -> {
			NetworkInfo networkInfo = conMgr.getActiveNetworkInfo();
			if (networkInfo == null) {
				// OK re-checks the live network. With none, finishAffinity closes this task's
				// activities and System.exit(0) ends the process.
				AuthenticationActivity.this.finishAffinity();
				System.exit(0);
			} else {
				dialog.dismiss();
			}
		});
		netAlert.show();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Runs after super, so the activity closes even if super only popped a fragment.
		finish();
	}

}
