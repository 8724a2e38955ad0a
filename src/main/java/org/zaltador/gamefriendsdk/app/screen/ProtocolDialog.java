/*
 * Everything is set up in the constructor (style, layout and the close button's listener), so the
 * dialog is ready to show once built. The layout must contain that button id.
 */
package org.zaltador.gamefriendsdk.app.screen;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import org.zaltador.core.utils.ReflectResourceId;

/** The user agreement, closed by its button. */
public class ProtocolDialog extends Dialog {

	public ProtocolDialog(Context context) {
		super(context, ReflectResourceId.getStyleId(context, "bjmgf_sdk_Dialog"));
		setContentView(ReflectResourceId.getLayoutId(context, "bjmgf_sdk_protocol_page"));
		findViewById(ReflectResourceId.getViewId(context, "bjmgf_sdk_protocol_closeBtnId")).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}
}
