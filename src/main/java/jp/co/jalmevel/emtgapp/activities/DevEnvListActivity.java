/*
 * Settings screen for the API domain. It shows the built-in default next to an editable copy of
 * the stored domain, and Save writes the edited text back before closing; Cancel closes without
 * writing anything. Until a value has been saved, the stored value falls back to the default
 * domain string.
 */
package jp.co.jalmevel.emtgapp.activities;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.superbeaver.sp.R;

import base.BaseActivity;

public class DevEnvListActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dev_env);

        final Button cancelBtn = findViewById(R.id.btnCancel);
        cancelBtn.setVisibility(View.VISIBLE);

        final Button saveBtn = findViewById(R.id.btnSave);
        saveBtn.setVisibility(View.VISIBLE);

        final TextView npfDomain1 = findViewById(R.id.npfDomain1);
        final TextView npfDomain2 = findViewById(R.id.npfDomain2);

		// The first field only shows the default domain and cannot be edited; the second shows the
		// stored one, and Save stores it.
		npfDomain1.setText(R.string.api_domain);
		npfDomain1.setEnabled(false);
		npfDomain2.setText(getSharedPreferences("EmtgPreferences", Context.MODE_PRIVATE)
				.getString("NPF_DOMAIN", getString(R.string.api_domain)));

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String newNpfDomain = npfDomain2.getText().toString();

                // The application context opens the same private preferences file that onCreate
                // read, so the next time this screen opens it shows the saved value.
                SharedPreferences preferences = getApplicationContext().getSharedPreferences("EmtgPreferences", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();
				// The text is stored exactly as typed, with no trimming or check, so an empty
				// field saves an empty domain. apply updates the in-memory copy at once and writes
				// to disk in the background.
				editor.putString("NPF_DOMAIN", newNpfDomain).apply();
                finish();
            }
        });
    }
}
