/*
 * Short-lived activity that forwards push details and then closes: it reads the channel id, cid,
 * alarm time and channel number from its launch intent, packs them into a Bundle under
 * "push_bundle", and passes that to the main routed service's handlePush. When password protection
 * is on, nothing is forwarded.
 */
package com.taltalia.core.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.taltalia.core.export.RouterService;
import com.taltalia.eye.publico.util.SpUtil;

public class CacheActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SpUtil util = SpUtil.getInstance();
        boolean passwordProtect = util.getPasswordProtect();
        //没开启密码保护,就把推送信息交给主服务处理
        if (!passwordProtect) {
            RouterService.Main( service ->{
                Intent intent = new Intent();
                Bundle mBundle = new Bundle();
                mBundle.putString("push_channel_id", getIntent().getStringExtra("push_channel_id"));
                mBundle.putString("push_c_id", getIntent().getStringExtra("push_c_id"));
                mBundle.putString("push_alarm_time", getIntent().getStringExtra("push_alarm_time"));
                // A missing channel number defaults to 1.
                mBundle.putInt("push_channel_no", getIntent().getIntExtra("push_channel_no", 1));
                intent.putExtra("push_bundle", mBundle);
                service.handlePush(this, intent);
            });
        }

        // Reached whether or not the push was forwarded, so onCreate always ends by finishing this
        // activity.
        finish();
    }
}
