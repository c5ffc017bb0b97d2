/*
 * Opens the Texture activity with an Intent built from the tapped view's context; the controller
 * argument is ignored.
 */
package app.editor.controls;

import android.content.Intent;
import android.view.View;

import com.brivirix.logoart.Text_Working.Texture;

public class TextureClickListener implements View.OnClickListener {
 public TextureClickListener(TextEditorController c) {}
 @Override
 public void onClick(View v) {
 v.getContext().startActivity(new Intent(v.getContext(), Texture.class));
 }
}
