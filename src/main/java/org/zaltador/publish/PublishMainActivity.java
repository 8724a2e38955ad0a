/*
 * Stores the launch intent's data URI as the startup URL, starts PublishActivity on the first
 * launch in the process, then finishes itself.
 */
package org.zaltador.publish;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import org.zaltador.foundation.BJMFoundationHelpler;

public class PublishMainActivity extends Activity{
	
	private static boolean inited = false;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);		
			
		BJMFoundationHelpler.startupUrl = this.getIntent().getDataString();
		
		// inited is static, so later launches only update startupUrl, which
		// PublishActivity.onResume forwards to native code.
		if (!inited) {
			Intent intent = new Intent(this, PublishActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			inited = true;
		}
		
		finish();
	}	
}
