/*
 * Opens the privacy policy in the shared in-app web screen, passing the configured URL and a title
 * as Intent extras.
 */
package com.taltalia.eye.publico.helper;

import android.app.Activity;
import android.content.Intent;

import com.taltalia.core.R;
import com.taltalia.core.ui.activity.WebCommonActivity;
import com.taltalia.eye.publico.common.AppConfig;

public class WebHelper {

	public static void showPrivacyPolicy(Activity activity) {
		Intent intent = new Intent(activity, WebCommonActivity.class);
		intent.putExtra("intent_target_url", AppConfig.ST_PRIVACY_POLICY_URL);
		// The title goes in as a string resource id, not as resolved text.
		intent.putExtra("intent_title", R.string.ST_Privacy_Policy);
		activity.startActivity(intent);
	}
}
