/*
 * Plain holder for one row's flag image, question, state, evaluation and create-time views plus
 * its list position.
 */
package org.zaltador.gamefriendsdk.app.dock.page.impl.widget;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

final class ViewHolders {
  public ImageView serverFlageImageView;
  public TextView myQuestionContentTextView;
  public TextView stateTextView;
  public Button evaluateButton;
  public TextView evaluatedTextView;
  public TextView createTextView;
  public int position;
}
