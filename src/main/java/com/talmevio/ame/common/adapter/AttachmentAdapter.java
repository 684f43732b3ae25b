/*
 * Binds attachment rows, switching on the hosting context. When that context is
 * CreateNewMailActivity, each row shows a remove button, and its AttachmentRemoveListener calls
 * back into the activity with the row's position. Any other context gets a read-only row with the
 * button hidden.
 */
package com.talmevio.ame.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talmevio.ame.R;
import com.talmevio.ame.common.model.Attachment;
import com.talmevio.ame.common.util.CommonUtils;
import com.talmevio.ame.views.mail.newmail.CreateNewMailActivity;

import java.util.List;

public class AttachmentAdapter extends ArrayAdapter {
	/**
	 * This field is package-private so that AttachmentRemoveListener can cast it back to the
	 * compose activity.
	 */
	Context context;
	private final LayoutInflater inflater;

	public AttachmentAdapter(Context context, int textViewResourceId,
			List objects) {
		super(context, textViewResourceId, objects);
		inflater = LayoutInflater.from(context);
		this.context = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Attachment attachment = (Attachment) this.getItem(position);
		View row = convertView;
		// A recycled row is reused as is, and only a fresh row is inflated. Every field below is
		// therefore set on each bind, so no stale values from an earlier item remain.
		if (row == null) {
			row = inflater.inflate(R.layout.attach_item, null);
		}

		ImageView icon = (ImageView) row.findViewById(R.id.attach_img);
		TextView name = (TextView) row.findViewById(R.id.attach_name);
		TextView size = (TextView) row.findViewById(R.id.attach_size);
		ImageView remove = (ImageView) row.findViewById(R.id.delete_img);

		if (context instanceof CreateNewMailActivity) {
			remove.setVisibility(View.VISIBLE);
			if (!CommonUtils.isEmpty(attachment.getName()))
				icon.setImageResource(CommonUtils.getIconForFileName(attachment
						.getName()));
			// Fall back to the last segment after "/" for the label
			if (CommonUtils.isEmpty(attachment.getPath())) {
				// If the name has no "/", lastIndexOf returns -1 and substring(0) keeps the whole
				// name. For example, "docs/a.pdf" becomes "a.pdf". The result is written back into
				// the attachment, so later binds skip this step.
				String attachName = attachment.getName();
				String attachPath = attachName.substring(attachName
						.lastIndexOf("/") + 1);
				attachment.setPath(attachPath);
			}
			name.setText(attachment.getPath());
			// A new listener is made on each bind so that a recycled row removes the item it now
			// shows, not an earlier one.
			remove.setOnClickListener(new AttachmentRemoveListener(this,
					position));
		} else {
			remove.setVisibility(View.GONE);
			// The read-only branch takes both the icon and the label from the path, not from the
			// name.
			icon.setImageResource(CommonUtils.getIconForFileName(attachment
					.getPath()));
			name.setText(attachment.getPath());
		}
		size.setText(CommonUtils.formatSize(attachment.getSize()));
		return row;
	}

}
