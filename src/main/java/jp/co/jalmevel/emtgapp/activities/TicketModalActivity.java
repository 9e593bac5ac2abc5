/*
 * Modal screen that hosts a ModalTicketFragment for the URL in the intent_extra_url extra, sliding
 * it up from the bottom into base_layout. The fragment receives the URL under initial_url_string,
 * or null when the extra is absent. Releasing the Back key finishes the whole activity instead of
 * passing through the fragment.
 */
package jp.co.jalmevel.emtgapp.activities;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.superbeaver.sp.R;

import base.BaseActivity;
import app.webview.ModalTicketFragment;

public class TicketModalActivity extends BaseActivity {

    // デフォルトフラグ
    public static final int DEFAULT_FLAG = 0;

	public final FragmentManager fragmentManager = this.getSupportFragmentManager();

	@Override
	public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ScreenOrientation
        try {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } catch (IllegalStateException e) {
            // no-op
        }

        DataBindingUtil.setContentView(this, R.layout.activity_ticket_modal);

        final String initialUrl = this.getIntent().getStringExtra("intent_extra_url");

        Fragment fragment = new ModalTicketFragment();
        // 渡されるURLを使う。
        Bundle args = new Bundle();
        args.putString("initial_url_string", initialUrl);
        fragment.setArguments(args);

        FragmentTransaction transaction = this.fragmentManager.beginTransaction();
        // モーダルアニメーション
        transaction.setCustomAnimations(R.anim.slide_in_bottom, R.anim.slide_out_bottom, 0, 0);
        // The fragment is added without a back stack entry, so it goes away only when the activity
        // finishes.
        transaction.add(R.id.base_layout, fragment, null);

        transaction.commit();
    }

	@Override
	public boolean dispatchKeyEvent(final KeyEvent event) {
        // Only the release of Back is handled here; the key press and every other key still go to
        // the default dispatch. Returning true marks the release as consumed.
        if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_UP)) {
            this.finish();

            return true;
        }
        return super.dispatchKeyEvent(event);
    }

	@Override
	public void onResume() {
        super.onResume();
    }
}
