/*
 * Plain holder for one row's title layout, title and answer texts and image button; inner
 * ViewHolder classes in this package's adapters shadow it.
 */
package org.zaltador.gamefriendsdk.app.dock.page.impl.widget;

import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

final class ViewHolder {
  public LinearLayout bjmgf_sdk_questions_title;
  public TextView bjmgf_sdk_common_text_title;
  public TextView bjmgf_sdk_common_text_answer;
  public ImageButton bjmgf_sdk_questions_putdown;
}
