/*
 * Plain holder for a message row's head image, content, title and time views plus its list
 * position.
 */
package org.zaltador.gamefriendsdk.app.dock.page.impl.widget;

import android.widget.ImageView;
import android.widget.TextView;

final class View_Holder {
  public ImageView bjmgf_sdk_message_headImg;
  public TextView bjmgf_sdk_message_contentTv;
  public TextView bjmgf_sdk_message_titleTv;
  public TextView bjmgf_sdk_message_timeTv;
  public int position;
}
