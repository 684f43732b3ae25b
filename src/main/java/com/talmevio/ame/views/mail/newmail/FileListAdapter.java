/*
 * Shows an array of File objects in a list using the file_item layout. Each row gets the file's
 * name and an icon: the folder icon for directories, otherwise the one CommonUtils picks from the
 * name. A recycled convertView is reused, and a row is inflated only when none is passed in.
 */
package com.talmevio.ame.views.mail.newmail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talmevio.ame.R;
import com.talmevio.ame.common.util.CommonUtils;

import java.io.File;

class FileListAdapter extends ArrayAdapter {

  public FileListAdapter(BrowseFileActivity browseFileActivity, Context context,
      int textViewResourceId, File[] files) {
    super(context, textViewResourceId, files);
    this.activity = browseFileActivity;
    this.context = context;
  }

  public View getView(int position, View convertView, ViewGroup parent) {
    View v = convertView;
    if (v == null) {
      LayoutInflater inflater = (LayoutInflater) context
          .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      v = inflater.inflate(R.layout.file_item, null);
    }
    File file = (File) getItem(position);
    ImageView fileImage = (ImageView) v.findViewById(R.id.file_item_img);
    TextView label = (TextView) v.findViewById(R.id.file_item_name);
    label.setText(file.getName());
    // isDirectory queries the file system each time a row is bound.
    if (file.isDirectory()) {
      fileImage.setImageResource(R.drawable.icon_file_folder);
    } else {
      fileImage.setImageResource(CommonUtils.getIconForFileName(file
          .getName()));
    }
    return v;
  }

  private Context context;
  final BrowseFileActivity activity;
}
